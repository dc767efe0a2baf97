package com.norrolin.vdframework_android.privatekey;

/**
 * Built-in ad unit ids, the last fallback after the server config and the app's default keys.
 * None is given here, so every network without a configured id stays empty.
 */
public class PrivateKey {
    public static String privatekey_kAppID = "";
    public static String privatekey_kZoneID = "";
    public static String privatekey_kMopubBannerPhone = "";
    public static String privatekey_kMopubFullPhone = "";
    public static String privatekey_kMopubVideo = "";
    public static String privatekey_kMopubNative = "";
    public static String privatekey_kAdmobBannerMediationID = "";
    public static String privatekey_kAdmobImageInterstitialMediationID = "";
    public static String privatekey_kAdmobVideoInterstitialMediationID = "";
    public static String privatekey_kAdmobRewardedVideoMediationID = "";
    public static String privatekey_kAdmobOpenAppMediationID = "";
    public static String privatekey_kAdmobNativeMediationID = "";
    public static String privatekey_nativeAdFacebook = "";
    public static String privatekey_kFacebookBannerMediationID = "";
    public static String privatekey_kFacebookImageInterstitialMediationID = "";
}
