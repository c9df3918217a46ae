/*
 * Tests UserPayActivity under RootAppImpl, with StandInServer started before each test. Signed
 * out, the header shows a sign-in prompt, and an empty RadioCustomLayout measures to zero height.
 * Signed in, two plans load with one preselected, and paying through tvAlipay adds one unpaid
 * order to CdBackend while the user stays non-VIP. Order counts are read from CdBackend.orders()
 * just before paying, so only orders added by that tap are counted. The last test makes the
 * tvAlipay choice signed out, signs in while the login screen is open, and then returns its
 * result.
 */
package com.mineno.mndy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.ui.app.RootAppImpl;
import com.mineno.ui.widget.RadioCustomLayout;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.CdBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = RootAppImpl.class)
public class UserPayActivityTest {

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
  }

  @Test
  public void signedOutShowsTheSignInPromptAsName() throws Exception {
    UserPayActivity pay = Robolectric.buildActivity(UserPayActivity.class).setup().get();
    assertEquals("点击登录", ((TextView) pay.findViewById(R.id.tv_name)).getText().toString());
    assertEquals("您暂未开通会员", ((TextView) pay.findViewById(R.id.tv_desc)).getText().toString());
  }

  @Test
  public void thePlanRowTakesNoRoomBeforeThePlansArrive() throws Exception {
    UserPayActivity pay = Robolectric.buildActivity(UserPayActivity.class).setup().get();
    // A fresh RadioCustomLayout has had no setDatas call, so it has no plan children.
    RadioCustomLayout plans = new RadioCustomLayout(pay); // as the page's row is before setDatas
    // Width is EXACTLY 1000 and height is AT_MOST 2000. The row must take the full width but
    // report 0 height, so it takes no room.
    plans.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
    assertEquals(1000, plans.getMeasuredWidth());
    assertEquals(0, plans.getMeasuredHeight());
  }

  @Test
  public void plansLoadAndAnUnpaidAlipayOrderLeavesTheUserNonVip() throws Exception {
    // The nanoTime suffix gives each run a distinct sign-in id.
    AccountTestSupport.signIn("qq-pay-" + System.nanoTime());
    UserPayActivity pay = Robolectric.buildActivity(UserPayActivity.class).setup().get();
    RadioCustomLayout plans = pay.findViewById(R.id.radio);
    // Waits up to 15 s until both plans are added as children of the radio row.
    Ui.idleUntil(() -> plans.getChildCount() == 2, 15000);
    // the recommended plan (68 of 198) is preselected
    View price = pay.findViewById(R.id.lyt_price);
    // The price panel must show 68 now and 198 crossed out before any plan is tapped.
    assertEquals("68", ((TextView) price.findViewById(R.id.tv_price_current)).getText().toString());
    assertEquals("原价¥198", ((TextView) price.findViewById(R.id.tv_price_original)).getText().toString());

    // Counted before the tap, so the check below sees exactly one new order whatever earlier tests
    // left in CdBackend.
    int ordersBefore = CdBackend.orders().size();
    pay.findViewById(R.id.tvAlipay).performClick();
    pay.findViewById(R.id.tvPayMoney).performClick();
    // The payment result arrives as a toast. String.valueOf turns a missing toast into "null", so
    // the wait keeps polling without an exception.
    Ui.idleUntil(() -> "支付宝支付：未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000);

    List<CdBackend.Order> orders = CdBackend.orders();
    assertEquals(ordersBefore + 1, orders.size());
    // The last order in the list is the one this tap created, and it must stay unpaid.
    assertFalse(orders.get(orders.size() - 1).paid);
    assertFalse(RootAppImpl.isVip());
    // An unpaid order leaves the page open and the user signed in.
    assertFalse(pay.isFinishing());
    assertTrue(RootAppImpl.isLogin());
  }

  @Test
  public void anAlipayChoiceMadeSignedOutIsPaidWithAlipayAfterSignIn() throws Exception {
    UserPayActivity pay = Robolectric.buildActivity(UserPayActivity.class).setup().get();
    RadioCustomLayout plans = pay.findViewById(R.id.radio);
    Ui.idleUntil(() -> plans.getChildCount() == 2, 15000);
    pay.findViewById(R.id.tvAlipay).performClick();
    pay.findViewById(R.id.tvPayMoney).performClick();
    // Signed out, tapping pay starts an activity for result. Its intent is kept so the result can
    // be handed back.
    Intent login = shadowOf(pay).getNextStartedActivityForResult().intent;

    // Signing in happens after the tap but before the login result, as when the user signs in on
    // that screen.
    AccountTestSupport.signIn("qq-pay-" + System.nanoTime());
    int ordersBefore = CdBackend.orders().size();
    // A login_result of true must resume payment with the earlier tvAlipay choice and create one
    // new order.
    shadowOf(pay).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("login_result", true));
    Ui.idleUntil(() -> "支付宝支付：未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15000);
    assertEquals(ordersBefore + 1, CdBackend.orders().size());
  }
}
