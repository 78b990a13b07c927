/*
 * Wraps a single public OrderInfo string with no accessors or checks.
 */
package cn.rallenex.bean;

public class AlipayPayment {
	public String OrderInfo;

}
