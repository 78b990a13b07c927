/*
 * Holds ResponseStars, ProductStars and SatisfactionStars plus a separate SpokespersonTotalStars.
 * Nothing here derives the total from the other three, so it is stored as given.
 */
package cn.rallenex.net.model;

public class SpokespersonMyEvaluationInfo {
    public int ResponseStars;
    public int ProductStars;
    public int SatisfactionStars;
    public int SpokespersonTotalStars;

    @Override
    public String toString() {
        return "SpokespersonMyEvaluationInfo{" +
                "ResponseStars=" + ResponseStars +
                ", ProductStars=" + ProductStars +
                ", SatisfactionStars=" + SatisfactionStars +
                ", SpokespersonTotalStars=" + SpokespersonTotalStars +
                '}';
    }
}
