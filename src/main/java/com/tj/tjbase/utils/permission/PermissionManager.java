/*
 * A single shared instance checks permissions directly or requests them through a headless
 * RequestFragment added to the activity. The fragment carries the names and callback in fields,
 * registers a RequestMultiplePermissions launcher in onCreate and launches it at once, then turns
 * the result map into one callback and removes itself.
 */
package com.tj.tjbase.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Run-time permissions. requestEachCombined asks for all at once and reports one combined answer:
 * granted when all are, denied with never-ask when a refused one may not be asked again, otherwise
 * denied.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * True only if every listed permission is granted; an empty list gives true.
     */
    public boolean checkPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestEachCombined(Activity activity, PermissionCallBack callBack, String... permissions) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set directly before the fragment is added, not as arguments, so a fragment the system
         * recreates has them null.
         */
        String[] permissions;
        PermissionCallBack callBack;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment therefore makes no request and reports nothing.
            if (permissions == null) {
                return;
            }
            ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            String names = String.join(",", permissions);
            boolean granted = true;
            boolean neverAsk = false;
            for (String permission : permissions) {
                // A missing or false entry counts as refused, e.g. when the request is cancelled
                // and the map comes back empty.
                if (!Boolean.TRUE.equals(result.get(permission))) {
                    granted = false;
                    // After a refusal, false from the rationale check is read as never-ask; one
                    // such permission decides the whole answer. Example: CAMERA granted, STORAGE
                    // refused with no rationale, so onDeniedWithNeverAsk("CAMERA,STORAGE").
                    neverAsk |= !shouldShowRequestPermissionRationale(permission);
                }
            }
            if (granted) {
                callBack.onGranted(names);
            } else if (neverAsk) {
                callBack.onDeniedWithNeverAsk(names);
            } else {
                callBack.onDenied(names);
            }
            // Removes itself after reporting, so each request leaves no fragment behind.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
