/*
 * Horizontal row built in code from two TextViews. The label keeps its natural width, and the
 * value takes the remaining width and is right-aligned. The label is read once from the layout at
 * construction, and setText and getText touch only the value, so this class offers no way to
 * change the label later.
 */
package cn.rallenex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One "label: value" row; the label comes from android:text in the layout, the value from
 * setText.
 */
public class LabelTextRow extends LinearLayout {
    private TextView tvLabel;
    private TextView tvValue;

    public LabelTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is read from the XML; a missing attribute gives a null label, which
        // shows as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence label = a.getText(0);
        // The TypedArray is recycled as soon as the value is read, before any view is built.
        a.recycle();

        tvLabel = new TextView(context);
        tvLabel.setText(label);
        addView(tvLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.END);
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setText(CharSequence text) {
        tvValue.setText(text);
    }

    public CharSequence getText() {
        return tvValue.getText();
    }
}
