/*
 * A Runnable whose constructor and run method do nothing.
 */
package cn.rallenex.db;

public class DownloadManager implements Runnable{


	public DownloadManager() {
	}


	@Override
	public void run() {
	}

}
