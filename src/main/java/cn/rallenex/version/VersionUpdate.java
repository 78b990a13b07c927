/*
 * Asks the user whether to upgrade, then requests permission to write storage. It downloads the
 * APK from the URL given at construction and opens the system package installer on it.
 * DownLoadManager drives a horizontal progress dialog and reports back through a callback. Any
 * failure is posted to the handler, which shows a toast and tells the VersionUpdateListener. The
 * listener must be set with setVersionUpdateListener before the dialog's buttons are used or a
 * failure is reported, because every path calls it without a null check.
 */
package cn.rallenex.version;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.minotra.huixiang.R;

import java.io.File;

/**
 * apk版本更新
 */
public class VersionUpdate{
	private Context context;
	/**
	 * Message codes that the handler below understands.
	 */
	private final int SDCARD_NOMOUNTED = 1;// 检测到SD卡不存在
	private final int DOWN_ERROR = 2;// 下载apk出错
	private String apkDownUrl;// apk文件下载路径
	/**
	 * Kept so the button listeners can close the dialog they belong to.
	 */
	AlertDialog alertDialog;
	/**
	 * A Handler made with no arguments binds to the Looper of the thread that creates this object,
	 * so failure toasts and listener calls run on that thread, and that thread must have a Looper.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SDCARD_NOMOUNTED:
				AppShow.toastShow(R.string.sdcard_not_available);
				versionUpdateListener.downloadApkFaild();
				break;
			case DOWN_ERROR:
				AppShow.toastShow(R.string.load_apk_failed);
				versionUpdateListener.downloadApkFaild();
				break;
			}
		}

	};


	/**
	 * 构造函数
	 *
	 * @param context
	 * @param apkDownUrl apk文件下载路径
	 */
	public VersionUpdate(Context context, final String apkDownUrl) {
		this.context = context;
		this.apkDownUrl = apkDownUrl;
		AppLog.v("下载路径apkDownUrl:" + apkDownUrl);
	}

	private VersionUpdateListener versionUpdateListener;

	public void setVersionUpdateListener(VersionUpdateListener versionUpdateListener) {
		this.versionUpdateListener = versionUpdateListener;
	}

	/**
	 * 版本更新询问提示框
	 */
	public void showUpdataDialog(String version) {
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setTitle("版本升级");
		builer.setMessage("检测到最新版本" + version + ",请下载更新!");
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				checkPermission();
				dialog.dismiss();
				alertDialog.dismiss();
			}
		});

		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				versionUpdateListener.cancelDownloadApk();
				dialog.dismiss();
				alertDialog.dismiss();
			}
		});

		alertDialog = builer.create();
		// With both disabled, the dialog closes only through its two buttons.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.dismiss();
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
	}

	private void checkPermission() {
		// If permission is denied, only a toast is shown and the listener is not called.
		RxPermissions.getInstance(context)
				.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
			if(aBoolean){
				downLoadApk();
			} else {
				AppShow.toastShow("无法读写手机存储, 请在系统设置中授权");
			}
		});
	}

	/**
	 * 下载apk
	 */
	private void downLoadApk() {
		final ProgressDialog pd; // 进度条对话框
		pd = new ProgressDialog(context);
		pd.setCanceledOnTouchOutside(false);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");

		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Message msg = new Message();
			msg.what = SDCARD_NOMOUNTED;
			handler.sendMessage(msg);
		} else {
			pd.show();
			try {
				DownLoadManager.getFileFromServer(apkDownUrl, pd, new HttpFinishedCallBack<File>() {
					@Override
					public void finished(File apkFile) {
						try {
							Thread.sleep(500);
							pd.dismiss(); // 结束掉进度条对话框
							installApk(apkFile);
						} catch (Exception e) {
							Message msg = new Message();
							msg.what = DOWN_ERROR;
							handler.sendMessage(msg);
							e.printStackTrace();
							AppLog.e("下载apk失败", e);
						}
					}
				});
			} catch (Exception e) {
				Message msg = new Message();
				msg.what = DOWN_ERROR;
				handler.sendMessage(msg);
				e.printStackTrace();
				AppLog.e("下载apk失败", e);
			}
		}
	}

	/**
	 * 安装apk
	 */
	private void installApk(File file) {
		if (file == null) {
			Message msg = new Message();
			msg.what = DOWN_ERROR;
			handler.sendMessage(msg);
			return;
		}
		Intent intent = new Intent();
		// Needed to start an activity from a context that may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);

		// Called once the installer has been launched, not after the installation completes.
		versionUpdateListener.downloadApkFinished();
	}
}
