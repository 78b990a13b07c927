/*
 * Static about screen: sets its title once views are injected and goes back when the back icon is
 * tapped.
 */
package cn.rallenex.setting;

import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates AboutActivity_ from this class to inflate the layout, inject views
 * and wire clicks.
 */
@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.my_new_about);
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }
}
