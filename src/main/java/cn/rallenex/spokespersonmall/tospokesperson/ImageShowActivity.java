/*
 * Shows one image, taken from the imageUrl extra, in a full-screen drawee with a progress bar, and
 * closes when the image is tapped.
 */
package cn.rallenex.spokespersonmall.tospokesperson;

import android.net.Uri;
import android.text.TextUtils;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.rmt.view.SimpleDraweeViewUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.image_show_activity)
public class ImageShowActivity extends BaseActivity {
    @ViewById protected SimpleDraweeView sdvImage;

    @Extra
    protected String imageUrl;

    @AfterViews
    protected void afterViews() {
        SimpleDraweeViewUtils.setProgressBar(sdvImage);

        // A null or empty URL clears the image instead of being passed to Uri.parse, which would
        // fail on null.
        if (TextUtils.isEmpty(imageUrl))
            sdvImage.setImageURI((Uri) null);
        else
            sdvImage.setImageURI(Uri.parse(imageUrl));

        // Tapping the image is the only exit this screen adds besides the system back action.
        sdvImage.setOnClickListener(view -> finish());
    }

    @Override
    protected boolean isCheckProcessName() {
        return false;
    }
}
