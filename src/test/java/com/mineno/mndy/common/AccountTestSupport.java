/*
 * Wraps the app's RetrofitMethod calls for tests. call hands a request an observer, idles the main
 * looper until it answers, and returns the model or fails the test. signIn builds on call to sign
 * an account in and store it in RootAppImpl.
 */
package com.mineno.mndy.common;

import com.mineno.mndy.Ui;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.LoginReq;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.ui.app.RootAppImpl;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Account calls on the stand-in server as the app makes them (RetrofitMethod). */
final class AccountTestSupport {
  /**
   * Static helpers only, so there are no instances.
   */
  private AccountTestSupport() {}

  /** Makes one call and waits for its result on the main thread. */
  static <T> CdModel<T> call(Consumer<CdObserver<CdModel<T>>> request) throws InterruptedException {
    // Holds either the model or the error, hence Object. A null model from onNext leaves it empty,
    // so the wait below runs out after 15 s.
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
    // An error reply becomes an AssertionError that carries the original throwable, so the failing
    // test shows the cause.
    if (out.get() instanceof Throwable) throw new AssertionError((Throwable) out.get());
    @SuppressWarnings("unchecked")
    CdModel<T> model = (CdModel<T>) out.get();
    return model;
  }

  /** Signs a QQ account in, as UserLoginActivity does, and stores it. */
  static LoginResp signIn(String openid) throws InterruptedException {
    LoginReq req = new LoginReq();
    req.setUserType(3);
    req.setOpenid(openid);
    // This fixed nickname is the text the me-tab test in HomeActivityTest later looks for.
    req.setNickname("Tester");
    LoginResp user = AccountTestSupport.<LoginResp>call(o -> RetrofitMethod.login(req, o)).getData();
    RootAppImpl.updateLoginInfo(user);
    return user;
  }
}
