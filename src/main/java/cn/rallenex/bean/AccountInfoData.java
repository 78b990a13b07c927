/*
 * Holds one account's profile in plain mutable fields, each read and written through a getter and
 * setter pair. No method computes, checks or converts anything, so every value comes back exactly
 * as it was stored. Identity, contact, money, payment-password and preference data sit side by
 * side, and the four preference lists hold SectionNameOptions entries by reference. Fields start
 * at Java defaults (null, 0, 0.0, false) until a setter fills them, and no call order is required.
 */
package cn.rallenex.bean;

import cn.rallenex.net.model.SectionNameOptions;

import java.util.List;

/**
 * Field names start with a capital letter while the accessors use the usual get, set and is
 * prefixes, so renaming a field means renaming its accessor pair by hand.
 */
public class AccountInfoData {
    /**
     * Numeric here, while AccountRspData keeps UserId as a String, so moving the value between the
     * two needs a conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private int UserId;
    private String RmtId;
    private String NickName;
    private String PhoneNumber;
    private String Gender;
    private String Birthday;
    private String ImageUrl;
    private String CompanyName;
    private String Profession;
    private String CompanyAddress;
    private String ProfessionId;
    /**
     * Stored as a double, so decimal amounts are binary approximations: adding 0.1 and 0.2 gives
     * 0.30000000000000004, not 0.3. Starts at 0.0.
     */
    private double AvailableAmount;
    /**
     * Also a double with the same rounding behaviour as AvailableAmount; defaults to 0.0.
     */
    private double GoldCoins;
    private String ProfessionDescription;
    /**
     * False until set, and read with isAlreadySetPaymentPasswordInd(), following the is-prefix
     * form for primitive booleans.
     */
    private boolean AlreadySetPaymentPasswordInd;
    private String RealName;
    private String IdCardNumber;
    private boolean AllowChatReduceGoldCoins;
    /**
     * Read through isSpokespersonInd(); no setter in this class writes it, so within this class it
     * keeps its default of false.
     */
    private boolean IsSpokespersonInd;
    
    /**
     * This list and the three after it start as null rather than empty, so callers must check for
     * null before iterating.
     */
    private List<SectionNameOptions> PersonalHobbies;
    private List<SectionNameOptions> WineTypes;
    private List<SectionNameOptions> TeaTypes;
    private List<SectionNameOptions> CuisineTypes;
    private String FreeTimeActivity;
    private String KTVMerchant;
    private String SpaName;
    private String BrandOfCigarette;
    private String WineBarName;
    private String CateringRecommend;
    private String OtherRecommend;
    public String getIdCardNumber() {
		return IdCardNumber;
	}
	public void setIdCardNumber(String idCardNumber) {
		IdCardNumber = idCardNumber;
	}
	public int getUserId() {
        return UserId;
    }
    public void setUserId(int userId) {
        UserId = userId;
    }
    public String getRmtId() {
        return RmtId;
    }
    public void setRmtId(String rmtId) {
        RmtId = rmtId;
    }
    public String getNickName() {
        return NickName;
    }
    public void setNickName(String nickName) {
        NickName = nickName;
    }
    public String getPhoneNumber() {
        return PhoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
    public String getGender() {
        return Gender;
    }
    public void setGender(String gender) {
        Gender = gender;
    }
    public String getBirthday() {
        return Birthday;
    }
    public void setBirthday(String birthday) {
        Birthday = birthday;
    }
    public String getImageUrl() {
        return ImageUrl;
    }
    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
    public String getProfessionDescription() {
        return ProfessionDescription;
    }
    public void setProfessionDescription(String professionDescription) {
        ProfessionDescription = professionDescription;
    }
    public double getAvailableAmount() {
        return AvailableAmount;
    }
    public void setAvailableAmount(double availableAmount) {
        AvailableAmount = availableAmount;
    }
    public double getGoldCoins() {
        return GoldCoins;
    }
    public void setGoldCoins(double goldCoins) {
        GoldCoins = goldCoins;
    }
    public String getProfessionId() {
        return ProfessionId;
    }
    public void setProfessionId(String professionId) {
        ProfessionId = professionId;
    }
    public String getCompanyName() {
        return CompanyName;
    }
    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
    public String getProfession() {
        return Profession;
    }
    public void setProfession(String profession) {
        Profession = profession;
    }
    public String getCompanyAddress() {
        return CompanyAddress;
    }
    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }
    public boolean isAlreadySetPaymentPasswordInd() {
        return AlreadySetPaymentPasswordInd;
    }
    public void setAlreadySetPaymentPasswordInd(boolean alreadySetPaymentPasswordInd) {
        AlreadySetPaymentPasswordInd = alreadySetPaymentPasswordInd;
    }
    
    public String getRealName() {
        return RealName;
    }
    public void setRealName(String realName) {
        RealName = realName;
    }
    public boolean isAllowChatReduceGoldCoins() {
        return AllowChatReduceGoldCoins;
    }
    public void setAllowChatReduceGoldCoins(boolean allowChatReduceGoldCoins) {
        AllowChatReduceGoldCoins = allowChatReduceGoldCoins;
    }
    public boolean isSpokespersonInd() {
        return IsSpokespersonInd;
    }
    
    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean's list too.
     */
    public List<SectionNameOptions> getPersonalHobbies() {
        return PersonalHobbies;
    }
    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears the field.
     */
    public void setPersonalHobbies(List<SectionNameOptions> personalHobbies) {
        PersonalHobbies = personalHobbies;
    }
    public List<SectionNameOptions> getWineTypes() {
        return WineTypes;
    }
    public void setWineTypes(List<SectionNameOptions> wineTypes) {
        WineTypes = wineTypes;
    }
    public List<SectionNameOptions> getTeaTypes() {
        return TeaTypes;
    }
    public void setTeaTypes(List<SectionNameOptions> teaTypes) {
        TeaTypes = teaTypes;
    }
    public List<SectionNameOptions> getCuisineTypes() {
        return CuisineTypes;
    }
    public void setCuisineTypes(List<SectionNameOptions> cuisineTypes) {
        CuisineTypes = cuisineTypes;
    }
    public String getFreeTimeActivity() {
        return FreeTimeActivity;
    }
    public void setFreeTimeActivity(String freeTimeActivity) {
        FreeTimeActivity = freeTimeActivity;
    }
    /**
     * The accessor names keep the field's KTV capitals, and the setter parameter becomes
     * kTVMerchant.
     */
    public String getKTVMerchant() {
        return KTVMerchant;
    }
    public void setKTVMerchant(String kTVMerchant) {
        KTVMerchant = kTVMerchant;
    }
    public String getSpaName() {
        return SpaName;
    }
    public void setSpaName(String spaName) {
        SpaName = spaName;
    }
    public String getBrandOfCigarette() {
        return BrandOfCigarette;
    }
    public void setBrandOfCigarette(String brandOfCigarette) {
        BrandOfCigarette = brandOfCigarette;
    }
    public String getWineBarName() {
        return WineBarName;
    }
    public void setWineBarName(String wineBarName) {
        WineBarName = wineBarName;
    }
    public String getCateringRecommend() {
        return CateringRecommend;
    }
    public void setCateringRecommend(String cateringRecommend) {
        CateringRecommend = cateringRecommend;
    }
    public String getOtherRecommend() {
        return OtherRecommend;
    }
    public void setOtherRecommend(String otherRecommend) {
        OtherRecommend = otherRecommend;
    }
    
    

}
