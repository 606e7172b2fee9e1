package app.task;

import android.Manifest;

/** Permission groups the app asks for together. */
public class Permissions {
    public static final String[] storage = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
}
