/*
 * A partial grant counts as denial, since PermissionFragment needs every permission held.
 */
package cn.vellavex.h5lib.permission;

/**
 * Called once every permission asked for through PermissionHelper is granted; nothing is called on
 * denial.
 */
public interface RequestPermissionListener {
    void onSuccess();
}
