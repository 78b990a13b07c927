/*
 * Serializable bean describing a merchant: an id, a name, a description, image references, four
 * contact numbers and two address lines. Every field is public and also has a getter and setter,
 * so callers may read or write either way with the same effect. No validation happens on
 * assignment.
 */
package cn.rallenex.bean;

import java.io.Serializable;

public class MerchantInfo implements Serializable{

	/**
	 * Fixed serialization version that Java serialization uses to match stored streams to this
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Public fields. Assigning them directly has the same effect as the setters, which are plain
	 * assignments.
	 */
	public int MerchantId;
	public String MerchantName;
	public String MerchantDescription;
	public String ImageUrl;
	/**
	 * CoverImageId is a primitive int, 0 when unset, while CoverImageUrl and ImageUrl are nullable
	 * strings. The id and the URL are set separately and are not kept consistent.
	 */
	public int CoverImageId;
    public String CoverImageUrl;
	/**
	 * The contact-number fields are strings, so leading zeros, plus signs or spaces survive
	 * exactly as given. None of them is required.
	 */
	public String MerchantContactPhoneNumber;
	public String MerchantContactWechatNumber;
	public String MerchantContactQQNumber;
	public String MerchantContactMobileNumber;
	/**
	 * Two free-text address lines. No method here combines them into one address.
	 */
	public String MerchantAddress1;
	public String MerchantAddress2;

    public int getCoverImageId() {
        return CoverImageId;
    }

    public void setCoverImageId(int coverImageId) {
        CoverImageId = coverImageId;
    }

    public String getCoverImageUrl() {
        return CoverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        CoverImageUrl = coverImageUrl;
    }

    public int getMerchantId() {
		return MerchantId;
	}
	public void setMerchantId(int merchantId) {
		MerchantId = merchantId;
	}
	public String getMerchantName() {
		return MerchantName;
	}
	public void setMerchantName(String merchantName) {
		MerchantName = merchantName;
	}
	public String getMerchantDescription() {
		return MerchantDescription;
	}
	public void setMerchantDescription(String merchantDescription) {
		MerchantDescription = merchantDescription;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getMerchantContactPhoneNumber() {
		return MerchantContactPhoneNumber;
	}
	public void setMerchantContactPhoneNumber(String merchantContactPhoneNumber) {
		MerchantContactPhoneNumber = merchantContactPhoneNumber;
	}
	public String getMerchantContactWechatNumber() {
		return MerchantContactWechatNumber;
	}
	public void setMerchantContactWechatNumber(String merchantContactWechatNumber) {
		MerchantContactWechatNumber = merchantContactWechatNumber;
	}
	public String getMerchantContactQQNumber() {
		return MerchantContactQQNumber;
	}
	public void setMerchantContactQQNumber(String merchantContactQQNumber) {
		MerchantContactQQNumber = merchantContactQQNumber;
	}
	public String getMerchantContactMobileNumber() {
		return MerchantContactMobileNumber;
	}
	public void setMerchantContactMobileNumber(String merchantContactMobileNumber) {
		MerchantContactMobileNumber = merchantContactMobileNumber;
	}
	public String getMerchantAddress1() {
		return MerchantAddress1;
	}
	public void setMerchantAddress1(String merchantAddress1) {
		MerchantAddress1 = merchantAddress1;
	}
	public String getMerchantAddress2() {
		return MerchantAddress2;
	}
	public void setMerchantAddress2(String merchantAddress2) {
		MerchantAddress2 = merchantAddress2;
	}
	
	
}
