/*
 * Shows a splash screen for two seconds, then goes to the main screen if MySharedPrefs holds the
 * automatic-login flag that LoginActivity sets after a full login, or to the login screen
 * otherwise. Either way the splash finishes itself, so Back does not return to it.
 */
package cn.rallenex.login;

import android.os.Handler;
import android.os.Message;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;

@EActivity(R.layout.activity_logo)
@Fullscreen
public class LogoActivity extends BaseActivity {

    @AfterViews
    protected void afterViews(){
        // After 2000 ms the posted runnable sends message 0 to the same handler; handleMessage
        // ignores the message's value and only reads the stored flag.
        vhandler.postDelayed(new Runnable() {
            public void run() {
                vhandler.sendEmptyMessage(0);
            }
        }, 2000L);
        // Set at once, before the delay ends.
        MainApplication.appIsHealth = true;
    }
    @Override
    protected boolean isCheckProcessName() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Handler vhandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if(MySharedPrefs.getAutomaticLogin()){
                toMainActivity();
            }else{
                toLoginActivity();
            }
            return false;
        }
    });


    private void toMainActivity(){
        MainActivity_.intent(this).start();
        finish();
    }
    private void toLoginActivity(){
        LoginActivity_.intent(this).start();
        finish();
    }
}
