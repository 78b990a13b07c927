/*
 * One gold coin statement line with a count, a description and a creation time. equals and
 * hashCode compare all three fields by value, so equal entries also hash alike.
 */
package cn.rallenex.net.model.getmygoldcoinsstatements;

public class GetMyGoldCoinsStatement {

    public int Count;
    public String Description;
    public String CreateDt;

    @Override
    public String toString() {
        return "GetMyGoldCoinsStatements{" +
                "Count=" + Count +
                ", Description='" + Description + '\'' +
                ", CreateDt='" + CreateDt + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a base
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        GetMyGoldCoinsStatement that = (GetMyGoldCoinsStatement) o;

        if (Count != that.Count) return false;
        // The comparison is null-safe: two null descriptions count as equal, while null and
        // non-null do not.
        if (Description != null ? !Description.equals(that.Description) : that.Description != null)
            return false;
        return !(CreateDt != null ? !CreateDt.equals(that.CreateDt) : that.CreateDt != null);

    }

    @Override
    public int hashCode() {
        // Example: Count 2 with both strings null gives 2, then 62, then 1922.
        int result = Count;
        result = 31 * result + (Description != null ? Description.hashCode() : 0);
        result = 31 * result + (CreateDt != null ? CreateDt.hashCode() : 0);
        return result;
    }
}
