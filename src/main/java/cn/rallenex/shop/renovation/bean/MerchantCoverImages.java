/*
 * One selectable cover image; it is Serializable so CoverActivity can return it to
 * RenovationActivity as an intent extra.
 */
package cn.rallenex.shop.renovation.bean;

import java.io.Serializable;

public class MerchantCoverImages implements Serializable {
    private static final long serialVersionUID = 1L;
    public int CoverImageId;
    public int Sequence;
    public String CoverImageUrl;
    /**
     * Marks the chosen cover in the grid; CoverActivity sets it by matching CoverImageId against
     * the current choice.
     */
    public boolean isChose;

    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public int getCoverImageId() {
        return CoverImageId;
    }

    public void setCoverImageId(int coverImageId) {
        CoverImageId = coverImageId;
    }

    public String getCoverImageUrl() {
        return CoverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        CoverImageUrl = coverImageUrl;
    }
}
