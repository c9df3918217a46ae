package com.mineno.mndy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import apache.rio.kluas_third.qq.ui.TencentLoginActivity;
import cn.vellavex.store.StoreConfig;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.ui.app.RootAppImpl;
import com.tencent.tauth.Tencent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class)
public class UserLoginActivityTest {

  @Before
  public void setUp() throws Exception {
    // Started before each test so that the login requests the pages make have a host to answer
    // them.
    StandInServer.start();
  }

  @Test
  public void qqLoginStoresTheUserAndReturnsTrue() throws Exception {
    UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    login.findViewById(R.id.cb_policy).performClick();
    login.findViewById(R.id.qq_login_btn).performClick();
    // The QQ button must start the Tencent login page. The test builds that page itself from the
    // captured intent, since Robolectric only records started activities and never launches them.
    Intent qq = shadowOf(login).getNextStartedActivity();
    assertEquals(TencentLoginActivity.class.getName(), qq.getComponent().getClassName());
    TencentLoginActivity qqPage = Robolectric.buildActivity(TencentLoginActivity.class, qq).setup().get();

    // Idles for up to 15000 ms until the login page finishes, which the assertions below expect to
    // happen only after the QQ page has returned and the account has been stored.
    Ui.idleUntil(login::isFinishing, 15000);
    assertTrue(qqPage.isFinishing());
    assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("login_result", false));
    assertTrue(RootAppImpl.isLogin());
    assertEquals(3, RootAppImpl.mUserResp.getUserType());
    assertEquals(Tencent.ACCOUNT_NICKNAME, RootAppImpl.mUserResp.getNickname());
    // The stored user id is the string form of the numeric id in the response; for example, id 7
    // is kept as "7".
    assertEquals(String.valueOf(RootAppImpl.mUserResp.getId()),
        StoreConfig.getUserId(RuntimeEnvironment.getApplication()));
  }

  @Test
  public void untickedPolicyBoxBlocksLoginAndBackReturnsFalse() throws Exception {
    UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
    // The policy box is left unticked, so both buttons must be refused.
    login.findViewById(R.id.qq_login_btn).performClick();
    login.findViewById(R.id.wechat_login_btn).performClick();
    Ui.idleFor(200);
    assertNull(shadowOf(login).getNextStartedActivity());
    assertEquals("请先阅读并同意隐私协议及用户协议", ShadowToast.getTextOfLatestToast());
    assertFalse(login.isFinishing());

    login.onBackPressed();
    assertTrue(login.isFinishing());
    // The default passed here is true, so the assertion fails both when the extra is missing and
    // when it is true.
    assertFalse(shadowOf(login).getResultIntent().getBooleanExtra("login_result", true));
    assertFalse(RootAppImpl.isLogin());
  }
}
