/*
 * Latitude and longitude pair with value equality, used as the search position for merchants.
 */
package cn.rallenex.spokespersonmall.smerchant;

public class CustomLatLng {
    public double latitude;
    public double longitude;

    public CustomLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomLatLng that = (CustomLatLng) o;

        // Double.compare treats NaN as equal to itself and treats 0.0 as different from -0.0,
        // unlike ==.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        return Double.compare(that.longitude, longitude) == 0;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Folds each coordinate's bits the same way Double.hashCode does and combines the two with
        // 31. Pairs that equals treats as equal therefore always hash alike.
        temp = Double.doubleToLongBits(latitude);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
