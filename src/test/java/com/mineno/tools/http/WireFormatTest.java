package com.mineno.tools.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import cn.vellavex.store.StoreConfig;
import com.mineno.mndy.Ui;
import com.mineno.tools.http.aes.AESEncrypUtil;
import com.mineno.tools.http.api.WaterMarkPlatform;
import com.mineno.tools.http.model.base.CDConverterFactory;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.InterceptorUtil;
import com.mineno.tools.http.model.req.OnlineReq;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import standin.StandInServer;

/**
 * The app's request interceptor and reply converter against a host that records the request and
 * answers a given reply.
 */
@RunWith(RobolectricTestRunner.class)
public class WireFormatTest {
  /**
   * The tests use this key both to encrypt replies and to decrypt the request content; the round
   * trip passes only when the app's interceptor and converter use the same key.
   */
  private static final String KEY = "AES_KEY_16_BYTES";
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Filled by the server handler, which may run off the test thread, hence an atomic holder; reply
   * is volatile for the same reason.
   */
  private final AtomicReference<String> received = new AtomicReference<>();
  private volatile String reply;
  private WaterMarkPlatform api;

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
    StandInServer.register(exchange -> {
      received.set(StandInServer.body(exchange));
      StandInServer.send(exchange, 200, "application/json", reply);
    }, "wire.test");
    // Only the app's common interceptor is added, so the body the handler records is exactly what
    // that interceptor produced.
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(InterceptorUtil.CdCommonInterceptor()).build();
    api = new Retrofit.Builder().baseUrl("http://wire.test/").client(client)
        .addConverterFactory(CDConverterFactory.create(true))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        .create(WaterMarkPlatform.class);
  }

  private Object packageStatus() throws InterruptedException {
    OnlineReq req = new OnlineReq();
    req.setCode(95);
    AtomicReference<Object> out = new AtomicReference<>();
    // Success stores the model and failure stores the Throwable in the same holder, so callers
    // tell them apart by type.
    api.packageStatus(req).subscribe(out::set, out::set);
    // Waits up to 10000 ms, idling the main looper, for either callback to fill the holder.
    Ui.idleUntil(() -> out.get() != null, 10000);
    return out.get();
  }

  @Test
  public void encryptedRoundTrip() throws Exception {
    StoreConfig.saveUserId(app, "42");
    StoreConfig.saveUserToken(app, "tok");
    // The data field carries the encrypted string "true", which the converter must decrypt and
    // parse into Boolean.TRUE.
    reply = "{\"code\":200,\"msg\":\"ok\",\"data\":\"" + AESEncrypUtil.Encrypt("true", KEY) + "\"}";
    @SuppressWarnings("unchecked")
    CdModel<Boolean> model = (CdModel<Boolean>) packageStatus();
    assertTrue(model.isSuccess());
    assertEquals(Boolean.TRUE, model.getData());

    // The interceptor wraps the request as a JSON envelope: a plain packageName, plus an encrypted
    // content field that holds the request fields together with the stored user id, token and
    // version string.
    JSONObject envelope = new JSONObject(received.get());
    assertEquals("com.example.app", envelope.getString("packageName"));
    JSONObject content = new JSONObject(AESEncrypUtil.Decrypt(envelope.getString("content"), KEY));
    assertEquals(95, content.getInt("code"));
    // The stored id "42" arrives as a JSON number, read back with getLong.
    assertEquals(42L, content.getLong("userId"));
    assertEquals("tok", content.getString("token"));
    assertEquals("3.8.95", content.getString("version"));
  }

  @Test
  public void errorRepliesAndBadData() throws Exception {
    reply = "{\"code\":500,\"msg\":\"server error\"}";
    // A 500 reply with no data is still delivered as a model rather than an error, with isSuccess
    // false and null data.
    CdModel<?> failed = (CdModel<?>) packageStatus();
    assertFalse(failed.isSuccess());
    assertNull(failed.getData());

    reply = "{\"code\":200,\"msg\":\"ok\",\"data\":\"" + AESEncrypUtil.Encrypt("true", "ANOTHER_KEY_16_B") + "\"}";
    // Data encrypted with a different key cannot be decrypted, and the converter reports that
    // through the error callback.
    assertTrue(packageStatus() instanceof Throwable);
  }
}
