/*
 * Runs the app's five-tab main screen: a pager holds the home, goods, shop, message and personal
 * pages, and a row of bottom tab icons drives page changes. afterViews fills the pager adapter and
 * registers a broadcast receiver for unread-message updates, and onDestroy unregisters it. A tap
 * on a bottom tab goes through showTabPre, which moves the pager and swaps icons between the
 * parallel tabNolImg and tabPreImg arrays. Those arrays are indexed 0 to 4 in the same order the
 * pages are added.
 */
package cn.rallenex.rmt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;

import cn.rallenex.goods.GoodsFragment_;
import cn.rallenex.home.HomeFragment_;
import cn.rallenex.msg.EMMsgFragment;
import cn.rallenex.mynew.MyNewFragment_;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.ShopFragment_;
import cn.rallenex.widget.MyViewPager;

import com.easemob.chat.EMChatManager;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_main)
public class MainFragment extends LazyFragment {

	/**
	 * Titles, normal icons and highlighted icons are parallel arrays: index i in each belongs to
	 * the page added i-th in afterViews. Reordering tabs means changing all three arrays and the
	 * addFragment calls together.
	 */
	private int[] tabTitleIds = new int[] { R.string.title_home,R.string.title_goods,R.string.title_shop, R.string.title_msg, R.string.title_my };
	private int[] tabNolImg = new int[] { R.drawable.yht_main_bot_home_nol,R.drawable.yht_main_bot_goods_nol,
			R.drawable.yht_main_bot_shop_nol, R.drawable.yht_main_bot_information_nol, R.drawable.yht_main_bot_my_nol };
	private int[] tabPreImg = new int[] { R.drawable.yht_main_bot_home_pre,R.drawable.yht_main_bot_goods_pre,
			R.drawable.yht_main_bot_shop_pre, R.drawable.yht_main_bot_information_pre, R.drawable.yht_main_bot_my_pre };

	@ViewById(R.id.viewPager)
	protected MyViewPager viewPager;

	@ViewById(R.id.iv_main_home)
	protected ImageView ivHome;
	
	@ViewById(R.id.iv_main_goods)
	protected ImageView ivGoods;

	@ViewById(R.id.iv_main_shop)
	protected ImageView ivShop;

	@ViewById(R.id.iv_main_information)
	protected ImageView ivInformation;

	@ViewById(R.id.iv_main_my)
	protected ImageView ivMy;

	/**
	 * Kept in a field so onDestroy can unregister the same instance that was registered under both
	 * intent filters.
	 */
	BroadcastReceiver mReceiver;

