/*
 * Runs the app's main screen: a toolbar and navigation drawer whose items open other screens, with
 * the home fragment in the content area. onCreate builds the drawer, shows home, and fetches
 * address base data, which is kept in MainApplication and written to the local database on a new
 * thread when its version has changed. Drawer taps are stored in menuId and acted on only once the
 * drawer has finished closing. Chat command broadcasts are routed by message type to contact
 * records, a queued gold coin popup or MsgPopupManager, while other helpers load chat data, watch
 * the chat connection, check the app version and handle back and exit.
 */
package cn.rallenex.rmt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.barcode.BarcodeActivity;
import cn.rallenex.barcode.BusinessActivity_;
import cn.rallenex.bean.AddressBaseInfo;
import cn.rallenex.bean.Area;
import cn.rallenex.bean.City;
import cn.rallenex.bean.CmdMessage;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Province;
import cn.rallenex.db.DBManager;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.db.ormlite.dao.AreaDao;
import cn.rallenex.db.ormlite.dao.CityDao;
import cn.rallenex.db.ormlite.dao.ProvinceDao;
import cn.rallenex.db.ormlite.dao.ProvinceVersionDao;
import cn.rallenex.db.ormlite.model.AreaDB;
import cn.rallenex.db.ormlite.model.CityDB;
import cn.rallenex.db.ormlite.model.ProvinceDB;
import cn.rallenex.db.ormlite.model.ProvinceVersion;
import cn.rallenex.emoji.FaceConversionUtil;
import cn.rallenex.money.MoneyCenterActivity;
import cn.rallenex.msg.MsgBean;
import cn.rallenex.my.MyInfoActivity;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.network.RequestUrl;
import cn.rallenex.rmt.popup.MsgPopupManager;
import cn.rallenex.service.ListServiceActivity;
import cn.rallenex.setting.SettingActivity;
import cn.rallenex.util.ActivityManagerUtils;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.CheckNetworkAvailable;
import cn.rallenex.util.GsonUtils;
import cn.rallenex.util.ImageCacheUtils;
import cn.rallenex.version.VersionUpdate;
import cn.rallenex.version.VersionUpdateListener;
import cn.rallenex.xzbar.ZbarActivity;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.easemob.EMConnectionListener;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Also the VersionUpdateListener for the update dialog that checkVersion opens, so the three
 * download callbacks at the end of the class come back here.
 */
