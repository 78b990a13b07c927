/*
 * Focuses an EditText and asks the input method to show the soft keyboard.
 */
package com.minotra.huixiang.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtil {

    /**
     * 输入框获取焦点并弹出键盘
     */
    public static void showKeyboard(EditText editText) {
        // Both focus flags are set first because requestFocus has no effect on a view that cannot
        // take focus in touch mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no input method service is returned, the view just keeps focus without a keyboard.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
