/*
 * Connects a CategoryViewHolder to its item layout: bind looks up the selected-flag view, the
 * category name text and the selected-count text by id and stores them in the holder's fields, and
 * unbind sets the same three fields back to null.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class SMProductListFragment$CategoryViewHolder$$ViewBinder<T extends SMProductListFragment.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a view missing from the layout is reported
    // against that field.
    view = finder.findRequiredView(source, R.id.view_selected_flag, "field 'viewSelectedFlag'");
    target.viewSelectedFlag = view;
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'");
    target.tvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'tvCategoryName'");
    view = finder.findRequiredView(source, R.id.tv_product_selected_count, "field 'tvProductSelectedCount'");
    target.tvProductSelectedCount = finder.castView(view, R.id.tv_product_selected_count, "field 'tvProductSelectedCount'");
  }

  @Override
  public void unbind(T target) {
    target.viewSelectedFlag = null;
    target.tvCategoryName = null;
    target.tvProductSelectedCount = null;
  }
}
