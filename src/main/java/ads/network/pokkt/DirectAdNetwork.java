/*
 * Fetches campaigns, keeps them per AdConfig in a synchronized map, and shows them. cacheAd,
 * showAd and showAdInContainer all go through checkAdAvailability. There, fetchAd returns a
 * still-valid stored campaign or starts an OfferFetcher, and the MRAID file is downloaded when
 * missing. handleFetchResult then stores the campaign before calling the caller's callback.
 * Entries leave the map on TTL expiry, caching timeout and ad close, while expired offers reported
 * to ErrorReporter are removed in the background.
 */
package ads.network.pokkt;

import ads.sdk.core.ErrorReporter;
import ads.sdk.core.ar.ArAdCallback;
import ads.sdk.core.banner.BannerContainer;
import ads.sdk.core.callback.AdCallback;
import ads.sdk.core.callback.ShowCallback;
import ads.sdk.core.data.SettingsProvider;
import ads.sdk.core.data.campaign.Campaign;
import ads.sdk.core.error.ErrorType;
import ads.sdk.core.log.Logger;
import ads.sdk.core.task.MraidTask;
import ads.sdk.core.task.OfferFetcher;
import ads.sdk.core.util.AssetPaths;
import ads.sdk.core.util.CacheUtils;
import ads.sdk.core.util.FileUtils;
import ads.sdk.core.util.OfferUtils;
import ads.sdk.state.AdState;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.pokkt.PokktAds;
import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.PokktAdActivity;
import com.pokkt.sdk.adnetworks.AdNetwork;
import com.pokkt.sdk.ar.viewer.PokktARDirector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DirectAdNetwork implements AdNetwork {
    /**
     * Set by initNetwork; most methods dereference context and networkInfo, so initNetwork must
     * run before any of them.
     */
    public Context context = null;
    public NetworkInfo networkInfo = null;
    /**
     * Read and written from callbacks and from the background runnable in removeExpiredOffers,
     * whose iteration locks on this map itself.
     */
    public Map<AdConfig, Campaign> campaigns = Collections.synchronizedMap(new HashMap<AdConfig, Campaign>());
    /**
     * The last MRAID download started by startMraidDownload, kept so a second check does not start
     * another while it is pending or running.
     */
    public MraidTask mraidTask;

    @Override
    public void initNetwork(final Context context, final NetworkInfo networkInfo) {
        this.context = context;
        this.networkInfo = networkInfo;

        Logger.info("network created: " + networkInfo.getName());
    }

    @Override
    public boolean isInitialised() {
        return true;
    }

    @Override
    public boolean isPokktNetwork() {
        return networkInfo.isDirect();
    }

    @Override
    public boolean supportsAdConfig(AdConfig adConfig) {
        return true;
    }

    // region - button handlers

    @Override
    public void onBackPressed() {

    }

    // endregion

    // region - display interface

    @Override
    public void cacheAd(final AdConfig adConfig, final AdCallback<Double, String> callback) {
        Logger.info("attempting to cache ad with ad-network: " + networkInfo.getName());
        // CacheAdCallback downloads the campaign's files; the Double delivered to callback is the
        // download time in seconds, or 0.0 when nothing had to be downloaded.
        checkAdAvailability(adConfig, new CacheAdCallback(DirectAdNetwork.this, adConfig, callback));
    }

    @Override
    public void destroyBannerAd(AdConfig adConfig) {

    }

    @Override
    public NetworkInfo getAdNetworkInfo() {
        return networkInfo;
    }

    @Override
    public double getAdVC(final AdConfig adConfig) {
        final Campaign campaign = getCampaign(adConfig);
        // 0.0 when no campaign is stored for this config.
        return campaign == null ? 0.0d : campaign.getVC();
    }

    @Override
    public void loadBannerAd(final AdConfig adConfig, final BannerContainer bannerContainer, final AdCallback<Campaign, String> callback) {
        // The banner path only makes sure the MRAID file exists before fetching, and does not go
        // through handleFetchResult.
        if (!FileUtils.exists(AdState.mraidPath)) {
            new MraidTask(context.getApplicationContext(), SettingsProvider.get(context).getMraidUrl(), new MraidTask.MraidListener() {
                @Override
                public void onSuccess(String mraidPath) {
                    AdState.mraidPath = mraidPath;
                    fetchAd(adConfig, callback);
                }

                @Override
                public void onFailure(String errorMessage) {
                    // An MRAID failure is ignored here and the fetch runs anyway.
                    fetchAd(adConfig, callback);
                }
            }).start();
        } else {
            fetchAd(adConfig, callback);
        }
    }

    @Override
    public void notifyCachingTimeout(final AdConfig adConfig) {
        Logger.info("caching timeout on ad-network: " + networkInfo.getName() + ", for " + adConfig.toStringForLog() + "!");
        Logger.info("performing cleanup...");
        // Only the map entry is dropped; no files are deleted here.
        removeCampaign(adConfig);
    }

    @Override
    public boolean isAdCached(final AdConfig adConfig) {
        // True only if an entry exists and, when it has a positive TTL, has not expired. Example:
        // cache time 1000, ttl 60000, now 62000: 62000 > 61000, so the offer is removed and false
        // returned.
        final boolean isAdCached = campaigns.get(adConfig) != null;
        final Campaign campaign = getCampaign(adConfig);
        Logger.info("Ad is available : " + adConfig.toStringForLog());
        if (campaign == null) {
            return isAdCached;
        }
        // A TTL of zero or less means the campaign never expires.
        if (campaign.getTtl() > 0) {
            final long currentTimeStamp = System.currentTimeMillis();
            final long cacheTime = CacheUtils.getCacheTime(context, campaign);
            final long ttl = campaign.getTtl();
            if (currentTimeStamp > cacheTime + ttl) {
                Logger.warn("Offer expired, fetch new offer");
                OfferUtils.removeOffer(context, campaign, campaign.getOfferId(), networkInfo);
                removeCampaign(adConfig);
                return false;
            }
        }
        return isAdCached;
    }

    @Override
    public void notifyDataConsentChanged(final PokktAds.ConsentInfo consentInfo) {

    }

    @Override
    public void showAd(final AdConfig adConfig, final ShowCallback<String> callback) {
        Logger.info("attempting to show ad with ad-network: " + networkInfo.getName());
        checkAdAvailability(adConfig, new AdCallback<Campaign, String>() {
            @Override
            public void onSuccess(final Campaign campaign) {
                Logger.info("an ad is available, attempting to display it...");
                final Campaign cachedCampaign = campaigns.get(adConfig);
                if (cachedCampaign == null) {
                    callback.onFailure(ErrorType.ERROR_NO_CAMPAIGN.getMessage());
                    return;
                }
                // Copies adFormat, isRewarded and responseFormat from each stored key whose
                // campaign equals this one, so the config handed to the ad activity carries the
                // format the campaign was cached under. When several keys match, the last one
                // iterated wins.
                for (AdConfig config : campaigns.keySet()) {
                    final Campaign cmp = campaigns.get(config);
                    if (cachedCampaign.equals(cmp)) {
                        adConfig.adFormat = config.adFormat;
                        adConfig.isRewarded = config.isRewarded;
                        adConfig.responseFormat = config.responseFormat;
                    }
                }
                // displayAd reports its errors to ErrorReporter; the ShowCallback is not called on
                // this path.
                displayAd(cachedCampaign, adConfig);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void showAdInContainer(AdConfig adConfig, AdCallback<Campaign, String> callback) {
        // The campaign is already stored in the map by handleFetchResult when callback receives
        // it.
        checkAdAvailability(adConfig, callback);
    }

    @Override
    public void adClosed(final AdConfig adConfig) {
        // With the entry gone, the next fetchAd for this config starts a new OfferFetcher.
        removeCampaign(adConfig);
    }

    @Override
    public boolean verifyCampaignForAdConfig(final AdConfig adConfig, boolean shouldVerify) {
        if (!campaigns.containsKey(adConfig)) {
            return false;
        }

        final Campaign campaign = campaigns.get(adConfig);
        if (campaign == null) {
            return false;
        }

        if (OfferUtils.isNotEmpty(campaign.getStoragePath(context)) && !"ar".equals(campaign.getAdType())) {
            return true;
        }

        if (campaign.isPreloaded()) {
            return true;
        }

        if (!shouldVerify) {
            return true;
        }

        final String fileName = AssetPaths.fileName(campaign.getUrl(), networkInfo.getName());
        final String storageDir = "ar".equals(campaign.getAdType()) ? AssetPaths.arDir() : AssetPaths.dir();
        // Built the same way CacheAdCallback names its download: file name from URL and network
        // name, under the AR or normal directory.
        final String storagePath = AssetPaths.baseDir(context, storageDir) + "/" + fileName;

        final File file = new File(storagePath);
        return file.exists() && file.isFile() && file.canRead();
    }

    // endregion

    // region - Ad functions

    public final void displayAd(final Campaign campaign, final AdConfig adConfig) {
        Logger.info("attempting to display ad, offerId: " + campaign.getOfferId());
        try {
            // AR ads need API 24 (N). On older devices, or when the director refuses the ad, the
            // error is only reported; nothing is thrown.
            if ("ar".equals(campaign.getAdType())) {
                final String arPath = campaign.getArPath(context, networkInfo.getName());
                final ArAdCallback callback = new ArAdCallback(context, adConfig, campaign, networkInfo);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!PokktARDirector.getInstance().showCurrentAd(context, callback, arPath)) {
                        ErrorReporter.instance().reportError(adConfig, "error showing ar ad: " + adConfig.toStringForLog(), getAdNetworkInfo());
                    }
                } else {
                    ErrorReporter.instance().reportError(adConfig, "android api level 24+ is required for AR: " + adConfig.toStringForLog(), getAdNetworkInfo());
                }
            } else {
                final Intent adIntent = new Intent(context, PokktAdActivity.class);
                // The campaign, config and network info travel as intent extras, so each must be
                // Parcelable or Serializable.
                adIntent.putExtra("AD_CAMPAIGN", campaign);
                adIntent.putExtra("AD_CONFIG", adConfig);
                adIntent.putExtra("AD_NETWORK_INFO", networkInfo);
                // NEW_TASK allows starting from a non-activity context; CLEAR_TOP with SINGLE_TOP
                // reuses a running PokktAdActivity instead of stacking another.
                adIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(adIntent);
            }
        } catch (Throwable throwable) {
            // Catching Throwable turns any failure, including Errors from the AR or activity code,
            // into a reported error instead of a crash.
            ErrorReporter.instance().reportError(adConfig, "error showing ad: " + adConfig.toStringForLog() + ", message: " + throwable.getMessage(), getAdNetworkInfo());
            Logger.error(throwable);
        }
    }

    public boolean isDuplicateOffer(final String offerUrl) {
        int offerCount = 0;
        boolean isDuplicate = false;
        for(Campaign campaign: campaigns.values()) {
            // Counts stored campaigns whose URL equals offerUrl, ignoring case; only a count above
            // one is a duplicate. Example: two configs holding the same URL give 2, so true.
            if(OfferUtils.isNotEmpty(campaign.getUrl()) && campaign.getUrl().equalsIgnoreCase(offerUrl)) {
                offerCount++;
            }
        }
        if(offerCount > 1){
            isDuplicate = true;
        }
        return isDuplicate;
    }

    public final void checkAdAvailability(final AdConfig adConfig, final AdCallback<Campaign, String> callback) {
        Logger.info("checking ad-availability with ad-network: " + networkInfo.getName());

        // AdState is prepared, loaded and refreshed, in this order, on every check before fetchAd
        // runs.
        AdState.prepare(context);

        AdState.load(context);

        AdState.refresh(context);

        // the MRAID file is fetched first when it is not available yet
        fetchAd(adConfig, new AdCallback<Campaign, String>() {
            @Override
            public void onSuccess(final Campaign campaign) {
                // On both outcomes a missing MRAID file is fetched before the result is handed on.
                // startMraidDownload delivers it when its download ends, or at once if one is
                // already in flight.
                if (!FileUtils.exists(AdState.mraidPath)){
                    startMraidDownload(adConfig, callback, campaign, true, "");
                } else {
                    handleFetchResult(true, adConfig, campaign, callback, "");
                }
            }

            @Override
            public void onFailure(final String error) {
                if (!FileUtils.exists(AdState.mraidPath)) {
                    // A null campaign is passed on failure; handleFetchResult reads it only when
                    // success is true.
                    startMraidDownload(adConfig, callback, null, false, error);
                } else {
                    handleFetchResult(false, adConfig, null, callback, error);
                }
            }
        });
    }

    public final void fetchAd(final AdConfig adConfig, final AdCallback<Campaign, String> callback) {
        Logger.info("fetching ad for slot: " + adConfig.toStringForLog());
        // Example: cache time 1000, ttl 5000: at 6000 the stored campaign is returned (<=), at
        // 6001 it is removed and a new offer fetched.
        final Campaign campaign = getCampaign(adConfig);
        if (campaign != null) {
            Logger.info("an active ad-campaign already available!");
            if (campaign.getTtl() > 0) {
                final long currentTimeStamp = System.currentTimeMillis();
                final long cacheTime = CacheUtils.getCacheTime(context, campaign);
                final long ttl = campaign.getTtl();
                if (currentTimeStamp <= cacheTime + ttl) {
                    callback.onSuccess(campaign);
                    return;
                }
                Logger.warn("Offer expired, fetch new offer");
                OfferUtils.removeOffer(context, campaign, campaign.getOfferId(), networkInfo);
                removeCampaign(adConfig);
            } else {
                // A non-positive TTL means a stored campaign is returned without any expiry check.
                callback.onSuccess(campaign);
                return;
            }
        }

        // On both outcomes the callback runs first, then expired-offer removal, then cache cleanup
        // for direct networks only.
        new OfferFetcher(context, DirectAdNetwork.this, adConfig, new OfferFetcher.OfferFetchListener() {
            @Override
            public void onSuccess(Campaign campaign) {
                callback.onSuccess(campaign);
                removeExpiredOffers();
                if (networkInfo.isDirect()){
                    CacheUtils.cleanup(context);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
                removeExpiredOffers();
                if (networkInfo.isDirect()){
                    CacheUtils.cleanup(context);
                }
            }
        }).start();
    }

    public Campaign getCampaign(final AdConfig adConfig) {
        // Null when the config has no entry.
        return campaigns.containsKey(adConfig) ? campaigns.get(adConfig) : null;
    }

    public final void putCampaign(final AdConfig adConfig, final Campaign campaign) {
        campaigns.put(adConfig, campaign);
    }

    public final void removeCampaign(final AdConfig adConfig) {
        campaigns.remove(adConfig);
    }

    public final void removeExpiredOffers() {
        // Runs off the calling thread. For each id in ErrorReporter.expiredOffers it looks up a
        // stored campaign with that offer id under the map's lock, then asks
        // OfferUtils.removeOffer to delete it, passing null when none matches. Only ids whose
        // removal returned true leave the shared list, so the rest are tried again on the next
        // call. Matching map entries stay in the map.
        OfferUtils.runAsync(new Runnable() {
            @Override
            public void run() {
                List<String> removedOffers = new ArrayList<>();
                if (ErrorReporter.expiredOffers.size() > 0) {
                    for (String offerId : ErrorReporter.expiredOffers) {
                        Logger.debug("Removing expired offer :" + offerId);
                        boolean found = false;
                        Campaign campaign = null;
                        synchronized (campaigns) {
                            for (Campaign cmp : campaigns.values()) {
                                if (cmp != null && cmp.getOfferId().equals(offerId)) {
                                    found = true;
                                    campaign = cmp;
                                    break;
                                }
                            }
                        }
                        boolean removed;
                        if (found) {
                            removed = OfferUtils.removeOffer(context, campaign, offerId, networkInfo);
                        } else {
                            removed = OfferUtils.removeOffer(context, null, offerId, networkInfo);
                        }
                        if (removed) {
                            removedOffers.add(offerId);
                        }
                    }
                    // Ids are removed after the loop so the list is not modified while being
                    // iterated.
                    ErrorReporter.expiredOffers.removeAll(removedOffers);
                }
            }
        });
    }

    public final void startMraidDownload(final AdConfig adConfig, final AdCallback<Campaign, String> callback,
                                    final Campaign campaign, final boolean success, final String error) {
        // A new MraidTask starts only when none exists or the previous one is neither RUNNING nor
        // PENDING. Otherwise the result is delivered at once, without waiting for the running
        // download.
        if (mraidTask == null || (mraidTask.getStatus() != AsyncTask.Status.RUNNING
                && mraidTask.getStatus() != AsyncTask.Status.PENDING)) {
            mraidTask = new MraidTask(context.getApplicationContext(), SettingsProvider.get(context).getMraidUrl(), new MraidTask.MraidListener() {
                @Override
                public void onSuccess(String mraidPath) {
                    // Set only on success, so after a failed download the next FileUtils.exists
                    // check retries it.
                    AdState.mraidPath = mraidPath;
                    handleFetchResult(success, adConfig, campaign, callback, error);
                }

                @Override
                public void onFailure(String errorMessage) {
                    // The fetch outcome stands. When success is false, the MRAID error message
                    // replaces the fetch error; when true, the message is unused.
                    handleFetchResult(success, adConfig, campaign, callback, errorMessage);
                }
            });
            mraidTask.start();
        } else {
            Logger.debug("Cancel MRAID Task : Already Running");
            handleFetchResult(success, adConfig, campaign, callback, error);
        }
    }

    public final void handleFetchResult(final boolean success, final AdConfig adConfig, Campaign campaign,
                                   final AdCallback<Campaign, String> callback, final String error) {
        if (success) {
            // Storing before the callback lets CacheAdCallback and showAd read the campaign back
            // from the map.
            putCampaign(adConfig, campaign);
            callback.onSuccess(campaign);
        } else {
            callback.onFailure(error);
        }
    }

    // endregion
}
