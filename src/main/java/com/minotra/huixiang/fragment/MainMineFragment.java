/*
 * Builds the signed-in user's personal page and routes taps from it to the account, order, wallet,
 * video and settings screens. On every resume, if the stored login flag is "1", it first paints
 * the nickname, avatar and shop entry from MySP. It then fires five presenter requests: user info,
 * challenge rank, newest logistics, video counts and order counts. Each result comes back through
 * one MineView callback that fills only its own views, so the responses may arrive in any order.
 * The presenter and the shared request map are created in onCreateView, and EventBus registration
 * is tied to the view's life. Pull-to-refresh repeats only the user-info request.
 */
package com.minotra.huixiang.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mine.GuanYuWoMenActivity;
import com.minotra.huixiang.activity.mine.MessageListActivity;
import com.minotra.huixiang.activity.mine.MyAddressActivity;
import com.minotra.huixiang.activity.mine.MyFootprintActivity;
import com.minotra.huixiang.activity.mine.MyGoodsActivity;
import com.minotra.huixiang.activity.mine.MyGuanZhuActivity;
import com.minotra.huixiang.activity.mine.MyOrderListActivity;
import com.minotra.huixiang.activity.mine.MyQianBaoActivity;
import com.minotra.huixiang.activity.mine.MyShouYiActivity;
import com.minotra.huixiang.activity.mine.PersonalDataActivity;
import com.minotra.huixiang.activity.mine.RenZhengActivity;
import com.minotra.huixiang.activity.mine.RuZhuHuiXiangActivity;
import com.minotra.huixiang.activity.mine.ShangJiaGuanLiActivity;
import com.minotra.huixiang.activity.mine.SheZhiActivity;
import com.minotra.huixiang.activity.mine.VideoGuanLiActivity;
import com.minotra.huixiang.activity.mine.WuLiuDialogActivity;
import com.minotra.huixiang.activity.mine.YiJianFanKuiActivity;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.ApiService;
import com.minotra.huixiang.network.bean.MyVideoCountBean;
import com.minotra.huixiang.network.bean.OrderStatusTotalBean;
import com.minotra.huixiang.network.bean.TiaoZhanPaiMingBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.network.bean.WuLiuListBean;
import com.minotra.huixiang.network.presenter.MinePresenter;
import com.minotra.huixiang.network.view.MineView;
import com.minotra.huixiang.utils.TextUtil;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the click listener for every tappable view and as the MineView that the presenter
 * reports into, so all UI updates for this page happen in this class.
 */
public class MainMineFragment extends BaseFragment implements View.OnClickListener, MineView {
    private static final String TAG = "MainMineFragment";
    private View view;
    private ImageButton mImgKefu;
    private ImageView mImgMessage;
    private TextView mTvKefu, mTvDfkNum, mMineOrderDfk, mTvDfhNum, mMineOrderDfh, mTvDshNum, mMineOrderDsh, mTvDpjNum;
    private TextView mMineOrderDpj, mMineAddress, mMineHelp, mAboutMine, mMineRuZhu, mMineDaiTiaoZhan, mMineZuoPin;
    private TextView mMineMoney, mUserName, mCollectNum, mFocusNum, mMineTiaoZhan, mTvKeYongMoney;
    private TextView mMineOrder, mTvAllOrder, mTvGoodsNum, mTvPaiMing, mTvTotalShouYi;
    private TextView mFootprintNum, mTvZuJi, mTvShouCang, mTvGuanZhu, mMineGuanLi;
    private SwipeRefreshLayout mSwipe;
    /**
     * userImg holds the member image from the latest user-info response and is handed to
     * PersonalDataActivity. It starts as "", so a tap before the first response sends an empty
     * string.
     */
    private String userImg = "", member_type = "";
    private LinearLayout mLlTotalShouYi, mLlPaiMing, mLlTiXian, mLlZuJi, mLlShouCang, mLlGuanZhu, mLlMineWuLiu, mLlMineShouYi;
    private NiceImageView mUserImg;
    /**
     * Replaced wholesale on each user-info response; nothing else writes it.
     */
    private UserInfoBean.DataBean dataBean;
    /**
     * Created in onCreateView, which the fragment lifecycle runs before onResume, so setData
     * always finds it set.
     */
    private MinePresenter presenter;
    private TextView mMineShop;
    private TextView mTvDate;
    private ImageView mImgProduct;
    private TextView mTvState;
    private TextView mTvContent;
    private TextView mMineSet;
    private LinearLayout mTopView;
    /**
     * Shared only by getUserInfo, which clears it before each use. The other four requests build
     * their own map, so they cannot leave stale keys in this one.
     */
    private Map<String, Object> params;
    private List<String> wuLiuList = new ArrayList<>();
    private RelativeLayout mRlAllOrder;

