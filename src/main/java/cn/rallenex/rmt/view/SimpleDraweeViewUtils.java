/*
 * Adds Fresco's default ProgressBarDrawable to a SimpleDraweeView's existing hierarchy so that
 * loading progress is drawn over the image.
 */
package cn.rallenex.rmt.view;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleDraweeViewUtils {

    public static void setProgressBar(SimpleDraweeView sdv){
        GenericDraweeHierarchy hierarchy = sdv.getHierarchy();
        hierarchy.setProgressBarImage(new ProgressBarDrawable());
        sdv.setHierarchy(hierarchy);
    }
}
