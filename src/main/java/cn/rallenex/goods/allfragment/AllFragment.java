/*
 * Shows a three-page image banner that starts with placeholder images and, the first time the
 * fragment becomes visible, asks a presenter for banner data and loads each image URL into the
 * matching page. onCreateView builds the pages and records them in imageViews by index.
 * updataBannerList later reads that map, so the pages must exist before the presenter's reply
 * arrives.
 */
package cn.rallenex.goods.allfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.home.HomeBGABanner;
import cn.rallenex.rmt.view.LazyFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;

@EFragment
public class AllFragment extends LazyFragment implements IAllView {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View contentView = inflater.inflate(R.layout.goods_fragment_all, container, false);
        banner = (HomeBGABanner) contentView.findViewById(R.id.banner);
        initDefaultBanners();
        return contentView;
    }

    private void initDefaultBanners() {
        banner.setTransitionEffect(HomeBGABanner.TransitionEffect.Default);
        List<View> views = new ArrayList<>();
        // Three placeholder pages, keyed 0 to 2, cap how many fetched banners can appear.
        for (int i = 0; i < 3; i++) {
            views.add(getPageView(i, R.drawable.default_image));
        }
        banner.setViews(views);
    }

    private View getPageView(int index, int resid) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(resid);
        // The index serves both as the view id and as the imageViews key that updataBannerList
        // looks up.
        imageView.setId(index);
        imageViews.put(index, imageView);
        return imageView;
    }

    @Override
    public void onFirstVisible() {
        // The fetch starts here and its reply comes back later through updataBannerList; onVisible
        // is empty, so it sends no further request.
        presenter = new AllPresenter(getActivity(), this);
        presenter.getBannerList();
    }

    @Override
    public void onVisible() {

    }

    /**
     * Loads banner i into the placeholder page i. Only pages 0 to 2 are created, so entries
     * without a page are skipped.
     */
    @Override
    public void updataBannerList(List<BannerList> bannerLists) {
        // With five banners the loop loads pages 0, 1 and 2, then stops at i = 3 because the map
        // has no key 3; an empty list loads nothing.
        for (int i = 0; i < bannerLists.size() && imageViews.containsKey(i); i++) {
            Glide.with(imageViews.get(i).getContext())
                    .load(bannerLists.get(i).getImageUrl())
                    .apply(new RequestOptions().fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate())
                    .into(imageViews.get(i));
        }
    }

    private Map<Integer, ImageView> imageViews = new HashMap<>();
    protected HomeBGABanner banner;
    private LayoutInflater inflater;
    private AllPresenter presenter;
}
