/*
 * Connects the six views of a product search row to the holder's fields and clears them in unbind.
 * For each field, bind finds the view by id in the source, where a missing id raises an error
 * naming the field, then casts it to the field's declared type.
 */
package cn.rallenex.shop.search;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.minotra.huixiang.R;

public class SearchAddProductAdapter$ViewHolderContent$$ViewBinder<T extends SearchAddProductAdapter.ViewHolderContent> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.iv_home_headlines_chose, "field 'ivChose'");
    target.ivChose = finder.castView(view, R.id.iv_home_headlines_chose, "field 'ivChose'");
    view = finder.findRequiredView(source, R.id.rl_home_headlines_chose, "field 'rlChose'");
    target.rlChose = finder.castView(view, R.id.rl_home_headlines_chose, "field 'rlChose'");
    // The field named ivImg takes the drawee image view, so the cast yields the holder's
    // SimpleDraweeView.
    view = finder.findRequiredView(source, R.id.sdv_home_headlines_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.sdv_home_headlines_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_home_headlines_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the row's views; they must be bound again before use.
    target.llLay = null;
    target.ivChose = null;
    target.rlChose = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvProductPrice = null;
  }
}
