/*
 * Splash screen that closes itself when it is not the root of its task; otherwise it sets the
 * app-started flag, opens the logo screen and finishes.
 */
package cn.rallenex.login;

import android.os.Bundle;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppLog;

import com.minotra.huixiang.R;

public class StartUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkIsTaskRoot();
        // When checkIsTaskRoot finished this instance, return before the flag is set or the logo
        // screen starts.
        if (isFinishing()) {
            return;
        }
        setAppIsHealth();
        LogoActivity_.intent(this).start();
        // Finishing removes the splash from the back stack.
        finish();

    }

    /**
     * 设置App是完整启动了，否则没有
     */
    private void setAppIsHealth() {
        MainApplication.appIsHealth = true;

    }

    private void checkIsTaskRoot() {
        AppLog.w("---------------------------checkIsTaskRoot");
        if (!isTaskRoot()) {//如果是task不是root则杀死
            finish();
        }
    }


}
