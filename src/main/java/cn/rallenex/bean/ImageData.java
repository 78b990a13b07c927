/*
 * Serializable bean that bundles an image URL with an Href string and a ResourceType string. Each
 * field has only a plain getter and setter, with no validation and no link between the fields.
 */
package cn.rallenex.bean;

import java.io.Serializable;

public class ImageData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String ImageUrl;
	private String Href;
	private String ResourceType;
	
	
	public String getImageUrl() {
		return ImageUrl;
	}


	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}


	public String getHref() {
		return Href;
	}


	public void setHref(String href) {
		Href = href;
	}


	public String getResourceType() {
		return ResourceType;
	}


	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}


}
