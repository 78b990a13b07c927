/*
 * Shows the mall home screen: a tab strip over a ViewPager, with a fixed recommendation page first
 * and then one page per product class. On creation it fetches the class list through
 * HomePresenter, which answers through getVideoTypeBean. That callback rebuilds the parallel
 * titles and fragments lists and calls showFragment, which binds the pager, links the tabs and
 * styles them. The class list is also kept in typeList, so the "more" popup can jump straight to a
 * class page. The language button toggles the stored language code and broadcasts the change over
 * EventBus.
 */
package com.minotra.huixiang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.mall.GoodsChildClassActivity;
import com.minotra.huixiang.adapter.mall.GoodsChildClassAdapter;
import com.minotra.huixiang.adapter.mall.GoodsClassAdapter;
import com.minotra.huixiang.adapter.mall.GoodsTypeAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.fragment.mall.MallClassFragment;
import com.minotra.huixiang.fragment.mall.MallTuiJianFragment;
import com.minotra.huixiang.network.bean.VideoTypeBean;
import com.minotra.huixiang.network.presenter.HomePresenter;
import com.minotra.huixiang.network.view.HomeView;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.LogUtils;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城主页
 */
public class MainMallFragment extends BaseFragment implements View.OnClickListener, HomeView {

    private static final String TAG = "MainMallFragment";
    private View view;

    private LinearLayout mRlTop;
    private TabLayout mTlTabs;
    private TextView mTvMore;

    private List<VideoTypeBean.DataBean> beanList;
    private List<VideoTypeBean.DataBean> classList;
    private Map<Integer, Boolean> classIsSelcet;
    private GoodsClassAdapter classAdapter;
    private GoodsChildClassAdapter childClassAdapter;
    /**
     * Starts empty rather than null, so a tap on "more" before the class list has arrived is
     * ignored by the size check in onClick.
     */
    private  List<VideoTypeBean.DataBean> typeList=new ArrayList<>();

    private RelativeLayout mRlToobar;
    TextView tabTv, tvLine;
    private LinearLayout mLlSearch;
    private ViewPager mVpContent;
    private List<VideoTypeBean.DataBean.ProductClassBeansBean> childList; //商品推荐中的子类

    private String product_class = "";//商品类别id
    private String product_name = "";//商品名称

