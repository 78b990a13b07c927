/*
 * Shows a popup for picking a province and then a city, with both lists read through ProvinceDao
 * and CityDao. Picks are reported through OnCitySelectListener. initViews uses the daos and the
 * city adapter that beforeInitViews creates, so beforeInitViews must run first. The province list
 * can start with an id-0 "all" entry. Tapping that entry reports zeros and closes the popup.
 * Tapping any other province loads its cities into the second list, and tapping a city reports it
 * and closes the popup.
 */
package cn.rallenex.rmt.view.areaselector;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallenex.db.ormlite.dao.CityDao;
import cn.rallenex.db.ormlite.dao.ProvinceDao;
import cn.rallenex.db.ormlite.model.CityDB;
import cn.rallenex.db.ormlite.model.ProvinceDB;
import cn.rallenex.rmt.view.base.BasePopupWindow;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectorPopupWindow extends BasePopupWindow {
	
	/**
	 * Set when the row at index 0 is the id-0 "all" entry. The province click handler treats
	 * position 0 as "all" only while this is true.
	 */
	private boolean isIncludeAll = true;
	
	@Bind(R.id.pw_container)
	RelativeLayout pwContainer;
	@Bind(R.id.tv_pw_title)
	TextView tvPwTitle;
	@Bind(R.id.tv_pw_city_select)
	TextView tvPwCitySelect;
	@Bind(R.id.vw_line_province_select)
	View vwLineProvinceSelect;
	@Bind(R.id.vw_line_city_select)
	View vwLineCitySelect;
	@Bind(R.id.rv_province)
	RecyclerView rvProvince;
	@Bind(R.id.rv_city)
	RecyclerView rvCity;
	
	private OnCitySelectListener listener;
	
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	
	private ProvinceDao provinceDao;
	private CityDao cityDao;
	
	public AreaSelectorPopupWindow(Context context,
	        OnCitySelectListener listener) {
		super(context);
		this.listener = listener;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.areaselector_popupwindow;
	}
	
	@Override
	protected void beforeInitViews() {
		provinceDao = ProvinceDao.getInstance(context);
		cityDao = CityDao.getInstance(context);
		
		cityAdapter = new CityAdapter();
	}
	
	@Override
	protected void initViews(View rootView) {
		ButterKnife.bind(this, rootView);
		
		{
			// Any tap handled by the root container closes the popup without reporting a pick.
			pwContainer.setOnClickListener(v -> {
				dismiss();
			});
		}
		
		//省份列表
		{
			rvProvince.setLayoutManager(new LinearLayoutManager(context));
			rvProvince.setHasFixedSize(true);
			provinceAdapter = new ProvinceAdapter();
			List<ProvinceDB> provinces = provinceDao.getAll();
			// The "all" entry is always inserted here. This needs getAll to return a list that
			// accepts add; setIncludeAll can later remove the entry.
			provinces.add(0,new ProvinceDB(0,context.getString(R.string.area_selector_all)));
			provinceAdapter.setProvinces(provinces);
			rvProvince.setAdapter(provinceAdapter);
		}
		
		//城市列表
		{
			rvCity.setLayoutManager(new LinearLayoutManager(context));
			rvCity.setHasFixedSize(true);
			rvCity.setAdapter(cityAdapter);
		}
	}
	
	@OnClick(R.id.iv_pw_close)
	protected void rvCloseClick(){
		dismiss();
	}
	
	/**
	 * 设置标题文字
	 */
	public void setPwTitle(int resId){
		// tvPwTitle is bound only in initViews, so this must be called after initViews has run.
		tvPwTitle.setText(resId);
	}
	
	/**
	 * 设置省份列表，是否要包括全部
	 */
	public void setIncludeAll(boolean isIncludeAll) {
		// The head row's id is checked so that calling this twice with the same value neither
		// duplicates nor removes a wrong row. For example, true, true leaves a single "all" entry.
		// The province list must not be empty, because get(0) is called on it.
		this.isIncludeAll = isIncludeAll;
		List<ProvinceDB> provinces = provinceAdapter.getProvinces();
		if(isIncludeAll){
			if(provinces.get(0).getProvinceId() != 0){
				provinces.add(0,new ProvinceDB(0,context.getString(R.string.area_selector_all)));
			}
		}else{
			if(provinces.get(0).getProvinceId() == 0){
				provinces.remove(0);
			}
		}
	}
	
	class ProvinceAdapter extends RecyclerView.Adapter<ItemViewHolder>{
		
		private List<ProvinceDB> provinces;
		
		private ProvinceAdapter() {}
		
		public void setProvinces(List<ProvinceDB> provinces) {
			this.provinces = provinces;
		}
		
		public List<ProvinceDB> getProvinces() {
			return provinces;
		}
		
		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.areaselector_popupwindow_list_item,parent,false);
			return new ItemViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(ItemViewHolder holder, final int position) {
			
			holder.tvItemInfo.setText(provinces.get(position).getProvinceName());
			
			// The click handler keeps the position it was bound with; the list is only refreshed
			// by later binds.
			holder.itemContainer.setOnClickListener(v->{
				// With "all" on, tapping row 0 clears the cities, hides the city tab and shows the
				// province underline. It reports provinceId 0 and cityId 0 with the all label,
				// then dismisses.
				if(position == 0 && isIncludeAll){
					cityAdapter.setCities(new ArrayList<CityDB>());
					tvPwCitySelect.setVisibility(View.GONE);
					vwLineProvinceSelect.setVisibility(View.VISIBLE);
					vwLineCitySelect.setVisibility(View.GONE);
					if(listener != null){
						listener.onCitySelect(0,"全部",0,"全部");
					}
					dismiss();
				}else{
					tvPwCitySelect.setVisibility(View.VISIBLE);
					vwLineProvinceSelect.setVisibility(View.GONE);
					vwLineCitySelect.setVisibility(View.VISIBLE);
					
					// Any other row, including row 0 when "all" is off, switches to the city tab.
					// It then loads the cities whose province id matches the tapped row.
					List<CityDB> cities = cityDao.findCityByProvinceId(provinces.get(position).getProvinceId());
					cityAdapter.setCities(cities);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			return provinces.size();
		}
	}
	
	class CityAdapter extends RecyclerView.Adapter<ItemViewHolder>{
		
		private List<CityDB> cities = new ArrayList<CityDB>();
		
		private CityAdapter() {}
		
		public void setCities(List<CityDB> cities) {
			// The given list is used as is, not copied. notifyDataSetChanged makes rvCity redraw
			// from it.
			this.cities = cities;
			notifyDataSetChanged();
		}
		
		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.areaselector_popupwindow_list_item,parent,false);
			return new ItemViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(ItemViewHolder holder, final int position) {
			holder.tvItemInfo.setText(cities.get(position).getCityName());
			
			holder.itemContainer.setOnClickListener(v->{
				if(listener != null){
					CityDB cityDB = cities.get(position);
					// Province id and name come from the CityDB record itself, not from the
					// province row that was tapped.
					listener.onCitySelect(cityDB.getProvinceId(),cityDB.getProvinceName(),cityDB.getCityId(),cityDB.getCityName());
				}
				dismiss();
			});
		}
		
		@Override
		public int getItemCount() {
			return cities.size();
		}
		
	}
	
	/**
	 * Both adapters inflate the same row layout and share this holder type.
	 */
	protected class ItemViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.item_container)
		LinearLayout itemContainer;
		@Bind(R.id.tv_item_info)
		TextView tvItemInfo;
		
		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
	
	/**
	 * A provinceId and cityId of 0 mean the "all" entry was picked rather than a real city.
	 */
	public interface OnCitySelectListener {
		public void onCitySelect(int provinceId, String provinceName, int cityId, String cityName);
	}
}
