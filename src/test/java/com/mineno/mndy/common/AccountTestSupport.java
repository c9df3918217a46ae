package com.mineno.mndy.common;

import com.mineno.mndy.Ui;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.LoginReq;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.ui.app.RootAppImpl;
import java.util.concurrent.atomic.AtomicReference;

/** Signs a QQ account in on the stand-in server, as UserLoginActivity does, and stores it. */
final class AccountTestSupport {
  private AccountTestSupport() {}

  static LoginResp signIn(String openid) throws InterruptedException {
    LoginReq req = new LoginReq();
    req.setUserType(3);
    req.setOpenid(openid);
    req.setNickname("Tester");
    AtomicReference<CdModel<LoginResp>> out = new AtomicReference<>();
    RetrofitMethod.login(req, new CdObserver<CdModel<LoginResp>>() {
      @Override
      public void onNext(CdModel<LoginResp> model) {
        out.set(model);
      }
    });
    Ui.idleUntil(() -> out.get() != null, 15000);
    RootAppImpl.updateLoginInfo(out.get().getData());
    return out.get().getData();
  }
}
