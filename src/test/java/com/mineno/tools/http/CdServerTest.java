package com.mineno.tools.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import cn.vellavex.store.StoreConfig;
import com.mineno.mndy.Ui;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.LinkReq;
import com.mineno.tools.http.model.req.LoginReq;
import com.mineno.tools.http.model.req.LogoutReq;
import com.mineno.tools.http.model.req.OrderReq;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.tools.http.model.resp.OrderWechatResp;
import com.mineno.ui.app.RootAppImpl;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.CdBackend;
import standin.StandInServer;

/** RetrofitMethod's calls as the app makes them, against the stand-in app and link servers. */
@RunWith(RobolectricTestRunner.class)
public class CdServerTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
  }

  /** Makes one call and waits for its result on the main thread. */
  public static <T> CdModel<T> call(Consumer<CdObserver<CdModel<T>>> request) throws InterruptedException {
    AtomicReference<Object> out = new AtomicReference<>();
    request.accept(new CdObserver<CdModel<T>>() {
      @Override
      public void onNext(CdModel<T> model) {
        out.set(model);
      }

      @Override
      public void onError(Throwable e) {
        out.set(e);
      }
    });
    Ui.idleUntil(() -> out.get() != null, 15000);
    if (out.get() instanceof Throwable) throw new AssertionError((Throwable) out.get());
    @SuppressWarnings("unchecked")
    CdModel<T> model = (CdModel<T>) out.get();
    return model;
  }

  @Test
  public void visitorOnStartThenLoginByOpenid() throws Exception {
    LoginResp visitor = call(RetrofitMethod::appStart).getData();
    RootAppImpl.updateLoginInfo(visitor);
    assertEquals(0, visitor.getUserType());
    assertFalse(RootAppImpl.isLogin());
    assertEquals(String.valueOf(visitor.getId()), StoreConfig.getUserId(app));
    // the stored id and token make the next start answer the same visitor
    assertEquals(visitor.getId(), call(RetrofitMethod::appStart).getData().getId());

    LoginReq req = new LoginReq();
    req.setUserType(2);
    req.setOpenid("wx-openid-" + System.nanoTime());
    req.setNickname("Tester");
    LoginResp user = call((CdObserver<CdModel<LoginResp>> o) -> RetrofitMethod.login(req, o)).getData();
    RootAppImpl.updateLoginInfo(user);
    assertTrue(RootAppImpl.isLogin());
    assertEquals("Tester", user.getNickname());
    assertEquals(user.getId(), call((CdObserver<CdModel<LoginResp>> o) -> RetrofitMethod.login(req, o)).getData().getId());
  }

  @Test
  public void orderStaysUnpaidUntilTheTestPaysIt() throws Exception {
    RootAppImpl.updateLoginInfo(call(RetrofitMethod::appStart).getData());
    OrderReq req = new OrderReq();
    req.setPayType(1);
    req.setGoodsId(2);
    CdModel<OrderWechatResp> order = call((CdObserver<CdModel<OrderWechatResp>> o) -> RetrofitMethod.payForVipWithWX(req, o));
    assertTrue(order.isSuccess());
    assertEquals("Sign=WXPay", order.getData().getPackage());

    RootAppImpl.updateLoginInfo(call(RetrofitMethod::loginInfo).getData());
    assertFalse(RootAppImpl.isVip());
    assertFalse(StoreConfig.getVipStatus(app));

    assertTrue(CdBackend.payOrder(order.getData().getPrepay_id()));
    LoginResp paid = call(RetrofitMethod::loginInfo).getData();
    RootAppImpl.updateLoginInfo(paid);
    assertTrue(RootAppImpl.isVip());
    assertTrue(StoreConfig.getVipStatus(app));
    assertTrue(paid.getVipExpireDate().matches("\\d{4}-\\d{2}-\\d{2}"));
  }

  @Test
  public void quitAndCancelEndTheAccount() throws Exception {
    LoginResp first = call(RetrofitMethod::appStart).getData();
    RootAppImpl.updateLoginInfo(first);
    LoginResp next = call(RetrofitMethod::logout).getData();
    assertNotEquals(first.getId(), next.getId());

    RootAppImpl.updateLoginInfo(next);
    LogoutReq req = new LogoutReq();
    req.setIds(Collections.singletonList(next.getId()));
    assertTrue(call((CdObserver<CdModel<String>> o) -> RetrofitMethod.cancel(req, o)).isSuccess());
    CdModel<LoginResp> gone = call(RetrofitMethod::loginInfo);
    assertTrue(gone.isTokenOutofTime());
    assertNull(gone.getData());
  }

  @Test
  public void shareLinkResolvesToVideoUrl() throws Exception {
    LinkReq known = new LinkReq();
    known.setUrl("http://share.example/v/demo01?from=copy");
    Object url = call((CdObserver<CdModel<Object>> o) -> RetrofitMethod.linkvideoMarkRemove(known, o)).getData();
    assertEquals("http://lyb.example:8080/video/demo01.mp4", url);

    LinkReq unknown = new LinkReq();
    unknown.setUrl("http://elsewhere.example/x");
    CdModel<Object> none = call((CdObserver<CdModel<Object>> o) -> RetrofitMethod.linkvideoMarkRemove(unknown, o));
    assertFalse(none.isSuccess());
    assertNull(none.getData());
  }
}
