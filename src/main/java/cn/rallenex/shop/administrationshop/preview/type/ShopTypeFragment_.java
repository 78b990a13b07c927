/*
 * Binds ShopTypeFragment's views and category clicks, and builds instances through
 * FragmentBuilder_. onCreate registers this fragment with its own OnViewChangedNotifier.
 * onCreateView keeps the parent's view, which already has the refresh layout set up. onViewCreated
 * then fires onViewChanged, which looks up rvRanking and mSlType, attaches the six category click
 * listeners and calls afterViews last. onDestroyView drops the view references, and findViewById
 * returns null until a new view is created.
 */
package cn.rallenex.shop.administrationshop.preview.type;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.minotra.huixiang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopTypeFragment_ extends ShopTypeFragment implements HasViews, OnViewChangedListener {

    /**
     * Root view used by findViewById; null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in while init_ runs so the registration goes to it,
        // and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when there is no view, so lookups made then return nothing.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the parent returned no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shop_type, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are cleared so the destroyed views are not held after the view goes away.
        this.contentView_ = null;
        this.rvRanking = null;
        this.mSlType = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which does the binding and then calls
        // afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up views through this fragment's findViewById, that is, inside contentView_.
        this.rvRanking = ((RecyclerView) hasViews.findViewById(R.id.rv_ranking));
        this.mSlType = ((ScrollView) hasViews.findViewById(R.id.sv_shop_type_lay));
        View view_rl_shop_type_mz = hasViews.findViewById(R.id.rl_shop_type_mz);
        View view_rl_shop_type_my = hasViews.findViewById(R.id.rl_shop_type_my);
        View view_rl_shop_type_sp = hasViews.findViewById(R.id.rl_shop_type_sp);
        View view_rl_shop_type_rh = hasViews.findViewById(R.id.rl_shop_type_rh);
        View view_rl_shop_type_yy = hasViews.findViewById(R.id.rl_shop_type_yy);
        View view_rl_shop_type_qs = hasViews.findViewById(R.id.rl_shop_type_qs);
        // A listener is attached only if the layout contains that row; rows that are missing are
        // skipped.
        if (view_rl_shop_type_mz!= null) {
            view_rl_shop_type_mz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking this row selects category 1 and opens the list.
                    ShopTypeFragment_.this.onMZClick();
                }
            });
        }
        if (view_rl_shop_type_my!= null) {
            view_rl_shop_type_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopTypeFragment_.this.onMYClick();
                }
            });
        }
        if (view_rl_shop_type_sp!= null) {
            view_rl_shop_type_sp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopTypeFragment_.this.onSPClick();
                }
            });
        }
        if (view_rl_shop_type_rh!= null) {
            view_rl_shop_type_rh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopTypeFragment_.this.onRHClick();
                }
            });
        }
        if (view_rl_shop_type_yy!= null) {
            view_rl_shop_type_yy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopTypeFragment_.this.onYYClick();
                }
            });
        }
        if (view_rl_shop_type_qs!= null) {
            view_rl_shop_type_qs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopTypeFragment_.this.onQSClick();
                }
            });
        }
        // Runs last so rvRanking, mSlType and the parent's bgaRl are all set before afterViews
        // uses them.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ShopTypeFragment> {

        @Override
        public ShopTypeFragment build() {
            // Builds this subclass so that the view binding above applies, and passes on the
            // builder's arguments.
            ShopTypeFragment_ fragment_ = new ShopTypeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
