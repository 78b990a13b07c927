/*
 * Drives the app's start sequence under Robolectric. StartUpActivity finishes at once and starts
 * LogoActivity_, which finishes after two seconds of main-looper time and starts either the login
 * screen or MainActivity_, depending on the auto-login flag saved in MySharedPrefs. The start
 * helper runs that chain and returns the logo screen's next intent; the login and auto-login tests
 * build on it. Two more tests cover a StartUpActivity that is not its task's root and a
 * MainActivity_ created while MainApplication.appIsHealth is false.
 */
package cn.rallenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.db.ormlite.dao.ProvinceDao;
import cn.rallenex.db.ormlite.dao.ProvinceVersionDao;
import cn.rallenex.db.ormlite.model.ProvinceDB;
import cn.rallenex.goods.GoodsFragment_;
import cn.rallenex.home.HomeFragment_;
import cn.rallenex.msg.EMMsgFragment;
import cn.rallenex.mynew.MyNewFragment_;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.ShopFragment_;

import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The older classes' start: StartUpActivity → LogoActivity → Login, or with auto-login the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the returned server is not kept here, unlike in MallJobsTest.
        StandIn.start();
    }

    /** StartUpActivity, then the logo screen for 2 s; returns the screen the logo screen opens. */
    private static Intent start() {
        StartUpActivity startUp = Robolectric.setupActivity(StartUpActivity.class);
        assertTrue(startUp.isFinishing());
        Intent logo = shadowOf(startUp).getNextStartedActivity();
        LogoActivity_ logoActivity = Robolectric.buildActivity(LogoActivity_.class, logo).setup().get();
        // Moves the paused main looper's clock forward two seconds and runs what falls due;
        // without it the logo screen never finishes and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(logoActivity.isFinishing());
        // getNextStartedActivity removes the intent it returns, so it can be read only once.
        return shadowOf(logoActivity).getNextStartedActivity();
    }

    @Test
    public void startGoesThroughTheLogoToLogin() {
        // With the flag off, the logo screen must open LoginActivity_ and not the main screen.
        MySharedPrefs.setAutomaticLogin(false);
        Intent next = start();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        // Only checks that the login screen builds from that intent without throwing.
        Robolectric.buildActivity(LoginActivity_.class, next).setup();
    }

    @Test
    public void aStartOverTheOpenTaskOnlyClosesItself() {
        ActivityController<StartUpActivity> again = Robolectric.buildActivity(StartUpActivity.class);
        // Set before setup so that onCreate already sees a non-root task and finishes without
        // starting anything.
        shadowOf(again.get()).setIsTaskRoot(false);
        again.setup();
        assertTrue(again.get().isFinishing());
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void aScreenOpenedWithoutTheStartGoesBackToStartUp() {
        // A static flag, so it stays false until something sets it again; MallJobsTest sets it
        // back to true in its setUp.
        MainApplication.appIsHealth = false;
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).create().get();
        assertTrue(main.isFinishing());
        assertEquals(StartUpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoLoginOpensTheMainScreenWithFiveTabsAndRefreshesTheAreaDatabase() throws Exception {
        // The id, token and flag are all saved before start, so the logo screen takes the
        // auto-login branch.
        MySharedPrefs.setUserId(1);
        MySharedPrefs.setToken("seedtoken1");
        MySharedPrefs.setAutomaticLogin(true);
        Intent next = start();
        assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());

        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, next).setup().get();
        // The tabs are children of the fragment in frame_content, not of the activity's own
        // fragment manager.
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        List<Fragment> tabs = mainFragment.getChildFragmentManager().getFragments();
        Class<?>[] kinds = {HomeFragment_.class, GoodsFragment_.class, ShopFragment_.class, EMMsgFragment.class,
                MyNewFragment_.class};
        // The child fragments must come in the tab order given in kinds, and each must already
        // have built its view.
        for (int i = 0; i < kinds.length; i++) {
            assertTrue(kinds[i].isInstance(tabs.get(i)) && tabs.get(i).getView() != null);
        }

        // The address base from the server (version 2, one province more than the bundled database) lands in
        // memory and in the area database copied from the assets.
        StandIn.waitFor(() -> MainApplication.addrBaseInfo != null
                && "2".equals(ProvinceVersionDao.getInstance(main).getVersion())
                && ProvinceDao.getInstance(main).getAll().size() == 5);
        // waitFor has already seen addrBaseInfo set; five entries in memory match the five rows
        // the database now holds.
        assertEquals(5, MainApplication.addrBaseInfo.size());
        List<ProvinceDB> provinces = ProvinceDao.getInstance(main).getAll();
        // Checks two province names in the list's text rather than comparing whole rows.
        assertTrue(provinces.toString().contains("江苏省") && provinces.toString().contains("广东省"));
    }
}
