/*
 * Starts the app-wide services once per process and offers static helpers that other classes call
 * without holding a context. onCreate runs the base setup first. It then gives the application
 * context to the toast helper, the image loader, the shared http client, the asset database mover
 * and the chat SDK. Last, it creates and registers the WeChat API object kept in wxApi. The static
 * fields are shared state that any screen may read or overwrite, and wxApi stays null until
 * onCreate has run. The broadcast helpers send bare intents with no extras, so a receiver learns
 * only that something changed.
 */
package cn.rallenex.rmt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.rallenex.bean.Province;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.db.ormlite.AssetsDBFileMoveManager;
import cn.rallenex.global.BaseApplication;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.rmt.wxapi.Constants;
import cn.rallenex.util.ActivityManagerUtils;
import cn.rallenex.util.AppShow;

import com.easemob.chat.EMChat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.easemob.chat.EMChatManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.UUID;

/**
 * Application base of the older classes: sets up the shared http client, toasts, the area database,
 * chat and WeChat, and holds the app-wide state they read.
 */
public class MainApplication extends BaseApplication {

    /**
     * Receivers must register for these exact strings, character for character, or they never get
     * the broadcast.
     */
    public static final String ACTION_UNREAD_COUNT_CHANGE = "android.intent.action.UnreadCountChage";
    public static final String ACTION_CONTACT_UNREAD_NUM_CHANGE = "android.intent.action.ContactUnreadNumChage";

    public static IWXAPI wxApi;

    /** 地址库 */
    public static List<Province> addrBaseInfo;

    /** 店铺封面 */
    public static String CoverImageUrl = "";

    /** App 是否从启动页完整启动 */
    public static boolean appIsHealth = false;

    /** 是否正在微信分享 */
    public static boolean isShare = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AppShow.setContext(this);
        Fresco.initialize(this);
        HttpClientUtils.init(this);
        AssetsDBFileMoveManager.init(this);
        EMChat.getInstance().init(this);
        // The same app id is used both to create the API object and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        wxApi.registerApp(Constants.APP_ID);
    }

    /**
     * 设备号，第一次使用时生成并保存
     */
    public static String getDeviceId_2() {
        // An empty or missing stored id means first use. The UUID made here is saved, so every
        // later call returns the same value.
        String deviceId = MySharedPrefs.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            MySharedPrefs.setDeviceId(deviceId);
        }
        return deviceId;
    }

    public static String getVersionName() {
        try {
            return getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, the version name kept in
            // MySharedPrefs is returned instead.
            return MySharedPrefs.getVersionName();
        }
    }

    public static Activity getCurrentActivity() {
        // Returns null when ActivityManagerUtils holds no activity.
        return ActivityManagerUtils.getInstance().getTopActivity();
    }

    public static void killAllPid() {
        OsUtils.killAllPid(getContext());
    }

    /**
     * 未读消息数变化
     */
    public static void sendUnreadCountChageBrd() {
        getContext().sendBroadcast(new Intent(ACTION_UNREAD_COUNT_CHANGE));
    }

    /**
     * 新消息
     */
    public static void sendNewMessageBrd() {
        // Uses the chat SDK's own new-message action, so receivers registered for that action also
        // get this broadcast.
        getContext().sendBroadcast(new Intent(EMChatManager.getInstance().getNewMessageBroadcastAction()));
    }

    /**
     * 好友请求未读数变化
     */
    public static void sendContactUnreadNumChgBrd() {
        getContext().sendBroadcast(new Intent(ACTION_CONTACT_UNREAD_NUM_CHANGE));
    }
}
