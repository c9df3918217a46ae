/*
 * Exercises the PermissionMgr request flow under Robolectric. A request built from permission
 * groups, a description and a callback answers at once when every permission is already held.
 * Otherwise it first shows an alert with the description, and only a confirm leads to a system
 * request made through the resumed activity. The shared answers buffer records each callback in
 * order, so one expected string shows both which callback fired and that it fired once. setUp must
 * call SuperPermission.init before the activity is built, because the request looks for that
 * activity when it asks.
 */
package cn.julia.superpermission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionMgrTest {

    /**
     * Each callback appends a tagged entry, so a double answer would show up as a longer string
     * such as "granted;denied;".
     */
    private final StringBuilder answers = new StringBuilder();
    private final PermissionMgr.SimpleCallback callback = new PermissionMgr.SimpleCallback() {
        @Override
        public void onGranted() {
            answers.append("granted;");
        }

        @Override
        public void onDenied() {
            answers.append("denied;");
        }
    };
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // As the app's start does (AdConfigInit.init), before any activity exists.
        SuperPermission.init(RuntimeEnvironment.getApplication(), "com.mineno.mndy");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void grantedGroupsAnswerAtOnceWithoutAsking() {
        // These are the permissions that the STORAGE and CAMERA groups are expected to need. If
        // one were missing, the request would go on to the dialog and all three assertions would
        // fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PermissionMgr.permission("STORAGE", "CAMERA").setDesc("why").callback(callback).request();

        assertEquals("granted;", answers.toString());
        // No dialog and no system request prove that the already-granted path skips both steps.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void reasonThenSystemRequestThroughTopActivity() {
        PermissionMgr.permission("LOCATION").setDesc("定位权限：用于获取当前位置").callback(callback).request();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("定位权限：用于获取当前位置", shadowOf(dialog).getMessage().toString());
        // Only the positive button leads to the system request. Idling the main looper runs any
        // posted work before the request is read back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The LOCATION group expands to fine and then coarse location, in this order, since
        // assertArrayEquals compares by position.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                asked.requestedPermissions);
        // One permission granted and one denied yields onDenied, so a group counts as granted only
        // when all of its permissions are.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("denied;", answers.toString());
    }

    @Test
    public void cancellingTheReasonDeniesWithoutAsking() {
        PermissionMgr.permission("CAMERA").setDesc("相机权限").callback(callback).request();

        // The negative button ends the flow with onDenied, and no system request is ever made.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("denied;", answers.toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
