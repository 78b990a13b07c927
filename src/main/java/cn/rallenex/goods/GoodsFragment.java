/*
 * Shows a two-page pager, a type page and a brand page, with a header tab for each. Tapping a tab
 * moves the pager and restyles the tabs so only the chosen one has the highlight color and a
 * visible marker view. Pages are built once in afterViews and held by an inner adapter on the
 * child fragment manager. Two icons open the store administration screen and the search screen.
 */
package cn.rallenex.goods;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.rallenex.goods.brand.BrandFragment_;
import cn.rallenex.goods.type.TypeFragment_;
import cn.rallenex.home.search.SerachHomeActivity_;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.widget.MyViewPager;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.goods_fragment)
public class GoodsFragment extends LazyFragment implements IGoddsView{
	
	private SampleFragmentPagerAdapter pagerAdapter;
	@ViewById(R.id.tv_goods_title_type)
	protected TextView tvType;
	@ViewById(R.id.v_goods_title_type)
	protected View vType;
	@ViewById(R.id.tv_goods_title_brand)
	protected TextView tvBrand;
	@ViewById(R.id.v_goods_title_brand)
	protected View vBrand;
	
	@ViewById(R.id.viewpager)
	protected MyViewPager viewpager;
	
	@AfterViews
	protected void afterViews(){
		pagerAdapter = new SampleFragmentPagerAdapter();
		pagerAdapter.addFragment(TypeFragment_.builder().build(), R.string.goods_title_type);
		pagerAdapter.addFragment(BrandFragment_.builder().build(), R.string.goods_title_brand);
		viewpager.setAdapter(pagerAdapter);
		// A limit of 2 keeps both pages alive whichever is shown, so switching tabs does not
		// rebuild them.
		viewpager.setOffscreenPageLimit(2);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onVisible() {
		super.onVisible();
	}
	@Click(R.id.iv_shop_store)
	protected void onShopStore(){
		this.startActivity(new Intent(getActivity(),AdministrationActivity.class)); 
	}
	@Click(R.id.iv_main_home_search)
	protected void onSearchClick(){
		SerachHomeActivity_.intent(getActivity()).start();
	}
	@Click(R.id.rl_goods_title_type)
	protected void onTypeClick(){
		// Index 0 is the type page because it was added first in afterViews; index 1 is the brand
		// page.
		setViewPagerItem(0);
	}
	@Click(R.id.rl_goods_title_brand)
	protected void onBrandClick(){
		setViewPagerItem(1);
	}
	
	public void setViewPagerItem(int Id){
		// Tapping the tab that is already current changes nothing. Tab styling is set only through
		// this method, not by any page-change listener in this class.
		if(Id != viewpager.getCurrentItem()){
			setTabView(Id);
			viewpager.setCurrentItem(Id);
		}
	}
	
	/**
	 * Resets both tabs to the normal color with hidden markers, then highlights the one for nId;
	 * an index other than 0 or 1 leaves both unselected.
	 */
	private void setTabView(int nId) {
		int nolColor = Color.parseColor("#52413b");
		int preColor = Color.parseColor("#b52422");
		this.tvType.setTextColor(nolColor);
		this.tvBrand.setTextColor(nolColor);
		vType.setVisibility(View.INVISIBLE);
		vBrand.setVisibility(View.INVISIBLE);
		if(nId ==0){
			this.tvType.setTextColor(preColor);
			vType.setVisibility(View.VISIBLE);
		}else if(1==nId){
			this.tvBrand.setTextColor(preColor);
			vBrand.setVisibility(View.VISIBLE);
		}
	}

	class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Fragments and title ids are parallel lists, so position n maps to the n-th addFragment
		 * call in both.
		 */
		private List<Fragment> fragments = new ArrayList<>();
		private List<Integer> titleResIds = new ArrayList<>();
		public SampleFragmentPagerAdapter() {
			// Uses this fragment's child fragment manager, so the fragment must be attached when
			// the adapter is built in afterViews.
			super(getChildFragmentManager());
		}

		public void addFragment(Fragment fragment, int titleResId) {
			fragments.add(fragment);
			titleResIds.add(titleResId);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
	
	
}
