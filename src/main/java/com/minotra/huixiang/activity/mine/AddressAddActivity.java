/*
 * Edits one shipping address and submits it through AddressAddPresenter. It sends a new record, or
 * an update carrying the existing address_id when the intent extra "type" is "2". An optional
 * serializable "address" extra pre-fills the form and the default flag. After pre-fill, the region
 * (province, city, district) fields change only in the String EventBus subscriber. Name, phone and
 * detail are read from the EditTexts by checkText just before submitting. A successful save posts
 * a HomeMessage tagged "address" and finishes; errors show a toast and may open LoginActivity.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.AddressListBean;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.AddressAddPresenter;
import com.minotra.huixiang.network.view.AddressAddView;
import com.minotra.huixiang.utils.CitySeletcUtil;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressAddActivity extends BaseActivity implements View.OnClickListener,AddressAddView {
    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TextView mBtnQueDing;
    private EditText mEtName;
    private TextView mTvDiQu;
    private LinearLayout mLlDiQu;
    private ImageView mImgIsMoRen;
    private EditText mEtPhone;
    private EditText mEtAddressDetail;
    private AddressAddPresenter presenter;
    /**
     * Request values start empty and are filled from the pre-fill bean. Name, mobile and detail
     * are also overwritten by checkText on every confirm tap. address_road and address_zip_code
     * are set only from the bean, so a new address sends them as empty strings.
     */
    private String address_name = "";
    private String address_mobile = "";
    private String address_province = "";
    private String address_city="";
    private String address_country = "";
    private String address_road = "";
    private String address_detailed ="";
    private String address_zip_code = "";
    /**
     * The default flag is kept as the string "0" or "1". The pre-fill and the image toggle keep it
     * in step with the circle icon.
     */
    private String is_default = "0";
    private String address_id = "";
    private String type = "";
    private AddressListBean.DataBean bean;
    /**
     * Holds the result of the last checkText call. onClick reads it right after calling checkText,
     * so a submit never acts on an older result.
     */
    private boolean isNoEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        // Registered for the String subscriber that fills the region fields; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        // A type of "2" selects edit mode, which changes both the title and, in onClick, which
        // request is sent. Any other value is treated as adding.
        type = getIntent().getStringExtra("type");
        if (type.equals("2")) {
            mTopTitle.setText(R.string.xgdz);
        } else {
            mTopTitle.setText(R.string.xzdz);
        }

        presenter = new AddressAddPresenter(this, this);

        bean = (AddressListBean.DataBean) getIntent().getSerializableExtra("address");
        if (bean!=null){
            address_name = bean.getAddress_name();
            address_mobile = bean.getAddress_mobile();
            address_province = bean.getAddress_province();
            address_city = bean.getAddress_city();
            address_country = bean.getAddress_country();
            address_road = bean.getAddress_road();
            address_detailed = bean.getAddress_detailed();
            address_zip_code = bean.getAddress_zip_code();
            // Only the exact string "1" counts as default; any other value leaves the flag at "0".
            if (bean.getIs_default().equals("1")){
                is_default = "1";
                mImgIsMoRen.setImageResource(R.mipmap.circle_select);
            }else {
                is_default = "0";
                mImgIsMoRen.setImageResource(R.mipmap.circle_unselect);
            }
            address_id = bean.getAddress_id();

            mEtName.setText(address_name);
            mEtPhone.setText(address_mobile);
            // The three region parts are joined with no separator for display, so "A", "B" and "C"
            // show as "ABC".
            mTvDiQu.setText(address_province+address_city+address_country);
            mEtAddressDetail.setText(address_detailed);
        }
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mBtnQueDing = findViewById(R.id.btn_queDing);
        mBtnQueDing.setOnClickListener(this);
        mEtName = findViewById(R.id.et_name);
        mTvDiQu = findViewById(R.id.tv_diQu);
        mLlDiQu = findViewById(R.id.ll_diQu);
        mLlDiQu.setOnClickListener(this);
        mImgIsMoRen = findViewById(R.id.img_isMoRen);
        mImgIsMoRen.setOnClickListener(this);
        mEtPhone = findViewById(R.id.et_phone);
        mEtAddressDetail = findViewById(R.id.et_addressDetail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;

            case R.id.btn_queDing:
                checkText();
                if (isNoEmpty){
                    // The map is built fresh on each tap, so a repeated submit never reuses old
                    // values. The token and member id are read from MySP at this moment.
                    Map<String, Object> parmas = new HashMap<String, Object>();
                    parmas.put("member_token", MySP.getToken());
                    parmas.put("member_id", MySP.getMemberId());
                    parmas.put("address_name", address_name);
                    parmas.put("address_mobile", address_mobile);
                    parmas.put("address_province", address_province);
                    parmas.put("address_city", address_city);
                    parmas.put("address_country", address_country);
                    parmas.put("address_road", address_road);
                    parmas.put("address_detailed", address_detailed);
                    parmas.put("address_zip_code", address_zip_code);
                    parmas.put("is_default", is_default);

                    if (type.equals("2")){
                        // Only the update request carries address_id; an add leaves it out of the
                        // map.
                        parmas.put("address_id",address_id);
                        presenter.AddressUpdate(parmas);
                    }else {
                        presenter.AddressAdd(parmas);
                    }
                    // the login token is kept out of the log
                    Map<String, Object> logParams = new HashMap<String, Object>(parmas);
                    logParams.remove("member_token");
                    // The log is written after the presenter call and holds every sent entry
                    // except member_token.
                    LogUtils.e("dddd",new Gson().toJson(logParams));
                }
                break;

            case R.id.img_isMoRen:
                // Any value other than "0" toggles back to "0", so the flag stays within "0" and
                // "1".
                if (is_default.equals("0")){
                    is_default = "1";
                    mImgIsMoRen.setImageResource(R.mipmap.circle_select);
                }else {
                    is_default = "0";
                    mImgIsMoRen.setImageResource(R.mipmap.circle_unselect);
                }
                break;

            case R.id.ll_diQu:
                hintKbTwo();
                // The picker is handed mTvDiQu to write into. The region fields used in the
                // request change only when onMessageEvent receives a String, not from this text
                // view.
                CitySeletcUtil.ShowPickerView(mTvDiQu,this);
                String diQuStr = mTvDiQu.getText().toString().trim();


                break;


        }
    }

    /**
     * Validates name, mobile, region, detail and then the login token, stopping at the first empty
     * one with its own toast and isNoEmpty set to false. Name, mobile and detail are trimmed and
     * stored into the fields before any check, so they update even when validation fails. Only
     * emptiness is tested, as judged by TextUtil.isEmpty.
     */
    private void checkText() {
        isNoEmpty = true;
        address_name = mEtName.getText().toString().trim();
        address_mobile = mEtPhone.getText().toString().trim();
        address_detailed = mEtAddressDetail.getText().toString().trim();

        if (TextUtil.isEmpty(address_name)){
            ToastUtils.showToast(AddressAddActivity.this,getString(R.string.qsrshr));
            isNoEmpty = false;
            return;
        }

        if (TextUtil.isEmpty(address_mobile)){
            ToastUtils.showToast(AddressAddActivity.this,getString(R.string.qsrsjhm));
            isNoEmpty = false;
            return;
        }

        // The region is checked through address_province, not the text in mTvDiQu. A region passes
        // only once it was pre-filled or set by onMessageEvent.
        if (TextUtil.isEmpty(address_province)){
            ToastUtils.showToast(AddressAddActivity.this,getString(R.string.qsrszdq));
            isNoEmpty = false;
            return;
        }

        if (TextUtil.isEmpty(address_detailed)){
            ToastUtils.showToast(AddressAddActivity.this,getString(R.string.qsrxxdz));
            isNoEmpty = false;
            return;
        }


        // The token check comes last, so a logged-out user sees form errors before the login
        // prompt.
        if (TextUtil.isEmpty(MySP.getToken())){
            ToastUtils.showToast(AddressAddActivity.this,getString(R.string.qxdl));
            isNoEmpty = false;
            return;
        }

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getAddressAddResult(SuccessBean bean) {
        ToastUtils.showToast(AddressAddActivity.this,getString(R.string.bccg));
        HomeMessage homeMessage = new HomeMessage();
        homeMessage.setTag("address");
        EventBus.getDefault().post(homeMessage);
        finish();
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(AddressAddActivity.this,msg);
        // Here the token case needs msg to equal "token failed" exactly, while the second marker
        // only has to be contained in msg. The other screens in this package use contains for
        // both.
        if (msg.equals("token failed")||msg.contains("该账户已被拉黑")){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.contains(" ")) {
            String[] split = message.split(" ");
            address_province = split[0];
            address_city = split[1];
            address_country = split[2];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
