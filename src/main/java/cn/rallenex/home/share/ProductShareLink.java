/*
 * Holds the share URL returned by the product and merchant share-link requests.
 */
package cn.rallenex.home.share;

/**
 * 
 * ShareUrl：分享链接
 * 
 */
public class ProductShareLink {
	public String ShareUrl;
}
