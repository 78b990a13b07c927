/*
 * Adds nothing to RelatedVideoAdapter: the constructor only hands the list to it, so rows, binding
 * and clicks all come from that class.
 */
package com.minotra.huixiang.adapter.home;

import android.support.annotation.Nullable;

import com.minotra.huixiang.adapter.mall.RelatedVideoAdapter;
import com.minotra.huixiang.network.bean.ProductVideoListBean;

import java.util.List;

/**
 * The video grid of a product, of its related videos and of a search; the same rows as
 * RelatedVideoAdapter, whose listener it shares.
 */
public class GoodsVideoListAdapter extends RelatedVideoAdapter {

    public GoodsVideoListAdapter(@Nullable List<ProductVideoListBean.DataBean> data) {
        super(data);
    }
}
