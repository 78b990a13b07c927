/*
 * Binds the fourteen view fields of a headline row holder to views in the row's layout, and clears
 * them again on unbind. For each id, ButterKnife's finder looks up the view in the source, then
 * casts it to the field's declared type. A required view that is missing fails at bind time and
 * reports the quoted field description, so no field is left null by accident. Ids and field names
 * must match the @Bind declarations in HeadlinesAdapter.ViewHolderContent, because bind writes
 * those fields directly.
 */
package cn.rallenex.shop.administrationshop.headlines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class HeadlinesAdapter$ViewHolderContent$$ViewBinder<T extends HeadlinesAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The whole row container; the adapter hangs the item click on it.
        View llLay = finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
        target.llLay = finder.castView(llLay, R.id.ll_home_headlines_item, "field 'llLay'");

        // The two image rows: the first holds slots 1 to 3 and the second slots 4 to 6, and the
        // adapter shows or hides each row as a whole.
        View llImg1 = finder.findRequiredView(source, R.id.ll_home_headlines_img1, "field 'llImg1'");
        target.llImg1 = finder.castView(llImg1, R.id.ll_home_headlines_img1, "field 'llImg1'");
        View llImg2 = finder.findRequiredView(source, R.id.ll_home_headlines_img2, "field 'llImg2'");
        target.llImg2 = finder.castView(llImg2, R.id.ll_home_headlines_img2, "field 'llImg2'");

        // The six image slots in display order; the adapter indexes them 0 to 5 against the
        // product's image URLs.
        View sdvImg1 = finder.findRequiredView(source,R.id.sdv_home_headlines_img1,"field 'sdvImg1'");
        target.sdvImg1 = finder.castView(sdvImg1,R.id.sdv_home_headlines_img1,"field 'sdvImg1'");
        View sdvImg2 = finder.findRequiredView(source,R.id.sdv_home_headlines_img2,"field 'sdvImg2'");
        target.sdvImg2 = finder.castView(sdvImg2,R.id.sdv_home_headlines_img2,"field 'sdvImg2'");
        View sdvImg3 = finder.findRequiredView(source,R.id.sdv_home_headlines_img3,"field 'sdvImg3'");
        target.sdvImg3 = finder.castView(sdvImg3,R.id.sdv_home_headlines_img3,"field 'sdvImg3'");
        View sdvImg4 = finder.findRequiredView(source,R.id.sdv_home_headlines_img4,"field 'sdvImg4'");
        target.sdvImg4 = finder.castView(sdvImg4,R.id.sdv_home_headlines_img4,"field 'sdvImg4'");
        View sdvImg5 = finder.findRequiredView(source,R.id.sdv_home_headlines_img5,"field 'sdvImg5'");
        target.sdvImg5 = finder.castView(sdvImg5,R.id.sdv_home_headlines_img5,"field 'sdvImg5'");
        View sdvImg6 = finder.findRequiredView(source,R.id.sdv_home_headlines_img6,"field 'sdvImg6'");
        target.sdvImg6 = finder.castView(sdvImg6,R.id.sdv_home_headlines_img6,"field 'sdvImg6'");

        // The text fields for product name, formatted code and formatted price.
        View tvName = finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
        target.tvName = finder.castView(tvName, R.id.tv_home_headlines_name, "field 'tvName'");
        View tvCode = finder.findRequiredView(source, R.id.tv_home_headlines_code, "field 'tvCode'");
        target.tvCode = finder.castView(tvCode, R.id.tv_home_headlines_code, "field 'tvCode'");
        View tvProductPrice = finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(tvProductPrice, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");

        // The delete and share action areas; the adapter forwards clicks on them to its listener.
        View llDelete = finder.findRequiredView(source, R.id.ll_home_headlines_delete, "field 'llDelete'");
        target.llDelete= finder.castView(llDelete,R.id.ll_home_headlines_delete, "field 'llDelete'");

        View llShare = finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
        target.llShare= finder.castView(llShare,R.id.ll_home_headlines_share, "field 'llShare'");
    }

    @Override
    public void unbind(T target) {
        target.llLay=null;
        target.llImg1=null;
        target.llImg2=null;
        target.sdvImg1=null;
        target.sdvImg2=null;
        target.sdvImg3=null;
        target.sdvImg4=null;
        target.sdvImg5=null;
        target.sdvImg6=null;
        target.tvName=null;
        target.tvCode=null;
        target.tvProductPrice=null;
        target.llDelete=null;
        target.llShare=null;
    }
}
