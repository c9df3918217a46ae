/*
 * Submits feedback from UserFeedActivity to StandInServer and reads CdBackend's stored feedback to
 * check two cases. An empty submit is refused on the device, and a filled one arrives with its
 * message and contact fields.
 */
package com.mineno.mndy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import com.google.gson.JsonObject;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.ui.app.RootAppImpl;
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
public class UserFeedActivityTest {

  @Before
  public void setUp() throws Exception {
    StandInServer.start();
  }

  @Test
  public void emptyFeedbackIsRefusedAndContentReachesTheServer() throws Exception {
    UserFeedActivity feed = Robolectric.buildActivity(UserFeedActivity.class).setup().get();
    // Comparing counts before and after keeps the check valid when other tests have already stored
    // feedback.
    int before = CdBackend.feedback().size();
    feed.findViewById(R.id.tv_go_feed).performClick();
    Ui.idleFor(300);
    assertEquals("反馈内容为空，请重试", ShadowToast.getTextOfLatestToast());
    assertNull(Ui.dialog());
    // An empty message is refused before any request: a toast, no dialog, and the stored count
    // unchanged.
    assertEquals(before, CdBackend.feedback().size());

    // nanoTime makes the message unique, so the newest stored entry can only match this submit.
    String message = "保存后水印位置不对 " + System.nanoTime();
    ((EditText) feed.findViewById(R.id.input_msg)).setText(message);
    ((EditText) feed.findViewById(R.id.input_contact)).setText("13800000000");
    feed.findViewById(R.id.tv_go_feed).performClick();
    // The dialog marks the end of the submit, and the stored-feedback checks come after it,
    // waiting up to 15 s.
    Ui.idleUntil(() -> Ui.dialog() != null, 15000);
    List<JsonObject> stored = CdBackend.feedback();
    assertEquals(before + 1, stored.size());
    // Message and contact arrive under the message and mobile keys of the newest entry.
    assertEquals(message, stored.get(stored.size() - 1).get("message").getAsString());
    assertEquals("13800000000", stored.get(stored.size() - 1).get("mobile").getAsString());
    assertNotNull(Ui.findByText(Ui.dialog().getWindow().getDecorView(), "好的，我知道了"));
  }
}
