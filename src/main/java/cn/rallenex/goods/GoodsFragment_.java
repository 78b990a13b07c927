/*
 * Subclass of GoodsFragment that binds views and click handlers at runtime. onCreate registers it
 * with its own notifier, and onCreateView inflates the goods layout unless the parent returned a
 * view. onViewCreated then fires onViewChanged, which looks up the bound views, attaches listeners
 * to four tappable views and finally calls afterViews. onDestroyView clears the stored view and
 * bound fields. Instances come from the nested builder, which passes on its argument bundle.
 */
package cn.rallenex.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsFragment_
    extends GoodsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so that registration lands on this
        // fragment's own notifier; whichever notifier was current before is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView; only the stored content view is
        // searched.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the parent means it supplies no view, so the annotated layout is inflated
        // here without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.goods_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view tree; onViewChanged fills these fields again the
        // next time a view is created.
        contentView_ = null;
        tvType = null;
        vType = null;
        tvBrand = null;
        vBrand = null;
        viewpager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view is in place; this binds fields and listeners and ends in
        // afterViews, so afterViews runs once per created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GoodsFragment_.FragmentBuilder_ builder() {
        return new GoodsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvType = ((TextView) hasViews.findViewById(R.id.tv_goods_title_type));
        vType = hasViews.findViewById(R.id.v_goods_title_type);
        tvBrand = ((TextView) hasViews.findViewById(R.id.tv_goods_title_brand));
        vBrand = hasViews.findViewById(R.id.v_goods_title_brand);
        viewpager = ((MyViewPager) hasViews.findViewById(R.id.viewpager));
        View view_iv_shop_store = hasViews.findViewById(R.id.iv_shop_store);
        View view_iv_main_home_search = hasViews.findViewById(R.id.iv_main_home_search);
        View view_rl_goods_title_type = hasViews.findViewById(R.id.rl_goods_title_type);
        View view_rl_goods_title_brand = hasViews.findViewById(R.id.rl_goods_title_brand);
        // Each listener is attached only if its view exists; a missing view just means that click
        // is not handled.
        if (view_iv_shop_store!= null) {
            view_iv_shop_store.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsFragment_.this.onShopStore();
                }

            });
        }
        if (view_iv_main_home_search!= null) {
            view_iv_main_home_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsFragment_.this.onSearchClick();
                }

            });
        }
        if (view_rl_goods_title_type!= null) {
            view_rl_goods_title_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsFragment_.this.onTypeClick();
                }

            });
        }
        if (view_rl_goods_title_brand!= null) {
            view_rl_goods_title_brand.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsFragment_.this.onBrandClick();
                }

            });
        }
        // Called last so afterViews finds viewpager and the tab views already assigned.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GoodsFragment>
    {


        @Override
        public GoodsFragment build() {
            GoodsFragment_ fragment_ = new GoodsFragment_();
            // args is the bundle collected by the builder; it becomes the new fragment's
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
