/*
 * Serializable holder for one image's full URL, reached only through its getter and setter.
 */
package cn.rallenex.shop.bean;

import java.io.Serializable;

/**
 * 图片实体
 * 
 */
public class ImageDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ImageFullUrl; // 图片地址

	public String getImageFullUrl() {
		return ImageFullUrl;
	}

	public void setImageFullUrl(String imageFullUrl) {
		ImageFullUrl = imageFullUrl;
	}

}
