/*
 * Summary of one spokesperson: id, nickname, profession name and description, and image URL, each
 * printed by toString. Unlike MerchantInfo, it keeps Object's equals, so two copies with the same
 * SpokespersonId are distinct to collections.
 */
package cn.rallenex.net.model;

public class Spokesperson {
    public int SpokespersonId;
    public String NickName;
    public String ProfessionName;
    public String ProfessionDescription;
    public String ImageUrl;

    @Override
    public String toString() {
        return "Spokesperson{" +
                "SpokespersonId=" + SpokespersonId +
                ", NickName='" + NickName + '\'' +
                ", ProfessionName='" + ProfessionName + '\'' +
                ", ProfessionDescription='" + ProfessionDescription + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                '}';
    }
}
