/*
 * Connects the four annotated fields of a brand row's view holder to the views with the matching
 * ids, and clears them again on unbind.
 */
package cn.rallenex.goods.brand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class BrandAdapter$ViewHolderContent$$ViewBinder<T extends BrandAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with an exception naming the field when the row layout lacks the id,
    // so each id must exist in that layout.
    view = finder.findRequiredView(source, R.id.ll_goods_brand_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_goods_brand_item, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.sdv_goods_brand_img, "field 'sdvImg'");
    target.sdvImg = finder.castView(view, R.id.sdv_goods_brand_img, "field 'sdvImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_brand_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_goods_brand_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.v_home_headlines_bot, "field 'vBot'");
    // vBot is declared as a plain View, so no cast is needed.
    target.vBot = view;
  }

  @Override public void unbind(T target) {

    target.llLay = null;
    target.sdvImg = null;
    target.tvName = null;
    target.vBot = null;
  }
}
