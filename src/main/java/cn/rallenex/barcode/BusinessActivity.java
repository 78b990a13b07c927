/*
 * Fetches the current merchant's profile once the layout is bound, then copies each field into its
 * own TextView. AndroidAnnotations generates a BusinessActivity_ subclass that inflates the
 * layout, fills the @ViewById fields and then calls afterViews, so every view exists before the
 * request starts. That generated subclass is the class to start. The back arrow is wired through
 * @Click.
 */
package cn.rallenex.barcode;

import android.widget.TextView;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商家: my merchant's name, notice, contacts and address, as the server holds them.
 */
@EActivity(R.layout.activity_business)
public class BusinessActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.tv_business_name)
    protected TextView tvBusinessName;
    @ViewById(R.id.tv_business_description)
    protected TextView tvBusinessDescription;
    @ViewById(R.id.tv_business_mobile)
    protected TextView tvBusinessMobile;
    @ViewById(R.id.tv_business_phone)
    protected TextView tvBusinessPhone;
    @ViewById(R.id.tv_business_wechat)
    protected TextView tvBusinessWechat;
    @ViewById(R.id.tv_business_qq)
    protected TextView tvBusinessQq;
    @ViewById(R.id.tv_business_address)
    protected TextView tvBusinessAddress;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.older_business_title);
        AppShow.showProgress(this, R.string.loading);
        HttpClientUtils.getMerchantInfo(new HttpFinishedCallBack<GeneralRsp<MerchantInfo>>() {
            @Override
            public void finished(GeneralRsp<MerchantInfo> result) {
                // The progress dialog is hidden before the status check, so it closes on the
                // failed branch and the success branch alike.
                AppShow.hideProgress(BusinessActivity.this);
                // The status is compared with the literal "failed". Any other value, "ok"
                // included, counts as success, and the Data fields are shown.
                if ("failed".equals(result.getStatus())) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    MerchantInfo info = result.getData();
                    tvBusinessName.setText(info.MerchantName);
                    tvBusinessDescription.setText(info.MerchantDescription);
                    tvBusinessMobile.setText(info.MerchantContactMobileNumber);
                    tvBusinessPhone.setText(info.MerchantContactPhoneNumber);
                    tvBusinessWechat.setText(info.MerchantContactWechatNumber);
                    tvBusinessQq.setText(info.MerchantContactQQNumber);
                    // The address shown is MerchantAddress2.
                    tvBusinessAddress.setText(info.MerchantAddress2);
                }
            }
        });
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }
}
