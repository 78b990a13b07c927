/*
 * Base for the app's screens. Every instance is added to ActivityManagerUtils on create and
 * removed on destroy, so the manager's list holds the live screens. On create it also sends the
 * user back to StartUpActivity when MainApplication.appIsHealth is false, unless the subclass
 * returns false from isCheckProcessName or is StartUpActivity itself.
 */
package cn.rallenex.rmt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.rallenex.login.StartUpActivity;
import cn.rallenex.util.ActivityManagerUtils;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.PhoneUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtils.getInstance().addActivity(this);
        // 进程被系统回收后重建的页面，从启动页重新进入
        if (isCheckProcessName() && !MainApplication.appIsHealth && !(this instanceof StartUpActivity)) {
            AppLog.w("app is not started from StartUpActivity, restart: " + getClass().getName());
            Intent intent = new Intent(this, StartUpActivity.class);
            // NEW_TASK together with CLEAR_TASK throws away the whole current task, so screens
            // that were rebuilt are discarded and not resumed under the start screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 是否检查 App 在本进程中完整启动；运行在其他进程的页面返回 false
     */
    protected boolean isCheckProcessName() {
        return true;
    }

    /**
     * 隐藏软键盘
     */
    protected void hintInputMethodManager() {
        View view = getCurrentFocus();
        if (view != null) {
            PhoneUtils.hideSoftKeyboard(this, view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerUtils.getInstance().removeActivity(this);
    }
}
