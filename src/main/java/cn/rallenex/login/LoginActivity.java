/*
 * Runs the sign-in screen, offering account and password, QQ and WeChat login, plus links to
 * registration and password recovery. All three login routes end in successToActivity, which saves
 * the returned profile in MySharedPrefs and then signs in to the EaseMob chat server. Only a
 * successful chat login sets the automatic-login flag and opens the main screen. The progress
 * dialog shown when a request starts stays up across both steps and is hidden on any failure. A
 * broadcast receiver, registered in afterViews and released in onDestroy, feeds the WeChat
 * authorization code into the WeChat route.
 */
package cn.rallenex.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.LoginRspData;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.CheckNetworkAvailable;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AndroidAnnotations generates the LoginActivity_ subclass from these annotations, and that
 * generated class is the one LogoActivity starts.
 */
@EActivity(R.layout.activity_login)
@Fullscreen
public class LoginActivity extends BaseActivity{

    @ViewById(R.id.phoneNumberET)
    protected EditText etPhoneNumber;
    @ViewById(R.id.passwordET)
    protected EditText etPassWord;
    @ViewById(R.id.bn_login)
    protected Button bnLogin;
    @ViewById(R.id.iv_password_bn)
    protected ImageView ivPassWordBn;
    /**
     * Created in afterViews and used only by the QQ route; its login results come back through
     * onActivityResult into listener.
     */
    private Tencent mTencent;
    /**
     * Kept in a field so onDestroy can unregister the same instance that afterViews registered.
     */
    protected BroadcastReceiver mBroadcastReceiver;

