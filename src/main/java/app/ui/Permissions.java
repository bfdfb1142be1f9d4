/*
 * Holds permission arrays for storage write requests; both arrays hold the same single permission,
 * WRITE_EXTERNAL_STORAGE.
 */
package app.ui;

import android.Manifest;

public final class Permissions {
    public static final String[] WRITE_STORAGE_PERMISSIONS =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] WRITE_STORAGE_PERMISSIONS_ALT =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
