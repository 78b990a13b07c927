/*
 * Lets the merchant pick a shop cover from a two-column grid loaded page by page through
 * CoverPresenter. Pull to refresh loads the first page, which arrives in showFirstPage; reaching
 * the end asks for the next page, which arrives in showMorePage. Item clicks track the choice in
 * mChoseData, and reloads restore it by CoverImageId. Done returns the adapter's chosen item as
 * the MerchantCoverImages extra with RESULT_OK.
 */
package cn.rallenex.shop.renovation.cover;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.renovation.bean.MerchantCoverImages;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cover)
public class CoverActivity extends BaseActivity implements ICoverView {
	//内部资源
	@ViewById(R.id.tv_title)
	protected TextView tvTitle;
	@ViewById(R.id.tv_submit)
	protected TextView tvSubmit;
	@ViewById
	protected RecyclerView rvRanking;
    @ViewById
    protected BGARefreshLayout bgaRl;

    @AfterViews
	protected void afterViews() {
		tvTitle.setText(R.string.shop_renovation_cover_title);
		tvSubmit.setText(R.string.action_done);
        // Created before the refresh delegate is set, since the delegate calls it.
        mPresenter = new CoverPresenter(this, this);

        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate(){

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                mPresenter.getMerchantCoverImages();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//加载更多
                return reqMore();
            }
        });

        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        rvRanking.setLayoutManager(gridManager);//设置一行几列

		adapter = new CoverAdapter(this, new CoverAdapter.onListItemListener() {

            @Override
            public void onItemClick(MerchantCoverImages orders) {
                mChoseData = orders;
            }


        });
        rvRanking.setAdapter(adapter);

        // Starts the first load through the refresh callback, which calls getMerchantCoverImages.
        bgaRl.beginRefreshing();
    }

    /**
     * Pages hold 10 items, so a multiple of 10 means another page may exist. For example, 20
     * loaded items request page 3 and 0 items request page 1, while 25 items only show the no-more
     * toast. The return value tells BGARefreshLayout whether loading more has started.
     */
    private boolean reqMore() {
        int dataSize = adapter.getDatas().size();
        boolean hasMore = false;
        if (dataSize % 10 == 0) {
             int page = dataSize / 10 + 1;
             mPresenter.getMerchantCoverImages(page);
             hasMore = true;
             return hasMore;
        } else {//不足一页的数据
            AppShow.toastShow(R.string.no_more_data);
        }
        return hasMore;
    }

    @Click(R.id.tv_back)
	protected void onIvBack() {
		onBackPressed();
	}

	@Click(R.id.tv_submit)
	protected void onSubmit() {
		// RenovationActivity reads this extra on request code 10001 and copies its cover id and
		// URL.
		MerchantCoverImages d = adapter.getChoseData();
		Intent intent = new Intent();
		intent.putExtra("MerchantCoverImages",d);
		setResult(RESULT_OK,intent);
		finish();
	}

	private CoverPresenter mPresenter;
	private CoverAdapter adapter;

	@Override
	public void endRefresh() {
        bgaRl.endRefreshing();
	}

	@Override
	public void onLoadMorePageStop() {
        bgaRl.endLoadingMore();
	}

    private MerchantCoverImages mChoseData;
    @Override
    public void showFirstPage(List<MerchantCoverImages> list) {
        // The list is hidden when the first page is null or empty.
        int visible = View.VISIBLE;
        if (list == null || list.isEmpty()) {
            visible = View.GONE;
        }
        bgaRl.setVisibility(visible);

        if(list!=null&&!list.isEmpty()){
            // With no earlier choice the first item becomes selected. Otherwise the item with the
            // earlier choice's CoverImageId is selected and every other item cleared, as after a
            // refresh.
            if(mChoseData==null){
                mChoseData=list.get(0);
                mChoseData.isChose=true;
            }else{
                for (MerchantCoverImages d:list){
                    if(d.CoverImageId==mChoseData.CoverImageId){
                        d.isChose=true;
                        mChoseData=d;
                    }else{
                        d.isChose=false;
                    }
                }
            }
        }
        adapter.setChoseData(mChoseData);

        if (list != null) {
            adapter.addDatas(list);
        }
        // The header is inflated only on the first load, so refreshes don't add another.
        if(adapter.getHeaderView()==null){
            View header = LayoutInflater.from(this).inflate(R.layout.list_item_cover_top, rvRanking, false);
            adapter.setHeaderView(header);
        }
    }

    @Override
    public void showMorePage(List<MerchantCoverImages> list) {

        // A page shorter than 10 is the last one: 7 items are appended with an all-loaded toast,
        // and an empty page appends nothing.
        if (list == null || list.size() == 0) {

            AppShow.toastShow(R.string.no_more_data);
        } else if (list.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(list);
        }else {
            adapter.addMoreDatas(list);
        }
    }
}
