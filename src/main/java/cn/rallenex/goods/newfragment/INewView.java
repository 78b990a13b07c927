/*
 * Callbacks a presenter uses to hand product pages and end-of-load signals to its screen.
 */
package cn.rallenex.goods.newfragment;

import cn.rallenex.goods.bean.Product;

import java.util.List;

public interface INewView{
    void showFirstPage(List<Product> data);

    void showMorePage(List<Product> datas);

    void onLoadMorePageStop();

    void endRefresh();
}
