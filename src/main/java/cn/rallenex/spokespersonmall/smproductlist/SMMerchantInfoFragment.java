/*
 * Page that shows one merchant's image, name, description, category, address and phone, and can
 * dial that phone. In afterViews it creates an SMMerchantInfoPresenter, and onFirstVisible asks
 * the presenter to load the data. The presenter reads merchantId and mallId back from this
 * fragment and calls setMerchantInfo with the result, which fills the views and stores the number
 * the phone icon dials.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import cn.rallenex.net.model.get_merchant_product_categories.GMPC;
import cn.rallenex.rmt.view.LazyFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.s_m_merchant_info_fragment)
public class SMMerchantInfoFragment extends LazyFragment implements ISMMerchantInfoView{
    /**
     * Filled from the builder arguments the hosting activity passes in.
     */
    @FragmentArg
    protected int merchantId;
    @FragmentArg
    protected int mallId;

    @ViewById
    protected SimpleDraweeView sdvImage;
    @ViewById
    protected TextView tvMerchantName;
    @ViewById
    protected TextView tvMerchantDistance;
    @ViewById
    protected TextView tvMerchantCategory;
    @ViewById
    protected TextView tvAddress;
    @ViewById
    protected TextView tvPhone;

    private SMMerchantInfoPresenter presenter;

    /**
     * Starts empty, so the phone icon does nothing until merchant info has been set.
     */
    private String phoneNumber = "";

    @AfterViews
    protected void afterViews(){
        // The presenter exists only after views are bound; onFirstVisible uses it.
        presenter = new SMMerchantInfoPresenter(getActivity(), this);
    }

    @Override
    public void onFirstVisible() {
        presenter.getMerchantInfo();
    }

    @Click(R.id.iv_phone)
    protected void onIvPhoneClick(){
        if(!TextUtils.isEmpty(phoneNumber)){
            // ACTION_CALL dials directly and needs the CALL_PHONE permission, so it is asked for
            // first; without it the call is not started.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            // The request runs asynchronously, so the intent is started later in the callback, and
            // only when the permission is granted.
            RxPermissions.getInstance(getActivity()).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                if (granted) {
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getMerchantId() {
        return merchantId;
    }

    @Override
    public int getMallId() {
        return mallId;
    }

    @Override
    public void setMerchantInfo(GMPC merchantInfo) {
        // A null or empty URL clears the image instead of parsing an empty Uri.
        if(TextUtils.isEmpty(merchantInfo.ImageUrl)){
            sdvImage.setImageURI((Uri) null);
        } else {
            sdvImage.setImageURI(Uri.parse(merchantInfo.ImageUrl));
        }
        tvMerchantName.setText(merchantInfo.MerchantName);
        // The distance field shows the Description value.
        tvMerchantDistance.setText(merchantInfo.Description);
        tvMerchantCategory.setText(merchantInfo.CategoryName);
        tvAddress.setText(merchantInfo.Address);
        tvPhone.setText(merchantInfo.PhoneNumber);
        // Kept so the phone icon dials the number that was last displayed.
        phoneNumber = merchantInfo.PhoneNumber;
    }
}
