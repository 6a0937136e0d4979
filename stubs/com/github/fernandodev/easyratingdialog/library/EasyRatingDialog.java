// Stand-in for the EasyRatingDialog library, written for this project; not the library's code.
// Counts launches and, after enough of them, asks once whether the user wants to rate the app.
package com.github.fernandodev.easyratingdialog.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

public class EasyRatingDialog {

    private static final String PREFS_NAME = "easy_rating_dialog";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_RATED = "rated";
    private static final String KEY_NEVER = "never";
    private static final int LAUNCHES_BEFORE_ASKING = 5;

    private final Context context;
    private final SharedPreferences prefs;
    private AlertDialog dialog;

    public EasyRatingDialog(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Counts one launch. */
    public void onStart() {
        int count = prefs.getInt(KEY_LAUNCH_COUNT, 0);
        prefs.edit().putInt(KEY_LAUNCH_COUNT, count + 1).apply();
    }

    /** Shows the rating question once enough launches were counted and no answer is stored. */
    public void showIfNeeded() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (prefs.getBoolean(KEY_RATED, false) || prefs.getBoolean(KEY_NEVER, false)) {
            return;
        }
        if (prefs.getInt(KEY_LAUNCH_COUNT, 0) < LAUNCHES_BEFORE_ASKING) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it? Thanks for your support!")
                .setCancelable(false)
                .setPositiveButton("Rate it", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs.edit().putBoolean(KEY_RATED, true).apply();
                        openStore();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs.edit().putInt(KEY_LAUNCH_COUNT, 0).apply();
                    }
                })
                .setNegativeButton("Never", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        prefs.edit().putBoolean(KEY_NEVER, true).apply();
                    }
                })
                .create();
        dialog.show();
    }

    private void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app is installed; nothing to open.
        }
    }
}
