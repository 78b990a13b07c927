/*
 * Subclass of MainFragment that does its AndroidAnnotations wiring: it inflates fragment_main,
 * looks up the annotated views, attaches the tab click handlers and then calls afterViews.
 * onCreate registers this object on its own change notifier, onCreateView keeps the root view, and
 * onViewCreated fires onViewChanged. onDestroyView drops the root and every view field, so they
 * are null between view teardown and the next onViewCreated. Instances come from builder(), which
 * carries the argument bundle.
 */
package cn.rallenex.rmt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainFragment_ extends MainFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public MainFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only while init_ runs, so registerOnViewChangedListener
        // attaches this fragment to its own notifier. Restoring the previous notifier afterwards
        // leaves any outer one intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Lookups go through the stored root, so they return null before onCreateView and after
        // onDestroyView.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply a view. Only when it returns null is the
        // layout inflated, with attachToRoot false because the fragment manager adds the view to
        // the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_main, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references keeps the destroyed view hierarchy from staying reachable
        // through the fragment, which outlives its view.
        contentView_ = null;
        viewPager = null;
        ivHome = null;
        ivGoods = null;
        ivShop = null;
        ivInformation = null;
        ivMy = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, so the lookups there see the inflated layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainFragment_.FragmentBuilder_ builder() {
        return new MainFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        viewPager = ((MyViewPager) hasViews.findViewById(R.id.viewPager));
        ivHome = ((ImageView) hasViews.findViewById(R.id.iv_main_home));
        ivGoods = ((ImageView) hasViews.findViewById(R.id.iv_main_goods));
        ivShop = ((ImageView) hasViews.findViewById(R.id.iv_main_shop));
        ivInformation = ((ImageView) hasViews.findViewById(R.id.iv_main_information));
        ivMy = ((ImageView) hasViews.findViewById(R.id.iv_main_my));
        View view_ll_main_home_lay = hasViews.findViewById(R.id.ll_main_home_lay);
        View view_ll_main_goods_lay = hasViews.findViewById(R.id.ll_main_goods_lay);
        View view_ll_main_shop_lay = hasViews.findViewById(R.id.ll_main_shop_lay);
        View view_ll_main_information_lay = hasViews.findViewById(R.id.ll_main_information_lay);
        View view_ll_main_my_lay = hasViews.findViewById(R.id.ll_main_my_lay);
        // A click layout absent from the layout is skipped rather than failing, just as the field
        // lookups above simply leave null.
        if (view_ll_main_home_lay!= null) {
            view_ll_main_home_lay.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MainFragment_.this.onHomeClick();
                }

            }
            );
        }
        if (view_ll_main_goods_lay!= null) {
            view_ll_main_goods_lay.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MainFragment_.this.onGoodsClick();
                }

            }
            );
        }
        if (view_ll_main_shop_lay!= null) {
            view_ll_main_shop_lay.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MainFragment_.this.onShopClick();
                }

            }
            );
        }
        if (view_ll_main_information_lay!= null) {
            view_ll_main_information_lay.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MainFragment_.this.onInformationClick();
                }

            }
            );
        }
        if (view_ll_main_my_lay!= null) {
            view_ll_main_my_lay.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MainFragment_.this.onMyClick();
                }

            }
            );
        }
        // afterViews runs last, after every view field is set and every click handler attached,
        // because it uses viewPager directly.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MainFragment_.FragmentBuilder_, MainFragment>
    {


        public MainFragment build() {
            MainFragment_ fragment_ = new MainFragment_();
            // args is the bundle collected by the builder base class, and it becomes the
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
