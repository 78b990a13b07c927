/*
 * Describes one bank card: its ids, bank name, holder name, last four card digits and an image
 * URL, all printed by toString.
 */
package cn.rallenex.net.model;

public class GetUserBankCard {
    public int UserBankCardId;
    public int BankId;
    public String BankName;
    public String Name;
    /**
     * Kept as a String, so a value such as 0042 keeps its leading zeros.
     */
    public String CardLastFourNo;
    public String ImageUrl;

    @Override
    public String toString() {
        return "GetUserBankCard{" +
                "UserBankCardId=" + UserBankCardId +
                ", BankId=" + BankId +
                ", BankName='" + BankName + '\'' +
                ", Name='" + Name + '\'' +
                ", CardLastFourNo='" + CardLastFourNo + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                '}';
    }
}
