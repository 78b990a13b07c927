/*
 * Shows the spokesperson ranking for a week, month or year, and opens a spokesperson's details on
 * tap. Every fetch goes through the pull-to-refresh layout: beginRefreshing triggers the delegate,
 * which calls the presenter. The presenter reads rankingType back through getRankingType and
 * answers with endRefresh and showRankingList. The tab handler changes rankingType before it
 * starts a refresh, so the request carries the newly selected period. mallId arrives as an intent
 * extra and is only passed on to the details screen.
 */
package cn.rallenex.spokespersonmall.rankinglist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.net.model.SpokespersonRanking;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.spokespersonmall.spokespersoninfo.SpokespersonInfoActivity_;
import cn.rallenex.spokespersonmall.tospokesperson.ToSpokespersonActivity_;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 代言人排行榜
 */
@EActivity(R.layout.spokesperson_ranking_list_activity)
public class SpokespersonRankingListActivity extends BaseActivity implements ISpokespersonRankingListView {
    private SpokespersonRankingListPresenter presenter;
    private SpokespersonRankingListAdapter adapter;
    /**
     * Ranking period passed to the presenter: 1 for week, 2 for month, 3 for year. It starts at 1
     * to match the week tab that afterViews selects.
     */
    private int rankingType = 1;

    @Extra
    protected int mallId;

    @ViewById
    protected TextView tvWeek;
    @ViewById
    protected TextView tvMonth;
    @ViewById
    protected TextView tvYear;
    @ViewById
    protected BGARefreshLayout bgaRl;
    @ViewById
    protected RecyclerView rvRanking;

    /**
     * Runs once the views are bound. The presenter and adapter must exist before the final
     * beginRefreshing, because that first refresh calls the presenter and then fills the adapter.
     */
    @AfterViews
    protected void afterViews() {
        presenter = new SpokespersonRankingListPresenter(this, this);
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, false);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        rvRanking.setEnabled(false);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.req();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false starts no load-more, so the ranking is only ever fetched whole
                // by refreshing.
                return false;
            }
        });

        adapter = new SpokespersonRankingListAdapter(rvRanking);
        adapter.setOnRVItemClickListener((viewGroup, view, position) -> {
            // The tapped row's UserId and NickName, together with this screen's mallId, open the
            // spokesperson details screen.
            SpokespersonRanking spokespersonRanking = adapter.getItem(position);
            SpokespersonInfoActivity_.intent(this)
                    .mallId(mallId)
                    .spokespersonId(spokespersonRanking.UserId)
                    .nickName(spokespersonRanking.NickName)
                    .start();
        });
        rvRanking.setAdapter(adapter);

        tvWeek.setSelected(true);

        bgaRl.beginRefreshing();
    }

    @Click(R.id.ivBack)
    protected void ivBackClick() {
        onBackPressed();
    }

    @Click({R.id.tv_week, R.id.tv_month, R.id.tv_year})
    protected void onRankingTypeClick(View view) {
        // All three tabs are cleared first so only the tapped one stays selected. For example, a
        // month tap leaves only tvMonth selected and sets rankingType to 2 before refreshing.
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        tvYear.setSelected(false);
        int id = view.getId();
        if (id == R.id.tv_week) {
            tvWeek.setSelected(true);
            rankingType = 1;
        } else if (id == R.id.tv_month) {
            tvMonth.setSelected(true);
            rankingType = 2;
        } else if (id == R.id.tv_year) {
            tvYear.setSelected(true);
            rankingType = 3;
        }
        bgaRl.beginRefreshing();
    }

    @Click(R.id.tvToSpokesperson)
    protected void tvToSpokespersonClick() {
        ToSpokespersonActivity_.intent(this).start();
    }

    @Override
    public int getRankingType() {
        return rankingType;
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void showRankingList(List<SpokespersonRanking> spokespersonRankings) {
        // Clearing before setting makes each response replace the list instead of adding to it.
        adapter.clear();
        adapter.setDatas(spokespersonRankings);
    }
}
