/*
 * Shows a tabbed video home screen whose tabs come from a server list of video types. onCreateView
 * finds the views, creates HomePresenter and asks it for the types, and the presenter answers
 * through getVideoTypeBean or showError. getVideoTypeBean rebuilds the parallel titles and
 * fragments lists, with a fixed first page ahead of one page per type. showFragment then binds
 * those lists to the ViewPager and TabLayout and styles each tab through a custom view. The search
 * views open SearchVideoActivity, and the more button opens a popup grid of the same types that
 * moves the pager to the chosen page.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.video.SearchVideoActivity;
import com.minotra.huixiang.adapter.mall.GoodsTypeAdapter;
import com.minotra.huixiang.base.BaseFragment;
import com.minotra.huixiang.fragment.video.VideoClassFragment;
import com.minotra.huixiang.network.bean.VideoTypeBean;
import com.minotra.huixiang.network.presenter.HomePresenter;
import com.minotra.huixiang.network.view.HomeView;
import com.minotra.huixiang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener , HomeView {

    private static final String TAG = "HomeFragment";

    private View view;

    private ViewPager     mVpContent;
    private TabLayout     mTlTabs;
    private RelativeLayout mRlToobar;
    private TextView mTvMore;
    private LinearLayout mLlSearch;

    /**
     * Scratch references reused by addTabItem and updateTabView; they hold the views of whichever
     * tab was styled last, not of one fixed tab.
     */
    TextView tabTv;
    ImageView tv_jian;
    TextView tvLine;
    private TabLayout     tlTabs;
    private ViewPager     vpContent;
    private HomePresenter presenter;

    private ImageView mImgSouSuo;

    /**
     * Stores the string "Home-Frag" under the TAG key in the arguments; nothing in this class
     * reads it back.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG, "Home-Frag");
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * fragments and titles are index-aligned: page i shows fragments.get(i) under titles.get(i),
     * so both lists must be rebuilt together.
     */
    private List<Fragment>          fragments = new ArrayList<>();
    private List<String>            titles    = new ArrayList<>();
    /**
     * Types listed in the more popup. It holds the server list without the fixed first page, so
     * grid item i belongs to pager page i + 1.
     */
    private List<VideoTypeBean.DataBean> typeList  = new ArrayList<>();
    private List<VideoTypeBean.DataBean> beanList;
    private String product_class = "";


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initView();
        // setStatusBar is given tlTabs, which initView must have looked up first.
        setStatusBar(tlTabs);
        // The presenter must exist before getVideoData, which calls it straight away.
        presenter = new HomePresenter(this, this);


        // Set before any response so that the size check in onResume never meets null. It stays
        // empty until a non-empty type list arrives.
        beanList = new ArrayList<>();
        getVideoData();

        return view;
    }

    /**
     * Requests the type list with an empty parameter map; the result comes back through
     * getVideoTypeBean.
     */
    private void getVideoData() {
        HashMap<String, Object> params = new HashMap<>();

        presenter.getVideoType(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the request on each resume until a non-empty list has been stored, for example
        // after a failed first load or an empty answer.
        if (beanList.size() == 0) {
            getVideoData();
        }
    }

    /**
     * Must run after fragments and titles are filled. getCount reads fragments.size(), so a
     * shorter titles list would throw in getPageTitle.
     */
    private void showFragment() {
        //添加Fragment填充ViewPager
        vpContent.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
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

        // setupWithViewPager creates one tab per adapter page, and addTabItem needs those tabs
        // before it can fetch them by index.
        tlTabs.setupWithViewPager(vpContent);
        addTabItem();
        // Keeps the pager in step with taps and swaps the styling between the old tab and the new
        // one.
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpContent.setCurrentItem(tab.getPosition());
                updateTabView(tab, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }




    private void initView() {
        tlTabs = view.findViewById(R.id.tl_tabs);
        vpContent = view.findViewById(R.id.vp_content);

        mRlToobar = view.findViewById(R.id.rl_toobar);
        mTlTabs = view.findViewById(R.id.tl_tabs);
        mVpContent = view.findViewById(R.id.vp_content);
        mTvMore = view.findViewById(R.id.tv_more);
        mTvMore.setOnClickListener(this);
        mImgSouSuo = view.findViewById(R.id.img_souSuo);
        mImgSouSuo.setOnClickListener(this);
        mLlSearch = view.findViewById(R.id.ll_search);
        mLlSearch.setOnClickListener(this);

    }

    /**
     * Gives each tab the custom layout. Tab 0 starts in the selected style because page 0 is shown
     * first, while the other tabs only hide tv_jian and keep the layout's default look. The index
     * stored as the text view's tag equals the page position.
     */
    private void addTabItem() {
        for (int i = 0; i < fragments.size(); i++) {

            TabLayout.Tab tab  = tlTabs.getTabAt(i);
            View          view = null;
            tab.setCustomView(R.layout.tab_layout_item_home);
            view = tab.getCustomView();
            if (view != null) {
                tabTv = view.findViewById(R.id.tv_tab);
                tvLine = view.findViewById(R.id.tv_line);
                tv_jian = view.findViewById(R.id.tv_jian);
                if (i == 0) {
                    tv_jian.setVisibility(View.VISIBLE);
                    tvLine.setVisibility(View.VISIBLE);

                    tabTv.setSelected(true);
                    tabTv.setTextColor(getResources().getColor(R.color.color_c91e7c));

                } else {
                    tv_jian.setVisibility(View.GONE);

                }
                tabTv.setTag(i);
                tabTv.setText(titles.get(i));
            }

        }

    }

    /**
     * A selected tab shows the line, gets the selected state and color_c91e7c, and only tab 0 also
     * shows tv_jian. An unselected tab hides tv_jian, makes the line invisible so it keeps its
     * space, and uses color_343434.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        // work on the views of the tab that changed, not the last one built
        View customView = tab.getCustomView();
        if (customView != null) {
            tabTv = customView.findViewById(R.id.tv_tab);
            tvLine = customView.findViewById(R.id.tv_line);
            tv_jian = customView.findViewById(R.id.tv_jian);
        }

        if (isSelected) {
            if (tab.getPosition() == 0) {
                tv_jian.setVisibility(View.VISIBLE);
            } else {

                tv_jian.setVisibility(View.GONE);
            }
            tvLine.setVisibility(View.VISIBLE);
            tabTv.setSelected(true);
            tabTv.setTextColor(getResources().getColor(R.color.color_c91e7c));

        } else {
            tv_jian.setVisibility(View.GONE);
            tvLine.setVisibility(View.INVISIBLE);
            tabTv.setSelected(false);
            tabTv.setTextColor(getResources().getColor(R.color.color_343434));

        }

    }

    @Override
    public void onClick(View v) {
        // Both search views share one branch.
        switch (v.getId()) {

            case R.id.img_souSuo:
            case R.id.ll_search:

                startActivity(new Intent(getActivity(), SearchVideoActivity.class));
                break;


            case R.id.tv_more:

                showMoreType();
                break;
            default:
                break;

        }

    }

    /**
     * Builds a new popup on every tap, with typeList shown through a GoodsTypeAdapter in the grid.
     */
    private void showMoreType() {
        View         view    = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more, null);
        GridView     gvType  = view.findViewById(R.id.gv_type);
        GoodsTypeAdapter adapter = new GoodsTypeAdapter(typeList, getActivity());
        gvType.setAdapter(adapter);
        // The popup is focusable and accepts outside touches, so a tap outside closes it and fires
        // the dismiss listener below.
        PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // setBackgroundAlpha is called with 0.5 before the popup shows and with 1 in the dismiss
        // listener, so the value is restored however the popup closes.
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Grid position 0 is the first server type, which sits on page 1 after the fixed
                // first page. For example, tapping the third item (position 2) selects page 3.
                vpContent.setCurrentItem(position + 1);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                setBackgroundAlpha(1.f);
            }
        });

    }

    @Override
    public void getVideoTypeBean(VideoTypeBean videoTypeBean) {
        // An empty list changes nothing on screen and leaves beanList empty, so onResume asks
        // again.
        beanList = videoTypeBean.getData();
        if (beanList.size() > 0) {
            // Both lists are cleared before refilling so that a repeated response does not append
            // duplicate pages.
            titles.clear();
            fragments.clear();
            titles.add(getString(R.string.tuijian));
            typeList = beanList;
            // The first page is a VideoClassFragment built with "vs" and an empty id. Each later
            // page uses "type" and the class id of its server entry, in server order.
            fragments.add(VideoClassFragment.newInstance("vs", ""));
            for (int i = 0; i < beanList.size(); i++) {
                titles.add(beanList.get(i).getClass_name());
                fragments.add(VideoClassFragment.newInstance("type", beanList.get(i).getClass_id()));
            }
            showFragment();
        }

    }

    @Override
    public void showError(String methodName, String error) {
        // Messages containing the Spring transaction package name are replaced by the
        // data_parse_error string, and all other errors are shown as received.
        if (error.contains("org.springframework.transaction")) {
            ToastUtils.showToast(getActivity(), getString(R.string.data_parse_error));

        } else {
            ToastUtils.showToast(getActivity(), error);

        }
        // A token failure or the second listed message sends the user to LoginActivity with
        // isFinish set to 1.
        if (error.contains("token failed") || error.contains("该账户已被拉黑")) {

            Intent home = new Intent(getActivity(), LoginActivity.class);
            home.putExtra("isFinish", 1);
            startActivity(home);
        }

    }

    /**
     * This screen shows no progress indicator, so both callbacks are empty.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
}
