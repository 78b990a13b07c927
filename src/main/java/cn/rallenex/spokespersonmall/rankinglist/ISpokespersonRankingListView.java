/*
 * View side of the ranking screen: it supplies the ranking type, stops refreshing and shows
 * results.
 */
package cn.rallenex.spokespersonmall.rankinglist;

import cn.rallenex.net.model.SpokespersonRanking;

import java.util.List;

/**
 * 代言人排行榜
 */
public interface ISpokespersonRankingListView {
    int getRankingType();

    void endRefresh();

    void showRankingList(List<SpokespersonRanking> spokespersonRankings);
}
