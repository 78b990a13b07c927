/*
 * Plain image record with public fields; getImageUrl returns ImageUrl unchanged.
 */
package cn.rallenex.goods.bean;

/**
 * 商品图片：ImageType 区分轮播图与详情图，Width/Height 为图片尺寸
 */
public class ImageData {

    public String ImageUrl;
    public int ImageType;
    public int Width;
    public int Height;

    public String getImageUrl() {
        return ImageUrl;
    }
}
