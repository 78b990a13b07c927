/*
 * Shows attached pictures in a swipeable pager. It reads a URL list from the "imageUrls" extra and
 * a start index from "imageUrl", builds one page per URL and opens at that index. Six indicator
 * dots follow the selected page. setImageViews builds the pager, then showYuan fills lstImg and
 * sets the first highlight, and the page listener reads lstImg on each later page change.
 */
package cn.rallenex.home.images;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_images_list)
public class ImagesListActivity extends BaseActivity {

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.iv_yuan1)
    protected ImageView ivYuan1;
    @ViewById(R.id.iv_yuan2)
    protected ImageView ivYuan2;
    @ViewById(R.id.iv_yuan3)
    protected ImageView ivYuan3;
    @ViewById(R.id.iv_yuan4)
    protected ImageView ivYuan4;
    @ViewById(R.id.iv_yuan5)
    protected ImageView ivYuan5;
    @ViewById(R.id.iv_yuan6)
    protected ImageView ivYuan6;
    @ViewById(R.id.viewpager)
    protected ViewPager viewPager;
    private int imageUrlId;
    List<ImageView> lstImg = new ArrayList<>();

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.attach_picture);
        // Despite the key, this extra is an int page index with default 0; it picks both the start
        // page and the start dot.
        imageUrlId = getIntent().getIntExtra("imageUrl", 0);
        List<String> lst = getIntent().getStringArrayListExtra("imageUrls");
        setImageViews(lst);
        // The list size sets how many dots are shown.
        showYuan(lst.size(), imageUrlId);
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    public void setImageViews(List<String> bannerLists) {
        // With an empty list the pager gets no adapter and no listener, and showYuan with len 0
        // hides every dot.
        if (bannerLists.size() != 0) {
            List<View> mListView = new ArrayList<>();
            for (int i = 0; i < bannerLists.size(); i++) {
                String ban = bannerLists.get(i);
                mListView.add(getPageView(ban));
            }
            viewPager.setAdapter(new MyViewPagerAdapter(mListView));
            // The listener is added after this call, so the start dot is set by showYuan rather
            // than by onPageSelected.
            viewPager.setCurrentItem(imageUrlId);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Walks all six dots, hidden ones included. Position 2 fills the third dot and
                    // empties the rest; a position of 6 or more matches none, so every dot is
                    // shown empty.
                    for (int i = 0; i < lstImg.size(); i++) {
                        ImageView iv = lstImg.get(i);
                        if (position == i) {
                            iv.setImageResource(R.drawable.viewpager_yuan);
                        } else {
                            iv.setImageResource(R.drawable.viewpager_yuan1);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private View getPageView(String ban) {
        View view = LayoutInflater.from(this).inflate(R.layout.image_show_activity, null);
        SimpleDraweeView ivImg = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
        // A null or empty URL leaves the page without an image.
        if (!TextUtils.isEmpty(ban)) {
            ivImg.setImageURI(Uri.parse(ban));
        }
        return view;
    }

    /**
     * There are only six indicator dots. A len above 6 shows all six, and tag picks the
     * dot that starts highlighted.
     */
    private void showYuan(int len, int tag) {
        // lstImg is filled only here, after setImageViews has run; onPageSelected depends on this
        // list.
        lstImg.add(ivYuan1);
        lstImg.add(ivYuan2);
        lstImg.add(ivYuan3);
        lstImg.add(ivYuan4);
        lstImg.add(ivYuan5);
        lstImg.add(ivYuan6);
        for (ImageView view : lstImg) {
            view.setVisibility(View.GONE);
        }
        // Example: len 3 and tag 1 show the first three dots with the second filled; a tag of len
        // or more fills none.
        for (int i = 0; i < len && i < lstImg.size(); i++) {
            lstImg.get(i).setVisibility(View.VISIBLE);
            lstImg.get(i).setImageResource(R.drawable.viewpager_yuan1);
            if (i == tag) {
                lstImg.get(i).setImageResource(R.drawable.viewpager_yuan);
            }
        }
    }

    /**
     * Pages are views built in advance, one per URL and held for the pager's lifetime; each view
     * is also its own page key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;//构造方法，参数是我们的页卡，这样比较方便。
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must be removed so that instantiateItem can add it to a parent again when
            // the page returns.
            container.removeView(mListViews.get(position));//删除页卡
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {  //这个方法用来实例化页卡
            container.addView(mListViews.get(position), 0);//添加页卡
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();//返回页卡的数量
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity is enough because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }

}
