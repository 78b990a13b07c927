/*
 * One ranking row with UserId, NickName and ImageUrl, and two int totals, TotalStar and
 * TotalRevenu. toString prints all five.
 */
package cn.rallenex.net.model;

public class SpokespersonRanking {
    public int UserId;
    public String NickName;
    public String ImageUrl;
    public int TotalStar;
    /**
     * An int, so it cannot hold a fractional amount.
     */
    public int TotalRevenu;

    @Override
    public String toString() {
        return "SpokespersonRanking{" +
                "UserId=" + UserId +
                ", NickName='" + NickName + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", TotalStar=" + TotalStar +
                ", TotalRevenu=" + TotalRevenu +
                '}';
    }
}
