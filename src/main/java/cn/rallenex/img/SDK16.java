/*
 * Wraps View.postOnAnimation, an API 16 call that runs the action on the next animation frame.
 */
package cn.rallenex.img;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

  public static void postOnAnimation(View view, Runnable action) {
    view.postOnAnimation(action);
  }
}