    /**
     * Factory method; the argument bundle carries a fixed string under TAG, and nothing in this
     * class reads it back.
     */
    public static MainMineFragment newInstance() {
        MainMineFragment fragment = new MainMineFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TAG, "Mine-Frag");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        // Hands the top container to BaseFragment's setStatusBar once the views are bound.
        setStatusBar(mTopView);
        // Registration is paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so the two calls must stay in these matching lifecycle
        // methods.
        EventBus.getDefault().register(this);
        // Receives this fragment, and its results come back through the MineView overrides below.
        presenter = new MinePresenter(this, this);
        params = new HashMap<>();
        return view;
    }

    /**
     * Does nothing unless the stored login flag equals "1"; a logged-out user keeps whatever the
     * views already show and no request is sent.
     */
    private void setData() {
        if (MySP.getIsLogin().equals("1")) {
            mUserName.setText(MySP.getMemberNickName());
            // Cached values are painted first so the header is not blank while the network calls
            // run; getUserInfoBean overwrites them when the response arrives.
            if (TextUtil.isEmpty(MySP.getMemberImg())) {
                Glide.with(getActivity()).load(R.mipmap.dhl_zm_select_icon).into(mUserImg);
            } else {
                Glide.with(getActivity()).load(MySP.getMemberImg()).into(mUserImg);
            }

            // Member type "2" reveals the shop-management entry. INVISIBLE rather than GONE keeps
            // its space, so the layout does not shift when the type changes.
            if (MySP.getMemberType().equals("2")) {
                mMineShop.setVisibility(View.VISIBLE);
            } else {
                mMineShop.setVisibility(View.INVISIBLE);
            }

            // These five requests are independent and each callback writes to its own views, so
            // they can be reordered or one removed without affecting the others.
            getUserInfo();
            getTiaoZhanPaiMing();//挑战排名
            getNewWuLiu();//获取最新物流信息
            getMyVideoCount();
            getOrderStatusTotal();//我的订单统计
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running setData on each resume means coming back from any screen opened here, such as
        // the profile editor, refetches all counts and the header.
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        msg.equals("refresh");
    }

    /**
     * Sends the stored token and member id. It is called both from setData and from the
     * swipe-refresh listener, which is why the shared map is cleared first.
     */
    private void getUserInfo() {
        params.clear();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        presenter.getUserInfo(params);
    }

    /**
     * 获取挑战排名信息
     */
    private void getTiaoZhanPaiMing() {
        // Every request in this class sends the same two keys: the stored token and member id.
        Map<String, Object> paramsTotal = new HashMap<>();
        paramsTotal.put("member_token", MySP.getToken());
        paramsTotal.put("member_id", MySP.getMemberId());
        presenter.tiaoZhanPaiMing(paramsTotal);
    }

    /**
     * 获取最新物流信息
     */
    private void getNewWuLiu() {
        Map<String, Object> paramsTotal = new HashMap<>();
        paramsTotal.put("member_token", MySP.getToken());
        paramsTotal.put("member_id", MySP.getMemberId());
        presenter.getNewLogistics(paramsTotal);
    }

    private void getMyVideoCount() {
        Map<String, Object> paramsTotal = new HashMap<>();
        paramsTotal.put("member_token", MySP.getToken());
        paramsTotal.put("member_id", MySP.getMemberId());
        presenter.getMyVideoCount(paramsTotal);
    }

    private void getOrderStatusTotal() {
        Map<String, Object> paramsTotal = new HashMap<>();
        paramsTotal.put("member_token", MySP.getToken());
        paramsTotal.put("member_id", MySP.getMemberId());
        presenter.getOrderStatusTotal(paramsTotal);
    }

    /**
     * Binds every view from the inflated layout and registers this fragment as the click listener.
     * It must run before setData or any callback touches the fields, which onCreateView
     * guarantees.
     */
    private void initView(View view) {

        mMineOrderDfh = view.findViewById(R.id.mine_order_dfh);
        mMineOrderDfh.setOnClickListener(this);
        mMineOrderDfk = view.findViewById(R.id.mine_order_dfk);
        mMineOrderDfk.setOnClickListener(this);
        mMineOrderDpj = view.findViewById(R.id.mine_order_dpj);
        mMineOrderDpj.setOnClickListener(this);
        mMineOrderDsh = view.findViewById(R.id.mine_order_dsh);
        mMineOrderDsh.setOnClickListener(this);
        mTopView = view.findViewById(R.id.top_view);
        mMineMoney = view.findViewById(R.id.mine_money);
        mMineMoney.setOnClickListener(this);
        mMineAddress = view.findViewById(R.id.mine_address);
        mMineAddress.setOnClickListener(this);
        mMineHelp = view.findViewById(R.id.mine_help);
        mMineHelp.setOnClickListener(this);
        mAboutMine = view.findViewById(R.id.about_mine);
        mAboutMine.setOnClickListener(this);
        mTvAllOrder = view.findViewById(R.id.tv_allOrder);
        mTvAllOrder.setOnClickListener(this);
        mUserImg = view.findViewById(R.id.user_img);
        mMineTiaoZhan = view.findViewById(R.id.mine_tiaoZhan);
        mMineTiaoZhan.setOnClickListener(this);
        mFootprintNum = view.findViewById(R.id.footprint_num);
        mLlZuJi = view.findViewById(R.id.ll_zuJi);
        mLlZuJi.setOnClickListener(this);
        mLlShouCang = view.findViewById(R.id.ll_shouCang);
        mLlShouCang.setOnClickListener(this);
        mLlGuanZhu = view.findViewById(R.id.ll_guanZhu);
        mLlGuanZhu.setOnClickListener(this);
        mUserName = view.findViewById(R.id.user_name);
        mCollectNum = view.findViewById(R.id.collect_num);
        mFocusNum = view.findViewById(R.id.focus_num);
        mMineOrder = view.findViewById(R.id.mine_order);
        mImgMessage = view.findViewById(R.id.img_message);
        mImgMessage.setOnClickListener(this);
        mSwipe = view.findViewById(R.id.swipe);
        mMineRuZhu = view.findViewById(R.id.mine_ru_zhu);
        mMineRuZhu.setOnClickListener(this);
        mUserImg.setOnClickListener(this);
        mMineZuoPin = view.findViewById(R.id.mine_zuo_pin);
        mMineZuoPin.setOnClickListener(this);
        mMineDaiTiaoZhan = view.findViewById(R.id.mine_dai_tiaoZhan);
        mMineDaiTiaoZhan.setOnClickListener(this);
        mRlAllOrder = view.findViewById(R.id.rl_all_order);
        mTvGoodsNum = view.findViewById(R.id.tv_goods_num);
        mTvPaiMing = view.findViewById(R.id.tv_pai_ming);
        mTvTotalShouYi = view.findViewById(R.id.tv_total_shou_yi);
        mTvKeYongMoney = view.findViewById(R.id.tv_ke_yong_money);
        mTvZuJi = view.findViewById(R.id.tv_zuJi);
        mTvShouCang = view.findViewById(R.id.tv_shouCang);
        mTvGuanZhu = view.findViewById(R.id.tv_guanZhu);
        mMineGuanLi = view.findViewById(R.id.mine_guan_li);
        mMineGuanLi.setOnClickListener(this);
        mLlMineWuLiu = view.findViewById(R.id.ll_mine_wu_liu);
        mLlMineWuLiu.setOnClickListener(this);
        mLlMineShouYi = view.findViewById(R.id.ll_mine_shou_yi);
        mLlPaiMing = view.findViewById(R.id.ll_pai_ming);
        mLlPaiMing.setOnClickListener(this);
        mLlTotalShouYi = view.findViewById(R.id.ll_total_shou_yi);
        mLlTotalShouYi.setOnClickListener(this);
        mLlTiXian = view.findViewById(R.id.ll_ti_xian);
        mLlTiXian.setOnClickListener(this);
        mTvDate = view.findViewById(R.id.tv_date);
        mImgProduct = view.findViewById(R.id.img_product);
        mTvState = view.findViewById(R.id.tv_state);
        mTvContent = view.findViewById(R.id.tv_content);
        mMineShop = view.findViewById(R.id.mine_shop);
        mMineShop.setOnClickListener(this);
        mMineSet = view.findViewById(R.id.mine_set);
        mMineSet.setOnClickListener(this);

        mSwipe.setColorSchemeResources(R.color.color_ee3f74);
        // A pull refreshes only the user info. The spinner is cleared in hideProgressDialog, the
        // only place here that resets the refreshing state.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
            }
        });

        mImgKefu = view.findViewById(R.id.img_kefu);
        mImgKefu.setOnClickListener(this);
        mImgMessage = view.findViewById(R.id.img_message);
        mTvKefu = view.findViewById(R.id.tv_kefu);
        mTvKefu.setOnClickListener(this);

        // These four badges show the pending counts per order status; getOrderStatusTotalBean
        // decides their visibility and text.
        mTvDfkNum = view.findViewById(R.id.tv_dfk_num);
        mTvDfkNum.setOnClickListener(this);
        mTvDfhNum = view.findViewById(R.id.tv_dfh_num);
        mTvDfhNum.setOnClickListener(this);
        mTvDshNum = view.findViewById(R.id.tv_dsh_num);
        mTvDshNum.setOnClickListener(this);
        mTvDpjNum = view.findViewById(R.id.tv_dpj_num);
        mTvDpjNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_message://留言
                intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_money://钱包
                startActivity(new Intent(getActivity(), MyQianBaoActivity.class));
                break;
            // For example, tapping the all-orders text opens MyOrderListActivity with order =
            // "all", while the pending-shipment row sends "dfh" to the same screen.
            case R.id.tv_allOrder://我的全部
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("order", "all");
                startActivity(intent);
                break;
            case R.id.mine_order_dfh://我的待发货
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("order", "dfh");
                startActivity(intent);
                break;
            case R.id.ll_mine_wu_liu:
                intent = new Intent(getActivity(), WuLiuDialogActivity.class);
                // Sends an empty merchant id, so the logistics screen gets no specific order from
                // this entry point.
                intent.putExtra("order_merchants_id", "");
                startActivity(intent);
                break;
            case R.id.mine_order_dfk://我的待付款
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("order", "dfk");
                startActivity(intent);
                break;
            case R.id.ll_ti_xian:
                intent = new Intent(getActivity(), MyShouYiActivity.class);
                intent.putExtra("my_shouyi", "tixian");
                startActivity(intent);
                break;
            case R.id.mine_order_dpj://我的待评价
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("order", "dpj");
                startActivity(intent);
                break;
            case R.id.ll_total_shou_yi:
                intent = new Intent(getActivity(), MyShouYiActivity.class);
                intent.putExtra("my_shouyi", "shou_yi");
                startActivity(intent);
                break;
            case R.id.mine_order_dsh://我的待收货
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("order", "dsh");
                startActivity(intent);
                break;
            case R.id.ll_pai_ming:
                intent = new Intent(getActivity(), MyShouYiActivity.class);
                intent.putExtra("my_shouyi", "pai_ming");
                startActivity(intent);
                break;
            case R.id.ll_zuJi://足迹
                startActivity(new Intent(getActivity(), MyFootprintActivity.class));
                break;
            case R.id.ll_shouCang://收藏
                intent = new Intent(getActivity(), MyGoodsActivity.class);
                intent.putExtra("name", "shoucang");
                startActivity(intent);
                break;
            case R.id.ll_guanZhu://关注
                intent = new Intent(getActivity(), MyGuanZhuActivity.class);
                intent.putExtra("tag", "mine");
                startActivity(intent);
                break;
            case R.id.mine_address:
                intent = new Intent(getActivity(), MyAddressActivity.class);
                intent.putExtra("from", "mine");
                startActivity(intent);
                break;
            case R.id.mine_help:
                startActivity(new Intent(getActivity(), YiJianFanKuiActivity.class));
                break;
            case R.id.about_mine:
                startActivity(new Intent(getActivity(), GuanYuWoMenActivity.class));
                break;
            case R.id.mine_ru_zhu://入驻汇象
                startActivity(new Intent(getActivity(), RuZhuHuiXiangActivity.class));
                break;
            case R.id.user_img:
                intent = new Intent(getActivity(), PersonalDataActivity.class);
                // Sends the image captured by the last user-info response, or "" if none has
                // arrived yet.
                intent.putExtra("userImg", userImg);
                startActivity(intent);
                break;
            case R.id.mine_zuo_pin://作品
                intent = new Intent(getActivity(), VideoGuanLiActivity.class);
                intent.putExtra("video", "left");
                startActivity(intent);
                break;
            case R.id.mine_tiaoZhan://挑战作品
                intent = new Intent(getActivity(), VideoGuanLiActivity.class);
                intent.putExtra("video", "right");
                startActivity(intent);
                break;
            case R.id.mine_dai_tiaoZhan://待挑战
                intent = new Intent(getActivity(), VideoGuanLiActivity.class);
                intent.putExtra("video", "center");
                startActivity(intent);
                break;
            case R.id.mine_guan_li:
                startActivity(new Intent(getActivity(), RenZhengActivity.class));
                break;
            case R.id.mine_set:
                startActivity(new Intent(getActivity(), SheZhiActivity.class));
                break;
            case R.id.mine_shop:
                startActivity(new Intent(getActivity(), ShangJiaGuanLiActivity.class));
                break;
            case R.id.img_kefu:
            // The customer-service icon and its label share one handler, so both go through the
            // permission check.
            case R.id.tv_kefu:
                lianXiKeFu();
                break;
        }
    }

    /**
     * Requests CALL_PHONE through RxPermissions, which emits true when it is granted. On true it
     * opens the dialer; on false it shows a toast. requireNonNull throws if the fragment is no
     * longer attached to an activity.
     */
    protected void lianXiKeFu() {
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {//申请权限
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {//同意申请权限
                    call();
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.dkdhqxhzs));
                }
            }
        });
    }

    //拨打电话:
    private void call() {
        //意图:
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ApiService.telPhone));
        startActivity(intent);
    }

    @Override
    public void getUserInfoBean(UserInfoBean bean) {
        // Storing the bean in MySP means the next setData paints this fresh nickname and avatar
        // from the cache before its own request returns. Updating userImg gives the profile screen
        // the new image.
        dataBean = bean.getData();
        MySP.setUserInfoBean(bean);
        userImg = dataBean.getMember_img();
        // Applies the same type "2" rule as setData, now using the server's value instead of the
        // cached one.
        if (dataBean.getMember_type().equals("2")) {
            mMineShop.setVisibility(View.VISIBLE);
        } else {
            mMineShop.setVisibility(View.INVISIBLE);
        }
        // An empty image URL falls back to the bundled default icon, matching the logged-in branch
        // of setData.
        if (TextUtils.isEmpty(dataBean.getMember_img())) {
            Glide.with(getActivity()).load(R.mipmap.dhl_zm_select_icon).into(mUserImg);
        } else {
            Glide.with(getActivity()).load(dataBean.getMember_img()).into(mUserImg);
        }
        mUserName.setText(dataBean.getMember_nick_name());
        // The counts and balances are shown exactly as the server sends them, with no parsing or
        // formatting.
        mFootprintNum.setText(dataBean.getFootprint_num());
        mCollectNum.setText(dataBean.getCollection_num());
        mFocusNum.setText(dataBean.getFollow_num());
        mTvKeYongMoney.setText(dataBean.getMember_balance());
        mTvTotalShouYi.setText(dataBean.getSettle_balance());
    }

    @Override
    public void getTiaoZhanPaiMingBean(TiaoZhanPaiMingBean bean) {
        // Null data returns early, so the rank text keeps its previous value.
        TiaoZhanPaiMingBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        // An empty good_set shows the no-rank string. Otherwise the value gets the rank suffix
        // appended, so "3" is shown as "3名".
        if (TextUtils.isEmpty(data.getPersonal().getGood_set())) {
            mTvPaiMing.setText(R.string.zwpm);
        } else {
            mTvPaiMing.setText(data.getPersonal().getGood_set() + "名");
        }
    }

    @Override
    public void getNewWuLiuListBean(WuLiuListBean bean) {
        // The logistics block is hidden when there is no data or the logistics name is empty; it
        // is shown again only when both are present.
        WuLiuListBean.DataBean data = bean.getData();
        if (data == null) {
            mLlMineWuLiu.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(data.getLogistics_name())) {
            mLlMineWuLiu.setVisibility(View.GONE);
            return;
        }
        mLlMineWuLiu.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(data.getProduct_img()).into(mImgProduct);



        // Only the first detail entry is used. Its time is split on spaces and the first piece is
        // shown as the date, so "A B" displays "A". When the time has no space, the date and
        // content views keep their previous text.
        if (data.getOrderLogisticsDetailBeans().size() > 0) {
            WuLiuListBean.DataBean.OrderLogisticsDetailBeansBean orderLogisticsDetailBeansBean = data.getOrderLogisticsDetailBeans().get(0);
            String logistics_time = orderLogisticsDetailBeansBean.getLogistics_time();

            if (logistics_time.contains(" ")) {
                String[] split = logistics_time.split(" ");
                mTvDate.setText(split[0]);

                mTvContent.setText(orderLogisticsDetailBeansBean.getLogistics_context());
            }
        }
    }

    @Override
    public void getMyVideoCountBean(MyVideoCountBean bean) {
        // Both counts arrive as strings, and empty ones count as 0; Integer.valueOf throws
        // NumberFormatException on non-numeric text. For example, shop "3" and member "2" show the
        // works total as 5 and the challenge count as 2.
        String shop_count = bean.getData().getShop_count();
        String member_count = bean.getData().getMember_count();
        int shopNum = 0;
        int memberNum = 0;

        if (!TextUtils.isEmpty(shop_count)) {
            shopNum = Integer.valueOf(shop_count);
        }
        if (!TextUtils.isEmpty(member_count)) {
            memberNum = Integer.valueOf(member_count);
        }
        String sum = getString(R.string.wdzp) + "(" + (shopNum + memberNum) + ")";
        mMineZuoPin.setText(sum);
        String sumMember = getString(R.string.tzsp) + "(" + memberNum + ")";
        mMineTiaoZhan.setText(sumMember);
    }

    @Override
    public void getOrderStatusTotalBean(OrderStatusTotalBean bean) {
        // The same rule applies to each of the four counts: the badge shows the number only when
        // it is non-empty and not "0". So "4" shows 4, while "0" or "" makes the badge INVISIBLE
        // and keeps its space.
        OrderStatusTotalBean.DataBean data = bean.getData();
        String wait_pay_count = data.getWait_pay_count();// "待付款订单数",
        String wait_send_count = data.getWait_send_count();// "待发货订单数",
        String wait_receive_count = data.getWait_receive_count();// "待收货订单数",
        String wait_assessment_count = data.getWait_assessment_count();// "待评价订单数",
        if (!TextUtil.isEmpty(wait_pay_count) && !wait_pay_count.equals("0")) {
            mTvDfkNum.setVisibility(View.VISIBLE);
            mTvDfkNum.setText(wait_pay_count);
        } else {
            mTvDfkNum.setVisibility(View.INVISIBLE);
        }

        if (!TextUtil.isEmpty(wait_send_count) && !wait_send_count.equals("0")) {
            mTvDfhNum.setVisibility(View.VISIBLE);
            mTvDfhNum.setText(wait_send_count);
        } else {
            mTvDfhNum.setVisibility(View.INVISIBLE);
        }

        if (!TextUtil.isEmpty(wait_receive_count) && !wait_receive_count.equals("0")) {
            mTvDshNum.setVisibility(View.VISIBLE);
            mTvDshNum.setText(wait_receive_count);
        } else {
            mTvDshNum.setVisibility(View.INVISIBLE);
        }

        if (!TextUtil.isEmpty(wait_assessment_count) && !wait_assessment_count.equals("0")) {
            mTvDpjNum.setVisibility(View.VISIBLE);
            mTvDpjNum.setText(wait_assessment_count);
        } else {
            mTvDpjNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideProgressDialog() {
        // Stops the swipe-refresh spinner started by a pull.
        mSwipe.setRefreshing(false);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String title, String msg) {
        // A message that contains the transaction-package text is replaced by the generic
        // data-parse error string; any other message is shown as is.
        if (msg.contains("org.springframework.transaction")) {
            ToastUtils.showToast(getActivity(), getString(R.string.data_parse_error));
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }
        // A token-failure message or the literal blocked-account message opens LoginActivity with
        // isFinish set to 1. The toast above has already been shown, and this fragment itself
        // stays in place.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
