/*
 * Describes one album image by an id and three URLs for small, middle and original sizes, plus a
 * picked flag; the accessors only store and return values, and toString prints all five fields.
 */
package cn.rallenex.bean;

import java.io.Serializable;

public class AlbumImage implements Serializable {
    private static final long serialVersionUID = 1L;
    private int Id;
    private String SmallSizeImageUrl;
    private String MiddleSizeImageUrl;
    private String OriginalSizeImageUrl;
	/**
	 * Public and named like its getter, so code can read or write it directly as well as through
	 * isPicked() and setIsPicked(); it starts false.
	 */
	public boolean isPicked;

    public String getMiddleSizeImageUrl() {
        return MiddleSizeImageUrl;
    }

    public void setMiddleSizeImageUrl(String middleSizeImageUrl) {
        MiddleSizeImageUrl = middleSizeImageUrl;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSmallSizeImageUrl() {
        return SmallSizeImageUrl;
    }

    public void setSmallSizeImageUrl(String smallSizeImageUrl) {
        SmallSizeImageUrl = smallSizeImageUrl;
    }

    public String getOriginalSizeImageUrl() {
        return OriginalSizeImageUrl;
    }

    public void setOriginalSizeImageUrl(String originalSizeImageUrl) {
        OriginalSizeImageUrl = originalSizeImageUrl;
    }

    public boolean isPicked() {
        return isPicked;
    }

    public void setIsPicked(boolean isPicked) {
        this.isPicked = isPicked;
    }

    @Override
    public String toString() {
        // Quotes the three URLs but not Id or isPicked, e.g. AlbumImage{Id=3,
        // SmallSizeImageUrl='s', ...}; a null URL prints as 'null'.
        return "AlbumImage{" +
                "Id=" + Id +
                ", SmallSizeImageUrl='" + SmallSizeImageUrl + '\'' +
                ", MiddleSizeImageUrl='" + MiddleSizeImageUrl + '\'' +
                ", OriginalSizeImageUrl='" + OriginalSizeImageUrl + '\'' +
                ", isPicked=" + isPicked +
                '}';
    }
}
