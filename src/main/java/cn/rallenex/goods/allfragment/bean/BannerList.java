/*
 * Plain data holder for one banner entry; getImageUrl just returns the public ImageUrl field.
 */
package cn.rallenex.goods.allfragment.bean;

/**
 * Banner 商品：图片与点击后打开的商品
 */
public class BannerList {

    public int ProductId;
    public String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }
}
