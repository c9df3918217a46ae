/*
 * Starts LauncherActivity against StandInServer and follows it through the consent dialogs, the
 * visitor sign-up and the stored settings. Each test ends either at the main-page intent or at a
 * closed launcher with nothing started. mainPageReached is the shared end check: the launcher
 * finishes, and its next started intent carries the main-page action. The VIP test prepares a paid
 * user and a stored placement row first, then checks the row survives the launch.
 */
package com.mineno.mndy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mineno.mndy.common.AccountTestSupport.call;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import cn.vellavex.store.StoreConfig;
import cn.vellavex.ttlib.http.model.AdvertModel;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.OrderReq;
import com.mineno.tools.http.model.resp.OrderWechatResp;
import com.mineno.ui.app.RootAppImpl;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.CdBackend;
import standin.StandInServer;

/** The launch: consent, ads for non-VIP users, app-start sync, then the main-page intent. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
  }

  /** Runs the looper with its clock (delayed posts too) until the condition holds. */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // A condition that never holds fails after about 20 s of wall-clock time instead of hanging.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      Ui.idleFor(100);
    }
  }

  private static void mainPageReached(LauncherActivity launcher) throws InterruptedException {
    waitFor(launcher::isFinishing);
    // Taking the next started intent consumes it. A launcher that finishes without starting
    // anything fails here on null.
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertNotNull(next);
    assertEquals("com.mineno.mndy.MAINPAGE", next.getAction());
  }

  @Test
  public void agreeReachesMainPageWithVisitorStored() throws Exception {
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    Dialog policy = Ui.dialog();
    assertNotNull(policy);
    policy.findViewById(R.id.tv_ok).performClick();
    mainPageReached(launcher);

    // Agreeing stores consent and signs up a visitor of user type 0, whose id StoreConfig keeps as
    // a string.
    assertTrue(StoreConfig.getPolicyAgreed(app));
    assertNotNull(RootAppImpl.mUserResp);
    assertEquals(0, RootAppImpl.mUserResp.getUserType());
    assertEquals(String.valueOf(RootAppImpl.mUserResp.getId()), StoreConfig.getUserId(app));
  }

  @Test
  public void refusalLoopsAndCancelCloses() throws Exception {
    ActivityController<LauncherActivity> c = Robolectric.buildActivity(LauncherActivity.class).setup();
    // The sequence is policy, browser, ok back to the policy dialog, browser again, then cancel.
    // Each step idles 200 ms so the next dialog is up before Ui.dialog() looks for it.
    Ui.dialog().findViewById(R.id.tv_browser).performClick();
    Ui.idleFor(200);
    Ui.dialog().findViewById(R.id.btn_ok).performClick();
    Ui.idleFor(200);
    Ui.dialog().findViewById(R.id.tv_browser).performClick();
    Ui.idleFor(200);
    Ui.dialog().findViewById(R.id.btn_cancel).performClick();
    Ui.idleFor(200);

    // Cancelling closes the launcher with nothing started, no consent stored and no user signed
    // up.
    assertTrue(c.get().isFinishing());
    assertNull(shadowOf(c.get()).getNextStartedActivity());
    assertFalse(StoreConfig.getPolicyAgreed(app));
    assertNull(RootAppImpl.mUserResp);
  }

  @Test
  public void vipUserSkipsTheAdFetch() throws Exception {
    // Builds a VIP user: a visitor from appStart, a paid order, and a loginInfo reload.
    RootAppImpl.updateLoginInfo(call(RetrofitMethod::appStart).getData());
    OrderReq req = new OrderReq();
    req.setPayType(1);
    req.setGoodsId(1);
    OrderWechatResp order = call((CdObserver<CdModel<OrderWechatResp>> o) -> RetrofitMethod.payForVipWithWX(req, o)).getData();
    CdBackend.payOrder(order.getPrepay_id());
    RootAppImpl.updateLoginInfo(call(RetrofitMethod::loginInfo).getData());
    StoreConfig.setPolicyAgreed(app, true);
    // One saved placement row, which must still be there after the launch.
    new AdvertModel().save();

    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    mainPageReached(launcher);
    // the non-VIP path clears the stored placements before fetching new ones
    assertEquals(1, LitePal.where("id > ?", "0").find(AdvertModel.class).size());
    assertTrue(RootAppImpl.isVip());
  }
}
