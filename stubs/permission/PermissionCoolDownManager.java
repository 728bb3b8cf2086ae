// Stand-in for the vendor permission cool-down manager: whether a permission is granted, and whether asking for it
// again is held back after a refusal (no refusal is recorded here, so never).
package permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import appenv.AppContextHolder;

public class PermissionCoolDownManager {
    private static final PermissionCoolDownManager INSTANCE = new PermissionCoolDownManager();

    public static PermissionCoolDownManager getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(String type, String biz) {
        String permission = "location".equals(type) ? Manifest.permission.ACCESS_FINE_LOCATION : type;
        return ContextCompat.checkSelfPermission(AppContextHolder.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isInCoolDown(String type, boolean strict, String biz) {
        return false;
    }
}
