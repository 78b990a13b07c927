/*
 * Shows the app's version name, read from MainApplication, under a fixed title; the back icon
 * leaves the screen.
 */
package cn.rallenex.setting;

import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.MainApplication;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@Fullscreen
@EActivity(R.layout.activity_now_version)
public class NowVersionActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.tv_version)
    protected TextView tvVersion;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.now_version);
        // Example: a version name of 1.2.0 is shown as "1.2.0 for android".
        tvVersion.setText(MainApplication.getVersionName() + " for android");
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }
}
