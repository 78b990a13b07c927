/*
 * Carries an account's profile entirely as Strings, each with a getter and setter that store and
 * return the value unchanged. Many attributes come as a pair, an Id field beside a same-named text
 * field (HomeAddressId and HomeAddress, BodyHeightId and BodyHeight and so on); the two setters
 * are independent, so nothing here keeps the halves consistent. The Spouses fields hold minimum
 * and maximum bounds as separate strings with no check between them. Unset fields stay null and no
 * call order is required.
 */
package cn.rallenex.bean;

public class AccountRspData {
    /**
     * Text, unlike the int UserId in AccountInfoData; comparing ids across the two types needs a
     * conversion, for example "42" to 42 via Integer.parseInt.
     */
    private String UserId;
    /**
     * Exposed only through getUserToken and setUserToken at the end of the class; like every field
     * here it is null until set.
     */
    private String UserToken;
    private String RmtId;
    private String NickName;
    private String PhoneNumber;
    private String Gender;
    private String Birthday;
    private String ImageUrl;
    /**
     * ProfessionId and ProfessionName are set separately, so a caller changing one has to change
     * the other to keep them matching.
     */
    private String ProfessionId;
    private String ProfessionName;
    private String ProfessionDescription;
    private String MaritalStatus;
    /**
     * First of the Id and text pairs; each pair holds an identifier string next to the text it
     * stands for, with no link enforced between them.
     */
    private String HomeAddressId;
    private String HomeAddress;
    private String PlaceOfBirthId;
    private String PlaceOfBirth;
    private String HousingStatusId;
    private String HousingStatus;
    /**
     * Height and weight are Strings, so numeric comparison needs parsing first; compareTo on "95"
     * and "180" puts "180" first because it compares character by character.
     */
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
    /**
     * Kept as a String like every other field here, so any arithmetic on it needs parsing first.
     */
    private String Ncome;
    private String PositionOfFamilyId;
    private String PositionOfFamily;
    /**
     * An indicator held as a String rather than a boolean, so its value is whatever text was set,
     * or null when unset; compare it with equals, not ==.
     */
    private String HasChildrenInd;
    /**
     * The minimum and maximum are separate strings; nothing here checks that the minimum is not
     * above the maximum, and string order differs from numeric order, e.g. "9" sorts after "30".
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
    /**
     * Same String indicator form as HasChildrenInd.
     */
    private String SpousesHasChildrenInd;
    private String CompanyName;
    private String CompanyAddress;
    /**
     * A single String, while AccountInfoData keeps its hobby data as a list of SectionNameOptions,
     * so moving between the two needs a conversion in calling code.
     */
    private String Hobbies;
    
    /**
     * Returns the stored reference; Strings are immutable, so callers cannot change the field
     * through the result.
     */
    public String getUserId() {
        return UserId;
    }
    /**
     * Accepts any text, including null or an empty string; no format check is made.
     */
    public void setUserId(String userId) {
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
    public String getProfessionDescription() {
        return ProfessionDescription;
    }
    public void setProfessionDescription(String professionDescription) {
        ProfessionDescription = professionDescription;
    }
    public String getMaritalStatus() {
        return MaritalStatus;
    }
    public void setMaritalStatus(String maritalStatus) {
        MaritalStatus = maritalStatus;
    }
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
    public String getUserToken() {
        return UserToken;
    }
    public void setUserToken(String userToken) {
        UserToken = userToken;
    }
    
}
