/*
 * Keeps the running Application in a static field set in onCreate and picks an absolute folder for
 * cached images. When external storage is mounted it uses the app's external pictures folder;
 * otherwise it uses an images folder under internal files. Fallback folders are created when they
 * are missing.
 */
package cn.rallenex.global;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;

public class BaseApplication extends Application {
	private static Context mGlobalContext;
	@Override
	public void onCreate() {
		super.onCreate();
		// Both static methods depend on this assignment; before onCreate runs getContext returns
		// null, and getImageCacheDir would fail when it dereferences it.
		mGlobalContext = this;
	}
	public static Context getContext(){
		return mGlobalContext;
	}
	/**
	 * 设置图片文件存储的绝对路径
	 * @return
	 */
	public static String getImageCacheDir() {
		String imageCacheDir=null;
		// Only the fully mounted state chooses external storage; read-only or removed media go to
		// the internal branch.
		if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			File dirs = BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (dirs != null) {
				imageCacheDir = dirs.getAbsolutePath();
			}else{
				// Fallback when the external files directory is null; this directory is created
				// here, as the internal files branch creates its images folder.
				imageCacheDir = Environment.getExternalStorageDirectory()
						.toString() + "/renmaituan/image";
				File dirs2 = new File(imageCacheDir);
				if (!dirs2.exists()) {
					dirs2.mkdirs();
				}
			}
		}
		else{
			File dirs = BaseApplication.getContext().getFilesDir();
			if (dirs != null) {
				imageCacheDir = dirs.getAbsolutePath()+ File.separator+"images";
				File dirs2 = new File(imageCacheDir);
				if (!dirs2.exists()) {
					dirs2.mkdirs();
				}
			} else {
				imageCacheDir = "/System/cn.rallenex.rmt/rmt/image";
				File dirs2 = new File(imageCacheDir);
				if (!dirs2.exists()) {
					dirs2.mkdirs();
				}
			}
		}
		return imageCacheDir;
	}
}
