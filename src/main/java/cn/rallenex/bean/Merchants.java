/*
 * Serializable holder of a mall's id and name together with its public list of Merchant entries;
 * toString nests each Merchant's own toString.
 */
package cn.rallenex.bean;

import java.io.Serializable;
import java.util.List;

public class Merchants implements Serializable {
	private static final long serialVersionUID = 1L;
    public int MallId;
    public String MallName;
    public List<Merchant> Merchants;

	@Override
	public String toString() {
		return "Merchants{" +
				"MallId=" + MallId +
				", MallName='" + MallName + '\'' +
				", Merchants=" + Merchants +
				'}';
	}
}
