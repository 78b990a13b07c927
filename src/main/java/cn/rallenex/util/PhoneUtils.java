/*
 * Keyboard helper that needs a context and any view in the target window.
 */
package cn.rallenex.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class PhoneUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard whether it was shown implicitly or at the user's request.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
