/*
 * Shows a title-less modal dialog and closes it later, keeping it in one static field so the two
 * calls can happen from different places. It also checks whether any network is active.
 */
package app.horoscope;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Window;

import com.welviria.rasiphalalu.R;

public class DialogHelper {

    /**
     * Each show() replaces this reference, so dismiss() reaches only the most recently shown
     * dialog.
     */
    public static Dialog dialog;

    public static void show(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel turned off, the back key and outside touches leave it open, and only
        // dismiss() closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        dialog.show();
    }

    public static void dismiss() {
        try {
            // The guard makes calling this before any show(), or calling it twice, do nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }
}
