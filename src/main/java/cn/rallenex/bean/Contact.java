/*
 * Holds one person's profile as a serializable bean: identity and display fields, a link to a
 * parent user, a list of ContactParent entries, and many personal and partner-preference
 * attributes kept mostly as strings. Nearly every member is a plain getter or setter over one
 * field, so the bean enforces no ranges and no consistency between fields. The only derived value
 * is getFirstLetter, which turns NickName into a single uppercase index letter through
 * ChineseToPinyinHelper. It falls back to '#' for an empty name or for a result that is not a
 * letter.
 */
package cn.rallenex.bean;

import android.text.TextUtils;

import cn.rallenex.contact.ChineseToPinyinHelper;

import java.io.Serializable;
import java.util.List;

public class Contact implements Serializable{
	
	/**
	 * Fixed serialization version. Keeping it at 1L lets Java serialization read streams written
	 * by earlier builds of this class instead of rejecting them because a computed ID does not
	 * match.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * UserId and ParentUserId are primitive ints, so an unset value reads as 0 rather than null.
	 */
	private int UserId;
	private String NickName;
	private String Gender;
	private String Profession;
	private String ProfessionDescription;
	private String ImageUrl;
	private int ParentUserId;
	private String ParentNickName;
	/**
	 * Held by reference. The getter returns this same list and the setter stores the caller's
	 * list, so changes made through either are seen by this Contact.
	 */
	private List<ContactParent> ParentContacts;
	/**
	 * Written only by setFirstLetter; getFirstLetter does not read it.
	 */
	private String firstLetter;
	private String PhoneNumber;//电话
	/**
	 * Primitive boolean, so it is false unless assigned. A deserialized Contact carries whatever
	 * value was serialized.
	 */
	private boolean IsSpokespersonInd;
	private String Birthday;//出生日期
    /**
     * Profession text appears in three fields (Profession, ProfessionId, ProfessionName) that are
     * set independently; nothing here keeps them in step.
     */
    private String ProfessionId;
    private String ProfessionName;
    
    /**
     * From here on, most attributes come as a pair: an ...Id string and a matching text string.
     * Each half has its own setter, so updating one leaves the other unchanged.
     */
    private String MaritalStatus;
    private String HomeAddressId;
    private String HomeAddress;
    private String PlaceOfBirthId;
    private String PlaceOfBirth;
    private String HousingStatusId;
    private String HousingStatus;
    private String BodyHeightId;
    private String BodyHeight;
    private String BodyWeightId;
    private String BodyWeight;
    private String HouseholdId;
    private String Household;
    private String NationId;
    private String Nation;
    private String ConstellationId;
    private String Constellation;
    private String Ncome;
    private String PositionOfFamilyId;
    private String PositionOfFamily;
    private String HasChildrenInd;
    /**
     * Partner-preference bounds are stored as raw strings. The setters do no parsing and do not
     * check that a minimum is no larger than its maximum.
     */
    private String SpousesMinAge;
    private String SpousesMaxAge;
    private String SpousesMinHeight;
    private String SpousesMaxHeight;
    private String SpousesLocationId;
    private String SpousesLocation;
    private String SpousesMaritalStatus;
    private String SpousesEducationBackgroundId;
    private String SpousesEducationBackground;
    private String SpousesMinNcome;
    private String SpousesMaxNcome;
    private String SpousesHasChildrenInd;
    private String CompanyName;//单位名称
    private String Hobbies;//爱好
    /**
     * RmtId and Level are primitive ints that read as 0 until assigned.
     */
    private int RmtId;
    private int Level;
    private String CompanyAddress;//单位地址
    
