/*
 * Popup that shows one message text from a string resource and dismisses itself on any tap on its
 * root view.
 */
package cn.rallenex.spokespersonmall.tospokesperson;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.rmt.view.base.BasePopupWindow;

import com.minotra.huixiang.R;

public class SelectDefaultPhotoPopup extends BasePopupWindow {
    @Bind(R.id.tv_msg) protected TextView tv_msg;

    public SelectDefaultPhotoPopup(Context context) {
        super(context);
    }

    /**
     * idRes must be a string resource id, and tv_msg is only set after initViews has bound the
     * views, so calling this earlier fails.
     */
    public void setMsg(int idRes) {
        tv_msg.setText(idRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_spokesperson_default_photo_popup;
    }

    @Override
    protected void beforeInitViews() {}

    @Override
    protected void initViews(View view) {
        // The listener sits on the whole inflated layout, so a tap anywhere inside the popup
        // closes it.
        view.setOnClickListener(v -> dismiss());

        ButterKnife.bind(this, view);
    }
}
