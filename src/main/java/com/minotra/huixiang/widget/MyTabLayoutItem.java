/*
 * Gives each tab already present in a TabLayout a custom view inflated from resId, puts the
 * matching title in its tv_tab text, and starts the first tab in the selected style; updateTabView
 * then restyles a tab when its selection changes. setResId must be called before addTabItem, the
 * layout must contain tv_tab and tv_line, and the TabLayout must already hold a tab for each
 * title, because the tab returned by getTabAt is used without a check.
 */
package com.minotra.huixiang.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.minotra.huixiang.R;

import java.util.List;

/**
 * Description : TabLayout 的 TabItem
 */

public class MyTabLayoutItem {
    private TabLayout mTlTabs; //目标 TabLayout
    private List<String> titles; //标题列表
    private Context context;
    private int resId; //tab 的自定义布局

    private float text_size=14; //文字大小

    public MyTabLayoutItem(Context context, List<String> titles, TabLayout mTlTabs) {
        this.context = context;
        this.titles = titles;
        this.mTlTabs = mTlTabs;
    }

    /**
     * 设置tab的布局id
     */
    public void setResId(int resId) {
        this.resId = resId;
    }


    public void addTabItem() {
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = mTlTabs.getTabAt(i);
            tab.setCustomView(resId);
            View customView = tab.getCustomView();
            if (customView != null) {
                // Only the first tab starts with the visible line, selected state and highlight
                // color, the same look updateTabView gives a selected tab.
                if (i == 0) {
                    TextView tabText = (TextView) customView.findViewById(R.id.tv_tab);
                    TextView tab_line = (TextView) customView.findViewById(R.id.tv_line);
                    tab_line.setVisibility(View.VISIBLE);
                    tabText.setSelected(true);
                    tabText.setTextColor(context.getResources().getColor(R.color.color_c91e7c));
                }

                TextView tabText = (TextView) customView.findViewById(R.id.tv_tab);
                // The text view carries its tab's index as a tag, so code holding only the view
                // can tell which tab it belongs to.
                tabText.setTag(i);
                tabText.setText(titles.get(i));
            }
        }
    }


    /**
     * 更新选中的tab
     */
    public void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        // Needs a tab whose custom view was set by addTabItem; INVISIBLE keeps the hidden line's
        // space, so the text does not shift when the selection moves.
        TextView tvTab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
        TextView tab_line = (TextView) tab.getCustomView().findViewById(R.id.tv_line);
        if (isSelect) {
            tab_line.setVisibility(View.VISIBLE);
            tvTab.setSelected(true);
            tvTab.setTextColor(context.getResources().getColor(R.color.color_c91e7c));


        } else {
            tab_line.setVisibility(View.INVISIBLE);
            tvTab.setSelected(false);
            tvTab.setTextColor(context.getResources().getColor(R.color.color_575757));

        }
    }
}
