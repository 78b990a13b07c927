package com.minotra.huixiang.network.bean;

/**
 * Challenge videos of one product class (getMemberChallengesByProdClass); same shape as
 * VideoByWidthBean, whose DataBean it shares.
 */
public class TiaoZhanVideoByWidthBean extends VideoByWidthBean {
}
