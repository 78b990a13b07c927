/*
 * Holds a static sendLocalScanTask hook whose body does nothing.
 */
package cn.rallenex.db;

public class DBService {
	public static void sendLocalScanTask() {
	}
}
