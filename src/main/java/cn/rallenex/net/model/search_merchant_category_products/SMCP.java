/*
 * Holds one product row from a merchant category product search, as public mutable fields, with
 * equality and hash code based on ProductId alone.
 */
package cn.rallenex.net.model.search_merchant_category_products;

public class SMCP {
    public int ProductId;
    public String ProductName;
    public double ProductPrice;
    public String ImageUrl;
    public int SaleCount;


    /**
     * Two rows with the same ProductId are equal even when name, price or sale count differ, so
     * adding a repeat to a HashSet keeps the row already there.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SMCP smcp = (SMCP) obj;

        return ProductId == smcp.ProductId;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which matches equals because equal rows always share a
        // ProductId.
        return ProductId;
    }

    @Override
    public String toString() {
        return "SMCP{" +
                "ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", ProductPrice=" + ProductPrice +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", SaleCount=" + SaleCount +
                '}';
    }
}
