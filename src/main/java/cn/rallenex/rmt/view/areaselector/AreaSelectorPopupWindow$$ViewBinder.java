/*
 * Connects the area selector popup's layout to its fields and its close icon to rvCloseClick. bind
 * looks up each id in source through the finder and assigns it to the matching field. Specific
 * widget types are cast; the two divider lines are kept as plain Views. unbind clears the same
 * fields.
 */
package cn.rallenex.rmt.view.areaselector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minotra.huixiang.R;

public class AreaSelectorPopupWindow$$ViewBinder<T extends AreaSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that error, so a layout lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.pw_container, "field 'pwContainer'");
    target.pwContainer = finder.castView(view, R.id.pw_container, "field 'pwContainer'");
    view = finder.findRequiredView(source, R.id.tv_pw_title, "field 'tvPwTitle'");
    target.tvPwTitle = finder.castView(view, R.id.tv_pw_title, "field 'tvPwTitle'");
    view = finder.findRequiredView(source, R.id.tv_pw_city_select, "field 'tvPwCitySelect'");
    target.tvPwCitySelect = finder.castView(view, R.id.tv_pw_city_select, "field 'tvPwCitySelect'");
    view = finder.findRequiredView(source, R.id.vw_line_province_select, "field 'vwLineProvinceSelect'");
    target.vwLineProvinceSelect = view;
    view = finder.findRequiredView(source, R.id.vw_line_city_select, "field 'vwLineCitySelect'");
    target.vwLineCitySelect = view;
    view = finder.findRequiredView(source, R.id.rv_province, "field 'rvProvince'");
    target.rvProvince = finder.castView(view, R.id.rv_province, "field 'rvProvince'");
    view = finder.findRequiredView(source, R.id.rv_city, "field 'rvCity'");
    target.rvCity = finder.castView(view, R.id.rv_city, "field 'rvCity'");
    view = finder.findRequiredView(source, R.id.iv_pw_close, "method 'rvCloseClick'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on the close icon reaches rvCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rvCloseClick();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener set on the close icon stays attached to
   * that view.
   */
  @Override public void unbind(T target) {
    target.pwContainer = null;
    target.tvPwTitle = null;
    target.tvPwCitySelect = null;
    target.vwLineProvinceSelect = null;
    target.vwLineCitySelect = null;
    target.rvProvince = null;
    target.rvCity = null;
  }
}
