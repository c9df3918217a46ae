/*
 * Expands group names into manifest permissions, then either answers at once or asks through the
 * activity on top. request shows an optional dialog, then askSystem adds a headless
 * RequestFragment that issues the system request; the fragment's answer flows back through
 * onResult to the callback. The fragment holds the manager until that answer arrives and then lets
 * go of it.
 */
package cn.julia.superpermission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Asks for permission groups ("STORAGE", "CAMERA", "LOCATION", or plain manifest permissions)
 * through the activity on top: already granted calls back at once; otherwise the description
 * (if set) is shown first, then the system request runs and the callback gets its answer.
 * <pre>
 * PermissionMgr.permission("STORAGE").setDesc("...").callback(cb).request();
 * </pre>
 */
public class PermissionMgr {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private static final String FRAGMENT_TAG = "cn.julia.superpermission.request";
    /**
     * RequestFragment ignores answers carrying any other request code.
     */
    private static final int REQUEST_CODE = 0x5a;

    private final String[] mPermissions;
    private String mDesc;
    private SimpleCallback mCallback;

    private PermissionMgr(String[] permissions) {
        mPermissions = permissions;
    }

    public static PermissionMgr permission(String... groups) {
        return new PermissionMgr(expand(groups));
    }

    /**
     * Names run through expand here too, so groups work; every permission must be granted, and an
     * empty list yields true.
     */
    public static boolean hasPermissions(String... permissions) {
        for (String permission : expand(permissions)) {
            if (ContextCompat.checkSelfPermission(SuperPermission.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A LinkedHashSet keeps first-seen order and collapses duplicates: ("STORAGE", "CAMERA",
     * READ_EXTERNAL_STORAGE) gives READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA. Unknown
     * names pass through unchanged as plain manifest permissions.
     */
    private static String[] expand(String[] groups) {
        Set<String> permissions = new LinkedHashSet<>();
        for (String group : groups) {
            switch (group) {
                case "STORAGE":
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case "CAMERA":
                    permissions.add(Manifest.permission.CAMERA);
                    break;
                case "LOCATION":
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    break;
                default:
                    permissions.add(group);
            }
        }
        return permissions.toArray(new String[0]);
    }

    /** The reason shown to the user before the system asks. */
    public PermissionMgr setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public PermissionMgr callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        // When everything is already granted there is no dialog and no fragment: onGranted fires
        // synchronously inside request.
        if (hasPermissions(mPermissions)) {
            if (mCallback != null) mCallback.onGranted();
            return;
        }
        Activity top = SuperPermission.getTopActivity();
        // Without a FragmentActivity on top (none tracked, or a plain Activity) no request can be
        // made, so the call ends as denied.
        if (!(top instanceof FragmentActivity)) {
            if (mCallback != null) mCallback.onDenied();
            return;
        }
        FragmentActivity activity = (FragmentActivity) top;
        // A null or empty description skips the explanation dialog and asks the system straight
        // away.
        if (TextUtils.isEmpty(mDesc)) {
            askSystem(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(mDesc)
                .setCancelable(false)
                .setPositiveButton("去授权", (dialog, which) -> askSystem(activity))
                .setNegativeButton("取消", (dialog, which) -> {
                    if (mCallback != null) mCallback.onDenied();
                })
                .show();
    }

    private void askSystem(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // This back reference is the only route by which the system's answer returns to this
        // manager instance.
        fragment.mgr = this;
        // The fragment must be attached before requestPermissions, hence the synchronous
        // commitNow; the state-loss variant still commits after the activity has saved its state
        // instead of throwing.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(mPermissions, REQUEST_CODE);
    }

    private void onResult(int[] grantResults) {
        // An empty result array counts as denied; otherwise a single non-granted entry makes the
        // whole request denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (mCallback == null) return;
        if (granted) {
            mCallback.onGranted();
        } else {
            mCallback.onDenied();
        }
    }

    /** Invisible fragment that receives the system's answer for its activity. */
    public static class RequestFragment extends Fragment {

        private PermissionMgr mgr;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            // The fragment removes itself before reporting, so a later request adds a fresh one
            // under the same tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (mgr != null) {
                // Clearing mgr before calling out keeps a repeated delivery from reporting twice.
                PermissionMgr answered = mgr;
                mgr = null;
                answered.onResult(grantResults);
            }
        }
    }
}
