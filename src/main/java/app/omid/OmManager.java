/*
 * Connects an ad SDK to the OM SDK through one shared instance that holds at most one measurement
 * session at a time, together with its AdEvents and, for native video, its VideoEvents.
 * initializeOM has to run first. It turns the manager on and then, on the main thread, activates
 * the OM SDK and creates the Partner that later session contexts use. A setup method (native
 * display, native video, HTML WebView or JavaScript WebView) then builds a context and a
 * configuration, creates the session, registers the ad view, adds friendly obstructions and
 * creates the event objects; most paths also start the session and report an impression.
 * trackVideoEvent turns string event names into VideoEvents calls and uses the static eventFlags
 * map so that one-shot events go out only once per session. destroySession finishes the session
 * and clears that state so a new setup can run.
 */
package app.omid;

import app.sdk.data.AdState;
import app.sdk.core.log.Logger;
import app.sdk.core.util.ConnectivityUtils;
import app.sdk.core.util.OfferUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.iab.omid.library.pokkt.Omid;
import com.iab.omid.library.pokkt.ScriptInjector;
import com.iab.omid.library.pokkt.adsession.AdEvents;
import com.iab.omid.library.pokkt.adsession.AdSession;
import com.iab.omid.library.pokkt.adsession.AdSessionConfiguration;
import com.iab.omid.library.pokkt.adsession.AdSessionContext;
import com.iab.omid.library.pokkt.adsession.Owner;
import com.iab.omid.library.pokkt.adsession.Partner;
import com.iab.omid.library.pokkt.adsession.VerificationScriptResource;
import com.iab.omid.library.pokkt.adsession.video.InteractionType;
import com.iab.omid.library.pokkt.adsession.video.PlayerState;
import com.iab.omid.library.pokkt.adsession.video.Position;
import com.iab.omid.library.pokkt.adsession.video.VastProperties;
import com.iab.omid.library.pokkt.adsession.video.VideoEvents;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OmManager {
    /**
     * Created on the first getInstance call and returned by every later one, so all callers share
     * the same session fields.
     */
    public static OmManager instance;
    /**
     * Keys are video event names; a key that is present means that event was already sent. Absence
     * is tested with get(...) == null, so any stored value counts as sent. The map is static and
     * is cleared only by destroySession.
     */
    public static HashMap<String, Boolean> eventFlags = new HashMap<>();
    /**
     * False until initializeOM runs. Most public entry points return early while it is false, so
     * the OM path is off until initialization.
     */
    public boolean enabled = false;

    /**
     * Set on the main thread only after activation and the compatibility check both pass. Until
     * then it is null and is passed as-is to the context factories.
     */
    public Partner partner;
    /**
     * A non-null value means a session exists: both setup paths refuse to build another one until
     * destroySession nulls this field.
     */
    public AdSession adSession;
    /**
     * Only created for native video sessions. isValidState requires it, so video tracking works
     * only after setUpNativeVideo.
     */
    public VideoEvents videoEvents;
    public AdEvents adEvents;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each
     * construct a separate manager.
     */
    public static synchronized OmManager getInstance() {
        if (instance == null) {
            instance = new OmManager();
        }
        return instance;
    }

    // region: ==================== generic

    public static boolean isOmAvailable() {
        // Looks the OM SDK entry class up by reflection, so builds without the SDK skip all OM
        // work instead of failing. Any Throwable from the lookup is logged, and the method returns
        // true only if the class loaded. Nearly every public method calls this first, so the
        // lookup is repeated on each call.
        Class omidClass = null;
        try {
            omidClass = Class.forName("com.iab.omid.library.pokkt.Omid");
        }
        catch (Throwable throwable) {
            Logger.error("ADSDK_OM_MANAGER " + throwable.toString());
        }

        if (omidClass == null) {
            Logger.error("ADSDK_OM_MANAGER OM_SDK not available");
            return false;
        }

        return true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the markup unchanged when the SDK is missing, the manager is disabled, or injection
     * throws. Otherwise it returns the markup with the shared OM service script content inserted.
     */
    public String injectOmScript(String html) {

        if (!isOmAvailable()) {
            return html;
        }

        if (!this.enabled) {
            return html;
        }

        try {
            // html is only reassigned if the injector returns, so when it throws the caller still
            // gets the original string back.
            html = ScriptInjector.injectScriptContentIntoHtml(AdState.omidJsServiceContent, html);
            Logger.info("ADSDK_OM_MANAGER Script injected at [getOMInjectedServiceScript]");
        }
        catch (Throwable throwable) {
            Logger.error("ADSDK_OM_MANAGER Error occurred in [getOMInjectedServiceScript] for [injectScriptContent] with message: " + throwable.toString());
        }

        return html;
    }

    /**
     * Ends the current session and resets all per-session state. It does nothing when no session
     * exists.
     */
    public void destroySession() {

        if (!isOmAvailable()) {
            return;
        }

        if (adSession == null) {
            return;
        }

        // The session is finished before the references are dropped; after nulling, the SDK object
        // can no longer be reached to close it.
        adSession.finish();
        adSession = null;
        videoEvents = null;
        adEvents = null;
        // Clearing the flags lets one-shot video events such as loaded and complete fire again in
        // the next session.
        eventFlags.clear();

        Logger.info("ADSDK_OM_MANAGER Session destroyed at [destroySession]");
    }

    // endregion

    // region: ==================== native

    public void initializeOM(Context context, final String partnerName, final String partnerVersion) {
        if (!isOmAvailable()) {
            return;
        }

        // enabled is set before the script-content check. If that check fails, the manager stays
        // enabled, but every setup method still stops at its own check of the same content.
        setEnabled(true);

        if (!OfferUtils.isValid(AdState.omidJsServiceContent)) {
            Logger.error("ADSDK_OM_MANAGER OM cannot be initialized as omidJSServiceContent is invalid  at [initializeOM]");
            return;
        }

        // Activation is posted to the main looper and runs asynchronously. A setup call made right
        // after this method returns can therefore run before partner is set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    // Activates with the SDK's own reported version and the given context. The
                    // result is combined with the compatibility check below.
                    boolean isOmidApiVersionSupported = Omid.activateWithOmidApiVersion(Omid.getVersion(), context);

                    boolean isCompatibleWithOmidApiVersion = Omid.isCompatibleWithOmidApiVersion(Omid.getVersion());

                    // Check the flag
                    if (isOmidApiVersionSupported && isCompatibleWithOmidApiVersion) {
                        Logger.info("ADSDK_OM_MANAGER OM initialized at [initializeOM]");
                        // createPartner returns the existing partner if one is already set, so
                        // repeated initialization keeps the first Partner.
                        partner = createPartner(partnerName, partnerVersion);
                    }
                    else {
                        // Clears the shared script content. injectOmScript, both setup paths and
                        // isValidState all read this field through the validity check.
                        AdState.omidJsServiceContent = "";
                        Logger.error("ADSDK_OM_MANAGER OM initialization failed at [initializeOM] with message: ");
                    }
                }
                catch (Throwable throwable) {
                    AdState.omidJsServiceContent = "";
                    Logger.error("ADSDK_OM_MANAGER OM initialization failed at [initializeOM] with message: " + throwable.toString());
                }
            }
        });
    }

    /**
     * Declares a view drawn over the ad as a friendly obstruction so the SDK treats it as such
     * when measuring the ad. The call is ignored while no session exists.
     */
    public void addFriendlyObstruction(View adView) {
        if (!isOmAvailable()) {
            return;
        }

        if (!this.enabled) {
            return;
        }

        if (adSession == null) {
            return;
        }

        adSession.addFriendlyObstruction(adView);
    }

    /**
     * Entry point for non-video native ads: applies the availability and enabled guards, then
     * delegates with isNativeVideo false.
     */
    public void setUpNative(View nativeAdView,
                            List<VerificationModel> measurementProviderModelList,
                            ArrayList<View> friendlyObstructions) {
        if (!isOmAvailable()) {
            return;
        }

        if (!this.enabled) {
            return;
        }

        setUpNative(nativeAdView, measurementProviderModelList, friendlyObstructions, false);
    }

    /**
     * Shared native setup. It applies no availability or enabled guard of its own; its wrappers do
     * that. It requires valid script content, no existing session and a non-empty list of
     * verification models.
     */
    public final void setUpNative(View nativeAdView,
                                  List<VerificationModel> measurementProviderModelList,
                                  ArrayList<View> friendlyObstructions,
                                  boolean isNativeVideo) {
        if (!OfferUtils.isValid(AdState.omidJsServiceContent)) {
            Logger.error("ADSDK_OM_MANAGER omidJSServiceContent is not valid in [setUpNative]");
            return;
        }

        if (adSession != null) {
            Logger.info("ADSDK_OM_MANAGER adSession already created in [setUpNative]");
            return;
        }

        if (measurementProviderModelList == null || measurementProviderModelList.size() == 0) {
            Logger.error("ADSDK_OM_MANAGER measurementProviderModelList is not valid in [setUpNative]");
            return;
        }

        ArrayList<VerificationScriptResource> verificationScriptResources = new ArrayList<>();

        // Each model becomes a VerificationScriptResource, built with the parameter factory when
        // params has a value and without it otherwise. Failures are caught per model. For example,
        // with three models where one URL cannot be parsed, two resources are kept and setup
        // continues.
        for (VerificationModel verificationModel : measurementProviderModelList) {
            try {
                // A model is kept only if its vendor key or its URL has a value according to
                // ConnectivityUtils.hasValue; other models are silently skipped.
                if (ConnectivityUtils.hasValue(verificationModel.getVendorKey()) || ConnectivityUtils.hasValue(verificationModel.getUrl())) {
                    if (ConnectivityUtils.hasValue(verificationModel.getParams())) {
                        VerificationScriptResource verificationScriptResource = VerificationScriptResource.createVerificationScriptResourceWithParameters(
                                verificationModel.getVendorKey(),
                                new URL(verificationModel.getUrl()),
                                verificationModel.getParams()
                        );
                        Logger.info("ADSDK_OM_MANAGER VerificationScriptResource created with [vendorKey = " + verificationModel.getVendorKey() + "], [url = " + verificationModel.getUrl() + "], [params = " + verificationModel.getParams() + "]" + " in [setUpNative]");
                        verificationScriptResources.add(verificationScriptResource);
                    }
                    else {
                        VerificationScriptResource verificationScriptResource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                                verificationModel.getVendorKey(),
                                new URL(verificationModel.getUrl())
                        );
                        Logger.info("ADSDK_OM_MANAGER VerificationScriptResource created with [vendorKey = " + verificationModel.getVendorKey() + "], [url = " + verificationModel.getUrl() + "]" + " in [setUpNative]");
                        verificationScriptResources.add(verificationScriptResource);
                    }
                }
            }
            catch (Throwable throwable) {
                Logger.error("ADSDK_OM_MANAGER Error occurred in creating [createVerificationScriptResource] in [setUpNative] with message: " + throwable.toString());
            }
        }

        // If every model was skipped or failed, no session is built.
        if (verificationScriptResources.size() == 0) {
            Logger.error("ADSDK_OM_MANAGER verificationScriptResources is not valid in [setUpNative]");
            return;
        }

        // A null WebView selects the native branch in createSessionContext, which packages the
        // script content with these resources.
        AdSessionContext adSessionContext = createSessionContext(null, verificationScriptResources);

        // Native owns impressions. Video events get an owner only when isNativeVideo is true; see
        // createSessionConfiguration.
        AdSessionConfiguration adSessionConfiguration = createSessionConfiguration(Owner.NATIVE, isNativeVideo);

        // The session is stored on the field before the remaining steps. If createAdEvents later
        // fails, adSession stays set and later setup calls stop at the already-created check until
        // destroySession.
        adSession = createSession(nativeAdView, adSessionConfiguration, adSessionContext, friendlyObstructions, false);

        if (adSession == null) {
            return;
        }

        // registerAdView and setFriendlyObstructions both act on the adSession field, so they have
        // to come after the assignment above.
        registerAdView(nativeAdView);

        setFriendlyObstructions(adSession, friendlyObstructions);

        // createAdEvents builds from the adSession field. A null result stops setup before the
        // session is started.
        adEvents = createAdEvents();

        if (adEvents == null) {
            return;
        }

        // Event objects are created before startSession is called below.
        if (isNativeVideo) {
            videoEvents = createVideoEvents();
        }

        startSession();

        // Display ads report their impression as soon as the session starts. Native video defers
        // the impression to the loaded event in trackVideoEvent.
        if (!isNativeVideo) {
            try {
                adEvents.impressionOccurred();
                Logger.info("ADSDK_OM_MANAGER Impression occurred in [setUpNative] for AdEvents");
            }
            catch (Throwable throwable) {
                Logger.error("ADSDK_OM_MANAGER Error occurred in [setUpNative] for [impressionOccurred] with message: " + throwable.toString());
            }
        }
    }

    // endregion

    // region: ==================== html/js

    public void setUpWebView(final WebView webView,
                             ArrayList<View> friendlyObstructions) {
        if (!isOmAvailable()) {
            return;
        }

        if (!this.enabled) {
            return;
        }

        setUpWebView(webView, Owner.NATIVE, friendlyObstructions);
    }

    public void setUpJavaScriptWebView(final WebView webView,
                                       ArrayList<View> friendlyObstructions) {
        if (!isOmAvailable()) {
            return;
        }

        if (!this.enabled) {
            return;
        }

        setUpWebView(webView, Owner.JAVASCRIPT, friendlyObstructions);
    }

    /**
     * Shared WebView setup. Like the native path, it requires valid script content and no existing
     * session, but it passes the WebView rather than a verification list to the context.
     */
    public final void setUpWebView(final WebView webView,
                                   Owner owner,
                                   ArrayList<View> friendlyObstructions) {

        if (!OfferUtils.isValid(AdState.omidJsServiceContent)) {
            Logger.error("ADSDK_OM_MANAGER omidJSServiceContent is not valid in [setUpWebView]");
            return;
        }

        if (adSession != null) {
            Logger.info("ADSDK_OM_MANAGER adSession already created in [setUpWebView]");
            return;
        }

        AdSessionContext adSessionContext = createSessionContext(webView, null);

        AdSessionConfiguration adSessionConfiguration = createSessionConfiguration(owner, false);

        adSession = createSession(webView, adSessionConfiguration, adSessionContext, friendlyObstructions, false);

        if (adSession == null) {
            return;
        }

        registerAdView(webView);

        setFriendlyObstructions(adSession, friendlyObstructions);

        adEvents = createAdEvents();

        if (adEvents == null) {
            return;
        }

        // Only NATIVE-owned WebView sessions are started and given an impression here. For a
        // JAVASCRIPT owner, this method calls neither start nor impressionOccurred.
        if (owner == Owner.NATIVE) {
            startSession();
            try {
                adEvents.impressionOccurred();
                Logger.info("ADSDK_OM_MANAGER [impressionOccurred] occurred in [setUpWebView]");
            }
            catch (Throwable throwable) {
                Logger.error("ADSDK_OM_MANAGER Error occurred in [setUpWebView] for [impressionOccurred] with message: " + throwable.toString());
            }
        }
    }

    /**
     * Chooses the context kind from the arguments: a non-null WebView gives an HTML context,
     * otherwise a native context carrying the shared script content and the resource list. Returns
     * null if the factory throws.
     */
    @Nullable
    public final AdSessionContext createSessionContext(@Nullable WebView webView,
                                                       @Nullable List<VerificationScriptResource> verificationScriptResources) {
        AdSessionContext adSessionContext = null;

        try {
            if (webView != null) {
                adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, "");
            }
            else {
                adSessionContext = AdSessionContext.createNativeAdSessionContext(partner, AdState.omidJsServiceContent, verificationScriptResources, "");
            }

            Logger.info("ADSDK_OM_MANAGER AdSessionContext created at [createAdSessionContext]");
        }
        catch (Throwable throwable) {
            Logger.error("ADSDK_OM_MANAGER Error occurred in [createAdSessionContext] for [createAdSessionContext] with message: " + throwable.toString());
        }

        return adSessionContext;
    }

    /**
     * Maps the setup path to owners. setUpJavaScriptWebView gives (JAVASCRIPT, JAVASCRIPT, true),
     * setUpNativeVideo gives (NATIVE, NATIVE, false), and setUpNative and setUpWebView give
     * (NATIVE, null, false). A null second owner means no video events. Returns null if the
     * factory throws.
     */
    @Nullable
    public final AdSessionConfiguration createSessionConfiguration(
            Owner owner,
            boolean isNativeVideo) {

        AdSessionConfiguration adSessionConfiguration = null;

        try {
            if (owner == Owner.JAVASCRIPT) {
                adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(owner, owner, true);
            }
            else if (isNativeVideo) {
                adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(owner, owner, false);
            }
            else {
                adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(owner, null, false);
            }

            Logger.info("ADSDK_OM_MANAGER AdSessionConfiguration created in [createAdSessionConfiguration]");
        }
        catch (Throwable throwable) {
            Logger.error("ADSDK_OM_MANAGER Error occurred in [createAdSessionConfiguration] for [createAdSessionConfiguration] with message: " + throwable.toString());
        }

        return adSessionConfiguration;
    }

    /**
     * Builds the session only from the configuration and the context. It returns null when either
     * one is null or creation throws, and the caller assigns the result to the field.
     */
    @Nullable
    public final AdSession createSession(View nativeAdView,
                                         AdSessionConfiguration adSessionConfiguration,
                                         AdSessionContext adSessionContext,
                                         ArrayList<View> friendlyObstructions,
                                         boolean isNativeVideo) {
        AdSession adSession = null;

        try {
            if (adSessionContext != null && adSessionConfiguration != null) {
                adSession = AdSession.createAdSession(adSessionConfiguration, adSessionContext);
                Logger.info("ADSDK_OM_MANAGER Session created successfully in [tryInitSession]");
            }
        }
        catch (Throwable throwable) {
            Logger.error("ADSDK_OM_MANAGER Error occurred in [tryInitSession] for [createAdSession] with message: " + throwable.toString());
        }

        return adSession;
    }

    /**
     * The adSession parameter is only null-checked here. Each view is added through
     * addFriendlyObstruction, which acts on the adSession field and applies the availability and
     * enabled guards. A null list is logged and adds nothing.
     */
    public final void setFriendlyObstructions(AdSession adSession, ArrayList<View> friendlyObstructions) {

        if (adSession == null || friendlyObstructions == null) {
            Logger.error("ADSDK_OM_MANAGER Friendly obstructions [null] at [setFriendlyObstructions]");
            return;
        }

        for (View friendlyObstruction : friendlyObstructions) {
            addFriendlyObstruction(friendlyObstruction);
        }
        Logger.info("ADSDK_OM_MANAGER Setting friendly obstructions at [setFriendlyObstructions]");
    }

    /**
     * Binds AdEvents to the current adSession field. Returns null if creation throws, and callers
     * then stop before starting the session.
     */
    @Nullable
    public final AdEvents createAdEvents() {
        AdEvents adEvents = null;
        try {
            adEvents = AdEvents.createAdEvents(adSession);
            Logger.info("ADSDK_OM_MANAGER AdEvents created successfully in [tryInitAdEvents]");
        }
        catch (Throwable throwable) {
            Logger.error("ADSDK_OM_MANAGER Error occurred in [tryInitAdEvents] for [createAdEvents] with message: " + throwable.toString());
        }

        return adEvents;
    }

    // endregion

    // region: ==================== video

    public void registerAdView(View adView) {
        if (!isOmAvailable()) {
            return;
        }

        if (!this.enabled) {
            return;
        }

        if (adSession != null) {
            adSession.registerAdView(adView);
            Logger.info("ADSDK_OM_MANAGER AdView registered at [registerAdView]");
        }
    }

    /**
     * Entry point for native video: applies the guards, then runs the shared native setup with
     * isNativeVideo true so that VideoEvents is created.
     */
    public void setUpNativeVideo(View nativeAdView,
                                 List<VerificationModel> measurementProviderModelList,
                                 ArrayList<View> friendlyObstructions) {

        if (!isOmAvailable()) {
            return;
        }

        if (!this.enabled) {
            return;
        }

        setUpNative(nativeAdView, measurementProviderModelList, friendlyObstructions, true);
    }

    /**
     * Binds VideoEvents to the current adSession field. Returns null if creation throws, which
     * makes isValidState fail and turns trackVideoEvent into a no-op.
     */
    @Nullable
    public final VideoEvents createVideoEvents() {
        VideoEvents videoEvents = null;
        try {
            videoEvents = VideoEvents.createVideoEvents(adSession);
            Logger.info("ADSDK_OM_MANAGER VideoEvents created successfully in [tryInitVideoEvents]");
        }
        catch (Throwable throwable) {
            Logger.error("ADSDK_OM_MANAGER Error occurred in [tryInitVideoEvents] for [createVideoEvents] with message: " + throwable.toString());
        }

        return videoEvents;
    }

    /**
     * Translates a player event name into a VideoEvents call. Events are dropped unless the
     * manager is enabled and isValidState passes, which in practice means after setUpNativeVideo.
     * loaded, start, the quartiles, complete and skipped are sent once per session; the remaining
     * events are sent every time. Unknown names fall through the switch and do nothing.
     */
    public void trackVideoEvent(String eventName, @Nullable HashMap<String, Object> parameters) {

        if (!isOmAvailable()) {
            return;
        }

        if (!this.enabled) {
            return;
        }

        if (!isValidState()) {
            return;
        }

        String logPrefix = "ADSDK_OM_MANAGER [playbackProgressEventsNativeVideo] event ";

        switch (eventName) {
            case "loaded": {
                // Needs parameters with is_skippable holding a Boolean and skip_offset holding any
                // value whose text parses as a float. For example, {is_skippable: true,
                // skip_offset: 5} produces skippable properties with offset 5.0f.
                if (parameters != null && eventFlags.get("loaded") == null) {
                    boolean isSkippable = (boolean) parameters.get("is_skippable");
                    float skipOffset = Float.valueOf(parameters.get("skip_offset").toString());

                    videoEvents.loaded(createVastProperties(isSkippable, skipOffset));
                    // The flag is set only after loaded succeeds. The impression for native video
                    // is reported here, because setUpNative skipped it for video.
                    eventFlags.put("loaded", true);

                    Logger.info(logPrefix + "[LOADED]");

                    try {
                        adEvents.impressionOccurred();
                        Logger.info(logPrefix + "[LOADED] impression occurred " + " for AdEvents");
                    }
                    catch (Throwable throwable) {
                        Logger.error("ADSDK_OM_MANAGER Error occurred in [playbackProgressEventsNativeVideo] for [impressionOccurredWithError] with message: " + throwable.toString());
                    }
                }

            } break;

            case "start": {
                if (parameters != null && eventFlags.get("start") == null) {

                    // duration and volume are read through toString, so strings and numbers both
                    // work. For example, duration "30.5" and volume 1 become start(30.5f, 1.0f).
                    float duration = Float.valueOf(parameters.get("duration").toString());
                    float videoPlayerVolume = Float.valueOf(parameters.get("volume").toString());

                    // The flag is set only when duration is positive. A start event with duration
                    // 0 sends nothing and can be retried with a later start event.
                    if (duration > 0) {
                        videoEvents.start(duration, videoPlayerVolume);

                        eventFlags.put("start", true);

                        Logger.info(logPrefix + "[START]");
                    }

                }
            } break;

            case "firstQuartile": {
                // Here the flag is set before the SDK call, so if the call throws, the event still
                // counts as sent.
                if (eventFlags.get("firstQuartile") == null) {
                    eventFlags.put("firstQuartile", true);
                    videoEvents.firstQuartile();

                    Logger.info(logPrefix + "[FIRST_QUARTILE]");
                }
            } break;

            case "midpoint": {
                if (eventFlags.get("midpoint") == null) {
                    eventFlags.put("midpoint", true);
                    videoEvents.midpoint();

                    Logger.info(logPrefix + "[MID_POINT]");
                }
            } break;

            case "thirdQuartile": {
                if (eventFlags.get("thirdQuartile") == null) {
                    eventFlags.put("thirdQuartile", true);
                    videoEvents.thirdQuartile();

                    Logger.info(logPrefix + "[THIRD_QUARTILE]");
                }
            } break;

            case "complete": {
                if (eventFlags.get("complete") == null) {
                    eventFlags.put("complete", true);
                    videoEvents.complete();

                    Logger.info(logPrefix + "[COMPLETE]");
                }
            } break;

            // pause, resume and the buffer events have no flag and go to the SDK on every call.
            case "pause": {
                videoEvents.pause();

                Logger.info(logPrefix + "[PAUSE]");

            } break;

            case "resume": {
                videoEvents.resume();

                Logger.info(logPrefix + "[RESUME]");

            } break;

            case "bufferStart": {
                videoEvents.bufferStart();

                Logger.info(logPrefix + "[BUFFER_START]");

            } break;

            case "bufferFinish": {
                videoEvents.bufferFinish();

                Logger.info(logPrefix + "[BUFFER_FINISH]");

            } break;

            case "skipped": {
                if (eventFlags.get("skipped") == null) {
                    eventFlags.put("skipped", true);
                    videoEvents.skipped();

                    Logger.info(logPrefix + "[SKIPPED]");
                }
            } break;

            case "volumeChange": {

                // Needs a volume entry in parameters. Without a parameters map the event is
                // ignored.
                if (parameters != null) {
                    float videoPlayerVolume = Float.valueOf(parameters.get("volume").toString());

                    videoEvents.volumeChange(videoPlayerVolume);

                    Logger.info(logPrefix + "[VOLUME_CHANGE]");
                }

            } break;

            case "playerStateChange": {

                if (parameters != null) {
                    // Expects a String under playerStateChange. Values other than the five listed
                    // below are ignored without logging.
                    String playerStateChange = (String) parameters.get("playerStateChange");

                    if (playerStateChange.equals("player_state_minimized")) {
                        videoEvents.playerStateChange(PlayerState.MINIMIZED);

                        Logger.info(logPrefix + "[PLAYER_STATE_CHANGE] " + "state [PLAYER_STATE_MINIMIZED]");
                    }
                    else if (playerStateChange.equals("player_state_collapsed")) {
                        videoEvents.playerStateChange(PlayerState.COLLAPSED);

                        Logger.info(logPrefix + "[PLAYER_STATE_CHANGE] " + "state [PLAYER_STATE_COLLAPSED]");
                    }
                    else if (playerStateChange.equals("player_state_normal")) {
                        videoEvents.playerStateChange(PlayerState.NORMAL);

                        Logger.info(logPrefix + "[PLAYER_STATE_CHANGE] " + "state [PLAYER_STATE_NORMAL]");
                    }
                    else if (playerStateChange.equals("player_state_expanded")) {
                        videoEvents.playerStateChange(PlayerState.EXPANDED);

                        Logger.info(logPrefix + "[PLAYER_STATE_CHANGE] " + "state [PLAYER_STATE_EXPANDED]");
                    }
                    else if (playerStateChange.equals("player_state_fullscreen")) {
                        videoEvents.playerStateChange(PlayerState.FULLSCREEN);

                        Logger.info(logPrefix + "[PLAYER_STATE_CHANGE] " + "state [PLAYER_STATE_FULLSCREEN]");
                    }
                }

            } break;

            case "adUserInteraction": {

                if (parameters != null) {
                    // The constant is compared first, so a missing or null interaction type
                    // matches nothing and is ignored. Only click and invitation-accepted are
                    // mapped.
                    String interactionType = (String) parameters.get("adUserInteraction");

                    if ("interaction_type_click".equals(interactionType)) {
                        videoEvents.adUserInteraction(InteractionType.CLICK);

                        Logger.info(logPrefix + "[AD_USER_INTERACTION] " + "interactionType [InteractionTypeClick]");
                    }
                    else if ("interaction_type_invitation_accepted".equals(interactionType)) {
                        videoEvents.adUserInteraction(InteractionType.INVITATION_ACCEPTED);

                        Logger.info(logPrefix + "[INTERACTION_TYPE_INVITATION_ACCEPTED] " + "interactionType [INTERACTION_TYPE_INVITATION_ACCEPTED]");
                    }

                }

            } break;
        }
    }

    /**
     * Skippable ads carry skipOffset; for non-skippable ads the offset is ignored. Both variants
     * pass true and Position.STANDALONE.
     */
    public final VastProperties createVastProperties(boolean skippable, float skipOffset) {

        VastProperties vastProperties;

        if (skippable) {
            vastProperties = VastProperties.createVastPropertiesForSkippableVideo(skipOffset, true, Position.STANDALONE);
        }
        else {
            vastProperties = VastProperties.createVastPropertiesForNonSkippableVideo(true, Position.STANDALONE);
        }

        Logger.info("ADSDK_OM_MANAGER created Vast Properties at [createVastPropertiesNativeVideo]");

        return vastProperties;
    }

    /**
     * All four conditions must hold. Because videoEvents exists only for native video sessions,
     * this returns false, and logs the null fields, for display and WebView sessions.
     */
    public final boolean isValidState() {

        boolean isValid = OfferUtils.isValid(AdState.omidJsServiceContent) && videoEvents != null &&
                adEvents != null && adSession != null;

        if (!isValid) {
            Logger.error("ADSDK_OM_MANAGER videoEvents = " + videoEvents +
                    ", adEvents = " + adEvents + ", adSession = " + adSession +
                    " [OM is in invalid State]");
        }

        return isValid;
    }

    // endregion

    // region: ==================== session and partner

    public void startSession() {

        if (!isOmAvailable()) {
            return;
        }

        if (!this.enabled) {
            return;
        }

        if (adSession != null) {
            adSession.start();
            Logger.info("ADSDK_OM_MANAGER Session started in [startSession]");
        }
    }

    /**
     * Returns the already-set partner if there is one. Otherwise it creates a new Partner, or
     * returns null if creation throws. It does not assign the field itself; initializeOM does.
     */
    public final Partner createPartner(String partnerName, String partnerVersion) {
        if (partner != null) {
            return partner;
        }

        Partner partner = null;
        try {
            partner = Partner.createPartner(partnerName, partnerVersion);
            Logger.info("ADSDK_OM_MANAGER Partner created successfully in [createPartner]");
        }
        catch (Throwable throwable) {
            Logger.error("ADSDK_OM_MANAGER Error occurred in [createPartner] with message: " + throwable.toString());
        }

        return partner;
    }

    // endregion
}
