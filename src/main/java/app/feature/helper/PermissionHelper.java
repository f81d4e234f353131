package app.feature.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks that the app holds them and asks the user for the missing ones.
 */
public class PermissionHelper {
    /**
     * The activity gets the user's answer back with this code.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * Whether every permission is granted; if not, asks for the missing ones and answers false
     * (the user acts again once granted). Writing storage is needed only before Android 10: since
     * then the app's own folders, where it writes, need no permission.
     */
    public static boolean checkPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // From Android 10 (Q), write storage is skipped: it is neither checked nor asked for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Asks only for the missing permissions; the answer arrives later in the activity, not
        // here.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
