/*
 * Adds view wiring to MyOrderFragment. It inflates the order-tab layout when the parent supplies
 * no view. Once the view exists, it looks up the five tab labels, their matching views and the
 * pager, attaches click listeners that forward to the parent's tab handlers, and then calls
 * afterViews. Lookups go through this class's own findViewById, which searches the stored content
 * view, and every reference is cleared when the view is destroyed. A nested builder creates
 * instances with arguments attached.
 */
package cn.rallenex.shop.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderFragment_
    extends MyOrderFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Listeners registered during onCreate are held here. The notifier is fired in onViewCreated,
     * so onViewChanged runs once for each view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in while init_ runs, so the static registration in
        // init_ lands here. The previous notifier is restored afterwards so that other components'
        // registrations are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups succeed only while
        // a view exists.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build its own view. The layout is inflated only when the parent returns
        // null, with attachToRoot false because the container attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shop_my_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the destroyed view hierarchy be released and keeps stale
        // views from being touched. onViewChanged reassigns them the next time the view is
        // created.
        contentView_ = null;
        tvAll = null;
        vAll = null;
        tvWaitPay = null;
        vWaitPay = null;
        tvWaitSend = null;
        vWaitSend = null;
        tvWaitGet = null;
        vWaitGet = null;
        tvServices = null;
        vServices = null;
        viewPager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyOrderFragment_.FragmentBuilder_ builder() {
        return new MyOrderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvAll = ((TextView) hasViews.findViewById(R.id.tv_shop_title_all));
        vAll = hasViews.findViewById(R.id.v_shop_title_all);
        tvWaitPay = ((TextView) hasViews.findViewById(R.id.tv_shop_title_wait_pay));
        vWaitPay = hasViews.findViewById(R.id.v_shop_title_wait_pay);
        tvWaitSend = ((TextView) hasViews.findViewById(R.id.tv_shop_title_wait_send));
        vWaitSend = hasViews.findViewById(R.id.v_shop_title_wait_send);
        tvWaitGet = ((TextView) hasViews.findViewById(R.id.tv_shop_title_wait_get));
        vWaitGet = hasViews.findViewById(R.id.v_shop_title_wait_get);
        tvServices = ((TextView) hasViews.findViewById(R.id.tv_shop_title_services));
        vServices = hasViews.findViewById(R.id.v_shop_title_services);
        viewPager = ((MyViewPager) hasViews.findViewById(R.id.viewPager));
        // Each listener is attached only if its view was found, so a layout without that tab does
        // not throw.
        if (tvAll!= null) {
            tvAll.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onAllClick();
                }

            }
            );
        }
        if (tvWaitPay!= null) {
            tvWaitPay.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onWaitPayClick();
                }

            }
            );
        }
        if (tvWaitSend!= null) {
            tvWaitSend.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onWaitSendClick();
                }

            }
            );
        }
        if (tvWaitGet!= null) {
            tvWaitGet.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onWaitGetClick();
                }

            }
            );
        }
        if (tvServices!= null) {
            tvServices.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyOrderFragment_.this.onServicesClick();
                }

            }
            );
        }
        // afterViews runs last, so the parent sees every field and listener already in place.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyOrderFragment_.FragmentBuilder_, MyOrderFragment>
    {


        @Override
        public MyOrderFragment build() {
            MyOrderFragment_ fragment_ = new MyOrderFragment_();
            // args is the bundle collected through the inherited builder methods. It is set before
            // the fragment is returned, so the arguments are available once the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
