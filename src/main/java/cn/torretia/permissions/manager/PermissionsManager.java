/*
 * Wraps PermissionMgr with an optional layout-based reason dialog and a single Boolean callback.
 * request returns at once when everything is granted, otherwise shows the dialog or goes straight
 * to PermissionMgr; every denial path ends in refused, which reports false only when refusal
 * reporting is on.
 */
package cn.torretia.permissions.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import cn.julia.superpermission.PermissionMgr;
import cn.torretia.permissions.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Builder for one permission request:
 * <pre>
 * PermissionsManager.init().setRefuseData(true).setPrepositionData(true)
 *         .setPermissionsData("why", perms).request(context, granted -> ...)
 * </pre>
 * With preposition on, a dialog tells the reason before the system asks; with refuse off, a
 * denial is not called back.
 */
public class PermissionsManager {

    private boolean mRefuse;
    private boolean mPreposition;
    private String mDescription;
    /**
     * Starts as an empty array, so request before setPermissionsData finds nothing missing and
     * reports true at once.
     */
    private String[] mPermissions = new String[0];

    public static PermissionsManager init() {
        return new PermissionsManager();
    }

    /** Whether a denial is called back. */
    public PermissionsManager setRefuseData(boolean refuse) {
        mRefuse = refuse;
        return this;
    }

    /** Whether the reason is shown in a dialog before the system request. */
    public PermissionsManager setPrepositionData(boolean preposition) {
        mPreposition = preposition;
        return this;
    }

    public PermissionsManager setPermissionsData(String description, List<String> permissions) {
        mDescription = description;
        // The list is copied into an array here, so later changes to it do not affect this
        // request; a null list throws.
        mPermissions = permissions.toArray(new String[0]);
        return this;
    }

    public void request(Context context, Function1<? super Boolean, Unit> callback) {
        if (PermissionMgr.hasPermissions(mPermissions)) {
            callback.invoke(true);
            return;
        }
        // Without preposition the reason text is never shown, since PermissionMgr gets no
        // description here.
        if (!mPreposition) {
            askSystem(callback);
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.permanager_dialog_permissions);
        // Not cancelable, so the user must pick one of the two buttons and the back key cannot
        // leave the callback unanswered.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvContent)).setText(mDescription);
        dialog.findViewById(R.id.tvOk).setOnClickListener(v -> {
            dialog.dismiss();
            askSystem(callback);
        });
        // tvBreak declines without asking the system and is reported exactly like a system denial.
        dialog.findViewById(R.id.tvBreak).setOnClickListener(v -> {
            dialog.dismiss();
            refused(callback);
        });
        dialog.show();
    }

    private void askSystem(Function1<? super Boolean, Unit> callback) {
        PermissionMgr.permission(mPermissions).callback(new PermissionMgr.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.invoke(true);
            }

            @Override
            public void onDenied() {
                refused(callback);
            }
        }).request();
    }

    private void refused(Function1<? super Boolean, Unit> callback) {
        // With refuse off, a denial never invokes the callback, so a caller waiting on it hears
        // nothing.
        if (mRefuse) {
            callback.invoke(false);
        }
    }
}
