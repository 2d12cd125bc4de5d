package s1;

import android.Manifest;

import java.util.Collections;

public final class PermissionConfigHolder {
    /** The plugin talks to its server. */
    public static final PermissionConfig config = new PermissionConfig(Collections.singletonList(Manifest.permission.INTERNET));
}
