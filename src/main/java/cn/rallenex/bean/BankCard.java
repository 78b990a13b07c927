/*
 * Describes one saved bank card by two ids, a bank name, a name, an image URL, the last four card
 * digits and an active flag, all set and read through plain accessors.
 */
package cn.rallenex.bean;

import java.io.Serializable;

public class BankCard implements Serializable{
    /**
     * Fixed at 1L; changing it makes earlier serialized BankCard data fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private int UserBankCardId;
    private String BankName;
    /**
     * A String, so leading zeros survive: "0042" stays four characters, whereas an int would
     * become 42.
     */
    private String CardLastFourNo;
    private String Name;
    private String ImageUrl;
    private int BankId;
    private boolean ActiveInd;

    public boolean isActiveInd() {
        return ActiveInd;
    }

    public void setActiveInd(boolean activeInd) {
        ActiveInd = activeInd;
    }

    public int getUserBankCardId() {
        return UserBankCardId;
    }

    public void setUserBankCardId(int userBankCardId) {
        UserBankCardId = userBankCardId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getCardLastFourNo() {
        return CardLastFourNo;
    }

    public void setCardLastFourNo(String cardLastFourNo) {
        CardLastFourNo = cardLastFourNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getBankId() {
        return BankId;
    }

    public void setBankId(int bankId) {
        BankId = bankId;
    }
}
