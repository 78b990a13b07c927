/*
 * Shows a merchant's shop dashboard with the shop name, four store totals and tiles that open
 * other shop screens. Once views are bound, afterViews creates a ShopPresenter with this fragment
 * as its IShopView, requests the merchant profile and registers a receiver for two broadcast
 * actions. Each onResume after that asks the presenter for the store summary, which comes back
 * through myStoreSummary and fills the totals. The profile result is not displayed; bindProfile
 * saves it to MySharedPrefs. The receiver stays registered on the application context until
 * onDestroy.
 */
package cn.rallenex.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.shop.add.AddShareActivity_;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.shop.bean.MyStoreSummary;
import cn.rallenex.shop.income.ShopIncomeActivity_;
import cn.rallenex.shop.order.OrderAdministrationActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.shop_fragment)
public class ShopFragment extends LazyFragment implements IShopView {

    @ViewById(R.id.tv_shop_totalincomeamount)
    protected TextView tvTotalIncomeAmount;
    @ViewById(R.id.tv_shop_totalvisitcount)
    protected TextView tvTotalVisitCount;
    @ViewById(R.id.tv_shop_totalordercount)
    protected TextView tvTotalOrderCount;
    @ViewById(R.id.tv_shop_totalsaleamount)
    protected TextView tvTotalSaleAmount;
    @ViewById(R.id.tv_shop_name)
    protected TextView tvShopName;
    /**
     * Null until afterViews runs, which is why onResume checks it before use.
     */
    private ShopPresenter presenter;

    /**
     * Broadcast actions handled by MessageReceiver: ADD opens the administration screen with a
     * preview extra, PAY opens the order screen with an order extra.
     */
    public static String CN_SHOP_ADD = "com.minotra.huixiang.shopfragment.add";
    public static String CN_SHOP_PAY = "com.minotra.huixiang.shopfragment.pay";
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private MessageReceiver receiver;

    @AfterViews
    protected void afterViews(){
        // The presenter must exist before the request, because its callback reports back to this
        // fragment.
        presenter = new ShopPresenter(getActivity(), this);
        // Nickname stored in shared prefs, followed by a fixed text suffix.
        tvShopName.setText(MySharedPrefs.getNickName() + "的店铺");
        // The result lands in bindProfile, which saves it to prefs rather than showing it.
        presenter.requestProfileInfo();

        receiver = new MessageReceiver();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ShopFragment.CN_SHOP_ADD);
        intentFilter.addAction(ShopFragment.CN_SHOP_PAY);
        // Registered on the application context rather than the activity, so it stays active until
        // the matching unregister in onDestroy.
        MainApplication.getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainApplication.getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the totals on every resume, so they update after returning from other screens;
        // the guard skips the refresh while the presenter does not exist yet.
        if(presenter != null){
            presenter.getMyStoreSummary();
        }
    }

    @Click(R.id.iv_shop_store)
    protected void onShopStore(){
        startActivity(new Intent(getActivity(), AdministrationActivity.class));
    }

    @Click(R.id.iv_main_shop_share)
    protected void onShareClick(){
        Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
        // Passes extras under the keys "ShareType" and "ImageUrl", with the head image path read
        // from prefs.
        intent.putExtra("ShareType", 2);
        intent.putExtra("ImageUrl", MySharedPrefs.getHeadImgPath());
        startActivity(intent);
    }

    @Click(R.id.rl_main_shop_add_share)
    protected void onAddShareClick(){
        AddShareActivity_ .intent(getActivity()).start();
    }

    @Click(R.id.rl_shop_income_lay)
    protected void onShopIncomeClick(){
        ShopIncomeActivity_ .intent(getActivity()).start();
    }

    /**
     * This tile and the one in onOrderShopClick both open the same order screen.
     */
    @Click(R.id.rl_shop_order_lay)
    protected void onShopOrderClick(){
        OrderAdministrationActivity_ .intent(getActivity()).start();
    }

    @Click(R.id.ll_shop_order_shop_lay)
    protected void onOrderShopClick(){
        OrderAdministrationActivity_ .intent(getActivity()).start();
    }

    @Click(R.id.ll_shop_administration_shop_lay)
    protected void onAdministrationShopClick(){
        startActivity(new Intent(getActivity(), AdministrationActivity.class));
    }

    /**
     * This and the next three handlers only show the same fixed toast and start no screen.
     */
    @Click(R.id.ll_shop_administration_recommend_lay)
    protected void onAdministrationRecommendClick(){
        AppShow.toastShow("正在开发中，敬请期待...");
    }

    @Click(R.id.ll_shop_administration_integral_lay)
    protected void onAdministrationIntegralClick(){
        AppShow.toastShow("正在开发中，敬请期待...");
    }

    @Click(R.id.ll_shop_administration_customer_lay)
    protected void onAdministrationCustomerClick(){
        AppShow.toastShow("正在开发中，敬请期待...");
    }

    @Click(R.id.ll_shop_administration_data_lay)
    protected void onAdministrationDataClick(){
        AppShow.toastShow("正在开发中，敬请期待...");
    }

    @Override
    public void bindProfile(MerchantInfo info) {
        // Only the merchant id and description are stored; nothing on screen changes.
        MySharedPrefs.setMerchantId(info.MerchantId);
        MySharedPrefs.setMerchantDescription(info.MerchantDescription);
    }

    @Override
    public void myStoreSummary(MyStoreSummary info) {
        // Amounts are shown in their default string form, while both counts are cast to int first,
        // so a count holding 12.0 is shown as 12.
        tvTotalIncomeAmount.setText("" + info.TotalIncomeAmount);
        tvTotalVisitCount.setText("" + (int) info.TotalVisitCount);
        tvTotalOrderCount.setText("" + (int) info.TotalOrderCount);
        tvTotalSaleAmount.setText("" + info.TotalSaleAmount);
    }

    /**
     * Declared as an inner class so it can call the fragment's getActivity and startActivity.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, and any action other than the two constants does nothing.
            if(intent != null){
                String action = intent.getAction();
                if(ShopFragment.CN_SHOP_ADD.equals(action)){
                    Intent intentShop = new Intent(getActivity(), AdministrationActivity.class);
                    // The administration screen receives ShowPreview set to 1.
                    intentShop.putExtra("ShowPreview", 1);
                    startActivity(intentShop);
                }else if(ShopFragment.CN_SHOP_PAY.equals(action)){
                    // The order screen receives ShowOrder set to 1.
                    OrderAdministrationActivity_ .intent(getActivity()).extra("ShowOrder", 1).start();
                }
            }
        }
    }
}
