/*
 * Drives the friend screens in Robolectric as member 1, against the server that StandIn.start()
 * returns. setUp writes member 1's session to MySharedPrefs before each test. friendTab() hosts
 * FriendFragment in a plain AppCompatActivity, and levelList() polls the fragment page shown in
 * its ViewPager until its RecyclerView holds the expected number of rows. The tests read rows,
 * click them, and follow the started intents through the detail, mutual-friend and chat screens.
 * The add-friend and phone-contact tests check toasts and the requests table in the store, and
 * PhoneBook answers contact queries so the contacts screen has numbers to match.
 */
package cn.rallenex.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallenex.bean.Contact;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.contact.SidebarView;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.friend.v2.LevelFriendItemAdapter;
import cn.rallenex.friend.v2.MutualFriendActivity_;
import cn.rallenex.rmt.MainApplication;

import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends jobs as member 1 (friends 陈静, 李娜, 张伟; their friends 刘洋 (of 张伟 and 李娜) and 黄磊 (of 李娜);
 * 周杰 a friend of 刘洋), signed in as the older LoginActivity keeps the session.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        MainApplication.appIsHealth = true;
        // Written before each test builds a screen, so every screen starts signed in as member 1.
        MySharedPrefs.setUserId(1);
        MySharedPrefs.setToken("seedtoken1");
        MySharedPrefs.setNickName("小慧");
    }

    /** The friend tab (FriendFragment, which no screen hosts) in a window with an action bar. */
    private AppCompatActivity friendTab() throws Exception {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create, because AppCompat views need an AppCompat theme when the
        // content is set up.
        c.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        // The fragment goes into the content frame. The lifecycle steps after this carry the
        // transaction through and give the fragment its view.
        c.create().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FriendFragment()).commit();
        // Carried through to visible, so the host is in the same state as a shown screen, options
        // menu included.
        c.start().postCreate(null).resume().visible();
        return c.get();
    }

    /** The friends list of the level page shown, once the server's answer is in. */
    private static RecyclerView levelList(AppCompatActivity host, int count) throws Exception {
        ViewPager pager = host.findViewById(R.id.viewpager);
        List<RecyclerView> lists = new ArrayList<>();
        // Polled because each page loads its friends from the server after its view exists. The
        // list is cleared on each try, so only a RecyclerView with exactly count rows is passed
        // out of the lambda.
        StandIn.waitFor(() -> {
            lists.clear();
            // Asking the adapter for the current position gives the page fragment at that
            // position. Its view is null until it has been created.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            RecyclerView rv = page.getView() == null ? null : page.getView().findViewById(R.id.rvFriends);
            if (rv != null && rv.getAdapter().getItemCount() == count) {
                lists.add(rv);
            }
            return !lists.isEmpty();
        });
        RecyclerView rv = lists.get(0);
        // Laid out so the first rows exist as child views.
        layOut(rv);
        return rv;
    }

    /** Lays the list out on a 480x800 screen, so its rows are there to click. */
    private static void layOut(RecyclerView list) {
        // Without a layout pass the RecyclerView has no child views, and getChildAt would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks the intent's target before building the activity, so a wrong screen fails here
        // rather than on a later cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void friendTabListsEachLevelFromAToZAndOffersAddFriend() throws Exception {
        AppCompatActivity host = friendTab();
        // Three level-one friends once loaded.
        RecyclerView level1 = levelList(host, 3);
        LevelFriendItemAdapter adapter = (LevelFriendItemAdapter) level1.getAdapter();
        assertEquals("陈静", adapter.getItem(0).getNickName());
        assertEquals("李娜", adapter.getItem(1).getNickName());
        assertEquals("张伟", adapter.getItem(2).getNickName());
        // The first row starts its letter group, so it shows the group letter.
        assertEquals("C", text(level1.getChildAt(0), R.id.friend_name_group));
        assertEquals("职业：软件开发", text(level1.getChildAt(2), R.id.tv_job_desc));

        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView level2 = levelList(host, 2);
        // On level two, the first row names the friend it comes through, and the second counts its
        // two mutual friends.
        assertEquals("李娜的好友", text(level2.getChildAt(0), R.id.tv_friend_net));
        assertEquals("2个共同好友", text(level2.getChildAt(1), R.id.tv_friend_net));
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The third page holds one contact, a friend of a level-two contact.
        assertEquals("周杰", ((Contact) ((LevelFriendItemAdapter) levelList(host, 1).getAdapter()).getItem(0)).getNickName());

        // The action bar's add-friend item opens AddFriendActivity.
        shadowOf(host).clickMenuItem(R.id.actionAddFriend);
        assertEquals(AddFriendActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFriendOpensTheirDetailFromTheServerAndThenTheChat() throws Exception {
        AppCompatActivity host = friendTab();
        // The third level-one row. The start is awaited because it may follow a server round trip.
        levelList(host, 3).getChildAt(2).performClick();
        StandIn.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        DetailFriendActivity detail = open(shadowOf(host).getNextStartedActivity(), DetailFriendActivity.class);
        assertEquals("张伟", text(detail.getWindow().getDecorView(), R.id.nicknameTV));
        // The text is checked as the screen formats it, label included.
        assertEquals("人脉团ID：100101", text(detail.getWindow().getDecorView(), R.id.userIDTV));
        assertEquals("杭州云栖科技有限公司", text(detail.getWindow().getDecorView(), R.id.companyNameTV));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sendMsgBtn).getVisibility());

        detail.findViewById(R.id.sendMsgBtn).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Sending a message opens the chat for that friend's id and finishes the detail screen.
        assertEquals(101, chat.getIntExtra("userId", 0));
        assertEquals("张伟", chat.getStringExtra("nickName"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFriendOfFriendsShowsTheMutualFriendsWhoOpenTheChat() throws Exception {
        AppCompatActivity host = friendTab();
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second level-two row, the one with two mutual friends.
        levelList(host, 2).getChildAt(1).performClick();
        MutualFriendActivity_ mutual = open(shadowOf(host).getNextStartedActivity(), MutualFriendActivity_.class);
        assertEquals("刘洋", text(mutual.getWindow().getDecorView(), R.id.tv_nick_name));
        RecyclerView list = mutual.findViewById(R.id.rvMutualFriend);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        assertEquals("张伟", text(list.getChildAt(0), R.id.tv_nick_name));
        assertEquals("李娜", text(list.getChildAt(1), R.id.tv_nick_name));

        // Clicking a mutual friend opens a chat with that friend's id.
        list.getChildAt(1).performClick();
        Intent chat = shadowOf(mutual).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(102, chat.getIntExtra("userId", 0));
    }

    @Test
    public void commonFriendsListTheContactsParents() throws Exception {
        AppCompatActivity host = friendTab();
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The level-two contact at row 1 is passed to the screen as the contact extra.
        Contact liuYang = ((LevelFriendItemAdapter) levelList(host, 2).getAdapter()).getItem(1);
        CommonFriendActivity common = Robolectric.buildActivity(CommonFriendActivity.class,
                new Intent(host, CommonFriendActivity.class).putExtra("contact", liuYang)).setup().get();
        RecyclerView list = common.findViewById(R.id.data);
        // Counted right after setup, with no wait.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void addFriendFindsMembersAndSendsTheRequest() throws Exception {
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        // Runs posted work so the toolbar menu holds the search item before it is looked up.
        ShadowLooper.idleMainLooper();
        SearchView search = (SearchView) ((Toolbar) add.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.actionSearch).getActionView();
        RecyclerView list = add.findViewById(R.id.data);

        // Passing true submits the query and starts the search. An unknown name ends in the
        // not-found toast.
        search.setQuery("不存在的人", true);
        StandIn.waitFor(() -> "没有找到相关用户".equals(ShadowToast.getTextOfLatestToast()));
        search.setQuery("13800000105", true);
        // A phone number that matches a member who is not yet a friend yields one row.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        assertEquals("黄磊", text(list.getChildAt(0), R.id.nicknameTV));

        list.getChildAt(0).performClick();
        DetailFriendActivity detail = open(shadowOf(add).getNextStartedActivity(), DetailFriendActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.addFriendBtn).getVisibility());
        detail.findViewById(R.id.addFriendBtn).performClick();
        StandIn.waitFor(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            // The request is stored against the found member's id, 105.
            assertEquals(1, server.store.where("older_contact_requests", "contact_id", "105").size());
        }

        // A friend already: the server's answer is shown.
        search.setQuery("13800000101", true);
        // Also waits for the new result by name, because the list still holds one row from the
        // earlier search.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "张伟".equals(((FindContactAdapter) list.getAdapter()).getItem(0).getNickName()));
        layOut(list);
        list.getChildAt(0).performClick();
        detail = open(shadowOf(add).getNextStartedActivity(), DetailFriendActivity.class);
        detail.findViewById(R.id.addFriendBtn).performClick();
        // Adding someone who is already a friend shows the server's message as a toast.
        StandIn.waitFor(() -> "对方已经是您的好友".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneContactsThatAreMembersListFromAToZWithTheLetterBar() throws Exception {
        // Registering PhoneBook under the contacts authority makes the screen's contact queries
        // reach it.
        ProviderInfo contactsProvider = new ProviderInfo();
        contactsProvider.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneBook.class).create(contactsProvider);

        ContactFriendActivity contacts = Robolectric.buildActivity(ContactFriendActivity.class).setup().get();
        ListView list = contacts.findViewById(R.id.listView_users);
        // Three of the four numbers become rows. The numbers are written with spaces, with dashes,
        // or with neither.
        StandIn.waitFor(() -> list.getAdapter().getCount() == 3);
        View laoHuang = list.getAdapter().getView(0, null, list);
        assertEquals("老黄", text(laoHuang, R.id.contactNameTV));
        assertEquals("L", text(laoHuang, R.id.contactitem_catalog));
        // A contact who is a member but not yet a friend offers adding. One who is already a
        // friend shows as added.
        assertEquals("加好友", text(laoHuang, R.id.stateTV));
        View zhangWei = list.getAdapter().getView(1, null, list);
        assertEquals("已添加", text(zhangWei, R.id.stateTV));
        assertEquals("Z", text(zhangWei, R.id.contactitem_catalog));
        View zhouJie = list.getAdapter().getView(2, null, list);
        assertEquals("周杰", text(zhouJie, R.id.contactNameTV));
        // The third row is in the same letter group as the second, so its letter header is hidden.
        assertEquals(View.GONE, zhouJie.findViewById(R.id.contactitem_catalog).getVisibility());

        // Touching "Z" on the letter bar jumps to the first Z row.
        SidebarView letters = contacts.findViewById(R.id.sidebarView_main);
        // Aims at the middle of slot 25 when each entry of LETTERS gets an equal share of the
        // height. With a height of 520 and 26 entries, 520 * 25.5 / 26 = 510, which falls inside
        // slot 25, spanning 500 to 520.
        float z = letters.getHeight() * 25.5f / SidebarView.LETTERS.length;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, z, 0));
        // The letter shows in the dialog as soon as the touch arrives.
        assertEquals("Z", ((TextView) contacts.findViewById(R.id.textView_dialog)).getText().toString());
        // The jump to the row is applied only once posted work runs.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getSelectedItemPosition());

        // The add action on the first row sends a request and reports it with a toast.
        laoHuang.findViewById(R.id.stateTV).performClick();
        StandIn.waitFor(() -> "请求已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The device's contacts provider, holding a phone book of four numbers. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds all four rows, then copies only the requested columns, in the requested order,
         * each read as a string. The contact id therefore comes back as text such as "1".
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor phones = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID});
            phones.addRow(new Object[] {"张伟", "138 0000 0101", 1L});
            phones.addRow(new Object[] {"王阿姨", "139-1234-5678", 2L});
            phones.addRow(new Object[] {"老黄", "138-0000-0105", 3L});
            phones.addRow(new Object[] {"周杰", "13800000108", 4L});
            MatrixCursor answer = new MatrixCursor(projection);
            while (phones.moveToNext()) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = phones.getString(phones.getColumnIndex(projection[i]));
                }
                answer.addRow(row);
            }
            return answer;
        }

        /**
         * Only query is served; the other operations answer with nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
