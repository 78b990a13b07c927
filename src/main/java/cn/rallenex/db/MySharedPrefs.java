/*
 * Keeps the app's login and merchant profile values in one private SharedPreferences file named
 * "rmt", opened once when the class loads. Each setter writes through a single shared editor and
 * commits at once, and each getter returns a fixed default when the key is absent. The generic
 * putString/getString/putInt/getInt methods use the same key space as the named accessors, so
 * putInt("UserId", 5) is what getUserId() later returns.
 */
package cn.rallenex.db;

import android.content.Context;
import android.content.SharedPreferences;

import cn.rallenex.rmt.MainApplication;

public class MySharedPrefs {
	private static Context context = MainApplication.getContext();
	/**
	 * Mode 0 is Context.MODE_PRIVATE: only this app can read the file.
	 */
	private static SharedPreferences sp = context.getSharedPreferences("rmt", 0);
	/**
	 * One editor serves every setter; commit() writes synchronously and its boolean result is
	 * ignored throughout.
	 */
	private static SharedPreferences.Editor editor = sp.edit();

	/**
	 * Keeps the account only: the password is not stored, and one stored before is removed.
	 */
	public static void putLoginInfo(String account, String password) {
		editor.putString("account", account);
		editor.remove("password");
		editor.commit();
	}

	public static void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public static String getString(String key) {
		// An absent key and a stored empty string both come back as "".
		return sp.getString(key, "");
	}

	public static void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt(String key) {
		// -1 stands for "not set", so a stored -1 cannot be told apart from a missing value.
		return sp.getInt(key, -1);
	}

	public static String getAccount() {
		return sp.getString("account", "");
	}

	public static void setAccount(String account) {
		editor.putString("account", account);
		editor.commit();

	}

	public static String getPassword() {
		return sp.getString("password", "");
	}

	public static void setPassword(String password) {
		editor.putString("password", password);
		editor.commit();
	}

	public static void clearPassword() {
		// Stores "" instead of removing the key; getPassword() returns "" in both cases.
		editor.putString("password", "");
		editor.commit();
	}

	public static String getVersionName() {
		// Gives "0" until a version name has been saved.
		return sp.getString("versionName", "0");
	}

	public static void setVersionName(String versionName) {
		editor.putString("versionName", versionName);
		editor.commit();
	}

	public static int getUserId() {
		return sp.getInt("UserId", -1);
	}

	public static void setUserId(int UserId) {
		editor.putInt("UserId", UserId);
		editor.commit();
	}

	public static String getToken() {
		return sp.getString("Token", "");
	}

	public static void setToken(String Token) {
		editor.putString("Token", Token);
		editor.commit();
	}
	public static void setDeviceId(String deviceId) {
		editor.putString("DeviceId", deviceId);
		editor.commit();
	}

	public static void setCoverImageUrl(String CoverImageUrl) {
		editor.putString("CoverImageUrl", CoverImageUrl);
		editor.commit();
	}

	public static String getDeviceId() {
		return sp.getString("DeviceId", "");
	}

	public static String getNickName() {
		return sp.getString("NickName", "");
	}
	public static String getMerchantName() {
		return sp.getString("MerchantName", "");
	}
	public static String getMerchantDescription() {
		return sp.getString("MerchantDescription", "");
	}
	public static int getMerchantId() {
		// Unlike getUserId(), a missing merchant id reads as 0, not -1.
		return sp.getInt("MerchantId", 0 );
	}
	public static String getCoverImageUrl() {
		// Falls back to MainApplication.CoverImageUrl until a URL is stored.
		return sp.getString("CoverImageUrl", MainApplication.CoverImageUrl);
	}

	public static void setNickName(String NickName) {
		editor.putString("NickName", NickName);
		editor.commit();
	}
	public static String getHeadImgPath() {
		return sp.getString("headImgPath", "");
	}

	public static void setHeadImgPath(String headImgPath) {
		editor.putString("headImgPath", headImgPath);
		editor.commit();
	}
	public static String getRmtId() {
		return sp.getString("RmtId", "");
	}

	public static void setRmtId(String RmtId) {
		editor.putString("RmtId", RmtId);
		editor.commit();
	}
	public static void setMerchantName(String MerchantName) {
		editor.putString("MerchantName", MerchantName);
		editor.commit();
	}
	public static void setMerchantId(int MerchantId) {
		editor.putInt("MerchantId", MerchantId);
		editor.commit();
	}
	public static void setMerchantDescription(String MerchantDescription) {
		editor.putString("MerchantDescription", MerchantDescription);
		editor.commit();
	}
	public static void setAutomaticLogin(boolean isAutomatic) {
		editor.putBoolean("Automatic", isAutomatic);
		editor.commit();
	}

	public static boolean getAutomaticLogin() {
		// Automatic login stays off until setAutomaticLogin(true) has been called.
		return sp.getBoolean("Automatic", false);
	}
}
