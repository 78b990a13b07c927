/*
 * A shared helper that reports whether every watched text view is non-empty and the watched
 * checkbox is checked. Text edits and checkbox changes both go through afterTextChanged, which
 * recomputes the combined state. The listener is called only when that state flips. Because there
 * is one instance, each watchEditText call replaces the previous set of views and resets the state
 * to false.
 */
package cn.rallenex.rmt.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ViewEnableHelper implements TextWatcher {

    private final List<TextView> mInputViews = new ArrayList<>();
    private final List<CheckBox> mCheckViews = new ArrayList<>();
    private OnInputChangedListener mInputChangedListener;
    /**
     * The last reported state. It starts false, so nothing is reported until an edit or check
     * makes every requirement hold.
     */
    private boolean mAllNotEmpty;

    private static class Holder{
        static final ViewEnableHelper viewEnableHelper = new ViewEnableHelper();
    }

    private ViewEnableHelper() {

    }

    public static ViewEnableHelper getInstance() {
        return Holder.viewEnableHelper;
    }

    public ViewEnableHelper watchEditText(TextView... textViews) {
        mInputViews.clear();
        mAllNotEmpty = false;
        for (int i = 0, size = textViews.length; i < size; i++) {
            mInputViews.add(textViews[i]);
            textViews[i].addTextChangedListener(this);
        }
        return this;
    }

    /**
     * Only one checkbox is kept, and its change handler reuses the text path with a null argument,
     * which afterTextChanged never reads.
     */
    public ViewEnableHelper watchCheckBox(CheckBox cb) {
        mCheckViews.clear();
        mCheckViews.add(cb);
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> afterTextChanged(null));
        return this;
    }

    public void setOnInputChangedListener(OnInputChangedListener l) {
        mInputChangedListener = l;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean inputNotEmpty = true;
        for (int i = 0, size = mInputViews.size(); i < size; i++) {
            if (TextUtils.isEmpty(mInputViews.get(i).getText())) {
                inputNotEmpty = false;
                break;
            }
        }
        // Starts true, so an empty checkbox list adds no requirement; the boxes are examined only
        // when every text is filled.
        boolean checkStatus = true;
        if (inputNotEmpty) {
            for (CheckBox cb : mCheckViews) {
                if (!cb.isChecked()) {
                    checkStatus = false;
                    break;
                }
            }
        }
        boolean allNotEmpty = inputNotEmpty && checkStatus;

        // Example: two fields and a checked box. Typing in the first gives false, the same as the
        // stored value, so no call is made. Filling the second gives onInputChanged(true), and
        // clearing either field gives onInputChanged(false).
        if (mAllNotEmpty != allNotEmpty) {
            if (mInputChangedListener != null) {
                mInputChangedListener.onInputChanged(allNotEmpty);
            }
            mAllNotEmpty = allNotEmpty;
        }
    }

    public interface OnInputChangedListener {
        void onInputChanged(boolean allNotEmpty);
    }
}
