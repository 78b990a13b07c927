/*
 * Tests the mine tab's list screens (addresses, footprints, favourites, follows) with the static
 * helpers of MineTest. The setup and teardown of a MineTest instance run here too, so these tests
 * share its server, EventBus reset and opened-screen list. Each test first signs in a fresh member
 * with member(), seeds rows for that member with add() or address(), and opens the screen from the
 * mine tab. It then waits for the expected row count, taps a row, and checks both the list and the
 * Store rows.
 */
package com.minotra.huixiang.mine;

import static com.minotra.huixiang.mine.MineTest.add;
import static com.minotra.huixiang.mine.MineTest.fromMine;
import static com.minotra.huixiang.mine.MineTest.member;
import static com.minotra.huixiang.mine.MineTest.next;
import static com.minotra.huixiang.mine.MineTest.open;
import static com.minotra.huixiang.mine.MineTest.row;
import static com.minotra.huixiang.mine.MineTest.rows;
import static com.minotra.huixiang.mine.MineTest.string;
import static com.minotra.huixiang.mine.MineTest.text;
import static com.minotra.huixiang.mine.MineTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.mine.AddressAddActivity;
import com.minotra.huixiang.activity.mine.MyAddressActivity;
import com.minotra.huixiang.activity.mine.MyFootprintActivity;
import com.minotra.huixiang.activity.mine.MyGoodsActivity;
import com.minotra.huixiang.activity.mine.MyGuanZhuActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.activity.video.GoodsVideoDetailActivity;
import com.minotra.huixiang.fragment.mine.FootprintGoodsFragment;
import com.minotra.huixiang.fragment.mine.FootprintVideoFragment;
import com.minotra.huixiang.utils.HomeMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The mine tab's lists: addresses, footprints, favourites and follows. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    private final MineTest screens = new MineTest();

    @Before
    public void startServer() throws Exception {
        // Starts the server and replaces the default EventBus before each test.
        screens.startServer();
    }

    @After
    public void closeScreens() {
        // Pauses, stops and destroys every screen open() created during the test.
        screens.closeScreens();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * address_id is the member id followed by the name. Tests later find a row as id + name, e.g.
     * "7张三" for member 7. isDefault is "1" or "0".
     */
    private static void address(String member, String name, String isDefault, String time) {
        // The single-quoted, unquoted-key JSON is accepted because add() parses it with
        // JsonParser's lenient reader.
        add("addresses", "{address_id:'" + member + name + "',member_id:'" + member + "',address_name:'" + name
                + "',address_mobile:'13900000000',address_province:'上海市',address_city:'上海市',address_country:'徐汇区',"
                + "address_road:'',address_detailed:'1号',address_zip_code:'',is_default:'" + isDefault + "',create_time:'" + time + "'}");
    }

    /** My addresses, opened from the mine tab, once the list has loaded. */
    private static MyAddressActivity addresses(int count) throws Exception {
        // Waits for an exact row count. With count 0 the condition can already hold before any
        // answer arrives.
        MyAddressActivity list = open(MyAddressActivity.class, fromMine(R.id.mine_address));
        StandIn.waitFor(() -> rows(list) == count);
        return list;
    }

    /**
     * Depth-first: the view itself comes before its children, so matches are in layout order. The
     * picker's wheels and buttons are found this way without their ids.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    @Test
    public void addAnAddressWithTheRegionPicker() throws Exception {
        // member() signs this member in, so the address screens act for them. member_id is the key
        // the Store assigned.
        String id = member("加地址").get("member_id").getAsString();
        MyAddressActivity list = addresses(0);
        list.findViewById(R.id.btn_queDing).performClick();
        AddressAddActivity form = open(AddressAddActivity.class, next(list, AddressAddActivity.class));
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_phone, "13911112222");
        type(form, R.id.et_addressDetail, "1号楼101");
        form.findViewById(R.id.btn_queDing).performClick();
        // Saving without a region is refused with the qsrszdq toast, even with name, phone and
        // detail filled.
        assertEquals(string(R.string.qsrszdq), toast());

        form.findViewById(R.id.ll_diQu).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheel index 2 is the district. The first two are left as the dialog opens them, and
        // together they give the region checked below.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        wheels.get(2).setValue(2);
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        // The confirm button is found by its text "确定", and every TextView with that text is
        // clicked.
        for (TextView t : texts) {
            if (t.getText().toString().equals("确定")) {
                t.performClick();
            }
        }
        assertEquals("北京市 北京市 朝阳区", text(form, R.id.tv_diQu));
        form.findViewById(R.id.btn_queDing).performClick();
        // Both conditions are needed: the form finishes first, and the list shows the new row only
        // after it reloads.
        StandIn.waitFor(() -> form.isFinishing() && rows(list) == 1);
        // The row joins province, city, district and detail with no spaces, while tv_diQu on the
        // form separates the parts with spaces.
        assertEquals("北京市北京市朝阳区1号楼101", text(row(list, 0), R.id.tv_address));
        // The Store keeps the region parts in separate fields, so the picked district lands in
        // address_country.
        assertEquals("朝阳区", MineTest.store.find("addresses", "member_id", id).get("address_country").getAsString());
    }

    @Test
    public void editAnAddress() throws Exception {
        String id = member("改地址").get("member_id").getAsString();
        address(id, "张三", "1", "2026-12-01 10:00:00");
        MyAddressActivity list = addresses(1);
        row(list, 0).findViewById(R.id.tv_bianJi).performClick();
        AddressAddActivity form = open(AddressAddActivity.class, next(list, AddressAddActivity.class));
        // An edited form is prefilled from the row, with the region shown unspaced, unlike the
        // picker's text.
        assertEquals("上海市上海市徐汇区", text(form, R.id.tv_diQu));
        type(form, R.id.et_addressDetail, "2号楼202");
        form.findViewById(R.id.btn_queDing).performClick();
        // Waiting for the new ending makes sure the list reloaded after the save, not just that
        // the form closed.
        StandIn.waitFor(() -> form.isFinishing() && text(row(list, 0), R.id.tv_address).endsWith("2号楼202"));
        assertEquals("2号楼202", MineTest.store.find("addresses", "address_id", id + "张三").get("address_detailed").getAsString());
    }

    @Test
    public void setAnotherAddressAsDefault() throws Exception {
        String id = member("默认地址").get("member_id").getAsString();
        address(id, "张三", "1", "2026-12-01 10:00:00");
        address(id, "王五", "0", "2026-12-02 10:00:00");
        MyAddressActivity list = addresses(2);
        // The default address is listed first.
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        // After row 1 becomes the default, it moves to the top, and the old default's is_default
        // becomes "0" in the Store.
        row(list, 1).findViewById(R.id.tv_set_default).performClick();
        StandIn.waitFor(() -> text(row(list, 0), R.id.tv_name).equals("王五"));
        assertEquals("0", MineTest.store.find("addresses", "address_id", id + "张三").get("is_default").getAsString());
    }

    @Test
    public void deleteAnAddress() throws Exception {
        String id = member("删地址").get("member_id").getAsString();
        address(id, "张三", "1", "2026-12-01 10:00:00");
        address(id, "王五", "0", "2026-12-02 10:00:00");
        MyAddressActivity list = addresses(2);
        // R.id.right on a row deletes that address from the server as well, so the Store count
        // drops to 1.
        row(list, 1).findViewById(R.id.right).performClick();
        StandIn.waitFor(() -> rows(list) == 1);
        assertEquals("张三", text(row(list, 0), R.id.tv_name));
        assertEquals(1, MineTest.store.count("addresses", "member_id", id));
    }

    /**
     * Collects the HomeMessage the address list posts when picking for an order. Only messages
     * tagged "address_id" are kept, and the last one wins.
     */
    public static class PickedAddress {
        HomeMessage picked;

        @Subscribe
        public void onMessageEvent(HomeMessage message) {
            if (message.getTag().equals("address_id")) {
                picked = message;
            }
        }
    }

    @Test
    public void pickAnAddressForAnOrder() throws Exception {
        String id = member("选地址").get("member_id").getAsString();
        address(id, "张三", "1", "2026-12-01 10:00:00");
        PickedAddress order = new PickedAddress();
        // Registered after MineTest reset the default bus, so it hears the bus the screen posts
        // on. The finally block unregisters it even when an assertion fails.
        EventBus.getDefault().register(order);
        try {
            // The "from" = "order" extra switches a row tap from editing to picking. The tap
            // finishes the list and posts the address.
            MyAddressActivity list = open(MyAddressActivity.class, new Intent().putExtra("from", "order"));
            StandIn.waitFor(() -> rows(list) == 1);
            row(list, 0).findViewById(R.id.content).performClick();
            assertTrue(list.isFinishing());
            // The assertions run right after the click without a wait, which works only because
            // the subscriber is called on the posting thread.
            assertEquals(id + "张三", order.picked.getAddress_id());
            assertEquals("上海市上海市徐汇区1号", order.picked.getAddress());
        } finally {
            EventBus.getDefault().unregister(order);
        }
    }

    /**
     * Returns the root view of the first fragment of the type. rows() and row() then look for
     * m_recycler inside it, so each tab's own list is read.
     */
    private static View tab(MyFootprintActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void footprintsOfWatchedVideos() throws Exception {
        // Member 看过视频 watched challenges 3 and 4, with 4 recorded later.
        String id = member("看过视频").get("member_id").getAsString();
        add("challenge_footprints", "{member_id:'" + id + "',challenge_id:'3',create_time:'2026-12-01 10:00:00'}");
        add("challenge_footprints", "{member_id:'" + id + "',challenge_id:'4',create_time:'2026-12-02 10:00:00'}");
        MyFootprintActivity screen = open(MyFootprintActivity.class, fromMine(R.id.ll_zuJi));
        View videos = tab(screen, FootprintVideoFragment.class);
        StandIn.waitFor(() -> rows(videos) == 2);
        // Row 0 is challenge 4, the later record: footprints are newest first. Opening it passes
        // tag "0".
        row(videos, 0).performClick();
        Intent detail = next(screen, GoodsVideoDetailActivity.class);
        assertEquals("4", detail.getStringExtra("challenge_id"));
        assertEquals("0", detail.getStringExtra("tag"));
    }

    @Test
    public void footprintsOfViewedProducts() throws Exception {
        String id = member("看过商品").get("member_id").getAsString();
        // One viewed product, "2", which the goods tab lists under its name and opens with the
        // same product_id.
        add("footprints", "{member_id:'" + id + "',product_id:'2',create_time:'2026-12-01 10:00:00'}");
        MyFootprintActivity screen = open(MyFootprintActivity.class, fromMine(R.id.ll_zuJi));
        View goods = tab(screen, FootprintGoodsFragment.class);
        StandIn.waitFor(() -> rows(goods) == 1);
        assertEquals("丝绒哑光口红", text(row(goods, 0), R.id.tv_product_name));
        row(goods, 0).performClick();
        assertEquals("2", next(screen, GoodsDetailsActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void favouritesListAndRemoveOne() throws Exception {
        String id = member("收藏").get("member_id").getAsString();
        // Two favourite products, 1 and 3, with 3 added later.
        add("collections", "{member_id:'" + id + "',collection_id:'1',collection_type:'1',create_time:'2026-12-01 10:00:00'}");
        add("collections", "{member_id:'" + id + "',collection_id:'3',collection_type:'1',create_time:'2026-12-02 10:00:00'}");
        MyGoodsActivity favourites = open(MyGoodsActivity.class, fromMine(R.id.ll_shouCang));
        StandIn.waitFor(() -> rows(favourites) == 2);
        // Row 0 is product 3, the newer favourite. Removing it leaves product 1, and the Store
        // keeps one collection row.
        assertEquals("每日坚果礼盒", text(row(favourites, 0), R.id.tv_product_name));
        row(favourites, 0).findViewById(R.id.right).performClick();
        StandIn.waitFor(() -> rows(favourites) == 1);
        assertEquals("水润保湿面霜", text(row(favourites, 0), R.id.tv_product_name));
        assertEquals(1, MineTest.store.count("collections", "member_id", id));
    }

    @Test
    public void followsListAndUnfollowOne() throws Exception {
        String id = member("关注").get("member_id").getAsString();
        add("follows", "{member_id:'" + id + "',follow_member_id:'1',create_time:'2026-12-01 10:00:00'}");
        add("follows", "{member_id:'" + id + "',follow_member_id:'2',create_time:'2026-12-02 10:00:00'}");
        MyGuanZhuActivity follows = open(MyGuanZhuActivity.class, fromMine(R.id.ll_guanZhu));
        StandIn.waitFor(() -> rows(follows) == 2);
        assertEquals("慧享小店", text(row(follows, 0), R.id.tv_userNmae));
        // tv_guan_zhu on a follow row unfollows. The row leaves the list, the qxgz toast shows and
        // the Store keeps one follows row.
        row(follows, 0).findViewById(R.id.tv_guan_zhu).performClick();
        StandIn.waitFor(() -> rows(follows) == 1);
        assertEquals(string(R.string.qxgz), toast());
        assertEquals(1, MineTest.store.count("follows", "member_id", id));
    }

    /** An unfollow after a load-more reloads the first page of the list on screen: my follows, or a member's fans. */
    @Test
    public void unfollowingAfterLoadMoreReloadsTheFirstPageOfTheSameList() throws Exception {
        // Every member() call signs that member in, so the 11 others and the star are created
        // first and 翻页关注 is the one left signed in.
        List<String> others = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            others.add(member("粉丝" + i).get("member_id").getAsString());
        }
        String star = member("被关注").get("member_id").getAsString();
        String id = member("翻页关注").get("member_id").getAsString();
        for (int i = 0; i < 11; i++) {
            // Day numbers 10 to 20 make each later row newer. Newest first, page one holds 粉丝11
            // down to 粉丝2, and load-more adds 粉丝1.
            String time = "2026-11-" + (10 + i) + " 10:00:00";
            // Each other member is followed by 翻页关注 and also follows the star, giving two
            // eleven-member lists.
            add("follows", "{member_id:'" + id + "',follow_member_id:'" + others.get(i) + "',create_time:'" + time + "'}");
            add("follows", "{member_id:'" + others.get(i) + "',follow_member_id:'" + star + "',create_time:'" + time + "'}");
        }
        MyGuanZhuActivity follows = open(MyGuanZhuActivity.class, fromMine(R.id.ll_guanZhu));
        // Unfollowing 粉丝11 and reloading page one leaves 粉丝10 on top.
        assertEquals("粉丝10", MineTest.removeFirstAfterLoadMore(follows));

        // Tag "other_fans" with the star's member_id opens the star's fans instead of my follows.
        MyGuanZhuActivity fans = open(MyGuanZhuActivity.class, new Intent().putExtra("tag", "other_fans").putExtra("member_id", star));
        // The fans list does not lose 粉丝11, since only the signed-in member's follow changed. The
        // drop to ten rows is the reload of page one, and 粉丝11 is still first.
        assertEquals("粉丝11", MineTest.removeFirstAfterLoadMore(fans));
    }
}