    /**
     * Reads the flag directly. No setter is declared in this class, so the value stays false
     * unless it arrives through deserialization.
     */
    public boolean isSpokespersonInd() {
		return IsSpokespersonInd;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getProfession() {
		return Profession;
	}

	public void setProfession(String profession) {
		Profession = profession;
	}

	public String getProfessionDescription() {
		return ProfessionDescription;
	}

	public void setProfessionDescription(String professionDescription) {
		ProfessionDescription = professionDescription;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public int getParentUserId() {
		return ParentUserId;
	}

	public void setParentUserId(int parentUserId) {
		ParentUserId = parentUserId;
	}

	public String getParentNickName() {
		return ParentNickName;
	}

	public void setParentNickName(String parentNickName) {
		ParentNickName = parentNickName;
	}

	public List<ContactParent> getParentContacts() {
		return ParentContacts;
	}

	public void setParentContacts(List<ContactParent> parentContacts) {
		ParentContacts = parentContacts;
	}

	/**
	 * Computes the index letter again on every call from NickName, not from the stored field.
	 * Trace: a null or empty name gives '#'. A pinyin string starting with 'z' gives 'Z'. One
	 * starting with a digit or symbol, such as '7', fails the [A-Z] check and gives '#'. Whenever
	 * it returns, the result is one uppercase ASCII letter or '#'.
	 */
	public String getFirstLetter() {

		String firstLetter;
		// TextUtils.isEmpty covers both null and the empty string, so getPinyin is never called
		// with either.
		if (TextUtils.isEmpty(NickName)) {
			firstLetter = "#";
		}else {
			// Takes the first pinyin character and uppercases it. If getPinyin returned an empty
			// string, substring(0,1) would throw StringIndexOutOfBoundsException.
			firstLetter = ChineseToPinyinHelper.getInstance().getPinyin(NickName).substring(0,1).toUpperCase();
			// matches tests the whole one-character string. Only A to Z pass, because lowercase
			// has already been uppercased; digits, punctuation and any character left unconverted
			// map to '#'.
			if (!firstLetter.matches("[A-Z]")) {
				firstLetter = "#";
			}
		}


		return firstLetter;
	}

	/**
	 * Changes only the stored field. Later getFirstLetter calls still derive their result from
	 * NickName, so this does not change what they return.
	 */
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	/**
	 * Birthday is kept as the string it was given; no date parsing or format check happens here.
	 */
	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getProfessionId() {
		return ProfessionId;
	}

	public void setProfessionId(String professionId) {
		ProfessionId = professionId;
	}

	public String getProfessionName() {
		return ProfessionName;
	}

	public void setProfessionName(String professionName) {
		ProfessionName = professionName;
	}

	public String getMaritalStatus() {
		return MaritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		MaritalStatus = maritalStatus;
	}

	/**
	 * The Id setter and the matching text setter below it must both be called to change an
	 * attribute fully; either one alone leaves the pair mismatched.
	 */
	public String getHomeAddressId() {
		return HomeAddressId;
	}

	public void setHomeAddressId(String homeAddressId) {
		HomeAddressId = homeAddressId;
	}

	public String getHomeAddress() {
		return HomeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		HomeAddress = homeAddress;
	}

	public String getPlaceOfBirthId() {
		return PlaceOfBirthId;
	}

	public void setPlaceOfBirthId(String placeOfBirthId) {
		PlaceOfBirthId = placeOfBirthId;
	}

	public String getPlaceOfBirth() {
		return PlaceOfBirth;
	}

	public void setPlaceOfBirth(String placeOfBirth) {
		PlaceOfBirth = placeOfBirth;
	}

	public String getHousingStatusId() {
		return HousingStatusId;
	}

	public void setHousingStatusId(String housingStatusId) {
		HousingStatusId = housingStatusId;
	}

	public String getHousingStatus() {
		return HousingStatus;
	}

	public void setHousingStatus(String housingStatus) {
		HousingStatus = housingStatus;
	}

	public String getBodyHeightId() {
		return BodyHeightId;
	}

	public void setBodyHeightId(String bodyHeightId) {
		BodyHeightId = bodyHeightId;
	}

	public String getBodyHeight() {
		return BodyHeight;
	}

	public void setBodyHeight(String bodyHeight) {
		BodyHeight = bodyHeight;
	}

	public String getBodyWeightId() {
		return BodyWeightId;
	}

	public void setBodyWeightId(String bodyWeightId) {
		BodyWeightId = bodyWeightId;
	}

	public String getBodyWeight() {
		return BodyWeight;
	}

	public void setBodyWeight(String bodyWeight) {
		BodyWeight = bodyWeight;
	}

	public String getHouseholdId() {
		return HouseholdId;
	}

	public void setHouseholdId(String householdId) {
		HouseholdId = householdId;
	}

	public String getHousehold() {
		return Household;
	}

	public void setHousehold(String household) {
		Household = household;
	}

	public String getNationId() {
		return NationId;
	}

	public void setNationId(String nationId) {
		NationId = nationId;
	}

	public String getNation() {
		return Nation;
	}

	public void setNation(String nation) {
		Nation = nation;
	}

	public String getConstellationId() {
		return ConstellationId;
	}

	public void setConstellationId(String constellationId) {
		ConstellationId = constellationId;
	}

	public String getConstellation() {
		return Constellation;
	}

	public void setConstellation(String constellation) {
		Constellation = constellation;
	}

	/**
	 * Ncome and the SpousesMinNcome and SpousesMaxNcome fields are strings, so any numeric
	 * comparison has to parse them first.
	 */
	public String getNcome() {
		return Ncome;
	}

	public void setNcome(String ncome) {
		Ncome = ncome;
	}

	public String getPositionOfFamilyId() {
		return PositionOfFamilyId;
	}

	public void setPositionOfFamilyId(String positionOfFamilyId) {
		PositionOfFamilyId = positionOfFamilyId;
	}

	public String getPositionOfFamily() {
		return PositionOfFamily;
	}

	public void setPositionOfFamily(String positionOfFamily) {
		PositionOfFamily = positionOfFamily;
	}

	/**
	 * HasChildrenInd and SpousesHasChildrenInd are strings, not booleans. The bean accepts any
	 * text for them, null included.
	 */
	public String getHasChildrenInd() {
		return HasChildrenInd;
	}

	public void setHasChildrenInd(String hasChildrenInd) {
		HasChildrenInd = hasChildrenInd;
	}

	public String getSpousesMinAge() {
		return SpousesMinAge;
	}

	public void setSpousesMinAge(String spousesMinAge) {
		SpousesMinAge = spousesMinAge;
	}

	public String getSpousesMaxAge() {
		return SpousesMaxAge;
	}

	public void setSpousesMaxAge(String spousesMaxAge) {
		SpousesMaxAge = spousesMaxAge;
	}

	public String getSpousesMinHeight() {
		return SpousesMinHeight;
	}

	public void setSpousesMinHeight(String spousesMinHeight) {
		SpousesMinHeight = spousesMinHeight;
	}

	public String getSpousesMaxHeight() {
		return SpousesMaxHeight;
	}

	public void setSpousesMaxHeight(String spousesMaxHeight) {
		SpousesMaxHeight = spousesMaxHeight;
	}

	public String getSpousesLocationId() {
		return SpousesLocationId;
	}

	public void setSpousesLocationId(String spousesLocationId) {
		SpousesLocationId = spousesLocationId;
	}

	public String getSpousesLocation() {
		return SpousesLocation;
	}

	public void setSpousesLocation(String spousesLocation) {
		SpousesLocation = spousesLocation;
	}

	public String getSpousesMaritalStatus() {
		return SpousesMaritalStatus;
	}

	public void setSpousesMaritalStatus(String spousesMaritalStatus) {
		SpousesMaritalStatus = spousesMaritalStatus;
	}

	public String getSpousesEducationBackgroundId() {
		return SpousesEducationBackgroundId;
	}

	public void setSpousesEducationBackgroundId(String spousesEducationBackgroundId) {
		SpousesEducationBackgroundId = spousesEducationBackgroundId;
	}

	public String getSpousesEducationBackground() {
		return SpousesEducationBackground;
	}

	public void setSpousesEducationBackground(String spousesEducationBackground) {
		SpousesEducationBackground = spousesEducationBackground;
	}

	public String getSpousesMinNcome() {
		return SpousesMinNcome;
	}

	public void setSpousesMinNcome(String spousesMinNcome) {
		SpousesMinNcome = spousesMinNcome;
	}

	public String getSpousesMaxNcome() {
		return SpousesMaxNcome;
	}

	public void setSpousesMaxNcome(String spousesMaxNcome) {
		SpousesMaxNcome = spousesMaxNcome;
	}

	public String getSpousesHasChildrenInd() {
		return SpousesHasChildrenInd;
	}

	public void setSpousesHasChildrenInd(String spousesHasChildrenInd) {
		SpousesHasChildrenInd = spousesHasChildrenInd;
	}

	/**
	 * CompanyName, CompanyAddress and Hobbies are free text with no validation or length limit.
	 */
	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getCompanyAddress() {
		return CompanyAddress;
	}

	public void setCompanyAddress(String companyAddress) {
		CompanyAddress = companyAddress;
	}

	public String getHobbies() {
		return Hobbies;
	}

	public void setHobbies(String hobbies) {
		Hobbies = hobbies;
	}

	public int getRmtId() {
		return RmtId;
	}

	public void setRmtId(int rmtId) {
		RmtId = rmtId;
	}

	/**
	 * Level has no setter in this class, so it reads 0 unless deserialization restored another
	 * value.
	 */
	public int getLevel() {
		return Level;
	}
}
