/*
 * Connects the four row views of NewListAdapter.ViewHolderActivity to their fields by id, through
 * ButterKnife. bind looks up each view under source and casts it to the field's type. The quoted
 * field name appears in the error when a required view is missing. unbind clears the same four
 * fields, so the holder no longer refers to the views.
 */
package cn.rallenex.goods.newfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class NewListAdapter$ViewHolderActivity$$ViewBinder<T extends NewListAdapter.ViewHolderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_act_item_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_goods_act_item_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_goods_act_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_goods_act_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_goods_act_item_productprice, "field 'tvProductprice'");
        target.tvProductprice = finder.castView(view, R.id.tv_goods_act_item_productprice, "field 'tvProductprice'");
        view = finder.findRequiredView(source, R.id.tv_goods_act_item_productpreviousprice, "field 'tvProductPreviousPrice'");
        target.tvProductPreviousPrice = finder.castView(view, R.id.tv_goods_act_item_productpreviousprice, "field 'tvProductPreviousPrice'");
    }

    @Override
    public void unbind(T target) {
        target.ivImg = null;
        target.tvName = null;
        target.tvProductprice = null;
        target.tvProductPreviousPrice = null;
    }
}
