/*
 * Invisible helper activity that opens the ShareSDK one-key share dialog for the shareUrl extra
 * once, on the first onResume, and closes itself when sharing finishes.
 */
package cn.rallenex.spokespersonmall.tospokesperson;

import android.support.v7.app.AppCompatActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import rx.subjects.PublishSubject;

@EActivity(R.layout.to_spokesperson_share_helper_activity)
public class ToSpokespersonShareHelperActivity extends AppCompatActivity {

    @Extra
    protected String shareUrl;

    /**
     * Connects onResume to the share call. afterExtras subscribes before the first onResume emits,
     * so that first emission is delivered.
     */
    private PublishSubject<Void> publishSubject = PublishSubject.create();

    @AfterExtras
    protected void afterExtras() {

        // 仅在第一次 onResume 时分享
        publishSubject
                .take(1)
                .subscribe(aVoid -> shareUrl(shareUrl));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Emits on every resume; later resumes reach no subscriber once take(1) has completed.
        publishSubject.onNext(null);

    }

    private void shareUrl(String shareUrl) {

        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        //important: 关闭sso授权的彻底方法
        oks.disableSSOWhenAuthorize();
        oks.setDialogMode();

        oks.setImageUrl("http://www.shareimage.example/images/image.57x57.png");

        oks.setTitleUrl(shareUrl);
        oks.setUrl(shareUrl);
        oks.setSiteUrl(shareUrl);

        oks.setText("汇友圈，人人都能当老板：");

        // Closing the activity here returns the user to the screen that started the share.
        oks.setOnShareFinishListener(() -> {
            finish();
        });


        // 启动分享GUI
        oks.show(this);

    }

}
