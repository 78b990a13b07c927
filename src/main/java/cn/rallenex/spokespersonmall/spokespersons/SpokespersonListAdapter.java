package cn.rallenex.spokespersonmall.spokespersons;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.rallenex.net.model.Spokesperson;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

/**
 * Binds each Spokesperson into the spokesperson_list_item layout for the activity's two-column
 * staggered grid. Nickname, profession description and logo are set on every bind, and a top
 * marker is shown on the first item only.
 */
class SpokespersonListAdapter extends BGARecyclerViewAdapter<Spokesperson> {

    public SpokespersonListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.spokesperson_list_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, Spokesperson spokesperson) {
        // Rows are recycled, so the marker must be hidden again explicitly for every position
        // other than 0.
        if (position == 0) {
            helper.setVisibility(R.id.iv_top, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_top, View.GONE);
        }

        helper.setText(R.id.tv_nick_name, spokesperson.NickName);
        helper.setText(R.id.tv_profession_description, spokesperson.ProfessionDescription);

        SimpleDraweeView sdvSpokespersonLogo = helper.getView(R.id.sdv_spokesperson_logo);
        // A missing or empty URL sets a null URI, so a reused row doesn't keep showing the
        // previous item's logo.
        if (!TextUtils.isEmpty(spokesperson.ImageUrl)) {
            sdvSpokespersonLogo.setImageURI(Uri.parse(spokesperson.ImageUrl));
        } else {
            sdvSpokespersonLogo.setImageURI((Uri) null);
        }
    }
}
