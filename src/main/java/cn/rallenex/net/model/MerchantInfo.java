/*
 * Merchant record whose identity is MerchantId alone. equals and hashCode ignore every other
 * field, and toString prints all fields except Address and PhoneNumber.
 */
package cn.rallenex.net.model;

public class MerchantInfo {
    public int MerchantId;
    public String MerchantName;
    public String CategoryName;
    public String MerchantDescription;
    public String Distance;
    public String ImageUrl;
    public String Address;
    public String PhoneNumber;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass test, a subclass instance never equals a plain MerchantInfo,
        // even when both have the same MerchantId.
        if (o == null || getClass() != o.getClass()) return false;

        MerchantInfo that = (MerchantInfo) o;

        // Two entries with MerchantId 7 but different names or distances are equal, so a HashSet
        // keeps only the first one added.
        return MerchantId == that.MerchantId;

    }

    @Override
    public int hashCode() {
        // The hash is MerchantId alone, so it agrees with equals.
        return MerchantId;
    }

    @Override
    public String toString() {
        return "MerchantInfo{" +
                "MerchantId=" + MerchantId +
                ", MerchantName='" + MerchantName + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", MerchantDescription='" + MerchantDescription + '\'' +
                ", Distance='" + Distance + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                '}';
    }
}
