/*
 * Flat account record of profile, money and flag fields. It has public fields and no logic beyond
 * toString, which prints every field in declaration order.
 */
package cn.rallenex.net.model;

public class GetMyAccountInfo {
    public int UserId;
    public String RmtId;
    public String NickName;
    public String PhoneNumber;
    public String Gender;
    public String Birthday;
    public String ImageUrl;
    public String ProfessionId;
    public String Profession;
    public String ProfessionDescription;
    /**
     * Stored as a double, so the amount is binary floating point and a value such as 0.1 is not
     * held exactly.
     */
    public double AvailableAmount;
    public int GoldCoins;
    public String CompanyName;
    public String CompanyAddress;
    /**
     * Boolean flags default to false when never set, so an unset flag reads the same as an
     * explicit false.
     */
    public boolean AllowStrangerViewMyAlbumInd;
    public String RealName;
    public String IdCardNumber;
    public boolean AlreadySetPaymentPasswordInd;
    public boolean AllowChatReduceGoldCoins;
    public boolean IsSpokespersonInd;

    @Override
    public String toString() {
        // Every field goes into the text, including PhoneNumber and IdCardNumber. RealName and
        // IdCardNumber appear without the quotes that the other strings get.
        return "GetMyAccountInfo{" +
                "UserId=" + UserId +
                ", RmtId='" + RmtId + '\'' +
                ", NickName='" + NickName + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", ProfessionId='" + ProfessionId + '\'' +
                ", Profession='" + Profession + '\'' +
                ", ProfessionDescription='" + ProfessionDescription + '\'' +
                ", AvailableAmount=" + AvailableAmount +
                ", GoldCoins=" + GoldCoins +
                ", CompanyName='" + CompanyName + '\'' +
                ", CompanyAddress='" + CompanyAddress + '\'' +
                ", AllowStrangerViewMyAlbumInd=" + AllowStrangerViewMyAlbumInd +
                ", RealName=" + RealName +
                ", IdCardNumber=" + IdCardNumber +
                ", AlreadySetPaymentPasswordInd=" + AlreadySetPaymentPasswordInd +
                ", AllowChatReduceGoldCoins=" + AllowChatReduceGoldCoins +
                ", IsSpokespersonInd=" + IsSpokespersonInd +
                '}';
    }
}