    /**
     * Runs once the annotated views are bound, so every field above is non-null from here on.
     */
    @AfterViews
    protected void afterViews(){
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",this);
        bnLogin.setBackgroundResource(R.drawable.yht_btn_login_bg2);
        // The button starts disabled with the inactive background; textWatcher is the only code
        // that makes it clickable again.
        bnLogin.setClickable(false);
        etPhoneNumber.addTextChangedListener(textWatcher);
        etPassWord.addTextChangedListener(textWatcher);
        registerBroadcastReceiver();
    }
    @Click(R.id.iv_password_bn)
    protected void onPassWorBnClick(){
        // The tag records visibility: "0" means hidden. With tag "0", the tag becomes "1", the
        // visible icon is shown and the plain-text transformation reveals the password. Any other
        // tag, including null when the layout sets none, takes the else branch and hides it again.
        String tag = (String)ivPassWordBn.getTag();
        if("0".equals(tag)){
            ivPassWordBn.setTag("1");
            ivPassWordBn.setImageResource(R.drawable.yht_login_pwd_visible);
            etPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            ivPassWordBn.setTag("0");
            ivPassWordBn.setImageResource(R.drawable.yht_login_pwd_invisible);
            etPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
    @Click(R.id.bn_login)
    protected void onLoginClick(){
        // Checks run in order (network, account, password), and the first failure shows a toast
        // and stops before any request is sent.
        if (!CheckNetworkAvailable.isNetworkAvailable()) {
            AppShow.toastShow(R.string.network_error);
            return;
        }
        String account = etPhoneNumber.getText().toString();
        if(TextUtils.isEmpty(account)){
            AppShow.toastShow(R.string.account_cannot_be_null);
            return;
        }
        String password = etPassWord.getText().toString();
        if(TextUtils.isEmpty(password)){
            AppShow.toastShow(R.string.password_cannot_be_null);
            return;
        }
        // On success this dialog is left open and is only closed later, by loginEMChat's
        // callbacks.
        AppShow.showProgress(this,R.string.logining);
        HttpClientUtils.login(account, password, new HttpFinishedCallBack<GeneralRsp<LoginRspData>>() {
            @Override
            public void finished(GeneralRsp<LoginRspData> result) {
                // Only the exact status "failed" counts as rejection, shown with a fixed message;
                // every other status is treated as success.
                if (result.getStatus().equals("failed")) {
                    AppShow.hideAllProgress();
                    AppShow.toastShow("账号或密码不正确！");
                } else {
                    successToActivity(result.getData());
                }
            }
        });

    }

    @Click(R.id.bn_register)
    protected void onRegisterClick(){
        startActivity(new Intent(LoginActivity.this, RegisterPhoneActivity.class));
    }
    @Click(R.id.bn_forget)
    protected void onForgetClick(){
        ForgetPassWordActivity_.intent(LoginActivity.this).start();
    }
    @Click(R.id.qq_iv)
    protected void onQQLoginClick(){
        // When the stored session is still valid, the click does nothing.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all",listener);
        }
    }
    @Click(R.id.wechat_iv)
    protected void onWeChatClick(){
        // A null wxApi makes the click a silent no-op; a missing WeChat app gives a toast instead.
        if (MainApplication.wxApi != null) {
            if (!MainApplication.wxApi.isWXAppInstalled()) {
                AppShow.toastShow("没有安装微信");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_yht";
                MainApplication.wxApi.sendReq(req);
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to Tencent is what delivers the QQ login outcome to listener;
        // without it, onComplete would never run.
        Tencent.onActivityResultData(requestCode,resultCode,data,listener);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing the registration made in afterViews.
        unRegisterBroadcastReceiver();
        super.onDestroy();
    }
    /**
     * Unlike password login, a "failed" reply here shows the server's own error message.
     */
    private void loginAppFromQQ(String AccessToken, String OpenId){
        AppShow.showProgress(this, R.string.logining);
        HttpClientUtils.loginQQ(AccessToken, OpenId, new HttpFinishedCallBack<GeneralRsp<LoginRspData>>() {
            @Override
            public void finished(GeneralRsp<LoginRspData> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.hideAllProgress();
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    successToActivity(result.getData());
                }
            }
        });

    }
    private void registerBroadcastReceiver(){
        mBroadcastReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.yht.broadcastreceiver.wechat.code");
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // deliver this action to it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }
    private void unRegisterBroadcastReceiver(){
            unregisterReceiver(mBroadcastReceiver);
    }
    /**
     * Public because MessageReceiver calls it once a WeChat code arrives.
     */
    public void loginAppFromWeChat(String weChatCode){
        AppShow.showProgress(this, R.string.logining);
        HttpClientUtils.getWeChatLogin(weChatCode, new HttpFinishedCallBack<GeneralRsp<LoginRspData>>() {
            @Override
            public void finished(GeneralRsp<LoginRspData> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.hideAllProgress();
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    successToActivity(result.getData());
                }
            }
        });

    }
    /**
     * Profile values are written before the chat login, so they stay stored even if that login
     * fails. The automatic-login flag is not set here, though.
     */
    private void successToActivity(LoginRspData result){
        MySharedPrefs.setUserId(result.getUserId());
        MySharedPrefs.setToken(result.getToken());
        MySharedPrefs.setNickName(result.getNickName());
        MySharedPrefs.setRmtId(result.getRmtId());
        MySharedPrefs.setHeadImgPath(result.getImageUrl());
        MySharedPrefs.setMerchantName(result.getMerchantName());
        loginEMChat(result.getUserId(), result.getEaseMobPassword());
    }
    private void loginEMChat(final int contactUserId,final String easeMobPassword){
        //登陆环信聊天服务器
        EMChatManager.getInstance().login(contactUserId + "", easeMobPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                AppShow.hideAllProgress();
                // The chat callbacks may arrive off the main thread, so the screen change is
                // posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        AppLog.v("登陆聊天服务器成功！");
                        toMainActivity();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String errorMsg) {
                AppShow.hideAllProgress();
                runOnUiThread(new Runnable() {
                    public void run() {
                        AppShow.toastShow(R.string.login_emchat_failed);
                        AppLog.e("登陆聊天服务器失败:"+ errorMsg,null);
                    }
                });
            }
        });
    }
    /**
     * Setting this flag is what makes LogoActivity skip the login screen next time. LoginActivity
     * itself is not finished here.
     */
    private void toMainActivity(){
        MySharedPrefs.setAutomaticLogin(true);
        MainActivity_.intent(this).start();
    }
    /**
     * An inner, non-static class so it can call loginAppFromWeChat. It ignores null intents and
     * other actions and passes the extra on even when it is null.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null){
                String action = intent.getAction();
                if("android.yht.broadcastreceiver.wechat.code".equals(action)){
                    String wechat_code = intent.getStringExtra("wechat_code");
                    loginAppFromWeChat(wechat_code);
                }
            }
        }
    }
    /**
     * Shared by the QQ login call and onActivityResult. It expects a JSONObject holding
     * access_token and openid; if either key is missing, the JSONException is caught and nothing
     * further happens. Cancel and error are no-ops.
     */
    private IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            try {
                String AccessToken = ((JSONObject)response).getString("access_token");
                String OpenId = ((JSONObject)response).getString("openid");
                loginAppFromQQ(AccessToken, OpenId);
            } catch (JSONException e) {
            }
        }
        @Override
        public void onCancel() {
        }
        @Override
        public void onError(UiError uiError) {
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Recomputes from both fields after any edit to either one. The button is enabled when at
        // least one field is non-empty: with phone "" and password "a" it is enabled, and with
        // both empty it is disabled. onLoginClick still rejects an empty field.
        @Override
        public void afterTextChanged(Editable s) {
            String num = etPhoneNumber.getText().toString();
            String pwd = etPassWord.getText().toString();
            if(!TextUtils.isEmpty(num)){
                bnLogin.setBackgroundResource(R.drawable.yht_btn_login_bg1);
                bnLogin.setClickable(true);
            }else if(!TextUtils.isEmpty(pwd)){
                bnLogin.setBackgroundResource(R.drawable.yht_btn_login_bg1);
                bnLogin.setClickable(true);
            }else{
                bnLogin.setBackgroundResource(R.drawable.yht_btn_login_bg2);
                bnLogin.setClickable(false);
            }
        }
    };
}
