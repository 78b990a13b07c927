/*
 * Runs the chat flows in Robolectric against the server that StandIn.start() returns. member()
 * seeds members and chat passwords in its store, signIn() writes a session to MySharedPrefs and
 * logs in to EMChatManager, and the tests then drive the real activities. One test sends a message
 * from one member and reads it as the other member through the messages tab. The other opens the
 * customer-service list from the drawer and checks the chat intent for the chosen entry.
 */
package cn.rallenex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.home.promotion.PromotionActivity;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.service.ListServiceActivity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Chat between members on the EaseMob stand-in, the messages tab, and the customer-service list. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        MainApplication.appIsHealth = true;
    }

    /** A new member of the store with a session token and a chat password; returns the id. */
    private String member(String phone, String nick) {
        // The store is read and written under its own lock, as everywhere else in these tests.
        synchronized (server.store) {
            JsonObject m = new JsonObject();
            m.addProperty("member_account", phone);
            m.addProperty("member_password", "123456");
            m.addProperty("member_nick_name", nick);
            m.addProperty("member_img", "");
            // The token here and the chat password below are both derived from the phone number,
            // which is how signIn rebuilds them without a lookup.
            m.addProperty("member_token", "token" + phone);
            // insert returns the new member_id, which is also used as the chat user name.
            String id = server.store.insert("members", "member_id", m);
            JsonObject e = new JsonObject();
            e.addProperty("member_id", id);
            e.addProperty("easemob_password", "em" + phone);
            server.store.table("older_members").add(e);
            return id;
        }
    }

    /** Signed in as the older LoginActivity leaves it: the session in MySharedPrefs, logged in to the chat. */
    private void signIn(String id, String phone, String nick) throws Exception {
        MySharedPrefs.setUserId(Integer.parseInt(id));
        MySharedPrefs.setToken("token" + phone);
        MySharedPrefs.setNickName(nick);
        // A one-element array, so the anonymous callback can set the flag that the lambda below
        // reads.
        boolean[] in = {false};
        EMChatManager.getInstance().login(id, "em" + phone, new EMCallBack() {
            @Override
            public void onSuccess() {
                in[0] = true;
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Blocks until onSuccess has run; onError leaves the flag false.
        StandIn.waitFor(() -> in[0]);
    }

    /** The screen's frames until the condition holds (the drawer slides as it is drawn), at most a second. */
    private static void frames(Activity activity, BooleanSupplier until) {
        View decor = activity.getWindow().getDecorView();
        // Drawing the decor onto a bitmap each frame is what moves the drawer. createBitmap needs
        // the decor already laid out at a non-zero size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 60 steps of 16 ms, which is 960 ms of looper time, stopping as soon as the
        // condition holds.
        for (int i = 0; i < 60 && !until.getAsBoolean(); i++) {
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aMessageReachesTheOtherMemberWhoFindsItInTheMessagesTab() throws Exception {
        String a = member("13900000011", "小安");
        String b = member("13900000012", "小白");
        signIn(a, "13900000011", "小安");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatActivity.class).putExtra("nickName", "小白").putExtra("userId", Integer.parseInt(b))).setup().get();
        ((EditText) chat.findViewById(R.id.et_chat_content)).setText("你好，在吗？");
        chat.findViewById(R.id.btn_chat_send).performClick();
        ListView sent = chat.findViewById(R.id.lv_chat_msgs);
        // The sent message is in the sender's own list right after the click.
        assertEquals(1, sent.getAdapter().getCount());
        assertEquals("你好，在吗？", text(sent.getAdapter().getView(0, null, sent), R.id.tv_chatcontent));

        // Signs in as the receiver, replacing the session in MySharedPrefs.
        signIn(b, "13900000012", "小白");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Lets posted work on the main looper run, so the tab at index 3 fills its conversation
        // list.
        ShadowLooper.idleMainLooper();
        ListView conversations = main.findViewById(R.id.lv_conversations);
        assertEquals(1, conversations.getAdapter().getCount());
        View row = conversations.getAdapter().getView(0, null, conversations);
        // The conversation row shows the sender's id, not the nickname.
        assertEquals(a, text(row, R.id.tv_conversation_name));
        assertEquals("你好，在吗？", text(row, R.id.tv_conversation_last));
        assertEquals("1", text(row, R.id.tv_conversation_unread));

        conversations.performItemClick(row, 0, 0);
        Intent reply = shadowOf(main).getNextStartedActivity();
        assertEquals(Integer.parseInt(a), reply.getIntExtra("userId", 0));
        ChatActivity received = Robolectric.buildActivity(ChatActivity.class, reply).setup().get();
        ListView msgs = received.findViewById(R.id.lv_chat_msgs);
        assertEquals("你好，在吗？", text(msgs.getAdapter().getView(0, null, msgs), R.id.tv_chatcontent));
        // Opening the chat marks the message read, so the unread count that showed 1 above drops
        // to 0.
        assertEquals(0, EMChatManager.getInstance().getConversation(a).getUnreadMsgCount());
    }

    @Test
    public void theDrawersCustomerServiceListOpensAChatWithTheChosenOne() throws Exception {
        String me = member("13900000013", "小陈");
        signIn(me, "13900000013", "小陈");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The home tab opens its promotion screen on its own.
        assertEquals(PromotionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // openDrawer animates, so frames are drawn until the drawer reports open.
        frames(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.navigation_item_service, 0);
        // The menu action may start the activity on a later frame, hence the wait.
        frames(main, () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListServiceActivity.class.getName(), intent.getComponent().getClassName());

        ListServiceActivity services = Robolectric.buildActivity(ListServiceActivity.class, intent).setup().get();
        RecyclerView list = services.findViewById(R.id.data);
        // The list fills from the server's answer, so it is polled until both entries are in.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measured and laid out by hand, so getChildAt returns row views to read and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("荟享客服小美", text(list.getChildAt(0), R.id.nicknameTV));
        list.getChildAt(1).performClick();
        Intent chat = shadowOf(services).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("荟享客服小王", chat.getStringExtra("nickName"));
        // The id and name come from the second entry's data as the server returned it.
        assertEquals(107, chat.getIntExtra("userId", 0));
    }
}
