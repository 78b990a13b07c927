/*
 * Shows the member's own challenge entry and a top-ten ranking list. On create, and on each
 * pull-to-refresh, it asks the presenter for the ranking. getTiaoZhanPaiMingBean fills the
 * personal card when the response has a challenge id and hides it otherwise, then gives the
 * ranking list to the adapter and shows a no-data text when it is empty. The member id from the
 * personal entry is kept so that a tap on the user area opens OthersDetailActivity for that
 * member.
 */
package com.minotra.huixiang.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.OthersDetailActivity;
import com.minotra.huixiang.adapter.mine.TiaoZhanPaiMingAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;
import com.minotra.huixiang.network.presenter.VideoPaiMingPresenter;
import com.minotra.huixiang.network.view.VideoPaiMingView;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;
import com.minotra.huixiang.widget.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShouYiVideoFragment extends BaseFragment implements VideoPaiMingView, View.OnClickListener {
    private static final String TAG = "MyShouYiVideoFragment";
    private View view;
    private VideoPaiMingPresenter presenter;
    private XCRoundRectImageView mImgVideo;
    private TextView mTvPaiMing;
    private NiceImageView mImgUserHead;
    private TextView mTvNickName;
    private TextView mTvLike;
    private TextView mTvShare;
    private TextView mTvPingLun;
    private RecyclerView mRecyclerPaiMing;
    private TiaoZhanPaiMingAdapter adapter;
    private List<TiaoZhanPaiMingBean.DataBean.TopTenBean> data;
    private TextView mTvNodata;
    private RelativeLayout mLlPersonal;
    private SwipeRefreshLayout mSwipe;
    /**
     * These three ids are set from the personal entry only when it has a challenge id; otherwise
     * they keep their values from an earlier load, or stay empty.
     */
    private String challenge_id = "";
    private String product_class = "";
    private LinearLayout mLlUserCenter;
    private String parent_member_id = "";
    /**
     * Personal entry from the last ranking response, replaced on each load.
     */
    private TiaoZhanPaiMingBean.DataBean.PersonalBean dataBean;

    public static MyShouYiVideoFragment newInstance(String name) {
        MyShouYiVideoFragment fragment = new MyShouYiVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_shou_yi_video, container, false);
        initView(view);
        presenter = new VideoPaiMingPresenter(this, this);
        data = new ArrayList<>();
        adapter = new TiaoZhanPaiMingAdapter(data);
        mRecyclerPaiMing.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerPaiMing.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_divider_1dp));
        mRecyclerPaiMing.addItemDecoration(itemDecoration);
        adapter.setOnItemChildClickListener(new TiaoZhanPaiMingAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {


            }
        });
        // Only one request is made; the swipe listener repeats this same call.
        getTiaoZhanPaiMing();
        return view;
    }

    private void getTiaoZhanPaiMing() {
        Map<String, Object> params = new HashMap<>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        presenter.tiaoZhanPaiMing(params);
    }

    private void initView(View view) {
        mImgVideo = (XCRoundRectImageView) view.findViewById(R.id.img_video);
        mTvPaiMing = (TextView) view.findViewById(R.id.tv_pai_ming);
        mImgUserHead = (NiceImageView) view.findViewById(R.id.img_user_head);
        mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
        mTvLike = (TextView) view.findViewById(R.id.tv_like);
        mTvShare = (TextView) view.findViewById(R.id.tv_share);
        mTvPingLun = (TextView) view.findViewById(R.id.tv_ping_lun);
        mLlPersonal = (RelativeLayout) view.findViewById(R.id.ll_personal);
        mRecyclerPaiMing = (RecyclerView) view.findViewById(R.id.recycler_pai_ming);
        mTvNodata = (TextView) view.findViewById(R.id.tv_nodata);
        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        mSwipe.setColorSchemeResources(R.color.color_ee3f74);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTiaoZhanPaiMing();
            }
        });
        mLlUserCenter = (LinearLayout) view.findViewById(R.id.ll_user_center);
        mLlUserCenter.setOnClickListener(this);
    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {
        // The swipe spinner is cleared only here, so pull-to-refresh keeps spinning until the
        // presenter calls this method.
        mSwipe.setRefreshing(false);
    }

    @Override
    public void getTiaoZhanPaiMingBean(TiaoZhanPaiMingBean bean) {
        TiaoZhanPaiMingBean.DataBean data_inside = bean.getData();
        dataBean = data_inside.getPersonal();
        // An empty challenge id means the member has no entry, so the card is hidden and the
        // stored ids stay as they were.
        if (TextUtils.isEmpty(dataBean.getChallenge_id())) {
            mLlPersonal.setVisibility(View.GONE);
        } else {
            parent_member_id = dataBean.getMember_id();
            challenge_id = dataBean.getChallenge_id();
            product_class = dataBean.getProduct_class();
            mTvPaiMing.setText(dataBean.getGood_set());
            // Both images are tied to this fragment's lifecycle through Glide; the cover is loaded
            // from the getTitle value.
            Glide.with(MyShouYiVideoFragment.this).load(dataBean.getTitle()).into(mImgVideo);
            Glide.with(MyShouYiVideoFragment.this).load(dataBean.getMember_img()).into(mImgUserHead);
            mTvNickName.setText(dataBean.getMember_name());
            mTvLike.setText(dataBean.getGood_num());
            mTvShare.setText(dataBean.getShare_num());
            mTvPingLun.setText(dataBean.getComment_num());
            mLlPersonal.setVisibility(View.VISIBLE);
        }
        // The ranking list from the response replaces data and goes to the adapter; an empty list
        // shows the no-data text.
        data = data_inside.getTopTen();
        adapter.setData(data);
        if (data.size() == 0) {
            mTvNodata.setVisibility(View.VISIBLE);
        } else {
            mTvNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorCode, String message) {
        ToastUtils.showToast(getActivity(), message);
        // An error whose text contains either listed message also opens LoginActivity with
        // isFinish set to 1; any other error only shows the toast.
        if (message.contains("token failed") || message.contains("该账户已被拉黑")) {
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            intent1.putExtra("isFinish", 1);
            startActivity(intent1);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_user_center:
                Intent intent = new Intent(getActivity(), OthersDetailActivity.class);
                // Passes the member id from the last personal entry, or an empty string if none
                // has loaded yet.
                intent.putExtra("parent_member_id", parent_member_id);
                startActivity(intent);
                break;
        }
    }
}
