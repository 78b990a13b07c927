package com.minotra.huixiang.network.bean;

/**
 * Videos of the "height" direction of the swipe player; same shape as VideoByHeightWidthBean,
 * whose DataBean it shares.
 */
public class VideoByHeigthBean extends VideoByHeightWidthBean {
}
