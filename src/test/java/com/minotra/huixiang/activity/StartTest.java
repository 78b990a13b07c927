/*
 * Checks where the welcome screen's enter button leads under different stored states, then checks
 * MainActivity's tabs on a normal start and after a recreate. enter is the shared step. The tests
 * change its result only through what they store beforehand, so the order of calls inside each
 * test matters.
 */
package com.minotra.huixiang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.login.BootPageActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.login.WelcomeActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.fragment.MainMallFragment;
import com.minotra.huixiang.network.bean.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start path: WelcomeActivity's enter button leads to the guide, Login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Makes sure the server property is set before any screen sends a request.
        StandIn.start();
    }

    private static String enter() {
        // Each call builds a new WelcomeActivity. Only stored state carries over from one call to
        // the next.
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.findViewById(R.id.tv_jinRu).performClick();
        // The welcome screen must finish itself, leaving nothing to go back to.
        assertTrue(welcome.isFinishing());
        // getNextStartedActivity removes the entry it returns. If nothing was started it returns
        // null, and the next line throws.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheGuideThenLogin() {
        // The same two calls give different screens, so the first tap must leave stored state that
        // sends the second one to login.
        assertEquals(BootPageActivity.class.getName(), enter());
        assertEquals(LoginActivity.class.getName(), enter());
    }

    @Test
    public void signedInMemberOpensMainWithItsFourTabs() throws Exception {
        StandIn.start(); // MainActivity's requests make the app's one DataManager, pointed at the server from then on
        // This flag value, together with a member that has an id and a token, is the stored state
        // that makes enter lead to MainActivity.
        SPCache.setIsFirstLogin("1");
        UserInfoBean member = new UserInfoBean();
        UserInfoBean.DataBean data = new UserInfoBean.DataBean();
        data.setMember_id("1");
        data.setMember_token("t");
        member.setData(data);
        MySP.setUserInfoBean(member);
        assertEquals(MainActivity.class.getName(), enter());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        // get(0) expects the mall fragment to be the first one added on start.
        Fragment shown = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof MainMallFragment);
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        // One child per tab button in the group.
        assertEquals(4, tabs.getChildCount());
    }

    @Test
    public void mainRebuiltFromSavedStateKeepsOneMallTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate saves state and builds a new activity. The restored fragments plus any
        // MainActivity adds in onCreate would count two mall fragments, which the assertion
        // catches.
        main.recreate();
        ShadowLooper.idleMainLooper();
        int malls = 0;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            malls += f instanceof MainMallFragment ? 1 : 0;
        }
        // Destroyed before asserting, so a failed count still leaves no live activity behind.
        main.destroy();
        assertEquals(1, malls);
    }
}
