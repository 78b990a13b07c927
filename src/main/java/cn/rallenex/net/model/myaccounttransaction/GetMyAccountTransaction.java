/*
 * One account transaction with an id, an amount, a status code, a description and a time. The
 * status constants name the codes held in Status, and equals and hashCode compare all five fields
 * by value, so equal entries also hash alike.
 */
package cn.rallenex.net.model.myaccounttransaction;

public class GetMyAccountTransaction {
    /**
     * Transaction status.
     * 0：待到账，1：成功，2：失败
     */
    public static final int STATUS_WAIT = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;

    public int TransactionId;
    public double Amount;
    public int Status;
    public String Description;
    public String TransactionDt;

    @Override
    public String toString() {
        return "MyAccountTransaction{" +
                "TransactionId=" + TransactionId +
                ", Amount=" + Amount +
                ", Status=" + Status +
                ", Description='" + Description + '\'' +
                ", TransactionDt='" + TransactionDt + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetMyAccountTransaction that = (GetMyAccountTransaction) o;

        if (TransactionId != that.TransactionId) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
        // bit-based hash below.
        if (Double.compare(that.Amount, Amount) != 0) return false;
        if (Status != that.Status) return false;
        if (Description != null ? !Description.equals(that.Description) : that.Description != null)
            return false;
        return !(TransactionDt != null ? !TransactionDt.equals(that.TransactionDt) : that.TransactionDt != null);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = TransactionId;
        temp = Double.doubleToLongBits(Amount);
        // Folds the 64 bits of the double into 32 by xoring the high and low halves. Example: id
        // 1, Amount 0.0, Status 1 and null strings give 31, then 962, then 29822, then 924482.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + Status;
        result = 31 * result + (Description != null ? Description.hashCode() : 0);
        result = 31 * result + (TransactionDt != null ? TransactionDt.hashCode() : 0);
        return result;
    }
}
