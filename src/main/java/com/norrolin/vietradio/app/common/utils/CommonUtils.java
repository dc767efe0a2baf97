/*
 * Static helpers for the app's screens: connectivity checks and toasts, store and version lookups,
 * screen size, timer strings and channel thumbnails. A thumbnail takes three steps.
 * getUrlIconChannels builds the icon URL, getDefaultImageError picks a local placeholder through
 * getImageLocal, and showImageWithGlide loads the URL with Glide. While it loads, the caller's
 * initials TextView stays over the placeholder until the icon arrives. isFirstLaunch keeps its
 * answer in SharedPrefsUtils under "app_launched".
 */
package com.norrolin.vietradio.app.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.data.model.ChannelEntity;

public class CommonUtils {
    public static final String URL_ICON_CHANNELS = "http://icons.example/";
    public static Activity activity;
    public static Context context;

    public static void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    public static boolean isNetworkConnection(Context context) {
        // Returns false when the connectivity service or an active network is missing, or when the
        // active network is not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void ToastNotConnectInternet(Context context) {
        showMessage(context, context.getString(R.string.no_internet_connection));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getVersionName(Context context) {
        try {
            // Returns an empty string instead of failing when the package lookup throws.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // This first tries the store app through its market scheme. When no activity handles
            // that intent, startActivity throws ActivityNotFoundException and the store's web page
            // opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static String getUrlIconChannels(String iconName) {
        // An empty or null name gives an empty string rather than URL_ICON_CHANNELS alone.
        return TextUtils.isEmpty(iconName) ? "" : URL_ICON_CHANNELS + iconName;
    }

    /** A placeholder image for a channel without a loadable icon: music ones and the rest each cycle by id. */
    public static int getDefaultImageError(Context context, ChannelEntity channel) {
        boolean music = channel != null && channel.getThumbType() == Const.TypeThumb.MUSIC;
        int count = music ? Const.Common.NUM_ICON_BACKGROUND_MUSIC : Const.Common.NUM_ICON_BACKGROUND_GENERAL;
        // The id's hash picks the variant, so one channel always gets the same picture. For
        // example, a hash of 12 with 5 variants gives index 2, which for a music channel is
        // bg_thumb_music_2. A null channel counts as not music and uses index 0.
        int index = channel != null && channel.getId() != null ? Math.abs(channel.getId().hashCode()) % count : 0;
        return getImageLocal(context, (music ? "bg_thumb_music_" : "bg_thumb_general_") + index);
    }

    public static void imgSetBackgroundDrawable(Context context, ImageView imageView, int drawableRes) {
        imageView.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }

    /** True only on the first call after the app is installed. */
    public static boolean isFirstLaunch(Context context) {
        // The flag is read before it is written, so only the call that finds it not yet true
        // returns true; that call then sets it.
        boolean first = !SharedPrefsUtils.getInstance().get("app_launched", Boolean.class);
        if (first) {
            SharedPrefsUtils.getInstance().put("app_launched", Boolean.TRUE);
        }
        return first;
    }

    /** The initials of the first two words, shown on a channel without an icon. */
    public static String getNameThumb(String symbol) {
        StringBuilder thumb = new StringBuilder();
        if (symbol != null) {
            // Trimming first stops leading spaces from producing an empty first word. For example,
            // " voice of music" gives "VO", while null or blank input gives an empty string.
            for (String word : symbol.trim().split("\\s+")) {
                if (!word.isEmpty() && thumb.length() < 2) {
                    thumb.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        return thumb.toString();
    }

    public static void showImageWithGlideDefault(Context context, ChannelEntity channel, ImageView imageView, TextView tvThumb) {
        showImageWithGlide(context, channel, imageView, tvThumb, new RequestOptions());
    }

    public static void showImageWithGlideRoundedCorners(Context context, ChannelEntity channel, ImageView imageView, TextView tvThumb) {
        // RoundedCorners takes its radius in pixels, so the corner size does not scale with screen
        // density.
        showImageWithGlide(context, channel, imageView, tvThumb, RequestOptions.bitmapTransform(new RoundedCorners(16)));
    }

    /** Loads the channel's icon; while it loads, and when there is none, the placeholder shows with the initials over it. */
    private static void showImageWithGlide(Context context, ChannelEntity channel, ImageView imageView, TextView tvThumb, RequestOptions options) {
        // Reset to visible at the start, so a view whose initials an earlier load hid shows them
        // again while this icon loads.
        tvThumb.setVisibility(View.VISIBLE);
        // Computed once and used both while loading and on error, so a failed load leaves the same
        // picture in place.
        int placeholder = getDefaultImageError(context, channel);
        Glide.with(context)
                .load(getUrlIconChannels(channel != null ? channel.getIconName() : ""))
                .apply(options.placeholder(placeholder).error(placeholder))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        tvThumb.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on to set the error drawable on the
                        // ImageView; returning true would leave the target untouched.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        tvThumb.setVisibility(View.GONE);
                        // Also false, so Glide still puts the loaded icon into the ImageView.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static int getImageLocal(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getWidthScreen(Activity activity) {
        return displayMetrics(activity).widthPixels;
    }

    public static int getHeightScreen(Activity activity) {
        return displayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics displayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** "hours:minutes", as the timer dialog writes it, in milliseconds. */
    public static long getMilliseconds(String time) {
        String[] parts = time.split(":");
        // For example, "1:30" gives (1 × 60 + 30) × 60000 = 5,400,000 ms, and parts after the
        // second are ignored. A string without ':' throws ArrayIndexOutOfBoundsException, and a
        // part that is not a number throws NumberFormatException.
        return (Long.parseLong(parts[0].trim()) * 60 + Long.parseLong(parts[1].trim())) * 60_000L;
    }
}
