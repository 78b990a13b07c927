/*
 * Binds ContactParent items to rows of layout_item_find_contact: the nickname, a
 * profession-description line with fallback text when the description is empty, and a head image.
 * The image path is fetched through ImageCacheUtils, and its callback then passes the path to
 * Glide to load into the row's ImageView.
 */
package cn.rallenex.friend;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.rallenex.bean.ContactParent;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;

public class CommonContactAdapter extends BGARecyclerViewAdapter<ContactParent> {

    public CommonContactAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_item_find_contact);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final ContactParent model) {
        helper.setText(R.id.nicknameTV,model.getNickName());
        // A null or empty description shows the label followed by a fixed "not filled" text rather
        // than a blank value.
        helper.setText(R.id.professionDesTV,TextUtils.isEmpty(model.getProfessionDescription())?"职业描述：未填写":"职业描述："+model.getProfessionDescription());
        // Declared final so the callback below can reach the row's ImageView when the path
        // arrives.
        final ImageView headImgIV=helper.getView(R.id.headImgIV);
        if(!TextUtils.isEmpty(""+model.getUserId())){
            // The third argument is an empty string. The callback receives the resolved path and
            // loads it centre-cropped, with a placeholder icon until it loads and no fade
            // animation.
            ImageCacheUtils.getInstance().getImageFilePathByUserId(model.getImageUrl(),model.getUserId(),"", new HttpFinishedCallBack<String>(){
                @Override
                public void finished(String resultStr){
                    AppLog.v("msgadapter imagepath-->" + resultStr);
                    // Any exception thrown by Glide here is caught and printed, for example when
                    // the view's context is an activity that has already been destroyed.
                    try{
                        Glide.with(headImgIV.getContext())
                                .load(resultStr)
                                .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.icon_item_chat)
                                .dontAnimate())
                                .into(headImgIV);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
