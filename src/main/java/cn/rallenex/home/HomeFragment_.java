/*
 * Concrete subclass of HomeFragment that supplies its layout, binds the annotated view fields and
 * click handlers, and then runs afterViews. In onCreate it registers itself with its own
 * OnViewChangedNotifier. onCreateView inflates fragment_home when the parent returns no view.
 * onViewCreated then fires the notifier, whose callback onViewChanged looks up each view, attaches
 * the listeners and calls afterViews. onDestroyView drops the view and all bound fields, so each
 * new view creation repeats the whole binding and afterViews.
 */
package cn.rallenex.home;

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

public final class HomeFragment_
    extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes the registration in init_ land on this instance's
        // notifier. The previous notifier is put back afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, which is why onViewChanged
        // checks each click target for null.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A non-null view from the superclass is kept as it is; only a null one falls back to
        // inflating fragment_home.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields releases the destroyed view hierarchy. onViewChanged reassigns them
        // when a new view is created.
        contentView_ = null;
        tvHeadlines = null;
        vHeadlines = null;
        tvShopownerShare = null;
        vShopownerShare = null;
        tvPromotion = null;
        vPromotion = null;
        viewPager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set contentView_, so the lookups made through findViewById
        // during this notification find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeFragment_.FragmentBuilder_ builder() {
        return new HomeFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvHeadlines = ((TextView) hasViews.findViewById(R.id.tv_home_title_headlines));
        vHeadlines = hasViews.findViewById(R.id.v_home_title_headlines);
        tvShopownerShare = ((TextView) hasViews.findViewById(R.id.tv_home_title_shopowner_share));
        vShopownerShare = hasViews.findViewById(R.id.v_home_title_shopowner_share);
        tvPromotion = ((TextView) hasViews.findViewById(R.id.tv_home_title_promotion));
        vPromotion = hasViews.findViewById(R.id.v_home_title_promotion);
        viewPager = ((MyViewPager) hasViews.findViewById(R.id.viewPager));
        View view_iv_shop_store = hasViews.findViewById(R.id.iv_shop_store);
        View view_iv_main_home_search = hasViews.findViewById(R.id.iv_main_home_search);
        // A view missing from the layout gets no listener instead of causing an exception.
        if (view_iv_shop_store!= null) {
            view_iv_shop_store.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HomeFragment_.this.onShopStore();
                }

            });
        }
        if (view_iv_main_home_search!= null) {
            view_iv_main_home_search.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HomeFragment_.this.onSearchClick();
                }

            });
        }
        if (tvHeadlines!= null) {
            tvHeadlines.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HomeFragment_.this.onHeadlinesClick();
                }

            });
        }
        if (tvShopownerShare!= null) {
            tvShopownerShare.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HomeFragment_.this.onShopownerShareClick();
                }

            });
        }
        if (tvPromotion!= null) {
            tvPromotion.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HomeFragment_.this.onPromotionClick();
                }

            });
        }
        // Called last so afterViews sees every field bound. Because this runs on each view
        // creation, the pager setup and the PromotionActivity launch repeat with it.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HomeFragment_.FragmentBuilder_, HomeFragment>
    {


        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // args holds whatever was put on the builder, and the new fragment receives it as its
            // arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