    /**
     * Kept in step with titles: titles.get(i) is the tab label for fragments.get(i), and both are
     * cleared and refilled together in getVideoTypeBean.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageButton mIbSwitchLanguage;
    private HomePresenter presenter;

    /**
     * Builds the fragment with an arguments Bundle that holds the string "Center-Frag" under the
     * TAG key.
     */
    public static MainMallFragment newInstance(){
        MainMallFragment fragment = new MainMallFragment();
        Bundle bundle = new Bundle();
        bundle.putString(fragment.TAG, "Center-Frag");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_center, container, false);
        initView(view);
        setStatusBar(mRlTop);
        // A stored code of "0" shows the Chinese icon and any other value shows the English one;
        // onClick flips the same stored code, so the icon and the setting stay in step.
        if (SPCache.getLAUGAGE().equals("0")){
            mIbSwitchLanguage.setImageResource(R.mipmap.ch_2x);
        }else{
            mIbSwitchLanguage.setImageResource(R.mipmap.en_2x);
        }
        // The presenter has to exist before getGoodsClass runs, because that method calls it. The
        // class list then arrives later through getVideoTypeBean.
        presenter = new HomePresenter(this,this);
        beanList = new ArrayList<>();
        getGoodsClass();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        beanList.size();
    }

    private void showFragment(){
        // The adapter reads the fragments and titles fields on each call, so it shows whatever
        // getVideoTypeBean put into them before calling showFragment.
        mVpContent.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);

            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Linking the TabLayout creates one tab per adapter page, so the tabs exist only after
        // this call.
        mTlTabs.setupWithViewPager(mVpContent);
        // Must follow setupWithViewPager. addTabItem looks up tabs by index, and getTabAt returns
        // null for a tab that does not exist yet.
        addTabItem();
        // The listener is added after the tabs are created, so the first tab's selected look comes
        // from addTabItem rather than from this listener.
        mTlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mVpContent.setCurrentItem(tab.getPosition());
                updateTabView(tab, true);//已选中
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);//未选中
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sends an empty parameter map. The response is delivered to getVideoTypeBean.
     */
    private void getGoodsClass(){
        HashMap<String,Object> map =new HashMap<>();
        presenter.getVideoType(map);
    }



    private void initView(View view) {
        mRlToobar = view.findViewById(R.id.rl_toobar);
        mRlTop = view.findViewById(R.id.rl_top);
        mTlTabs = view.findViewById(R.id.tl_tabs);
        mTvMore = view.findViewById(R.id.tv_more);
        mLlSearch = view.findViewById(R.id.ll_search);
        mLlSearch.setOnClickListener(this);
        mVpContent = view.findViewById(R.id.vp_content);
        mTvMore.setOnClickListener(this);
        mIbSwitchLanguage = view.findViewById(R.id.ib_switch_language);
        mIbSwitchLanguage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_more:
                // Nothing to show until the class list has loaded.
                if (typeList.size() == 0){
                    return;
                }
                showMoreType();
                break;
            case R.id.ll_search:
                // Passes the current product_name and product_class values to the search activity.
                Intent intent = new Intent(getActivity(), GoodsChildClassActivity.class);
                intent.putExtra("product_name", product_name);
                intent.putExtra("class_uuid", product_class);
                startActivity(intent);
                break;
            case R.id.ib_switch_language:
                String laugage = SPCache.getLAUGAGE();
                LogUtils.e("语言",getResources().getConfiguration().locale.getCountry()+"     "+laugage);
                // Flips the stored code between "0" and "1", posts a "shiftLanguage" HomeMessage
                // with "en" or "zh", and swaps the icon to match.
                if (laugage.equals("0")) { //中华
                    HomeMessage message = new HomeMessage();
                    message.setTag("shiftLanguage");
                    message.setLanguage("en");
                    EventBus.getDefault().post(message);
                    SPCache.setLAUGAGE("1");
                    mIbSwitchLanguage.setImageResource(R.mipmap.en_2x);
                } else {
                    HomeMessage message = new HomeMessage();
                    message.setTag("shiftLanguage");
                    message.setLanguage("zh");
                    EventBus.getDefault().post(message);
                    SPCache.setLAUGAGE("0");
                    mIbSwitchLanguage.setImageResource(R.mipmap.ch_2x);
                }
                break;
        }
    }


    /**
     * Rebuilds the pages only when the server returns at least one class; an empty list leaves any
     * existing pages in place. For example, three classes A, B and C give titles [recommend, A, B,
     * C] and four fragments.
     */
    @Override
    public void getVideoTypeBean(VideoTypeBean typeBean) {
        List<VideoTypeBean.DataBean> mvideoTypeList = typeBean.getData();
        if(mvideoTypeList.size()>0) {
            titles.clear();
            fragments.clear();
            titles.add(getString(R.string.tuijian));
            typeList=mvideoTypeList;
            // Page 0 is always the recommendation page. This is why class i sits at pager position
            // i + 1.
            fragments.add(MallTuiJianFragment.newInstance("vs",""));
            for (int i = 0; i < mvideoTypeList.size(); i++) {
                titles.add(mvideoTypeList.get(i).getClass_name());
                // Each class fragment receives that class's child product classes and its
                // class_uuid.
                childList = mvideoTypeList.get(i).getProductClassBeans();
                String class_uuid = mvideoTypeList.get(i).getClass_uuid();
                fragments.add(MallClassFragment.newInstance(class_uuid,childList));
            }
            showFragment();
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * A message that contains the Spring transaction text is replaced by the generic
     * data-parse-error string; any other message is shown as it is.
     */
    @Override
    public void showError(String s, String s1) {
        if (s1.contains("org.springframework.transaction")){
            ToastUtils.showToast(getActivity(),getString(R.string.data_parse_error));
        }else{
            ToastUtils.showToast(getActivity(),s1);
        }
        // On a token failure or a blacklisted-account message, the login screen is opened with
        // isFinish set to 1.
        if (s1.contains("token failed") || s1.contains("该账户已被拉黑")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }

    /**
     * Shows every entry of typeList in a grid inside a focusable, full-width popup anchored at the
     * top of the screen.
     */
    private void showMoreType() {
        View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more, null);
        GridView gvType = conentView.findViewById(R.id.gv_type);
        GoodsTypeAdapter adapter = new GoodsTypeAdapter(typeList, getActivity());
        gvType.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Dims the window behind the popup; the dismiss listener below sets it back to 1.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(conentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid index i maps to pager page i + 1, skipping the recommendation page. For
                // example, tapping the third class (i = 2) opens page 3.
                mVpContent.setCurrentItem(i + 1);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Gives every tab the custom item layout and writes its title into it. updateTabView depends
     * on this custom view being present.
     */
    private void addTabItem() {
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tabAt = mTlTabs.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_layout_item_home);
            View customView = tabAt.getCustomView();
            if (customView != null) {
                tabTv = customView.findViewById(R.id.tv_tab);
                tvLine = customView.findViewById(R.id.tv_line);
                // Only the first tab starts with the underline, selected state and highlight
                // colour, because the pager opens on page 0.
                if (i == 0) {
                    tvLine.setVisibility(View.VISIBLE);//显示下划线
                    tabTv.setSelected(true);//选中
                    tabTv.setTextColor(getResources().getColor(R.color.color_c91e7c));
                }
                // Tags each label with its tab index.
                tabTv.setTag(i);
                tabTv.setText(titles.get(i));
            }
        }
    }

    /**
     * Switches a tab between its two looks: selected shows the underline and highlight colour,
     * unselected hides the underline (INVISIBLE, which still keeps its space) and uses grey text.
     */
    private void updateTabView(TabLayout.Tab tab, boolean selected) {//false为未选中
        TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
        TextView tv_line = tab.getCustomView().findViewById(R.id.tv_line);
        if (selected) {
            tv_line.setVisibility(View.VISIBLE);
            tv.setSelected(true);//选中状态
            tv.setTextColor(getResources().getColor(R.color.color_c91e7c));
        } else {
            tv_line.setVisibility(View.INVISIBLE);
            tv.setSelected(false);//未选中状态
            tv.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }
}
