/*
 * Interface with no methods, implemented by the goods fragment.
 */
package cn.rallenex.goods;

public interface IGoddsView {

}
