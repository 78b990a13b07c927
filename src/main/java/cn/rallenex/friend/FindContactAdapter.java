/*
 * Binds each Contact to a recycler row. The row shows the nickname, an avatar loaded from the
 * image URL, and a job line built from the profession description. An empty description falls back
 * to the uninput string. The row layout is fixed in the constructor, and the RecyclerView's
 * context is kept for string lookups.
 */
package cn.rallenex.friend;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.rallenex.bean.Contact;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class FindContactAdapter extends BGARecyclerViewAdapter<Contact> {
    private Context context;

    public FindContactAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_item_find_contact);
        context = recyclerView.getContext();
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, Contact contact) {
        helper.setText(R.id.nicknameTV, contact.getNickName());
        SimpleDraweeView sdv_head_logo = helper.getView(R.id.headImgIV);
        // An empty URL passes null so that a recycled row clears its avatar instead of showing the
        // previous contact's image.
        if (TextUtils.isEmpty(contact.getImageUrl())) {
            sdv_head_logo.setImageURI((Uri) null);
        } else {
            sdv_head_logo.setImageURI(Uri.parse(contact.getImageUrl()));
        }
        // The description is wrapped in the friends_item_job_info format string, so the
        // placeholder gets the same surrounding text as a real value.
        String professionDesc = TextUtils.isEmpty(contact.getProfessionDescription()) ? context.getString(R.string.uninput) : contact.getProfessionDescription();
        helper.setText(R.id.professionDesTV, context.getString(R.string.friends_item_job_info, professionDesc));
    }
}
