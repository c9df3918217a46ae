/*
 * Sends runtime permission requests through a fragment with no view, so the system's result has a
 * component to come back to. requestPermission gives a new PermissionFragment its listener and
 * permission list and adds it. The fragment's onCreate either finishes at once or asks the system,
 * and onRequestPermissionsResult finishes once the user answers. In every case the fragment
 * removes itself.
 */
package cn.vellavex.h5lib.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions through a view-less fragment added to the given FragmentManager.
 * The listener runs at once when all are held already, or after the user grants all of them.
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";
    /**
     * Lets onRequestPermissionsResult ignore results that belong to other requests.
     */
    private static final int REQUEST_CODE = 0x4835;

    public static void requestPermission(FragmentManager fragmentManager, RequestPermissionListener listener, String... permissions) {
        PermissionFragment fragment = new PermissionFragment();
        // The listener and permissions are held in plain fields, not in arguments. A fragment that
        // the system re-creates therefore has a null listener, which is the first case in
        // onCreate.
        fragment.listener = listener;
        fragment.permissions = permissions;
        // commitAllowingStateLoss lets the request go out even after the host has saved its state.
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {
        RequestPermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Re-created by the system without its request: nothing left to do.
                done(false);
            } else if (allGranted()) {
                done(true);
            } else {
                // The system sends the answer back to this fragment's onRequestPermissionsResult
                // with REQUEST_CODE.
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_CODE) {
                // grantResults is not read; every permission is checked again, so a partial grant
                // counts as a denial and only removes the fragment.
                done(allGranted());
            }
        }

        private boolean allGranted() {
            // An empty permission list passes this loop, so the listener is called straight away
            // without asking.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        private void done(boolean granted) {
            // The fragment removes itself before calling the listener, and it is removed on denial
            // too, so none is left behind.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                listener.onSuccess();
            }
        }
    }
}
