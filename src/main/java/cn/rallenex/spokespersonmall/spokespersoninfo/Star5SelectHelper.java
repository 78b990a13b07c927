/*
 * Makes five ImageViews act as a star rating through each view's selected state. Clicking star n
 * selects stars 1 through n, and getSelectCount reads the rating back as the highest selected
 * position.
 */
package cn.rallenex.spokespersonmall.spokespersoninfo;

import android.view.View;
import android.widget.ImageView;

class Star5SelectHelper {

    private ImageView ivStart1;
    private ImageView ivStart2;
    private ImageView ivStart3;
    private ImageView ivStart4;
    private ImageView ivStart5;

    public Star5SelectHelper(ImageView ivStart1, ImageView ivStart2, ImageView ivStart3, ImageView ivStart4, ImageView ivStart5) {
        this.ivStart1 = ivStart1;
        this.ivStart2 = ivStart2;
        this.ivStart3 = ivStart3;
        this.ivStart4 = ivStart4;
        this.ivStart5 = ivStart5;

        // Each star's listener is set here and replaces any click listener the view already had.
        ivStart1.setOnClickListener(v -> setSelect(1));
        ivStart2.setOnClickListener(v -> setSelect(2));
        ivStart3.setOnClickListener(v -> setSelect(3));
        ivStart4.setOnClickListener(v -> setSelect(4));
        ivStart5.setOnClickListener(v -> setSelect(5));
    }

    /**
     * Clears all five stars, then selects every star up to index. For example, setSelect(3)
     * selects stars 1 to 3 and leaves 4 and 5 off. An index of 0 or less leaves all stars clear,
     * and anything above 5 selects all.
     */
    public void setSelect(int index) {
        ivStart1.setSelected(false);
        ivStart2.setSelected(false);
        ivStart3.setSelected(false);
        ivStart4.setSelected(false);
        ivStart5.setSelected(false);
        if (index >= 1) ivStart1.setSelected(true);
        if (index >= 2) ivStart2.setSelected(true);
        if (index >= 3) ivStart3.setSelected(true);
        if (index >= 4) ivStart4.setSelected(true);
        if (index >= 5) ivStart5.setSelected(true);
    }

    /**
     * Checks from star 5 downward and returns the first selected position, or 0 if none is
     * selected. After setSelect(3) it returns 3, and if only star 4 were selected some other way
     * it would return 4.
     */
    public int getSelectCount() {
        return ivStart5.isSelected() ? 5
                : ivStart4.isSelected() ? 4
                : ivStart3.isSelected() ? 3
                : ivStart2.isSelected() ? 2
                : ivStart1.isSelected() ? 1
                : 0;
    }
}
