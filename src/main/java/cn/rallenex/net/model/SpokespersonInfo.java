/*
 * Spokesperson details: a location id and name, an int Status with a RejectReason string, three
 * int star scores that default to 0, and a list of photos.
 */
package cn.rallenex.net.model;

import java.util.List;

public class SpokespersonInfo {
    public int LocationId;
    public String LocationName;
    public int Status;
    public String RejectReason;
    public int ResponseStars;
    public int ProductStars;
    public int SatisfactionStars;
    /**
     * Printing relies on List.toString, which calls SpokespersonInfoPhoto.toString for each photo.
     * A null list prints as null.
     */
    public List<SpokespersonInfoPhoto> Photos;

    @Override
    public String toString() {
        return "SpokespersonInfo{" +
                "LocationId=" + LocationId +
                ", LocationName='" + LocationName + '\'' +
                ", Status=" + Status +
                ", RejectReason=" + RejectReason +
                ", ResponseStars=" + ResponseStars +
                ", ProductStars=" + ProductStars +
                ", SatisfactionStars=" + SatisfactionStars +
                ", Photos=" + Photos +
                '}';
    }
}