@EActivity
public class MainActivity extends BaseActivity implements
        VersionUpdateListener {

    private DrawerLayout mDrawerLayout;

    private Toolbar mToolbar;

    private NavigationView mNavigationView;

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Item id of the drawer entry or header picture tapped last; 0 means nothing is waiting, and
     * onDrawerClosedEvent resets it to 0 after acting on it.
     */
    private int menuId = 0;

    /**
     * Time in milliseconds of the last back press that did not open the exit dialog; starting at 0
     * makes the first press only record the time.
     */
    private long exitTime = 0;

    /**
     * Stays null unless initCMDRcvr runs, which is why onDestroy checks it before unregistering.
     */
    private BroadcastReceiver cmdMessageReceiver;

    private GoldCoinsGetPopup goldCoinsGetPopup;
    /**
     * Queue of gold coin messages waiting to be shown, oldest first; the receiver appends and
     * showGoldCoinsGetPopup takes from the front.
     */
    private List<String> goldIconsGetMsgs = new ArrayList<>();
    /**
     * Emitting on this ends every dismiss timer started so far, because each timer is built with
     * takeUntil on this subject.
     */
    private PublishSubject<Void> timerStop = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar and drawer views below are looked up, or
        // findViewById would return null.
        setContentView(R.layout.activity_main1);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // Runs before switchToHome because switchToHome sets the title on the support action bar
        // that setSupportActionBar just installed.
        initDrawerLayout();

        switchToHome();

        getBaseInfo();

        // The popup is handed a callback that re-enters showGoldCoinsGetPopup, so whenever the
        // popup calls it the next queued message, if any, is shown.
        goldCoinsGetPopup = new GoldCoinsGetPopup(this, () -> showGoldCoinsGetPopup());
    }

    final void showGoldCoinsGetPopup() {
        // Does nothing when the queue is empty or a popup is already up, so a message arriving
        // during a popup simply waits; with messages A and B queued, A shows now and B shows on
        // the next call after A has closed.
        if (goldIconsGetMsgs.size() > 0 && !goldCoinsGetPopup.isShowing()) {
            // Stops the dismiss timer of the previous popup before a new one starts, so an old
            // timer cannot close the new message early.
            timerStop.onNext(null);
            String msg = goldIconsGetMsgs.remove(0);
            goldCoinsGetPopup.setMsg(msg);
            goldCoinsGetPopup.showAtCenter(getWindow().getDecorView());
            // Closes the popup after 5 seconds on the main thread unless a later call has emitted
            // on timerStop first.
            Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeUntil(timerStop)
                    .subscribe(aLong -> goldCoinsGetPopup.dismiss());
        }
    }

    private void getBaseInfo() {
        HttpClientUtils.getAddrBaseInfo(new HttpFinishedCallBack<GeneralRsp<AddressBaseInfo>>() {
            @Override
            public void finished(final GeneralRsp<AddressBaseInfo> result) {
                // Only a status other than "failed" with non-null data is used; otherwise the
                // cached address data is left as it was.
                if (!result.getStatus().equals("failed")) {
                    if (result.getData() != null) {
                        MainApplication.addrBaseInfo = result.getData().getProvinces();
                        // An empty observable completes at once, so doOnCompleted simply runs the
                        // database write on a new thread, off the UI thread.
                        Observable.empty()
                                .observeOn(Schedulers.newThread())
                                .doOnCompleted(() -> saveAddressToDb(result.getData()))
                                .subscribe();
                    }
                }
            }
        });
    }

    private void saveAddressToDb(AddressBaseInfo info) {
        ProvinceVersionDao pvDao = ProvinceVersionDao.getInstance(this);
        String version = pvDao.getVersion();
        // Tables are rewritten only when the server version string differs from the stored one.
        // The new version is saved after the rows, so if an insert throws partway, the next
        // launch still sees the old version and writes them again.
        if (!version.equals(info.getVersion())) {
            ProvinceDao pDao = ProvinceDao.getInstance(this);
            CityDao cDao = CityDao.getInstance(this);
            AreaDao aDao = AreaDao.getInstance(this);
            ProvinceVersion pv = new ProvinceVersion(info.getVersion());
            // Each city and area row repeats its parent province's and city's id and name, so a
            // single row can be read without joining tables.
            for (Province province : info.getProvinces()) {
                ProvinceDB pDB = new ProvinceDB(province.getProvinceId(), province.getProvinceName());
                pDao.save(pDB);
                for (City city : province.getCities()) {
                    CityDB cDB = new CityDB(province.getProvinceId(), province.getProvinceName(),
                            city.getCityId(), city.getCityName());
                    cDao.save(cDB);
                    for (Area area : city.getAreas()) {
                        AreaDB aDB = new AreaDB(province.getProvinceId(), province.getProvinceName(),
                                city.getCityId(), city.getCityName(), area.getAreaId(), area.getAreaName(),
                                area.getZipCode());
                        aDao.save(aDB);
                    }
                }
            }
            pvDao.save(pv);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Sent each time the window regains focus, for example after returning from another
            // screen, so listeners can refresh new message counts.
            MainApplication.sendNewMessageBrd();
        }
    }

    private void initCMDRcvr() {
        cmdMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null message or a body that is not a CmdMessageBody throws inside the try
                // block and is only printed, so a bad broadcast is dropped.
                EMMessage message = intent.getParcelableExtra("message");
                try {
                    CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
                    String aciton = cmdMsgBody.action;
                    AppLog.i("接收到透传消息，message:" + message.toString() + ",action:" + aciton);
                    String msgType = message.getStringAttribute("MsgType");
                    String msg = message.getStringAttribute("msg");
                    AppLog.i("接收到透传消息，msgType:" + msgType + ",msg:" + msg);
                    // All three of action, MsgType and msg must be non-empty; otherwise the
                    // broadcast is ignored.
                    if (!TextUtils.isEmpty(aciton) && !TextUtils.isEmpty(msgType)
                            && !TextUtils.isEmpty(msg)) {

                        switch (msgType) {
                            case "RequestContact":
                                DBManager dbm = new DBManager();
                                // For contact messages msg holds JSON that is parsed into a
                                // CmdMessage whose type is "Request" or "Accept".
                                CmdMessage reqMsg = GsonUtils.fromJson(msg, CmdMessage.class);
                                AppLog.v("透传消息的msgid-->" + reqMsg.getMessageId());
                                if (reqMsg.getType().equals("Request")) {
                                    // Requests are looked up by nickname, so a second request from
                                    // the same nickname adds no new record.
                                    MsgBean msgBean = dbm.getMsgContactBean(reqMsg.getNickName());
                                    if (msgBean == null) {
                                        MsgBean mb = new MsgBean();
                                        mb.setMsgType(1);
                                        mb.setNickName(reqMsg.getNickName());
                                        mb.setImageUrl(reqMsg.getImageUrl());
                                        mb.setMsgId(reqMsg.getMessageId());
                                        mb.setLastInfo(reqMsg.getMessage());
                                        dbm.saveMsgBean(mb);
                                    }
                                } else if (reqMsg.getType().equals("Accept")) {
                                    // Accepts are looked up by message id and written as type 2,
                                    // updating an existing record or saving a new one.
                                    MsgBean msgBean = dbm.getMsgBeanByMsgId(reqMsg.getMessageId());
                                    boolean isNew = msgBean == null;
                                    if (isNew) {
                                        msgBean = new MsgBean();
                                    }
                                    msgBean.setMsgType(2);
                                    msgBean.setNickName(reqMsg.getNickName());
                                    msgBean.setImageUrl(reqMsg.getImageUrl());
                                    msgBean.setMsgId(reqMsg.getMessageId());
                                    msgBean.setLastInfo(reqMsg.getMessage());
                                    if (!isNew) {
                                        dbm.updateMsgBean(msgBean);
                                    } else {
                                        dbm.saveMsgBean(msgBean);
                                    }
                                }
                                // The DBManager is closed and the unread count broadcast sent for
                                // every contact message, even when its type is neither Request nor
                                // Accept.
                                dbm.close();
                                MainApplication.sendContactUnreadNumChgBrd();
                                break;
                            case "GoldCoinsNotification":

                                // Queued rather than shown at once, so messages arriving together
                                // are shown one after another.
                                goldIconsGetMsgs.add(msg);
                                showGoldCoinsGetPopup();
                                break;
                            case "AccountBalance":
                                MsgPopupManager.getInstance().putOrderBalanceMsg(msg);
                                break;
                            case "GoldCoins":
                                MsgPopupManager.getInstance().putOrderCoinsMsg(msg);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        IntentFilter cmdIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getCmdMessageBroadcastAction());
        // The priority orders this receiver against other receivers of the same ordered broadcast.
        cmdIntentFilter.setPriority(3);
        registerReceiver(cmdMessageReceiver, cmdIntentFilter);
        // Called after the receiver is registered, so command messages delivered once the chat SDK
        // counts the app as ready find a receiver in place.
        EMChat.getInstance().setAppInited();
    }

    /**
     * 初始化环信的群组、会话
     */
    private void initEMData() {
        // 异步获取当前用户的群组列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a plain thread so loading groups and conversations does not block the
                // UI; the nickname comes from MySharedPrefs.
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
                EMChatManager.getInstance().updateCurrentUserNick(MySharedPrefs.getNickName());
            }

        }).start();
    }

    /**
     * 初始化连接状况监听器
     */
    private void initConnectionLst() {
        EMConnectionListener myConnectionLst = new EMConnectionListener() {
            @Override
            public void onConnected() {
                AppLog.i("聊天服务 连接状态 onConnected");
            }

            @Override
            public void onDisconnected(final int error) {
                AppLog.i("聊天服务 连接状态 onDisconnected");
                // The listener may be called off the UI thread, so the dialog work is moved to the
                // UI thread; other error codes are only logged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == -1023) {
                            // 显示帐号已经被移除
                            EMChatManager.getInstance().logout();
                            showConflictDlg(R.string.offline_user_removed);
                        } else if (error == -1014) {
                            // 显示帐号在其他设备登陆dialog
                            EMChatManager.getInstance().logout();
                            showConflictDlg(R.string.offline_noti_content);
                        }
                    }
                });
            }
        };
        EMChatManager.getInstance().addConnectionListener(myConnectionLst);
    }

    /**
     * 显示下线对话框
     */
    private void showConflictDlg(int errorMsg) {
        AppLog.i("showConflictDlg");
        // Built on the top activity, not necessarily this one, so the dialog appears on whichever
        // screen the user is on; it cannot be cancelled, so the only way out is the button that
        // exits the app.
        new AlertDialogWrapper.Builder(ActivityManagerUtils.getInstance().getTopActivity())
                .setTitle(R.string.offline_noti)
                .setCancelable(false)
                .setMessage(errorMsg)
                .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitApp();
                    }
                })
                .show();
    }

    private void initDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.drawer_open, R.string.drawer_close);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mNavigationView = (NavigationView) findViewById(R.id.navigation_view);
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Navigation waits until the drawer is fully closed so the new screen does not
                // start during the close animation.
                onDrawerClosedEvent();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        setupDrawerContent(mNavigationView);
    }

    private void initEmojData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the emoji data on a background thread, passing the application context
                // rather than this activity.
                FaceConversionUtil.getInstace().getFileText(
                        getApplication());
            }
        }).start();
    }

    private void startCheckVersion() {
        // 启动线程检查版本
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Waits 3 seconds on a background thread, then runs checkVersion on the UI
                    // thread; if interrupted during the wait, no check is made.
                    Thread.sleep(3000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkVersion();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate so a changed picture or nickname shows when the
        // user returns from another screen.
        setUpProfileImage();
        getNickNameTV().setText(MySharedPrefs.getNickName());
    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        // Without a network no request is made and nothing is shown.
        if (CheckNetworkAvailable.isNetworkAvailable()) {
            HttpClientUtils.getAppVersion(new HttpFinishedCallBack<GeneralRsp<String>>() {
                @Override
                public void finished(GeneralRsp<String> result) {
                    AppShow.hideAllProgress();
                    if ("failed".equals(result.getStatus())) {
                        AppShow.toastShow(result.getErrorMessage());
                    } else {
                        try {
                            // Both versions are compared as decimal numbers: server "2.1" and
                            // client "2.0" give 2.1 > 2.0, so the update dialog opens; a text that
                            // does not parse throws NumberFormatException, which is logged and no
                            // dialog appears.
                            double serverVersion = Double.parseDouble(result.getData());
                            double clientVersion = Double.parseDouble(MainApplication.getVersionName());
                            AppLog.v("检查新版本：serverVersion:" + serverVersion + ",clientVersion" + clientVersion);
                            if (serverVersion > clientVersion) {
                                VersionUpdate versionUpdate = new VersionUpdate(MainActivity.this,
                                        RequestUrl.getApkDownloadUrl());
                                versionUpdate.setVersionUpdateListener(MainActivity.this);
                                // The dialog gets the parsed number turned back into text, so
                                // "2.10" from the server is shown as "2.1".
                                versionUpdate.showUpdataDialog("" + serverVersion);
                            }
                        } catch (NumberFormatException e) {
                            AppLog.e("处理检测版本结果异常", e);
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private TextView getNickNameTV() {
        // The nickname and picture views live in the first header view of the navigation drawer.
        return (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.nickNameTV);
    }

    private void switchToHome() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, MainFragment_.builder().build())
                .commitAllowingStateLoss();
        getSupportActionBar().setTitle(R.string.title_home);
    }

    private void switchToService() {
        Intent intent = new Intent(this, ListServiceActivity.class);
        startActivity(intent);
    }

    private void switchToMoney() {
        Intent intent = new Intent(this, MoneyCenterActivity.class);
        startActivity(intent);
    }

    private void switchToMyInfo() {
        Intent intent = new Intent();
        intent.setClass(this, MyInfoActivity.class);
        startActivity(intent);
    }

    private void switchToScan() {
        Intent intent = new Intent();
        // Tells the scanner screen to open in portrait rather than landscape.
        intent.putExtra("isLandSpace", false);
        intent.setClass(this, ZbarActivity.class);
        startActivity(intent);
    }

    private void switchToBarcode() {
        Intent intent = new Intent(this, BarcodeActivity.class);
        startActivity(intent);
    }

    private void switchToSetting() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    private void switchToBusiness() {
        BusinessActivity_.intent(this).start();
    }

    public void onDrawerClosedEvent() {
        if (menuId != 0) {
            switch (menuId) {
                case R.id.profile_image:
                    switchToMyInfo();
                    break;
                case R.id.navigation_item_money:
                    switchToMoney();
                    break;
                case R.id.navigation_item_service:
                    switchToService();
                    break;
                case R.id.navigation_item_scan:
                    switchToScan();
                    break;
                case R.id.navigation_item_barcode:
                    switchToBarcode();
                    break;
                case R.id.navigation_item_business:
                    switchToBusiness();
                    break;
                case R.id.navigation_item_setting:
                    switchToSetting();
                    break;
            }
            // Cleared after acting so that later closing the drawer without a new tap opens
            // nothing.
            menuId = 0;
        }
    }

    private void setUpProfileImage() {
        // Resolves the stored head image path for the current user, then loads the result with
        // Glide, center cropped, with a placeholder and no fade.
        ImageCacheUtils.getInstance().getImageFilePathByUserId(
                MySharedPrefs.getHeadImgPath(), MySharedPrefs.getUserId(), "",
                new HttpFinishedCallBack<String>() {
                    @Override
                    public void finished(String result) {
                        AppLog.v("mainactivity imagepath-->" + result);
                        try {
                            Glide.with(MainActivity.this)
                                    .load(result)
                                    .apply(new RequestOptions().centerCrop()
                                    .placeholder(R.drawable.icon_item_chat)
                                    .dontAnimate())
                                    .into(getHeadImage());
                        } catch (Exception e) {
                            // Any exception from the Glide call is only printed, so a failed image
                            // load leaves the view as it was.
                            e.printStackTrace();
                        }
                    }
                });

        getHeadImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Treated like a drawer item: the picture's id is stored and the screen opens once
                // the drawer has closed.
                menuId = R.id.profile_image;
                mDrawerLayout.closeDrawers();
            }
        });
    }

    private ImageView getHeadImage() {
        return (ImageView) mNavigationView.getHeaderView(0).findViewById(R.id.profile_image);
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuId = menuItem.getItemId();
                // Unchecked so no drawer item stays highlighted after it is used; returning true
                // marks the selection as handled.
                menuItem.setChecked(false);
                mDrawerLayout.closeDrawers();
                return true;
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown in the toolbar.
        return false;
    }

    public void doExitApp() {
        // Two back presses within 2000 ms open the exit dialog: a press at 10000 ms only records
        // the time, a press at 11500 ms is 1500 ms later and opens the dialog. exitTime is not
        // updated when the dialog opens, so another press within the same 2 seconds opens it
        // again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            new AlertDialogWrapper.Builder(this).setTitle(R.string.exit_hint)
                    .setMessage(R.string.confirm_exit)
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.confirm,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    exitApp();
                                    dialog.dismiss();
                                }
                            }).show();
        }
    }

    private void exitApp() {
        AppLog.i("退出程序，exitApp");
        // Closes every tracked activity and the app's other processes before ending this process.
        ActivityManagerUtils.getInstance().removeAllActivity();
        MainApplication.killAllPid();
        System.exit(0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cmdMessageReceiver != null) {
            unregisterReceiver(cmdMessageReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, so the exit logic only runs when the drawer
        // is closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        doExitApp();
    }

    @Override
    public void cancelDownloadApk() {
    }

    @Override
    public void downloadApkFinished() {
        // Once the new package has downloaded, the main screen closes; cancel and failure leave it
        // as it is.
        finish();
    }

    @Override
    public void downloadApkFaild() {
    }

    private void getFriendLevel1AndSaveImage() {
        //好友列表
        HttpClientUtils.getContacts(1, "", new HttpFinishedCallBack<GeneralListRsp<Contact>>() {
            @Override
            public void finished(GeneralListRsp<Contact> result) {
                if (!result.getStatus().equals("failed")) {
                    // The contact list is saved to the database on a new thread, then each contact
                    // is emitted one by one on the main thread.
                    Observable.just(result.getData())
                            .observeOn(Schedulers.newThread())
                            .doOnNext(contacts -> {
                                DBManager dbm = new DBManager();
                                dbm.saveAllContact(contacts);
                                dbm.close();
                            })
                            .flatMap(contacts -> Observable.from(contacts))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(contact -> {
                                // Contacts with an empty image URL are skipped; for the rest the
                                // image path is requested only to fill the cache, so the callback
                                // is empty.
                                if (!TextUtils.isEmpty(contact.getImageUrl())) {
                                    ImageCacheUtils.getInstance().getImageFilePathByUserId(contact.getImageUrl(), contact.getUserId()
                                            , contact.getNickName(), new HttpFinishedCallBack<String>() {
                                                @Override
                                                public void finished(String result) {
                                                }
                                            });
                                }
                            })
                            .subscribe(contact -> {
                                    },
                                    throwable -> throwable.printStackTrace());
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
