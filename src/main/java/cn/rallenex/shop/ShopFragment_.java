/*
 * Subclass of ShopFragment that performs its view annotations: it holds the inflated root, looks
 * up the annotated TextViews and click views, attaches each click view to its handler and then
 * calls afterViews. The order of calls matters. onCreate registers this instance on its own
 * notifier, and onCreateView stores the root and inflates shop_fragment if the parent returned
 * none. onViewCreated then fires the notifier, which runs onViewChanged. onDestroyView clears the
 * root and the bound fields, and the nested builder creates instances carrying arguments.
 */
package cn.rallenex.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minotra.huixiang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFragment_
    extends ShopFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; it collects the listener registered in init_ and is fired once per
     * created view in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by findViewById; null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it, then
        // restores the previous notifier once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before inflation or after the view is destroyed, lookups return null, and
        // onViewChanged's null checks treat such views as absent.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise inflates the layout with
        // attachToRoot false, leaving it to the fragment manager to add the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.shop_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references means a destroyed layout is not held or updated; the next
        // onViewChanged binds fresh views.
        contentView_ = null;
        tvTotalIncomeAmount = null;
        tvTotalVisitCount = null;
        tvTotalOrderCount = null;
        tvTotalSaleAmount = null;
        tvShopName = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this object so onViewChanged runs when the notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super, when contentView_ is already set, so the lookups in onViewChanged
        // find the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopFragment_.FragmentBuilder_ builder() {
        return new ShopFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each TextView is found by id and cast; an id missing from the layout leaves its field
        // null.
        tvTotalIncomeAmount = ((TextView) hasViews.findViewById(R.id.tv_shop_totalincomeamount));
        tvTotalVisitCount = ((TextView) hasViews.findViewById(R.id.tv_shop_totalvisitcount));
        tvTotalOrderCount = ((TextView) hasViews.findViewById(R.id.tv_shop_totalordercount));
        tvTotalSaleAmount = ((TextView) hasViews.findViewById(R.id.tv_shop_totalsaleamount));
        tvShopName = ((TextView) hasViews.findViewById(R.id.tv_shop_name));
        // Click targets are looked up as plain View, since only a click listener is set on them.
        View view_iv_shop_store = hasViews.findViewById(R.id.iv_shop_store);
        View view_iv_main_shop_share = hasViews.findViewById(R.id.iv_main_shop_share);
        View view_rl_main_shop_add_share = hasViews.findViewById(R.id.rl_main_shop_add_share);
        View view_rl_shop_income_lay = hasViews.findViewById(R.id.rl_shop_income_lay);
        View view_rl_shop_order_lay = hasViews.findViewById(R.id.rl_shop_order_lay);
        View view_ll_shop_order_shop_lay = hasViews.findViewById(R.id.ll_shop_order_shop_lay);
        View view_ll_shop_administration_shop_lay = hasViews.findViewById(R.id.ll_shop_administration_shop_lay);
        View view_ll_shop_administration_recommend_lay = hasViews.findViewById(R.id.ll_shop_administration_recommend_lay);
        View view_ll_shop_administration_integral_lay = hasViews.findViewById(R.id.ll_shop_administration_integral_lay);
        View view_ll_shop_administration_customer_lay = hasViews.findViewById(R.id.ll_shop_administration_customer_lay);
        View view_ll_shop_administration_data_lay = hasViews.findViewById(R.id.ll_shop_administration_data_lay);
        // Listeners are attached only to views that exist; a missing id silently leaves that
        // handler unreachable.
        if (view_iv_shop_store!= null) {
            view_iv_shop_store.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // ShopFragment_.this reaches the fragment's handler from inside the anonymous
                    // listener.
                    ShopFragment_.this.onShopStore();
                }

            }
            );
        }
        if (view_iv_main_shop_share!= null) {
            view_iv_main_shop_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onShareClick();
                }

            }
            );
        }
        if (view_rl_main_shop_add_share!= null) {
            view_rl_main_shop_add_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onAddShareClick();
                }

            }
            );
        }
        if (view_rl_shop_income_lay!= null) {
            view_rl_shop_income_lay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onShopIncomeClick();
                }

            }
            );
        }
        if (view_rl_shop_order_lay!= null) {
            view_rl_shop_order_lay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onShopOrderClick();
                }

            }
            );
        }
        // Like rl_shop_order_lay above, this view leads to a handler that opens the order screen.
        if (view_ll_shop_order_shop_lay!= null) {
            view_ll_shop_order_shop_lay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onOrderShopClick();
                }

            }
            );
        }
        if (view_ll_shop_administration_shop_lay!= null) {
            view_ll_shop_administration_shop_lay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onAdministrationShopClick();
                }

            }
            );
        }
        // This listener and the next three lead to handlers that only show a toast.
        if (view_ll_shop_administration_recommend_lay!= null) {
            view_ll_shop_administration_recommend_lay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onAdministrationRecommendClick();
                }

            }
            );
        }
        if (view_ll_shop_administration_integral_lay!= null) {
            view_ll_shop_administration_integral_lay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onAdministrationIntegralClick();
                }

            }
            );
        }
        if (view_ll_shop_administration_customer_lay!= null) {
            view_ll_shop_administration_customer_lay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onAdministrationCustomerClick();
                }

            }
            );
        }
        if (view_ll_shop_administration_data_lay!= null) {
            view_ll_shop_administration_data_lay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.onAdministrationDataClick();
                }

            }
            );
        }
        // Called last, so afterViews sees every field and listener bound; it runs each time a view
        // is created.
        afterViews();
    }

    /**
     * Builds fragment instances; arguments collected in the builder are set on the new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShopFragment_.FragmentBuilder_, ShopFragment>
    {


        @Override
        public ShopFragment build() {
            // Instantiates this subclass rather than ShopFragment, so the view binding above takes
            // effect.
            ShopFragment_ fragment_ = new ShopFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
