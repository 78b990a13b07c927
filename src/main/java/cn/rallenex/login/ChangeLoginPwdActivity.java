/*
 * Lets a signed-in user change the login password, then signs them out and returns to login.
 * afterViews sets the title and hides the success banner. The submit handler checks the three
 * fields and calls HttpClientUtils.changePassword, and the raw JSON reply decides the outcome. On
 * status "ok" the banner shows, and two seconds later a message to vhandler runs logoutAndLogin.
 * That method clears the saved password, logs out of the chat manager, opens LoginActivity_,
 * removes the tracked activities and calls OsUtils.killAllPid.
 */
package cn.rallenex.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.OsUtils;
import cn.rallenex.util.ActivityManagerUtils;
import cn.rallenex.util.AppShow;

import com.easemob.chat.EMChatManager;
import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_change_login_pwd)
public class ChangeLoginPwdActivity extends BaseActivity {

  @ViewById(R.id.tv_title)
  protected TextView tvTitle;

  @ViewById(R.id.tv_submit)
  protected TextView tvSubmit;

  @ViewById(R.id.rl_change_login_pwd_toast)
  protected RelativeLayout mOKLay;

  @ViewById(R.id.et_changer_pwd_primary)
  protected EditText etPrimary;
  @ViewById(R.id.et_changer_pwd_pass)
  protected EditText etNewPass;
  @ViewById(R.id.et_changer_pwd_apass)
  protected EditText etApass;

  @AfterViews
  protected void afterViews() {
    tvTitle.setText(R.string.change_login_pwd_title);
    tvSubmit.setText(R.string.action_done);
    // The success banner starts hidden and is shown only after the server reports "ok".
    mOKLay.setVisibility(View.GONE);
  }

  @Click(R.id.iv_back)
  protected void onIvBack() {
    onBackPressed();
  }

  @Click(R.id.tv_submit)
  protected void onSubmitClick() {
    // Checks run in a fixed order and stop at the first problem: empty current password, empty new
    // password, empty confirmation, confirmation differing from new, then new equal to current.
    // For example, current "abc123", new "abc123" and confirm "abc123" pass the first four checks
    // and stop with the no-same-pass toast.
    String strPrimary = etPrimary.getText().toString();
    if (TextUtils.isEmpty(strPrimary)) {
      AppShow.toastShow(R.string.change_login_pwd_input_primary);
    } else {
      String strNewPass = etNewPass.getText().toString();
      if (TextUtils.isEmpty(strNewPass)) {
        AppShow.toastShow(R.string.change_login_pwd_input_pass);
      } else {
        String strApass = etApass.getText().toString();
        if (TextUtils.isEmpty(strApass)) {
          AppShow.toastShow(R.string.change_login_pwd_input_apass);
        } else {
          if (strNewPass.equals(strApass)) {
            if (strPrimary.equals(strNewPass)) {
              AppShow.toastShow(R.string.change_login_pwd_input_no_same_pass);
            } else {
              AppShow.showProgress(this,
                  R.string.change_login_pwd_loading);
              HttpClientUtils.changePassword(strPrimary, strNewPass,
                  new HttpFinishedCallBack<String>() {

                    @Override
                    public void finished(String result) {
                      AppShow.hideAllProgress();
                      // An empty reply or unparsable JSON only hides the progress dialog. A Status
                      // other than "ok" or "failed" is also ignored without any message.
                      if (!TextUtils.isEmpty(result)) {
                        try {
                          JSONObject jo = new JSONObject(result);
                          if (jo.has("Status")
                              && "ok".equals(jo.getString("Status"))) {
                            mOKLay.setVisibility(View.VISIBLE);
                            // The 2000 ms delay keeps the success banner visible. The runnable
                            // sends a message rather than calling logoutAndLogin itself, so the
                            // handler callback is the only path into it.
                            vhandler.postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                vhandler.sendEmptyMessage(0);
                              }
                            }, 2000L);
                          } else if (jo.has("Status")
                              && "failed".equals(jo.getString("Status"))) {
                            AppShow.toastShow(jo
                                .getString("ErrorMessage"));
                          }
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }
                      }
                    }
                  });
            }
          } else {
            AppShow.toastShow(R.string.change_login_pwd_input_no_pass);
          }
        }
      }
    }
  }

  private Handler vhandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      logoutAndLogin();
      return false;
    }
  });

  /**
   * The stored password is cleared and the chat session ended before the login screen starts. Only
   * after that are the tracked activities removed, this one finished and OsUtils.killAllPid
   * called, so the login screen is launched before the rest is torn down.
   */
  private void logoutAndLogin() {
    MySharedPrefs.clearPassword();
    EMChatManager.getInstance().logout();
    Intent intent = new Intent();
    intent.setClass(this, LoginActivity_.class);
    intent.putExtra("switchUser", true);
    startActivity(intent);
    ActivityManagerUtils.getInstance().removeAllActivity();
    finish();
    OsUtils.killAllPid(this);
  }
}
