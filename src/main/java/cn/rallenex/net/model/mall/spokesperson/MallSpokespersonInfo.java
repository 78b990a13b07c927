/*
 * One spokesperson entry with an id, a nickname and an image address, and a toString that lists
 * all three.
 */
package cn.rallenex.net.model.mall.spokesperson;

public class MallSpokespersonInfo {

    public int SpokespersonId;
    public String NickName;
    public String ImageUrl;

    @Override
    public String toString() {
        return "MallSpokespersonInfo{" +
                "SpokespersonId=" + SpokespersonId +
                ", NickName='" + NickName + '\'' +
                ", ImageUrl='" + ImageUrl + '\'' +
                '}';
    }
}
