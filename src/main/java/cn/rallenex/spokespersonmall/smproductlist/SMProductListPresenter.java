/*
 * Drives a merchant's product list screen. It loads the category list and paged products from the
 * network, keeps a local selection of products with counts and prices, and submits that selection
 * to the cart. The category list and the selection each feed a PublishSubject, and combineLatest
 * merges the two so that each category's selected count is refreshed whenever either one changes.
 * Paging state (pageIndex, loadSerial) is shared between the load methods and their callbacks,
 * which run on the main thread.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import android.content.Context;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetBaseSubscriber;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.cart.addproduct.CartId;
import cn.rallenex.net.model.get_merchant_product_categories.GMPC;
import cn.rallenex.net.model.get_merchant_product_categories.GMPC_Category;
import cn.rallenex.net.model.search_merchant_category_products.SMCP;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.spokespersonmall.smproductlist.model.CategoryHelper;
import cn.rallenex.spokespersonmall.smproductlist.model.ProductHelper;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

class SMProductListPresenter {


    // 分页加载
    private int pageIndex = 1;
    /**
     * Also serves as the last-page test: a page of exactly 10 items means another page may follow.
     */
    private static final int PAGE_SIZE = 10;
    // 每次重新加载第一页时递增，用于丢弃之前请求的返回
    private int loadSerial = 0;

    private ISMProductListView view;
    private Context context;

    // 存储选中的产品
    private ProductSelectHelper productSelectHelper = new ProductSelectHelper();
    /**
     * These subjects are hot, so values sent before anything subscribes are lost; the constructor
     * subscribes before any load or selection change can emit.
     */
    private PublishSubject<List<CategoryHelper>> categoriesStream = PublishSubject.create();
    private PublishSubject<ProductSelectHelper> productSelectStream = PublishSubject.create();

    public SMProductListPresenter(Context context, ISMProductListView view){
        this.context = context;
        this.view = view;
        initCategoryHelperShowStream();
    }

    /**
     * 创建CategoryHelper选中数流。
     */
    private void initCategoryHelperShowStream(){
        // The emitted selection argument is ignored and the field is read instead, which is the
        // same object because every onNext sends that field. The CategoryHelper objects are
        // changed in place, so the list already handed to setCategoryList carries the new counts.
        // A category absent from the map gets 0. Nothing is emitted until both subjects have
        // emitted once.
        Observable.combineLatest(categoriesStream, productSelectStream, (categoryHelpers, productSelectHelpers1) -> {
            for(CategoryHelper categoryHelper : categoryHelpers){
                if(productSelectHelper.getCategories().get(categoryHelper.category.CategoryId) == null) {
                    categoryHelper.selectProductCount = 0;
                } else {
                    categoryHelper.selectProductCount = productSelectHelper.getCategories().get(categoryHelper.category.CategoryId);
                }
            }
            return categoryHelpers;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(categoryHelpers1 -> {
            view.updateCategoryList(categoryHelpers1);
        });
    }

    public void addProduct(int productId, int categoryId, int addNums, double addPrice){
        // Record the change, push the selection so category counts refresh, then update the cart
        // bar from the helper's running count and totalPrice.
        productSelectHelper.add(productId, categoryId, addNums, addPrice);
        productSelectStream.onNext(productSelectHelper);
        view.showCartBottom(productSelectHelper.count, productSelectHelper.totalPrice);
    }

    public void delProduct(int productId, int categoryId, int delNums, double delPrice){
        productSelectHelper.del(productId, categoryId, delNums, delPrice);
        productSelectStream.onNext(productSelectHelper);
        view.showCartBottom(productSelectHelper.count, productSelectHelper.totalPrice);
    }

    /**
     * Runs only after every product has been added to the cart, so the user's picks are dropped
     * only once they are stored.
     */
    private void clearProductSelected(){
        productSelectHelper.clear();
        productSelectStream.onNext(productSelectHelper);
        view.clearProductSelected();
        view.showCartBottom(productSelectHelper.count, productSelectHelper.totalPrice);

    }

    /**
     * 获取分类数据
     */
    public void getCategoryList(){
        // flatMap splits the response into single categories, map wraps each one with a zero count
        // and unselected state, and toList gathers them back into one list.
        NetServices.getMerchantProductCategories(MainApplication.getDeviceId_2(),MySharedPrefs.getUserId(),MySharedPrefs.getToken(),view.getMerchantId(), view.getMallId())
                .flatMap(gmpc -> Observable.from(gmpc.Categories))
                .map(gmpc_category -> {
                    CategoryHelper categoryHelper = new CategoryHelper(gmpc_category);
                    categoryHelper.selectProductCount = 0;
                    categoryHelper.isSelected = false;
                    return categoryHelper;
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<CategoryHelper>>() {
                    @Override
                    public void onNext(List<CategoryHelper> categoryHelpers) {
                        view.setCategoryList(categoryHelpers);
                        // Emitting after setCategoryList makes the combined stream re-emit with
                        // counts from the current selection.
                        categoriesStream.onNext(categoryHelpers);
                    }
                });
    }

    /**
     * 加载第一页商品数据
     */
    public void loadProductListFirstPage(){
        this.pageIndex = 1;
        // Any response from an earlier first-page or load-more request is ignored. For example,
        // serial 1 is in flight, the user switches category and the serial becomes 2, so the reply
        // for serial 1 fails the check in onNext.
        this.loadSerial++;
        loadProductList();
    }

    /**
     * 加载更多产品数据
     */
    public void loadMoreProductList(){
        // The serial is not bumped here. pageIndex has only moved past the last full page
        // received.
        loadProductList();
    }

    /**
     * 加载产品列表
     */
    private void loadProductList(){
        // Captured once so that every ProductHelper keeps the category it was requested for, even
        // if the view's category changes before the reply arrives.
        int categoryId = view.getCategoryId();
        final int serial = this.loadSerial;
        NetServices.searchMerchantCategoryProducts(MainApplication.getDeviceId_2(),MySharedPrefs.getUserId(),MySharedPrefs.getToken(),
                view.getMallId(), view.getMerchantId(),categoryId, this.pageIndex, PAGE_SIZE)
                .flatMap(list -> Observable.from(list))
                .map(smcp -> {
                    ProductHelper productHelper = new ProductHelper(smcp);
                    productHelper.cartCount = 0;
                    productHelper.categoryId = categoryId;
                    // Restores the quantity already chosen for this product, so revisiting a
                    // category shows the same counts.
                    ProductSelectHelper.ProductStoreInfo productStoreInfo = productSelectHelper.getProductStoreInfo(smcp.ProductId);
                    if(productStoreInfo != null)
                        productHelper.cartCount = productStoreInfo.numbers;
                    return productHelper;
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<ProductHelper>>() {

                    @Override
                    public void onError() {
                        // Stops both indicators, since either a refresh or a load-more may be
                        // running.
                        view.stopLoadMore();
                        view.stopRefresh();
                    }

                    @Override
                    public void onNext(List<ProductHelper> productHelpers) {
                        if(serial != loadSerial)
                            return;
                        view.stopLoadMore();
                        view.stopRefresh();
                        // Read before the increment to choose between replacing and appending. For
                        // example, page 1 returns 10 items, so pageIndex becomes 2 and the list is
                        // replaced. Page 2 then returns 4 items, so it is the last page, pageIndex
                        // stays 2 and the items are appended.
                        int tmpPageIndex = pageIndex;
                        // 判断是否为最后一页
                        if(productHelpers.size() == PAGE_SIZE){
                            pageIndex ++;
                            view.onLastProductPage(false);
                        } else {
                            view.onLastProductPage(true);
                        }
                        if(tmpPageIndex == 1)
                            view.setProductList(productHelpers);
                        else
                            view.addProductList(productHelpers);
                    }
                });
    }

    /**
     * 添加产品到购物车
     */
    public void addToCart(int spokespersonId) {
        view.onAdd2CartStart();
        List<ProductSelectHelper.ProductStoreInfo> productStoreInfos = this.productSelectHelper.getProductList();
        // concatMap sends one add request per selected product, one after another, and toList
        // waits for all of them. If any request fails, the result goes to onError and the
        // selection is kept. An empty selection completes at once, with no requests sent.
        Observable.from(productStoreInfos)
                .concatMap(productStoreInfo -> NetServices.addProductToCart(
                        MainApplication.getDeviceId_2(),
                        MySharedPrefs.getUserId(),
                        MySharedPrefs.getToken(),
                        spokespersonId, productStoreInfo.productId, productStoreInfo.numbers, null
                ))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetBaseSubscriber<List<CartId>>() {
                    @Override
                    public void onError() {
                        view.onAdd2CartFailed();
                    }

                    // The returned cart ids are not needed. Success is reported in onCompleted.
                    @Override
                    public void onNext(List<CartId> cartIds) {

                    }

                    @Override
                    public void onCompleted() {
                        clearProductSelected();
                        view.onAdd2CartSuccess();
                    }
                });

    }
}
