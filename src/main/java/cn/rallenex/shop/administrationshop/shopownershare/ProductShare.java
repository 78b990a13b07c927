package cn.rallenex.shop.administrationshop.shopownershare;

import cn.rallenex.shop.bean.Resources;

/**
 * 我的店铺分享列表里的一张图片或一个视频（同 Resources）
 */
public class ProductShare extends Resources {
}
