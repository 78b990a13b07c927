/*
 * Draws the 27 labels top to bottom in equal cells and maps a touch's y position to a cell. While
 * the finger is down, entering a new cell reports that label and shows it in the optional overlay.
 * Lifting or cancelling clears the highlight and hides the overlay.
 */
package cn.rallenex.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A–Z and "#" index strip: touching a letter reports it and shows it in the overlay TextView.
 */
public class SidebarView extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterClickedListener {
        void onLetterClicked(String letter);
    }

    private OnLetterClickedListener listener;
    private TextView textViewDialog;
    /**
     * -1 means no cell is highlighted; any other value indexes LETTERS.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SidebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textViewDialog) {
        this.textViewDialog = textViewDialog;
    }

    public void setOnLetterClickedListener(OnLetterClickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.GRAY);
            // The baseline sits half the spare height above the cell's bottom. In a 1080 px view
            // each cell is 40 px, so with 36 px text the first baseline is at 40 - 2 = 38.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * (i + 1) - (cellHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y = 500 in a 1080 px view gives 500 / 1080 × 27 = 12.5, truncated to 12, which
        // is "M". A y at or past the bottom gives 27 or more and is ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textViewDialog != null)
                    textViewDialog.setVisibility(View.GONE);
                break;
            default:
                // Only a change of cell fires the listener, so sliding within one letter reports
                // it once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (textViewDialog != null) {
                        textViewDialog.setText(LETTERS[index]);
                        textViewDialog.setVisibility(View.VISIBLE);
                    }
                    if (listener != null)
                        listener.onLetterClicked(LETTERS[index]);
                }
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving here.
        return true;
    }
}
