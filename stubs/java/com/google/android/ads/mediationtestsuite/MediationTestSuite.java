package com.google.android.ads.mediationtestsuite;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads mediation test suite: a plain dialog in place of its screens.
 */
public class MediationTestSuite {
    public static void launch(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Mediation Test Suite")
                .setMessage("Ad networks are stand-ins here.")
                .setPositiveButton("Close", null)
                .show();
    }
}
