/*
 * Shows five order pages in a pager under a row of five title tabs. afterViews fills the pager
 * once the views are injected. Each title click calls showTitlePre, which first resets every tab
 * to its normal style, then moves the pager and highlights the chosen tab. Each tab's index must
 * match the position its page was added at in afterViews, because the pager's current item is the
 * only state the click handlers and the highlighting share.
 */
package cn.rallenex.shop.order.customerorder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.order.customerorder.all.AllFragment_;
import cn.rallenex.shop.order.customerorder.services.ServicesFragment_;
import cn.rallenex.shop.order.customerorder.waitget.WaitGetFragment_;
import cn.rallenex.shop.order.customerorder.waitpay.WaitPayFragment_;
import cn.rallenex.shop.order.customerorder.waitsend.WaitSendFragment_;
import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated and the annotated fields and clicks are bound by CustomerOrderFragment_,
 * so instances must be built through that subclass.
 */
@EFragment(R.layout.fragment_shop_customer_order)
public class CustomerOrderFragment extends LazyFragment {
	@ViewById(R.id.tv_shop_title_all)
	protected TextView tvAll;
	@ViewById(R.id.v_shop_title_all)
	protected View vAll;
	@ViewById(R.id.tv_shop_title_wait_pay)
	protected TextView tvWaitPay;
	@ViewById(R.id.v_shop_title_wait_pay)
	protected View vWaitPay;
	@ViewById(R.id.tv_shop_title_wait_send)
	protected TextView tvWaitSend;
	@ViewById(R.id.v_shop_title_wait_send)
	protected View vWaitSend;
	@ViewById(R.id.tv_shop_title_wait_get)
	protected TextView tvWaitGet;
	@ViewById(R.id.v_shop_title_wait_get)
	protected View vWaitGet;
	@ViewById(R.id.tv_shop_title_services)
	protected TextView tvServices;
	@ViewById(R.id.v_shop_title_services)
	protected View vServices;
	@ViewById(R.id.viewPager)
	protected MyViewPager viewPager;

	/**
	 * Runs after the view fields are injected. The order of the addFragment calls fixes page
	 * positions 0 to 4, which the click handlers use as tab indexes, so reordering them makes a
	 * title open the wrong page.
	 */
	@AfterViews
	protected void afterViews() {
		// The child fragment manager is used because the pages are nested inside this fragment.
		SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity());
		pagerAdapter.addFragment(AllFragment_.builder().build());
		pagerAdapter.addFragment(WaitPayFragment_.builder().build());
		pagerAdapter.addFragment(WaitSendFragment_.builder().build());
		pagerAdapter.addFragment(WaitGetFragment_.builder().build());
		pagerAdapter.addFragment(ServicesFragment_.builder().build());

		viewPager.setAdapter(pagerAdapter);
		// A limit of 5 is more than the four neighbours a five-page pager can have, so every page
		// stays alive and switching tabs never rebuilds one.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setCurrentItem(0);
	}

	@Click(R.id.tv_shop_title_all)
	protected void onAllClick() {
		// Clicking the tab already shown does nothing, which avoids restyling all tabs for no
		// change.
		if (viewPager.getCurrentItem() != 0) {
			showTitlePre(0);
		}
	}

	@Click(R.id.tv_shop_title_wait_pay)
	protected void onWaitPayClick() {
		if (viewPager.getCurrentItem() != 1) {
			showTitlePre(1);
		}
	}

	@Click(R.id.tv_shop_title_wait_send)
	protected void onWaitSendClick() {
		if (viewPager.getCurrentItem() != 2) {
			showTitlePre(2);
		}
	}

	@Click(R.id.tv_shop_title_wait_get)
	protected void onWaitGetClick() {
		if (viewPager.getCurrentItem() != 3) {
			showTitlePre(3);
		}
	}

	@Click(R.id.tv_shop_title_services)
	protected void onServicesClick() {
		if (viewPager.getCurrentItem() != 4) {
			showTitlePre(4);
		}
	}

	/**
	 * Resetting every tab before highlighting one is required; doing the reset afterwards would
	 * wipe the highlight. Any index outside 0 to 4 matches no case, so all tabs are left in the
	 * normal style.
	 */
	private void showTitlePre(int nId) {
		showTitleNol();
		viewPager.setCurrentItem(nId);
		switch (nId) {
		case 0:
			tvAll.setTextColor(Color.parseColor("#b52422"));
			vAll.setVisibility(View.VISIBLE);
			break;
		case 1:
			tvWaitPay.setTextColor(Color.parseColor("#b52422"));
			vWaitPay.setVisibility(View.VISIBLE);
			break;
		case 2:
			tvWaitSend.setTextColor(Color.parseColor("#b52422"));
			vWaitSend.setVisibility(View.VISIBLE);
			break;
		case 3:
			tvWaitGet.setTextColor(Color.parseColor("#b52422"));
			vWaitGet.setVisibility(View.VISIBLE);
			break;
		case 4:
			tvServices.setTextColor(Color.parseColor("#b52422"));
			vServices.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps each indicator's space in the layout, so the title row does
	 * not shift when the highlight moves.
	 */
	private void showTitleNol() {
		tvAll.setTextColor(Color.parseColor("#4c4c4c"));
		tvWaitPay.setTextColor(Color.parseColor("#4c4c4c"));
		tvWaitSend.setTextColor(Color.parseColor("#4c4c4c"));
		tvWaitGet.setTextColor(Color.parseColor("#4c4c4c"));
		tvServices.setTextColor(Color.parseColor("#4c4c4c"));
		vAll.setVisibility(View.INVISIBLE);
		vWaitPay.setVisibility(View.INVISIBLE);
		vWaitSend.setVisibility(View.INVISIBLE);
		vWaitGet.setVisibility(View.INVISIBLE);
		vServices.setVisibility(View.INVISIBLE);
	}

	/**
	 * FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for that
	 * position. A page the manager restores is therefore not taken from this list.
	 */
	public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

		private final List<Fragment> mFragments = new ArrayList<Fragment>();
		private Context context;

		public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
			super(fm);
			this.context = context;
		}

		/**
		 * All pages are added before setAdapter. Adding one later changes getCount, and ViewPager
		 * then needs notifyDataSetChanged to be called.
		 */
		public void addFragment(Fragment fragment) {
			mFragments.add(fragment);
		}

		/**
		 * Returns the live list, not a copy, so changes made by the caller alter the adapter's
		 * pages.
		 */
		public List<Fragment> getFragments() {
			return mFragments;
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// A position at or past the list size throws IndexOutOfBoundsException.
			return mFragments.get(position);
		}

	}
}
