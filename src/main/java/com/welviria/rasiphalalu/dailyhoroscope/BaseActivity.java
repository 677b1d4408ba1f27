/*
 * Provides storage-permission handling shared by the activities that extend this one.
 * requestStoragePermissions asks for write and read external storage only when at least one of
 * them is not granted, using a fixed request code. onRequestPermissionsResult handles that code.
 * If either permission is still denied, it shows a dialog whose OK button asks again, or, when the
 * system will no longer show a rationale, a toast pointing to the app's settings. Other request
 * codes go to the superclass.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welviria.rasiphalalu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    /**
     * The same code is used when asking and when matching the result; a request sent with any
     * other value skips this class's handling.
     */
    public final int REQUEST_CODE_PERMISSIONS = 124;

    // Adds the permission to the request list when it is not granted; returns false if no rationale should be shown.
    @TargetApi(Build.VERSION_CODES.M)
    public final boolean collectDeniedPermission(List<String> permissionsRequest, String permission) {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        if ((ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)) {
            permissionsRequest.add(permission);
            // The rationale check is false both before the first request and after the user chose
            // not to be asked again, so either case returns false here.
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestStoragePermissions() {
        List<String> message = new ArrayList<>();
        List<String> permissionsRequest = new ArrayList<>();
        if (!collectDeniedPermission(permissionsRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            message.add("Write Storage");
        }

        if (!collectDeniedPermission(permissionsRequest, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            message.add("Read Storage");
        }

        // Nothing is requested when both permissions are already granted, so calling this on every
        // onCreate shows no prompt then.
        if (permissionsRequest.size() > 0) {
            requestPermissions(permissionsRequest.toArray(new String[permissionsRequest.size()]), REQUEST_CODE_PERMISSIONS);
        }
    }


    /**
     * Wraps the context in MyDialogTheme so the dialog takes that style; only an OK button is
     * added, and it runs okListener.
     */
    public final void showMessageDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(new ContextThemeWrapper(this,R.style.MyDialogTheme))
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Both start as granted, so a permission missing from the result arrays counts as
            // granted. For example, if only READ was requested and denied, WRITE stays granted and
            // READ becomes denied, so the denied branch still runs.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }

            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.d("Permissions", "Some permissions are not granted ask again ");

                // True when the user denied without choosing not to be asked again, so asking
                // again can still show the system prompt; otherwise only the settings screen can
                // grant it.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showMessageDialog("Storage Permission required for this app to view daily horoscope. Please grant permissions",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only a positive button exists, but the check keeps any other
                                    // button id from triggering a new request.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        requestStoragePermissions();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(this,
                            "Go to settings-->Apps-->" +
                                    getResources().getString(R.string.app_name) +
                                    " and enable permissions",
                            Toast.LENGTH_LONG).show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
