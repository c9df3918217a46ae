/*
 * Drives the two consent dialogs that DialogMgr builds on a Robolectric activity and checks that
 * each user action reaches the matching callback. Every callback appends a tag to the shared calls
 * buffer, so one string comparison checks both which callbacks ran and in what order. The
 * revocation test moves the main looper's clock by hand to walk the OK button through its
 * countdown, then checks what one press of OK does.
 */
package com.mineno.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mineno.mndy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogMgrTest {

    private AppCompatActivity activity;
    /**
     * JUnit builds a new instance for each test method, so this buffer starts empty in every test;
     * each callback appends a tag ending in ';'.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void policyDialogButtonsAndLinksReachTheirCallbacks() {
        KAlertDialog dialog = DialogMgr.get().createPolicyDialog(activity, new DialogMgr.PolicyCallback() {
            public void onOK(KAlertDialog d) {
                calls.append("ok;");
            }

            public void onBrowse(KAlertDialog d) {
                calls.append("browse;");
            }

            public void onUserPolicy() {
                calls.append("user;");
            }

            public void onPrivacy() {
                calls.append("privacy;");
            }
        });
        dialog.show320();

        TextView desc = dialog.findViewById(R.id.dialog_desc);
        String text = desc.getText().toString();
        // Only the opening of the message is compared: the start string with the app name filled
        // into its format specifier.
        assertTrue(text.startsWith(String.format(activity.getString(R.string.common_policy_msg_start),
                activity.getString(R.string.app_name))));
        // The links are clicked first and the buttons last, in the same order as the expected
        // string lists them.
        clickLink(desc, activity.getString(R.string.common_policy_msg_user));
        clickLink(desc, activity.getString(R.string.common_policy_msg_priv));
        dialog.findViewById(R.id.tv_browser).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();

        assertEquals("user;privacy;browse;ok;", calls.toString());
        assertTrue(dialog.isShowing()); // the callbacks decide when it closes
    }

    /**
     * Finds the clickable span over the first occurrence of label and fires it with the TextView
     * as the clicked widget. Requiring exactly one span means that a label covered by no link, or
     * by overlapping links, fails the test instead of clicking the wrong one.
     */
    private static void clickLink(TextView tv, String label) {
        Spanned text = (Spanned) tv.getText();
        int start = text.toString().indexOf(label);
        ClickableSpan[] spans = text.getSpans(start, start + label.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(tv);
    }

    @Test
    public void revocationOkStaysDisabledThroughItsCountdown() {
        EditAlertDialog dialog = DialogMgr.get().createRevocateDialog(activity, new DialogMgr.RevocateCallback() {
            public void onOk(EditAlertDialog d) {
                // Records the dialog's title at the moment OK is handled, which shows which
                // confirmation step the dialog was on.
                calls.append("ok:").append(d.getTitle()).append(';');
            }

            public void onCancle(EditAlertDialog d) {
                calls.append("cancel;");
            }
        });
        dialog.show();
        TextView ok = dialog.findViewById(R.id.btn_ok);
        // Runs the countdown's posted start without moving the clock, so the label still shows all
        // 10 seconds.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ok.isEnabled());
        assertEquals("确定10s", ok.getText().toString());

        // 9.5 s of the 10 s have passed and the label shows 1 s left. The button is still off, so
        // it is not enabled before the full time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9500));
        assertFalse(ok.isEnabled());
        assertEquals("确定1s", ok.getText().toString());

        // Another 0.6 s brings the total to 10.1 s, past the end, so the label drops its seconds
        // and the button turns on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(ok.isEnabled());
        assertEquals("确定", ok.getText().toString());

        // the first confirmation step: the dialog carries the first notice's title
        ok.performClick();
        String title1 = activity.getString(R.string.common_dialog_disagree_notify_title_1);
        assertEquals("ok:" + title1 + ";", calls.toString());
        // The title view still shows the first notice after the callback has run, so the click
        // alone does not move the dialog to another title.
        assertEquals(title1, ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    }
}
