/*
 * AndroidAnnotations activity: the generated subclass inflates activity_contact, injects tvTitle,
 * then calls afterViews to set the title, and routes the back arrow click to onIvBack.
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
 * 联系我们 page: how to reach the service team, static text.
 */
@EActivity(R.layout.activity_contact)
public class ContactActivity extends BaseActivity {

    /**
     * Must stay non-private so the generated subclass can inject it.
     */
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.older_contact_title);
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }
}