	@AfterViews
	protected void afterViews() {
		// The child fragment manager ties the tab pages to this fragment's lifecycle rather than
		// to the activity's.
		SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity());
		pagerAdapter.addFragment(HomeFragment_.builder().build(), getResources().getString(R.string.title_home), R.drawable.main_tablayout_item_home_selector);
		pagerAdapter.addFragment(GoodsFragment_.builder().build(), getResources().getString(R.string.title_goods), R.drawable.main_tablayout_item_goods_selector);
		pagerAdapter.addFragment(ShopFragment_.builder().build(), getResources().getString(R.string.title_shop), R.drawable.main_tablayout_item_shop_selector);
		pagerAdapter.addFragment(new EMMsgFragment(), getResources().getString(R.string.title_msg), R.drawable.main_tablayout_item_msg_selector);
		pagerAdapter.addFragment(MyNewFragment_.builder().build(), getResources().getString(R.string.title_my), R.drawable.main_tablayout_item_my_selector);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 5 covers all four pages besides the current one, so no tab page is torn down
		// while the user moves between tabs.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setCurrentItem(0);
		
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 收到消息后刷新未读提示
				setUnreadCount(1);
			}
		};
		IntentFilter intentFilter = new IntentFilter("android.intent.action.UnreadCountChage");
		// One receiver is registered twice, once per action, so either the custom unread-count
		// broadcast or the chat library's new-message broadcast reaches the same handler.
		getActivity().registerReceiver(mReceiver, intentFilter);
		IntentFilter intentFilter2 = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		getActivity().registerReceiver(mReceiver, intentFilter2);

		// Runs once at setup so the unread state is read without waiting for the first broadcast.
		setUnreadCount(1);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onVisible() {
		super.onVisible();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered only in onDestroy, so it stays registered across view
		// teardown until the fragment itself is destroyed.
		getActivity().unregisterReceiver(mReceiver);
	}
	
	@Click(R.id.ll_main_home_lay)
	protected void onHomeClick(){
		// A tap on the tab already shown is ignored, leaving both the page and the icons
		// unchanged.
		if(viewPager.getCurrentItem() != 0){
			showTabPre(0);
		}
	}
	
	@Click(R.id.ll_main_goods_lay)
	protected void onGoodsClick(){
		if(viewPager.getCurrentItem() != 1){
			showTabPre(1);
		}
	}
	
	@Click(R.id.ll_main_shop_lay)
	protected void onShopClick(){
		if(viewPager.getCurrentItem() != 2){
			showTabPre(2);
		}
	}
	
	@Click(R.id.ll_main_information_lay)
	protected void onInformationClick(){
		if(viewPager.getCurrentItem() != 3){
			showTabPre(3);
		}
	}
	
	@Click(R.id.ll_main_my_lay)
	protected void onMyClick(){
		if(viewPager.getCurrentItem() != 4){
			showTabPre(4);
		}
	}

	/**
	 * 全部Tab显示普通情况
	 */
	private void showTabNol() {
		// Every icon is reset first, so the highlight step that follows leaves exactly one tab
		// lit.
		ivHome.setImageResource(tabNolImg[0]);
		ivGoods.setImageResource(tabNolImg[1]);
		ivShop.setImageResource(tabNolImg[2]);
		ivInformation.setImageResource(tabNolImg[3]);
		ivMy.setImageResource(tabNolImg[4]);
	}

	/**
	 * 选中的Tab才显示亮高的图标
	 * @param index
	 */
	private void showTabPre(int index) {
		// The pager moves first, then all icons return to normal and only the chosen one gets its
		// highlighted image. For example, index 2 leaves home, goods, messages and my on their
		// normal images and sets the shop icon to tabPreImg[2]. An index outside 0..4 still
		// reaches setCurrentItem but highlights no icon.
		viewPager.setCurrentItem(index);
		showTabNol();
		switch (index) {
		case 0:
			ivHome.setImageResource(tabPreImg[index]);
			break;
		case 1:
			ivGoods.setImageResource(tabPreImg[index]);
			break;
		case 2:
			ivShop.setImageResource(tabPreImg[index]);
			break;
		case 3:
			ivInformation.setImageResource(tabPreImg[index]);
			break;
		case 4:
			ivMy.setImageResource(tabPreImg[index]);
			break;
		}
	}
	
	/**
	 * 未读消息数量
	 * @param position
	 */
	private void setUnreadCount(int position) {
		EMChatManager.getInstance().getUnreadMsgsCount();
	}

	/**
	 * Declared as an inner, non-static class so getPageTitle can reach the enclosing fragment's
	 * activity and its tabTitleIds.
	 */
	public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragments = new ArrayList<>();
		private final List<String> mFragmentTitles = new ArrayList<>();
		private final List<Integer> tabImgResId = new ArrayList<>();
		private Context context;

		public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
			super(fm);
			this.context = context;
		}

		/**
		 * The three lists grow in lockstep, so position i in each belongs to the same page;
		 * getCount follows mFragments.
		 */
		public void addFragment(Fragment fragment, String title, int imgResId) {
			mFragments.add(fragment);
			mFragmentTitles.add(title);
			tabImgResId.add(imgResId);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The title is looked up from tabTitleIds by position, not from mFragmentTitles, so
			// pages must be added in that array's order for titles to line up.
			return getActivity().getString(tabTitleIds[position]);
		}
	}
}
