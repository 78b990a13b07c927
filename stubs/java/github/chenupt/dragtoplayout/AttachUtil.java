// Stand-in for DragTopLayout (github.chenupt.dragtoplayout), not the library's code.
package github.chenupt.dragtoplayout;

import android.support.v7.widget.RecyclerView;

public class AttachUtil {

    /** Whether the list is scrolled to its very top (or is empty), so the top view may be opened. */
    public static boolean isRecyclerViewAttach(RecyclerView recyclerView) {
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }
}
