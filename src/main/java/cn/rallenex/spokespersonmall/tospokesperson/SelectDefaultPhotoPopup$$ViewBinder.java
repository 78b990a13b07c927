/*
 * ButterKnife binder for SelectDefaultPhotoPopup: bind finds the tv_msg view in the inflated
 * source and stores it on the popup, and unbind clears that reference again.
 */
package cn.rallenex.spokespersonmall.tospokesperson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class SelectDefaultPhotoPopup$$ViewBinder<T extends cn.rallenex.spokespersonmall.tospokesperson.SelectDefaultPhotoPopup> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The description string is the name used in the error if the required view is absent.
        view = (View) finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
        target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    }

    @Override
    public void unbind(T target)
    {
        target.tv_msg = null;
    }
}
