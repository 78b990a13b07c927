/*
 * Binds each ranking entry to a list row: rank number, nickname, total revenue, total stars and
 * avatar image.
 */
package cn.rallenex.spokespersonmall.rankinglist;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.rallenex.net.model.SpokespersonRanking;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class SpokespersonRankingListAdapter extends BGARecyclerViewAdapter<SpokespersonRanking> {
    public SpokespersonRankingListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.spokesperson_ranking_list_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, SpokespersonRanking spokespersonRanking) {
        // The rank comes from the row position, so row 0 shows 1; the order of the list is taken
        // as the ranking.
        bgaViewHolderHelper.setText(R.id.tv_index, String.valueOf(position + 1));
        bgaViewHolderHelper.setText(R.id.tv_nick_name, spokespersonRanking.NickName);
        bgaViewHolderHelper.setText(R.id.tv_revenu, String.valueOf(spokespersonRanking.TotalRevenu));
        bgaViewHolderHelper.setText(R.id.tv_total_star, String.valueOf(spokespersonRanking.TotalStar));
        final SimpleDraweeView sdv = (SimpleDraweeView) bgaViewHolderHelper.getView(R.id.sdv_spokesperson_logo);
        // An empty or null URL sets a null image. This clears any picture a recycled row still
        // shows from an earlier entry.
        if (TextUtils.isEmpty(spokespersonRanking.ImageUrl)) {
            sdv.setImageURI((Uri) null);
        } else {
            sdv.setImageURI(Uri.parse(spokespersonRanking.ImageUrl));
        }
    }
}
