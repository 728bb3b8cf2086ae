// Stand-in for the vendor popup manager's permission helper: asks Android for one runtime permission (through a
// headless fragment of the activity) and answers once with whether it is granted.
package com.kwai.framework.ui.popupmanager.dialog;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.subjects.SingleSubject;

public final class PermissionDialogHelper {
    private PermissionDialogHelper() {
    }

    public static Observable<Permission> requestPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Observable.just(new Permission(permission, true));
        }
        if (!(activity instanceof FragmentActivity)) {
            return Observable.just(new Permission(permission, false));
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission:" + permission)
                .commitNowAllowingStateLoss();
        return fragment.answer.toObservable();
    }

    /** Asks for the permission as soon as it is added and removes itself with the answer. */
    public static class RequestFragment extends Fragment {
        String permission;
        final SingleSubject<Permission> answer = SingleSubject.create();

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(new String[]{permission}, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onSuccess(new Permission(permission, granted));
        }
    }
}
