package com.norrolin.ppclinkads.sample.android.delegate;

import com.facebook.ads.NativeAd;
import com.norrolin.vdframework_android.notification.Notification;

/**
 * Clicks on a native ad bound by MediationAdHelper: a Facebook one, or a house ad.
 */
public interface IClickNativeFacebook {
    void onClickNativeFacebook(NativeAd nativeAd);

    void onClickNativeNorrolin(Notification notification);
}
