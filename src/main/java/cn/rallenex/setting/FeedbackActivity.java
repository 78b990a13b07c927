/*
 * Lets the user type feedback and send it to the server, with a progress indicator while the
 * request runs. Empty input is rejected with a toast before any request is made. On a "failed"
 * status the progress is hidden and the server's message is shown. Any other status shows a
 * success toast and finishes the activity.
 */
package cn.rallenex.setting;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@Fullscreen
@EActivity(R.layout.activity_feedback)
public class FeedbackActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.et_feedback_content)
    protected EditText etContent;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.feedback);
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.btn_submit)
    protected void onSubmitClick() {
        String strContent = etContent.getText().toString();
        // TextUtils.isEmpty only rejects zero-length text, so input made only of spaces is still
        // sent.
        if (TextUtils.isEmpty(strContent)) {
            AppShow.toastShow("在这里输入您对我们的建议");
            return;
        }
        AppShow.showProgress(this, R.string.sending);
        HttpClientUtils.sendFeedback(strContent, new HttpFinishedCallBack<GeneralRsp>() {
            @Override
            public void finished(GeneralRsp result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.hideAllProgress();
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow("发送成功");
                    FeedbackActivity.this.finish();
                }
            }
        });
    }
}
