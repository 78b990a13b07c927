/*
 * Drives the video upload flow under Robolectric from each place that starts it. The recorder,
 * preview and upload screens are each opened from the intent the previous screen started, and
 * publishing ends with a challenges row on the server that points to the uploaded video and its
 * cover. Each test signs a member in through MySP and opens screens with open, which keeps their
 * controllers so that close can destroy them newest first. publish keeps every row it finds so
 * that close can remove those rows from the shared store. Camera and gallery replies are fed back
 * with receiveResult, and the videos are small byte files whose first frame is registered with
 * ShadowMediaMetadataRetriever.
 */
package com.minotra.huixiang.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.mine.MyUploadVideoDetailActivity;
import com.minotra.huixiang.activity.mine.ShangJiaGuanLiActivity;
import com.minotra.huixiang.activity.mine.VideoGuanLiActivity;
import com.minotra.huixiang.activity.upload_video.GuanLianGoodsActivity;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.activity.upload_video.PreviewActivity;
import com.minotra.huixiang.activity.upload_video.RecordVideoActivity;
import com.minotra.huixiang.activity.upload_video.UploadVideoActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.activity.video.UserVideoDetailActivity2;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.fragment.MainHeroesFragment;
import com.minotra.huixiang.fragment.MainVideoFragment;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.server.StandInServer;
import com.minotra.huixiang.server.Store;
import com.minotra.huixiang.utils.HomeMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Recording or picking a video, previewing it and publishing it with its cover through Qiniu's form upload, from each
 * of its starts: MainActivity's centre button, the heroes gate, the product page and merchant management.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * Controllers in the order the screens were opened; close destroys them in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The challenges rows created by this test's uploads, removed in close.
     */
    private final List<JsonObject> published = new ArrayList<>();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /** Screens subscribe to EventBus, which outlives a test; the videos published leave the shared store as found. */
    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
        synchronized (server.store) {
            // Removed under the store's lock, matched by JsonObject equality with the rows publish
            // collected.
            server.store.table("challenges").removeAll(published);
        }
    }

    /** Signed in as a seeded member (data.json: 74 received the challenge product, 76 a member, 77 a merchant). */
    private static void signIn(String memberId, String type) {
        // Only the id, a token built as "seedtoken" plus the id, and the member type are set. For
        // example, signIn("77", "2") gives the token seedtoken77 and type 2, the type the merchant
        // test uses.
        UserInfoBean bean = new UserInfoBean();
        UserInfoBean.DataBean data = new UserInfoBean.DataBean();
        data.setMember_id(memberId);
        data.setMember_token("seedtoken" + memberId);
        data.setMember_type(type);
        bean.setData(data);
        MySP.setUserInfoBean(bean);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume with its views attached. The
        // controller is kept so the screen can be destroyed later.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        // Waits because a start may come only after a server reply. getNextStartedActivity then
        // consumes the intent, so each start is matched only once.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The toast is reset first so a toast from an earlier step is not taken for this click's
     * toast. The wait accepts any toast text.
     */
    private static String toastAfter(View button) throws InterruptedException {
        ShadowToast.reset();
        button.performClick();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A video file as the camera or the gallery leaves it, whose first frame the device can read. */
    private static File video(String name) throws Exception {
        // nanoTime in both the name and the content makes every call's file distinct, in path and
        // in bytes, even when the same name is passed twice.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + System.nanoTime() + ".mp4");
        Files.write(file.toPath(), ("ftypisom" + name + System.nanoTime()).getBytes());
        // Registers a 32x18 frame at time 1 for this path, so reading a frame from the file yields
        // a bitmap.
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        return file;
    }

    /** The recorder opened by a start: the camera hands back a video, the preview's "next" leads to the upload screen. */
    private UploadVideoActivity recordAndPreview(Activity caller, File video) throws InterruptedException {
        // The caller must already have started PSRecordVideoActivity; started fails the test
        // otherwise.
        PSRecordVideoActivity record = open(PSRecordVideoActivity.class, started(caller, PSRecordVideoActivity.class));
        record.findViewById(R.id.img_luZhi).performClick();
        // img_luZhi asks the system camera for a video; the result handed back points to the given
        // file.
        ShadowActivity.IntentForResult camera = shadowOf(record).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        shadowOf(record).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        PreviewActivity preview = open(PreviewActivity.class, started(record, PreviewActivity.class));
        preview.findViewById(R.id.tv_next).performClick();
        // Each screen is opened from the intent its predecessor started, so extras such as the
        // file path arrive exactly as the app passes them.
        return open(UploadVideoActivity.class, started(preview, UploadVideoActivity.class));
    }

    /** Writes the description and publishes; the server then holds the member's new video. */
    private JsonObject publish(Activity screen, int button, String memberId, String desc) throws InterruptedException {
        // The success toast and a finishing screen are both required. The new row is then found
        // among the member's challenges by its exact description, and the last match wins.
        assertEquals("上传成功", toastAfter(screen.findViewById(button)));
        assertTrue(screen.isFinishing());
        JsonObject video = null;
        for (JsonObject c : server.store.where("challenges", "member_id", memberId)) {
            if (Store.s(c, "challenge_desc").equals(desc)) {
                video = c;
            }
        }
        assertNotNull(video);
        published.add(video);
        return video;
    }

    private static byte[] served(String url) throws Exception {
        // Reads the whole body behind a URL stored in the row, so the uploaded files can be
        // compared byte for byte.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void centreButtonPublishesAWorkLinkedToAProductShownInMyWorksAndTheFeed() throws Exception {
        signIn("76", "1");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.img_video).performClick();
        File file = video("work");
        // The centre button img_video is what starts the recorder from MainActivity.
        UploadVideoActivity upload = recordAndPreview(main, file);
        ((EditText) upload.findViewById(R.id.et_desc)).setText("早晚各一次");
        upload.findViewById(R.id.tv_fa_bu).performClick();
        GuanLianGoodsActivity link = open(GuanLianGoodsActivity.class, started(upload, GuanLianGoodsActivity.class));
        RecyclerView products = link.findViewById(R.id.recycler_product);
        // Position 1 must be bound, not just the adapter non-empty, before its row is clicked.
        // Picking the row fills tv_product_name, and the stored product_id must then name that
        // same product.
        StandIn.waitFor(() -> products.getAdapter().getItemCount() > 0 && products.findViewHolderForAdapterPosition(1) != null);
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        String picked = ((TextView) link.findViewById(R.id.tv_product_name)).getText().toString();
        JsonObject video = publish(link, R.id.tv_upload_video, "76", "早晚各一次");
        assertEquals(picked, Store.s(server.store.find("products", "product_id", Store.s(video, "product_id")), "product_name"));
        // A work published from the centre button is stored with resource "other". Its stored
        // video bytes equal the recorded file, and its cover at "title" is non-empty.
        assertEquals("other", Store.s(video, "challenge_resource"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), served(Store.s(video, "video")));
        assertTrue(served(Store.s(video, "title")).length > 0);

        Intent works = new Intent(RuntimeEnvironment.getApplication(), VideoGuanLiActivity.class).putExtra("video", "left");
        VideoGuanLiActivity mine = open(VideoGuanLiActivity.class, works);
        RecyclerView grid = mine.findViewById(R.id.m_recycler);
        StandIn.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The first cell in My works must be the new video, because its tap has to start the
        // detail screen with that video's URL.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Store.s(video, "video"), started(mine, MyUploadVideoDetailActivity.class).getStringExtra("videoUrl"));

        main.findViewById(R.id.home_radio_btn).performClick();
        // The feed is ready once its fragment has a view, position 1 is bound and MySP holds video
        // product id 1. Position 1 is then expected to show the new work.
        StandIn.waitFor(() -> feed(main) != null && feed(main).findViewHolderForAdapterPosition(1) != null
                && MySP.getVideoProductId().equals("1"));
        feed(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Store.s(video, "challenge_id"), started(main, UserVideoDetailActivity2.class).getStringExtra("challenge_id"));
    }

    private static RecyclerView feed(MainActivity main) {
        // Returns the list of the first MainVideoFragment that has a view, or null until the home
        // tab has built it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainVideoFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.m_recycler);
            }
        }
        return null;
    }

    @Test
    public void linkedProductIsSearchedByName() throws Exception {
        signIn("76", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuanLianGoodsActivity.class)
                .putExtra("video_path", video("search").getAbsolutePath()).putExtra("challenge_desc", "");
        GuanLianGoodsActivity link = open(GuanLianGoodsActivity.class, intent);
        RecyclerView products = link.findViewById(R.id.recycler_product);
        // At least two products must load first, so that the later count of one shows the search
        // actually filtered the list.
        StandIn.waitFor(() -> products.getAdapter().getItemCount() > 1);
        // Searching with an empty box is refused with a toast.
        assertEquals("输入你想选择的商品", toastAfter(link.findViewById(R.id.img_search)));
        ((EditText) link.findViewById(R.id.et_search)).setText("坚果");
        link.findViewById(R.id.img_search).performClick();
        // The search must narrow the list to a single bound row, whose picked name is then
        // checked.
        StandIn.waitFor(() -> products.findViewHolderForAdapterPosition(0) != null && products.getAdapter().getItemCount() == 1);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("每日坚果礼盒", ((TextView) link.findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void heroesGatePublishesTheChallengeVideoOnce() throws Exception {
        signIn("74", "1");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.heroes_radio_btn).performClick();
        // Waits for the heroes tab's data, seen as MySP's video product id becoming 1, before its
        // button is used.
        StandIn.waitFor(() -> MySP.getVideoProductId().equals("1"));
        MainHeroesFragment heroes = null;
        // The last attached MainHeroesFragment is used. If none is attached, heroes stays null and
        // getView throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHeroesFragment) {
                heroes = (MainHeroesFragment) f;
            }
        }
        View take = heroes.getView().findViewById(R.id.tv_tiao_zhan);
        take.performClick();
        UploadVideoActivity upload = recordAndPreview(main, video("challenge"));
        ((EditText) upload.findViewById(R.id.et_desc)).setText("用了七天的变化");
        JsonObject video = publish(upload, R.id.tv_fa_bu, "74", "用了七天的变化");
        // An upload through the challenge gate is stored with resource "member", activity 1 and
        // product 1.
        assertEquals("member", Store.s(video, "challenge_resource"));
        assertEquals("1", Store.s(video, "activity_id"));
        assertEquals("1", Store.s(video, "product_id"));

        // Tapping the gate again after publishing is refused with a toast.
        assertEquals("您已参与过本期挑战", toastAfter(take));
    }

    @Test
    public void productPagePublishesAVideoOfTheProductOnce() throws Exception {
        signIn("76", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("product_id", "5").putExtra("product_class", "");
        // Only product_id matters to the assertions; product_class is passed empty.
        GoodsDetailsActivity detail = open(GoodsDetailsActivity.class, intent);
        detail.findViewById(R.id.img_video_paly).performClick();
        UploadVideoActivity upload = recordAndPreview(detail, video("product"));
        // Entering from the product page leaves upload type "other" in MySP by the time the upload
        // screen is open.
        assertEquals("other", MySP.getUploadVideoType());
        ((EditText) upload.findViewById(R.id.et_desc)).setText("开箱");
        JsonObject video = publish(upload, R.id.tv_fa_bu, "76", "开箱");
        assertEquals("5", Store.s(video, "product_id"));
        assertEquals("other", Store.s(video, "challenge_resource"));

        // A second recording for the same product is refused.
        assertEquals("已经录制过视频", toastAfter(detail.findViewById(R.id.img_video_paly)));
    }

    @Test
    public void merchantPublishesAShopVideoOfAProductOnce() throws Exception {
        signIn("77", "2");
        ShangJiaGuanLiActivity shop = open(ShangJiaGuanLiActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShangJiaGuanLiActivity.class));
        // What a product row's "upload video" button posts.
        HomeMessage row = new HomeMessage();
        row.setTag("uploadVideo");
        row.setProduct_id("2");
        // The shop screen opened above is already resumed and subscribed, so posting this event
        // starts the recorder from it.
        EventBus.getDefault().post(row);
        UploadVideoActivity upload = recordAndPreview(shop, video("shop"));
        ((EditText) upload.findViewById(R.id.et_desc)).setText("店长试色");
        JsonObject video = publish(upload, R.id.tv_fa_bu, "77", "店长试色");
        // A shop video is stored with resource "shop" and the product id taken from the event.
        assertEquals("shop", Store.s(video, "challenge_resource"));
        assertEquals("2", Store.s(video, "product_id"));

        ShadowToast.reset();
        // The same event after publishing gives a refusal toast instead of another recorder.
        EventBus.getDefault().post(row);
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经录制过视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryVideoIsPreviewedOnlyWithinThirtyOneSeconds() throws Exception {
        signIn("76", "1");
        PSRecordVideoActivity record = open(PSRecordVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PSRecordVideoActivity.class));
        File tooLong = video("long");
        File fits = video("fits");
        // Durations of 45000 ms and 12000 ms are registered for the two files. The long one is
        // refused with a toast; the short one goes on to the preview.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tooLong.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(45000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fits.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(12000, 0));

        record.findViewById(R.id.ll_local_selcet).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(record).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        ShadowToast.reset();
        // receiveResult delivers the result at once, so the refusal toast is asserted without
        // waiting.
        shadowOf(record).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tooLong)));
        assertEquals("请选择三十秒以内的视频", ShadowToast.getTextOfLatestToast());

        record.findViewById(R.id.ll_local_selcet).performClick();
        gallery = shadowOf(record).getNextStartedActivityForResult();
        shadowOf(record).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(fits)));
        // The accepted file's absolute path reaches the preview as the "path" extra.
        assertEquals(fits.getAbsolutePath(), started(record, PreviewActivity.class).getStringExtra("path"));
    }

    @Test
    public void inAppRecorderSavesTheSectionAndOpensThePreview() throws Exception {
        RecordVideoActivity record = open(RecordVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecordVideoActivity.class));
        // No sign-in is done here. The first tap on img_lu_zhi starts recording and the second
        // produces the save toast.
        record.findViewById(R.id.img_lu_zhi).performClick();
        assertEquals("保存成功", toastAfter(record.findViewById(R.id.img_lu_zhi)));
        Intent preview = started(record, PreviewActivity.class);
        // The saved section must be a non-empty file at the path handed to the preview.
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);
    }
}
