/*
 * Fills the seven row-view fields of a PromotionAdapter.ViewHolderActivity from its item view and
 * clears them again. bind looks up each view by its resource id and casts it to the field's type.
 * unbind releases those references.
 */
package cn.rallenex.shop.administrationshop.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class PromotionAdapter$ViewHolderActivity$$ViewBinder<T extends PromotionAdapter.ViewHolderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error when the id is absent from the source view, and the
        // quoted field name goes into that error. castView then checks that the found view has the
        // field's type.
        view = (View) finder.findRequiredView(source, R.id.ll_home_promotion_item, "field 'llLay'");
        target.llLay = (LinearLayout) finder.castView(view, R.id.ll_home_promotion_item, "field 'llLay'");
        view = (View) finder.findRequiredView(source, R.id.iv_home_promotion_item_img, "field 'ivImg'");
        target.ivImg = (ImageView) finder.castView(view, R.id.iv_home_promotion_item_img, "field 'ivImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_home_promotion_item_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_home_promotion_item_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_home_promotion_item_productprice, "field 'tvProductprice'");
        target.tvProductprice = (TextView) finder.castView(view, R.id.tv_home_promotion_item_productprice, "field 'tvProductprice'");
        view = (View) finder.findRequiredView(source, R.id.tv_home_promotion_item_productpreviousprice, "field 'tvProductPreviousPrice'");
        target.tvProductPreviousPrice = (TextView) finder.castView(view, R.id.tv_home_promotion_item_productpreviousprice, "field 'tvProductPreviousPrice'");
        // The delete and share ids have a different prefix from the other ids, but they are still
        // required in the promotion row layout.
        view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_delete, "field 'llDelete'");
        target.llDelete = (LinearLayout) finder.castView(view, R.id.ll_home_headlines_delete, "field 'llDelete'");
        view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
        target.llShare = (LinearLayout) finder.castView(view, R.id.ll_home_headlines_share, "field 'llShare'");
    }

    @Override
    public void unbind(T target) {
        // Each bound field is set back to null so the holder no longer keeps the row's views
        // alive.
        target.llLay = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvProductprice = null;
        target.tvProductPreviousPrice = null;
        target.llDelete = null;
        target.llShare = null;
    }
}
