/*
 * Plain holder of three public strings: a bucket, a domain and a sign value.
 */
package cn.rallenex.bean;

public class Sign {
    public String Bucket;
    public String Domain;
    public String Sign;
}
