/*
 * Loads merchant search results page by page for the set mall, category, keyword and position, and
 * fetches the mall's spokesperson. Setting the category, keyword or position resets pageIndex to 1
 * but sends no request. loadFirstPage resets the page, raises loadSerial and then requests, while
 * loadMorePage requests pageIndex as it stands. Replies handled on the main thread replace the
 * list when pageIndex is 1 and append to it otherwise. Nothing is requested until a position has
 * been set.
 */
package cn.rallenex.spokespersonmall.smerchant;

import android.content.Context;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.MerchantInfo;
import cn.rallenex.net.model.mall.spokesperson.MallSpokespersonInfo;
import cn.rallenex.network.v2.NetSubscriber;
import cn.rallenex.rmt.MainApplication;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class SMerchantListPresenter {
    /**
     * A full page of 10 is taken to mean more may follow, and only then does pageIndex advance.
     */
    private static final int PAGE_SIZE = 10;
    public CustomLatLng latLng;
    public String searchWord;
    private ISMerchantListView view;
    private Context context;
    private int merchantType = 0;// 商家分类
    /**
     * Next page to request; it advances only after a full page arrives.
     */
    private int pageIndex = 1;
    /**
     * Raised by each first-page load, so a response to an earlier request is dropped.
     */
    private int loadSerial = 0;
    private int mallId;
    private MallSpokespersonInfo spokespersonInfo;

    public SMerchantListPresenter(Context context, ISMerchantListView view) {
        this.context = context;
        this.view = view;
        searchWord = "";
    }

    /**
     * 设置商家类别
     */
    public void setMerchantType(int merchantType) {
        pageIndex = 1;
        this.merchantType = merchantType;
    }

    /**
     * 设置搜索关键字
     */
    public void setSearchWord(String searchWord) {
        pageIndex = 1;
        this.searchWord = searchWord;
    }

    public void setLatLng(CustomLatLng latLng) {
        pageIndex = 1;
        this.latLng = latLng;
    }

    public void setMallId(int mallId) {
        this.mallId = mallId;
    }

    private void req() {
        // Without a position no request is made. Both indicators are still stopped, so the view
        // does not keep spinning.
        if (latLng == null) {
            view.stopLoadMore();
            view.stopRefresh();
            return;
        }
        // Captured now and compared when the reply comes. If loadFirstPage ran in between,
        // loadSerial has moved on and this reply is ignored.
        final int serial = loadSerial;
        NetServices
                .searchMerchant(
                        MainApplication.getDeviceId_2(),
                        MySharedPrefs.getUserId(),
                        MySharedPrefs.getToken(),
                        mallId,
                        merchantType,
                        searchWord,
                        latLng.latitude,
                        latLng.longitude,
                        pageIndex,
                        PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<MerchantInfo>>() {
                    @Override
                    public void onError() {
                        view.stopLoadMore();
                        view.stopRefresh();
                    }

                    @Override
                    public void onNext(List<MerchantInfo> merchantInfos) {
                        // A dropped reply leaves the indicators alone; the newer request stops
                        // them when it answers.
                        if (serial != loadSerial) {
                            return;
                        }
                        view.stopLoadMore();
                        view.stopRefresh();
                        if (pageIndex == 1) {
                            view.setMerchantList(merchantInfos);
                        } else {
                            view.addMerchantList(merchantInfos);
                        }
                        // Example: a first page of 10 items moves pageIndex to 2 for the next
                        // load-more, while a page of 4 leaves it unchanged.
                        if (merchantInfos.size() == PAGE_SIZE) {
                            ++pageIndex;
                        }
                    }
                });
    }

    public void loadFirstPage() {
        pageIndex = 1;
        loadSerial++;
        req();
    }

    public void loadMorePage() {
        req();
    }

    public MallSpokespersonInfo getSpokespersonInfo() {
        return spokespersonInfo;
    }

    public void requestSpokespersonInfo() {
        NetServices
                .getMallSpokespersonInfo(
                        MainApplication.getDeviceId_2(),
                        MySharedPrefs.getUserId(),
                        MySharedPrefs.getToken(),
                        mallId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<MallSpokespersonInfo>() {

                    @Override
                    public void onNext(MallSpokespersonInfo mallSpokespersonInfo) {
                        view.setSpokesperson(mallSpokespersonInfo);
                        // Kept so getSpokespersonInfo can return the latest value; it is null
                        // until the first reply arrives.
                        spokespersonInfo = mallSpokespersonInfo;
                    }
                });
    }
}
