/*
 * Robolectric tests of CameraPage, each opened as the home page does it from a plain Activity.
 * They read the first child of R.id.sy_container as the live watermark, drive the editor panel by
 * clicking its rows and typing into dialogs, and follow pages started for a result through
 * awaitStarted. Tests that need VIP set RootAppImpl.mUserResp from JSON, and the free-edit count
 * is changed through SP.
 */
package com.mineno.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mineno.camera.activity.CameraPage;
import com.mineno.camera.activity.CameraShowPage;
import com.mineno.camera.config.WatermarkRouter;
import com.mineno.camera.data.WaterMarkConfigModel;
import com.mineno.camera.sp.SP;
import com.mineno.camera.watermark.checkwork.CheckWork_01;
import com.mineno.mndy.R;
import com.mineno.mndy.Ui;
import com.mineno.mndy.common.UserPayActivity;
import com.mineno.mndy.data.AddressData;
import com.mineno.tools.http.model.resp.LoginResp;
import com.mineno.ui.app.RootAppImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import standin.StandInServer;

/** The watermark camera: live watermark, shutter, editor panel and its free-edit / VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class CameraPageTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every test starts from this chosen place unless it overrides it.
        AddressData.setFakeAddressData(app, new AddressData("北京市", "北京市东城区天安门广场", 116.3975, 39.9087).setAdCode("110101"));
    }

    @After
    public void tearDown() {
        // mUserResp is static, so resetting it keeps one test's VIP user from reaching the next
        // test.
        RootAppImpl.mUserResp = null;
    }

    /** As the home page does: CameraPage.start from the screen the user is on. */
    private CameraPage openCamera(WaterMarkConfigModel model) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CameraPage.start(home, model);
        // The Intent fired by CameraPage.start is captured from the home Activity and used to
        // build the real page.
        Intent intent = shadowOf(home).getNextStartedActivity();
        CameraPage page = Robolectric.buildActivity(CameraPage.class, intent).setup().get();
        // Several tests read the page's views right after this without further waiting, so the
        // idling here is all they get.
        Ui.idleFor(800);
        return page;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cameraShowsChosenWatermarkFilled() throws Exception {
        CameraPage page = openCamera(WatermarkRouter.getDefaultWaterMarks().get(1));
        ViewGroup container = page.findViewById(R.id.sy_container);
        View wm = container.getChildAt(0);
        assertTrue(wm instanceof CheckWork_01);

        Date now = new Date();
        // Only the two-digit hh:mm shape is checked, not the value.
        assertTrue(text(wm, R.id.tv_time).matches("\\d{2}:\\d{2}"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(now), text(wm, R.id.tv_date2));
        assertEquals("北京市东城区天安门广场", text(wm, R.id.tv_location));
        // The weather text is polled for up to 10 seconds.
        Ui.idleUntil(() -> text(wm, R.id.tv_weather).equals("天气：晴 26°C"), 10000);
    }

    @Test
    public void dutyWatermarkShowsThePlaceOfALiveFix() throws Exception {
        // There is no chosen place, permissions are granted, GPS is enabled and one location is
        // simulated, so the duty watermark must fill its place from that location.
        AddressData.setFakeAddressData(app, null); // no chosen place: the device's fix fills it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        CameraPage page = openCamera(WatermarkRouter.initCommonWaterMarks().get(7)); // 执勤打卡
        View wm = ((ViewGroup) page.findViewById(R.id.sy_container)).getChildAt(0);
        // The expected text is the dotted place name for that location, polled for up to 10
        // seconds.
        Ui.idleUntil(() -> text(wm, R.id.tv_location).equals("北京市.东城区.东长安街"), 10000);
    }

    @Test
    public void shutterMergesPhotoAndWatermarkAndOpensPreview() throws Exception {
        CameraPage page = openCamera(WatermarkRouter.getDefaultWaterMarks().get(0));
        View overlay = page.findViewById(R.id.camera_rooter);
        page.findViewById(R.id.iv_kaca).performClick();

        ShadowActivity.IntentForResult next = awaitStarted(page, CameraShowPage.class);
        // 36870 is the request code the preview page must be started with.
        assertEquals(36870, next.requestCode);
        // The EXAM_DATA extra is a file path. The image decoded from it must be the same size as
        // the camera_rooter view.
        Bitmap merged = BitmapFactory.decodeFile(next.intent.getStringExtra("EXAM_DATA"));
        assertEquals(overlay.getWidth(), merged.getWidth());
        assertEquals(overlay.getHeight(), merged.getHeight());
    }

    @Test
    public void editorChangesRowsAndUpdatesWatermark() throws Exception {
        RootAppImpl.mUserResp = new Gson().fromJson("{\"id\":7,\"vip\":true}", LoginResp.class);
        CameraPage page = openCamera(WatermarkRouter.getDefaultWaterMarks().get(0));
        View wm = ((ViewGroup) page.findViewById(R.id.sy_container)).getChildAt(0);
        page.findViewById(R.id.wm_editor).performClick();
        ViewGroup rows = page.findViewById(R.id.editor_rooter);
        assertEquals(4, rows.getChildCount()); // 备注, 时间, 日期, 地点

        rows.getChildAt(0).performClick();
        // type fills the open dialog's text field and confirms it.
        type("巡检完毕");
        rows.getChildAt(3).performClick();
        type("西湖景区");
        rows.getChildAt(1).performClick();
        ((AlertDialog) Ui.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idleFor(100);
        String pickedTime = text(rows.getChildAt(1), R.id.tv_content);
        assertTrue(pickedTime.matches("\\d{2}:\\d{2}:\\d{2}"));

        page.findViewById(R.id.iv_save).performClick();
        Ui.idleFor(100);
        // Saving closes the editor panel and pushes all three edits into the watermark, with the
        // remark gaining its prefix.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.editor_container)).getChildCount());
        assertEquals("备注：巡检完毕", text(wm, R.id.tv_pro_remark));
        assertEquals("西湖景区", text(wm, R.id.tv_location));
        assertEquals(pickedTime, text(wm, R.id.tv_time));
    }

    @Test
    public void anEditedDateShowsItsOwnWeekday() throws Exception {
        RootAppImpl.mUserResp = new Gson().fromJson("{\"id\":7,\"vip\":true}", LoginResp.class);
        CameraPage page = openCamera(WatermarkRouter.getDefaultWaterMarks().get(1)); // 考勤打卡
        View wm = ((ViewGroup) page.findViewById(R.id.sy_container)).getChildAt(0);
        page.findViewById(R.id.wm_editor).performClick();
        ViewGroup rows = page.findViewById(R.id.editor_rooter);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Clicks every row whose header starts with the date label.
            if (text(rows.getChildAt(i), R.id.tv_header).startsWith("日期")) rows.getChildAt(i).performClick();
        }
        // the picker's year wheel turned one year back
        NumberPicker year = firstPicker(Ui.dialog().getWindow().getDecorView());
        // setValueInternal with true notifies the picker's listeners, as a user turn would, while
        // setValue does not. ReflectionHelpers reaches the private method.
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, year.getValue() - 1),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        ((AlertDialog) Ui.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idleFor(100);
        page.findViewById(R.id.iv_save).performClick();
        Ui.idleFor(100);

        Calendar picked = Calendar.getInstance();
        // The expected date is today moved back one year with Calendar.
        picked.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(picked.getTime()), text(wm, R.id.tv_date2));
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK counts from Sunday = 1, so Sunday maps to weeks[0] and Saturday (7) to
        // weeks[6].
        assertEquals(weeks[picked.get(Calendar.DAY_OF_WEEK) - 1], text(wm, R.id.tv_date1));
    }

    @Test
    public void nonVipEditsNeedFreeTimesOrPay() throws Exception {
        CameraPage page = openCamera(WatermarkRouter.getDefaultWaterMarks().get(0));
        View wm = ((ViewGroup) page.findViewById(R.id.sy_container)).getChildAt(0);
        page.findViewById(R.id.wm_editor).performClick();
        ViewGroup rows = page.findViewById(R.id.editor_rooter);

        // one free edit: the row opens, but saving a change asks for an ad or VIP first
        rows.getChildAt(3).performClick();
        type("西湖景区");
        page.findViewById(R.id.iv_save).performClick();
        Ui.idleFor(100);
        assertEquals("1次", ((TextView) Ui.dialog().findViewById(R.id.times_remind)).getText().toString());
        assertEquals("北京市东城区天安门广场", text(wm, R.id.tv_location));
        // Dismissed so that no dialog is left open before the next check.
        Ui.dialog().dismiss();

        // no free edits left: a value row leads to the pay page instead of its editor
        SP.setFreeModifyTimes(0);
        rows.getChildAt(1).performClick();
        Ui.idleFor(100);
        assertNull(Ui.dialog());
        // 0x1002 (4098) is the request code the pay page must be started with.
        assertEquals(0x1002, awaitStarted(page, UserPayActivity.class).requestCode);
    }

    private static ShadowActivity.IntentForResult awaitStarted(Activity from, Class<?> page) throws Exception {
        // A one-element array lets the lambda store the match.
        ShadowActivity.IntentForResult[] found = {null};
        Ui.idleUntil(() -> {
            // Each call takes the next recorded start, so starts of other pages are consumed and
            // skipped while polling for up to 10 seconds.
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(page.getName())) found[0] = next;
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    private static NumberPicker firstPicker(View root) {
        // Searches depth-first in child order and returns the first NumberPicker met, or null. The
        // date test treats that first picker as the year wheel.
        if (root instanceof NumberPicker) return (NumberPicker) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            NumberPicker found = firstPicker(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void type(String value) throws Exception {
        // Short idles before and after give the dialog time to open and to apply the value.
        Ui.idleFor(50);
        ((EditText) Ui.dialog().findViewById(R.id.et_content)).setText(value);
        Ui.dialog().findViewById(R.id.btn_ok).performClick();
        Ui.idleFor(50);
    }
}
