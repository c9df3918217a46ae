/*
 * Signs an account in through AccountTestSupport, then drives the settings page's logout and
 * account-deletion buttons against StandInServer. After each action it checks the toast and the
 * stored login state, and then what the server returns on the next sign-in with the same openid.
 */
package com.mineno.mndy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.ui.app.RootAppImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class)
public class AppSettingsActivityTest {

  @Before
  public void setUp() throws Exception {
    // Runs before each test so every call has a server to reach.
    StandInServer.start();
  }

  @Test
  public void logoutAndAccountDeletionReachTheServerAndClearTheUser() throws Exception {
    // nanoTime makes the openid new on each run, so the sign-in never finds an account left by an
    // earlier test.
    String openid = "qq-settings-" + System.nanoTime();
    LoginResp user = AccountTestSupport.signIn(openid);
    AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());
    settings.findViewById(R.id.tv_logout).performClick();
    // The page finishing marks the end of each action, so the asserts run only after it, waiting
    // up to 15 s.
    Ui.idleUntil(settings::isFinishing, 15000);
    assertEquals("账号已退出", ShadowToast.getTextOfLatestToast());
    assertFalse(RootAppImpl.isLogin());

    // signing in again finds the same account; deleting it makes the server forget it
    assertEquals(user.getId(), AccountTestSupport.signIn(openid).getId());
    AppSettingsActivity again = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
    again.findViewById(R.id.menu_destory).performClick();
    // Deletion goes ahead only after the confirmation dialog's left button is pressed.
    Ui.dialog().findViewById(R.id.btn_left).performClick();
    Ui.idleUntil(again::isFinishing, 15000);
    assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
    assertFalse(RootAppImpl.isLogin());
    // Deletion leaves a user of type 0, as the launcher's visitor has. The next sign-in with the
    // same openid then gets a new id.
    assertEquals(0, RootAppImpl.mUserResp.getUserType());
    assertNotEquals(user.getId(), AccountTestSupport.signIn(openid).getId());
  }
}
