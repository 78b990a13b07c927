/*
 * Static guide screen: once the views are bound it sets the title, and the back arrow acts like
 * the system back key.
 */
package cn.rallenex.my;

import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 新手指南 page: how to use the app, static text.
 */
@EActivity(R.layout.activity_noviceguide)
public class NoviceguideActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;

    @AfterViews
    protected void afterViews() {
        // Runs after view injection, so tvTitle is already bound here.
        tvTitle.setText(R.string.older_novice_guide_title);
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }
}
