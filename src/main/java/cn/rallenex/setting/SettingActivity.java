/*
 * Settings menu that opens the feedback, password change and current version screens through their
 * generated activity classes, and handles logout. Logout turns off automatic login and starts the
 * login screen with switchUser set. It then clears the tracked activities, finishes this one and
 * ends the app's processes. The check-version click and the version update callbacks do nothing.
 */
package cn.rallenex.setting;

import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.login.ChangeLoginPwdActivity_;
import cn.rallenex.login.LoginActivity_;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.OsUtils;
import cn.rallenex.util.ActivityManagerUtils;
import cn.rallenex.version.VersionUpdateListener;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements VersionUpdateListener {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.my_new_settings);
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.rl_feedback)
    protected void onFeedbackClick() {
        FeedbackActivity_.intent(this).start();
    }

    @Click(R.id.rl_change_login_pwd)
    protected void onChangeLoginPwdClick() {
        ChangeLoginPwdActivity_.intent(this).start();
    }

    @Click(R.id.rl_check_version)
    protected void onCheckVersionClick() {
    }

    @Click(R.id.rl_now_version)
    protected void onNowVersionClick() {
        NowVersionActivity_.intent(this).start();
    }

    @Click(R.id.btn_logout)
    protected void onLogoutClick() {
        // The flag is cleared first, so it is already stored as off before the processes are ended
        // below.
        MySharedPrefs.setAutomaticLogin(false);
        LoginActivity_.intent(this).extra("switchUser", true).start();
        exitApp();
    }

    /**
     * 退出应用程序的操作
     */
    private void exitApp() {
        // Runs after the login intent has been issued. It removes every activity tracked by
        // ActivityManagerUtils, finishes this one, then calls OsUtils to kill the app's processes.
        ActivityManagerUtils.getInstance().removeAllActivity();
        finish();
        OsUtils.killAllPid(this);
    }

    @Override
    public void cancelDownloadApk() {

    }

    @Override
    public void downloadApkFinished() {

    }

    @Override
    public void downloadApkFaild() {

    }
}
