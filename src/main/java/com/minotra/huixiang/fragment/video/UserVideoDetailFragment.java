/*
 * Sets up a RecyclerView that pages sideways through UserVideoDetailAdapter items, using
 * ViewPagerLayoutManager in horizontal mode. The adapter is built over two lists created empty in
 * onCreateView, one of UserVideoDetailBean items and one of VideoByWidthBean items. Nothing in
 * this file adds to them.
 */
package com.minotra.huixiang.fragment.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.minotra.huixiang.R;
import com.minotra.huixiang.adapter.home.UserVideoDetailAdapter;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.network.bean.UserVideoDetailBean;
import com.minotra.huixiang.network.bean.VideoByWidthBean;

import java.util.ArrayList;
import java.util.List;

public class UserVideoDetailFragment extends Fragment {


    private View rootView;
    private RecyclerView mMRecycler;
    private List<UserVideoDetailBean.DataBean> data;
    private List<VideoByWidthBean.DataBean> list;
    private UserVideoDetailAdapter adapter;

    public static UserVideoDetailFragment newInstance(String arrange, String product_class) {
        UserVideoDetailFragment fragment = new UserVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arrange", arrange);
        bundle.putString("product_class", product_class);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_video_detail, container, false);
        initView(rootView);

        // The lists are created before the adapter so that it receives non-null lists, both
        // starting empty.
        list = new ArrayList<>();
        data = new ArrayList<>();
        adapter = new UserVideoDetailAdapter(data, list);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(
                MyApplication.context, ViewPagerLayoutManager.HORIZONTAL);
        mMRecycler.setLayoutManager(viewPagerLayoutManager);
        // With a fixed size, RecyclerView can skip measuring itself again when adapter content
        // changes; its bounds come from the layout.
        mMRecycler.setHasFixedSize(true);
        mMRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new UserVideoDetailAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(View view, int position) {

            }
        });
        return rootView;
    }

    private void initView(View view) {
        mMRecycler = (RecyclerView) view.findViewById(R.id.m_recycler);
    }
}
