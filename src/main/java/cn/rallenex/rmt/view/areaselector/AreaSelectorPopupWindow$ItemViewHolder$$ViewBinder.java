/*
 * Binds one list row of the selector, filling the holder's text view and its clickable container.
 * unbind sets both back to null.
 */
package cn.rallenex.rmt.view.areaselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class AreaSelectorPopupWindow$ItemViewHolder$$ViewBinder<T extends AreaSelectorPopupWindow.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_info, "field 'tvItemInfo'");
    // The container is cast because the holder declares it as a LinearLayout.
    target.tvItemInfo = finder.castView(view, R.id.tv_item_info, "field 'tvItemInfo'");
    view = finder.findRequiredView(source, R.id.item_container, "field 'itemContainer'");
    target.itemContainer = finder.castView(view, R.id.item_container, "field 'itemContainer'");
  }

  @Override public void unbind(T target) {
    target.tvItemInfo = null;
    target.itemContainer = null;
  }
}
