/*
 * Binds each Contact to a row that shows its nickname and an avatar. ImageCacheUtils resolves the
 * avatar's local path asynchronously from the contact's image URL and user id. Glide then loads
 * that path into the row's ImageView with center-crop and a placeholder.
 */
package cn.rallenex.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.rallenex.bean.Contact;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;

public class ListServiceAdapter extends BGARecyclerViewAdapter<Contact> {

    public ListServiceAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_item_service);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, Contact model) {

        viewHolderHelper.setText(R.id.nicknameTV, model.getNickName());

        final ImageView headImgIV = viewHolderHelper.getView(R.id.headImgIV);
        if (!TextUtils.isEmpty(model.getUserId() + "")) {
            // The path arrives asynchronously. The row is tagged with its contact so that a late
            // callback for a recycled row is ignored.
            final String rowUserId = model.getUserId() + "";
            headImgIV.setTag(R.id.headImgIV, rowUserId);
            ImageCacheUtils.getInstance().getImageFilePathByUserId(
                    model.getImageUrl(),
                    model.getUserId(), "", new HttpFinishedCallBack<String>() {
                        @Override
                        public void finished(String imagePath) {
                            AppLog.v("msgadapter imagepath-->" + imagePath);
                            // Example: a row bound to user 7 is recycled for user 9, so its tag
                            // becomes "9". The late callback for user 7 compares "7" with "9",
                            // finds no match and returns without loading.
                            if (!rowUserId.equals(headImgIV.getTag(R.id.headImgIV))) {
                                return;
                            }
                            // Glide errors, such as loading into a view whose activity is already
                            // gone, are printed and swallowed, so a failed avatar leaves the
                            // placeholder.
                            try {
                                Glide.with((Context) headImgIV.getContext())
                                        .load(imagePath).apply(new RequestOptions().centerCrop()
                                        .placeholder(R.drawable.icon_item_chat)
                                        .dontAnimate()).into(headImgIV);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }

    }

}
