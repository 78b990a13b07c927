/*
 * Finds each view of a product row by resource id and stores it in the matching field of a
 * ViewHolderContent, then sets those fields back to null on unbind. bind must run before any
 * holder field is read. findRequiredView stops with an error naming the quoted field when the
 * inflated layout lacks an id, so this field list and the row layout must stay in step.
 */
package cn.rallenex.shop.administrationshop.preview.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class CommodityAdapter$ViewHolderContent$$ViewBinder<T extends CommodityAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds the view and then casts it to the field's declared type. The quoted
        // field name is only used in error text.
        view = finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
        target.llLay = finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
        view = finder.findRequiredView(source, R.id.sdv_home_headlines_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.sdv_home_headlines_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_home_headlines_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.iv_home_headlines_add, "field 'ivAdd'");
        target.ivAdd = finder.castView(view, R.id.iv_home_headlines_add, "field 'ivAdd'");
        view = finder.findRequiredView(source, R.id.iv_home_headlines_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_home_headlines_delete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.rl_home_headlines_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.rl_home_headlines_share, "field 'ivShare'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the view references lets the row views be released even while the holder object
        // is still reachable.
        target.llLay = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvProductPrice = null;
        target.ivAdd = null;
        target.ivDelete = null;
        target.ivShare = null;
    }
}
