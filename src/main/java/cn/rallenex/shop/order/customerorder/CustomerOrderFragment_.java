/*
 * Subclass that puts CustomerOrderFragment's annotations into effect. onCreate registers this
 * object as a view-change listener on its own notifier. onCreateView inflates and keeps the
 * layout. onViewCreated fires the notifier, so onViewChanged looks up every annotated view,
 * attaches the five title listeners and then calls afterViews. onDestroyView drops all view
 * references. Instances are made through builder(), which passes the arguments in.
 */
package cn.rallenex.shop.order.customerorder;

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

public final class CustomerOrderFragment_ extends CustomerOrderFragment implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This instance's notifier is made current only while init_ registers the listener. The
		// previous notifier is restored afterwards, so registrations by other components go to
		// their own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Lookups go only through the kept content view, so this returns null before onCreateView
		// or after onDestroyView.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated only if the superclass gives no view. attachToRoot is false
		// because the fragment manager adds the returned view itself.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_shop_customer_order, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing these references lets the destroyed view hierarchy be garbage-collected and
		// makes findViewById return null until a new view is created.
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
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Passing this as HasViews makes onViewChanged resolve every id through findViewById on
		// contentView_.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvAll = (TextView) hasViews.findViewById(R.id.tv_shop_title_all);
		vAll = hasViews.findViewById(R.id.v_shop_title_all);
		tvWaitPay = (TextView) hasViews.findViewById(R.id.tv_shop_title_wait_pay);
		vWaitPay = hasViews.findViewById(R.id.v_shop_title_wait_pay);
		tvWaitSend = (TextView) hasViews.findViewById(R.id.tv_shop_title_wait_send);
		vWaitSend = hasViews.findViewById(R.id.v_shop_title_wait_send);
		tvWaitGet = (TextView) hasViews.findViewById(R.id.tv_shop_title_wait_get);
		vWaitGet = hasViews.findViewById(R.id.v_shop_title_wait_get);
		tvServices = (TextView) hasViews.findViewById(R.id.tv_shop_title_services);
		vServices = hasViews.findViewById(R.id.v_shop_title_services);
		viewPager = (MyViewPager) hasViews.findViewById(R.id.viewPager);
		// Each listener is attached only when its view was found, so a layout without one title
		// still binds the rest.
		if (tvAll != null) {
			tvAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomerOrderFragment_.this.onAllClick();
				}
			});
		}
		if (tvWaitPay != null) {
			tvWaitPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomerOrderFragment_.this.onWaitPayClick();
				}
			});
		}
		if (tvWaitSend != null) {
			tvWaitSend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomerOrderFragment_.this.onWaitSendClick();
				}
			});
		}
		if (tvWaitGet != null) {
			tvWaitGet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomerOrderFragment_.this.onWaitGetClick();
				}
			});
		}
		if (tvServices != null) {
			tvServices.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomerOrderFragment_.this.onServicesClick();
				}
			});
		}
		// Called last, so viewPager and every title field are already assigned when the pager is
		// filled.
		afterViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CustomerOrderFragment> {

		@Override
		public CustomerOrderFragment build() {
			CustomerOrderFragment_ fragment_ = new CustomerOrderFragment_();
			// The arguments collected by the builder become the fragment's arguments. The concrete
			// subclass is returned under the base type.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
