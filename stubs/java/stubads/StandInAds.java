package stubads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins (Facebook Audience Network, Google Mobile Ads, MoPub, AdColony),
 * which are plain stand-ins: a load is answered on the main looper, filled when the ad unit id is
 * non-empty and not filled when it is empty; a full-screen ad is a dialog whose Close dismisses it;
 * a banner or native view is a plain view with the word "Ad" (a banner once an ad has filled it).
 */
public final class StandInAds {
    public static final String AD = "Ad";

    private StandInAds() {
    }

    public static boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    /**
     * Answers a load on the main looper: filled or notFilled, by the ad unit id.
     */
    public static void answerLoad(String adUnitId, Runnable filled, Runnable notFilled) {
        new Handler(Looper.getMainLooper()).post(fills(adUnitId) ? filled : notFilled);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Shows a full-screen ad as a dialog titled with the network; Close runs onClose.
     */
    public static void showFullScreen(Context context, String network, final Runnable onClose) {
        new AlertDialog.Builder(context)
                .setTitle(network)
                .setMessage(AD)
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClose.run();
                    }
                })
                .show();
    }

    /**
     * A filled banner shows the word "Ad"; until its first fill it is empty, as a real one is.
     */
    public static void fill(FrameLayout banner) {
        if (banner.getChildCount() == 0) {
            addLabel(banner);
        }
    }

    /**
     * Puts the word "Ad" in a banner or native view.
     */
    public static void addLabel(FrameLayout view) {
        TextView label = new TextView(view.getContext());
        label.setText(AD);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(0xFFFFE082);
        label.setGravity(Gravity.CENTER);
        label.setPadding(16, 16, 16, 16);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
