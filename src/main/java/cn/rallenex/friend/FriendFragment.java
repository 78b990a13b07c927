/*
 * Hosts friends of levels 1, 2 and 3 as three pages of a ViewPager, with a TabLayout and a menu
 * action that opens AddFriendActivity. The root view is inflated once and cached in bootView, so
 * the pager, adapter and tabs are built only on the first onCreateView. setupViewPager must run
 * before setupTablayout, because setupWithViewPager reads the adapter it attaches. When this lazy
 * fragment becomes visible, it forwards onVisible to the page currently shown.
 */
package cn.rallenex.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.rallenex.friend.v2.FragmentLevelFriends;
import cn.rallenex.friend.v2.FragmentLevelFriends_;
import cn.rallenex.rmt.view.LazyFragment;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends LazyFragment {

	private ViewPager mViewPager;
	private View bootView;
	private Activity ctx;
	private MyPagerAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On later calls the cached view is detached from its old parent and returned again,
		// because a view cannot be added to a second parent.
		if (bootView == null) {
			ctx = getActivity();
			bootView = inflater.inflate(R.layout.fragment_friend, null);
			mViewPager = (ViewPager) bootView.findViewById(R.id.viewpager);
			setupViewPager(mViewPager);
			// With three pages and a limit of 3, every page stays within the limit of the current
			// one, so none is destroyed while swiping.
			mViewPager.setOffscreenPageLimit(3);

			setupTablayout();
			setHasOptionsMenu(true);
		} else {
			ViewGroup parent = (ViewGroup) bootView.getParent();
			if (parent != null) {
				parent.removeView(bootView);
			}
		}
		return bootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_friend, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This is the only item handled here; any other id goes to the default handling.
		if (item.getItemId() == R.id.actionAddFriend) {
			Intent intent = new Intent(getActivity(), AddFriendActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupViewPager(ViewPager mViewPager) {
		// The pages are nested inside this fragment, so they use the child fragment manager rather
		// than the activity's.
		adapter = new MyPagerAdapter(getChildFragmentManager());
		adapter.addFragment(FragmentLevelFriends_.builder().contactLevel(1).build(),
				getResources().getString(R.string.first_friend));
		adapter.addFragment(FragmentLevelFriends_.builder().contactLevel(2).build(),
				getResources().getString(R.string.second_friend));
		adapter.addFragment(FragmentLevelFriends_.builder().contactLevel(3).build(),
				getResources().getString(R.string.third_friend));

		mViewPager.setAdapter(adapter);
	}

	/**
	 * Two parallel lists are indexed by page position. addFragment keeps them the same length, and
	 * pages must be added before the adapter is set on the pager.
	 */
	static class MyPagerAdapter extends FragmentStatePagerAdapter {
		private final List<Fragment> mFragments = new ArrayList<Fragment>();
		private final List<String> mFragmentTitles = new ArrayList<String>();

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment, String title) {
			mFragments.add(fragment);
			mFragmentTitles.add(title);
		}

		@Override
		public Fragment getItem(int position) {
			// This returns the stored instance instead of creating a new one, so callers get the
			// same fragment object for a position each time.
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitles.get(position);
		}
	}

	private void setupTablayout() {
		TabLayout tabLayout = (TabLayout) bootView.findViewById(R.id.sliding_tabs);
		tabLayout.addTab(tabLayout.newTab().setText(R.string.first_friend));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.second_friend));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.third_friend));
		tabLayout.setupWithViewPager(mViewPager);
	}

	@Override
	public void onVisible() {
		// getItem returns the stored page for the pager's current index. The instanceof check also
		// matches the generated FragmentLevelFriends_ subclass built in setupViewPager.
		Fragment fragment = (Fragment) adapter.getItem(mViewPager.getCurrentItem());
		if (fragment instanceof FragmentLevelFriends) {
			((FragmentLevelFriends) fragment).onVisible();
		}
	}

	@Override
	protected boolean isLogHelper() {
		return true;
	}

	@Override
	protected String getFlag() {
		return "LazyFragment(FF)";
	}
}
