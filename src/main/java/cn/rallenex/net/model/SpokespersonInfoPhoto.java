/*
 * One photo entry with an Id, an int ImageType, a PrimaryInd flag and an ImageUrl. Equality and
 * hashing use Id only.
 */
package cn.rallenex.net.model;

public class SpokespersonInfoPhoto {
    public int Id;
    public int ImageType;
    public boolean PrimaryInd;
    public String ImageUrl;

    /**
     * These give the values 1, 2 and 3 for ImageType. Nothing here checks that ImageType holds one
     * of them, and the default of 0 matches none.
     */
    public static final int IMAGE_TYPE_PHONE = 1;
    public static final int IMAGE_TYPE_ID = 2;
    public static final int IMAGE_TYPE_ID_HANDHELD = 3;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SpokespersonInfoPhoto that = (SpokespersonInfoPhoto) o;

        // Photos with Id 5 are equal whatever their URL or type, so contains or remove on a photo
        // list matches by Id.
        return Id == that.Id;

    }

    @Override
    public int hashCode() {
        // The hash is the Id alone, as equality is.
        return Id;
    }

    @Override
    public String toString() {
        return "SpokespersonInfoPhoto{" +
                "Id=" + Id +
                ", ImageType=" + ImageType +
                ", PrimaryInd=" + PrimaryInd +
                ", ImageUrl='" + ImageUrl + '\'' +
                '}';
    }
}
