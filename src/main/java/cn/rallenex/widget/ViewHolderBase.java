/*
 * RecyclerView holder whose item view is inflated here from a layout id.
 */
package cn.rallenex.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * RecyclerView holder that inflates its own row layout; subclasses bind their fields to itemView.
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {

    public ViewHolderBase(Context context, int layoutResId) {
        // Inflated with a null parent, so the layout_ attributes on the row's root element are not
        // applied.
        super(LayoutInflater.from(context).inflate(layoutResId, null));
    }
}
