/*
 * Wraps a single ShareUrl string, which toString prints in quotes.
 */
package cn.rallenex.net.model;

public class SpokespersonShareLink {
    public String ShareUrl;

    @Override
    public String toString() {
        return "SpokespersonShareLink{" +
                "ShareUrl='" + ShareUrl + '\'' +
                '}';
    }
}
