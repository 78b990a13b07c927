/*
 * Shows the user's bank cards in a pull-to-refresh list, and lets the user pick a card, make one
 * the default, unbind one or add one. Each refresh of bgaRl asks BankCardPresenter for the cards.
 * The presenter answers through IBankCardView: endRefresh stops the spinner and showBankCards
 * fills BankCardAdapter. Default and unbind changes also go through the presenter, and on success
 * it calls upDateView, which starts a new refresh. Request code 1001 links the add-card screen to
 * onActivityResult, so adding a card reloads the list.
 */
package cn.rallenex.shop.income.bankcard;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.bean.BankCard;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.income.bankcard.add.AddBankCardActivity_;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 银行卡列表
 */
@EActivity(R.layout.activity_shop_income_withdrawals_bankcard)
public class BankCardActivity extends BaseActivity implements IBankCardView {

    @ViewById
    protected RecyclerView rvRanking;
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById
    protected BGARefreshLayout bgaRl;

    private BankCardAdapter adapter;
    private BankCardPresenter presenter;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.shop_income_withdrawals_bankcard);
        // The presenter must exist before the refresh started at the end of this method, because
        // the refresh delegate calls it.
        presenter = new BankCardPresenter(this,this);

        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);

        // Each refresh, whether the user pulls it or the code starts it, reloads the whole card
        // list. Returning false from the load-more callback declines loading more, so the list has
        // no paging.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.getUserBankCards();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a row hands the chosen card back to the caller under the key "BankCard" with
        // RESULT_OK, then closes the screen.
        adapter = new BankCardAdapter(this,new BankCardAdapter.onListItemListener() {
            @Override
            public void onItemClick(BankCard data) {
                Intent intent = new Intent();
                intent.putExtra("BankCard",data);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onActiveIndClick(BankCard data) {
                presenter.setDefaultBankCard(data.getUserBankCardId());
            }

            @Override
            public void onUnActiveIndClick(BankCard data) {
                presenter.unBindBankCard(data.getUserBankCardId());
            }
        });
        rvRanking.setAdapter(adapter);

        // Starts the first load only after the adapter is attached, so the cards that come back
        // have somewhere to go.
        bgaRl.beginRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only a RESULT_OK return from the add-card screen reloads the list; a cancelled add
        // leaves it as it was.
        if(requestCode == 1001 && RESULT_OK == resultCode){
            bgaRl.beginRefreshing();
        }
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.ll_add_bankcard)
    protected void onAddBankCardClick() {
        AddBankCardActivity_.intent(this).startForResult(1001);
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void upDateView() {
        bgaRl.beginRefreshing();
    }

    @Override
    public void showBankCards(List<BankCard> bankCards) {
        // An empty or null list opens the add-card screen under request code 1001, so a card added
        // there reloads the list in onActivityResult.
        if(bankCards==null||bankCards.size()==0){
            AddBankCardActivity_.intent(BankCardActivity.this).startForResult(1001);
        }
        // An empty list clears the adapter's previous rows; null leaves them.
        adapter.setOrders(bankCards);
    }
}
