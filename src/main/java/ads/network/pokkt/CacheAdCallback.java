/*
 * Turns the result of an availability check for one AdConfig into a caching result for the outer
 * callback. On success it re-reads the campaign that the network stored for this config. It
 * reports success at once for IMA campaigns, or when the main file already checks out. Before
 * that, creatives 1 and 2 of type 1 that are not on disk are prefetched. Otherwise it starts
 * downloading the campaign's main file, and a DownloadProgressListener reports the outcome later.
 * Failures pass straight through.
 */
package ads.network.pokkt;

import ads.sdk.core.callback.AdCallback;
import ads.sdk.core.data.campaign.Campaign;
import ads.sdk.core.data.campaign.CreativeInfo;
import ads.sdk.core.error.ErrorType;
import ads.sdk.core.log.Logger;
import ads.sdk.core.task.FileDownloader;
import ads.sdk.core.util.AssetPaths;
import ads.sdk.core.util.CreativeUtils;

import com.pokkt.sdk.AdConfig;

public class CacheAdCallback implements AdCallback<Campaign, String> {
    public final DirectAdNetwork adNetwork;
    public final AdConfig config;
    public final AdCallback callback;

    public CacheAdCallback(DirectAdNetwork adNetwork, AdConfig config, AdCallback callback) {
        this.adNetwork = adNetwork;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Campaign campaign) {
        try {
            // The argument is ignored; the map entry is the one handleFetchResult stored just
            // before calling onSuccess. A null here means it was removed meanwhile, for example by
            // a caching timeout.
            Campaign cachedCampaign = adNetwork.campaigns.get(config);
            if (cachedCampaign == null) {
                callback.onFailure(ErrorType.ERROR_NO_CAMPAIGN.getMessage());
                return;
            }

            if (cachedCampaign.isIma()) {
                Logger.info("offerId: " + cachedCampaign.getOfferId() + " will play via IMA");
                // 0.0 is the reported download time in seconds, since nothing is downloaded.
                callback.onSuccess(0.0);
                return;
            }

            if (CreativeUtils.hasCreative(cachedCampaign, 1)) {
                CreativeInfo creativeInfo = cachedCampaign.getCreative(1);
                if (1 == creativeInfo.getType()) {
                    final String fileName = AssetPaths.fileName(creativeInfo.getUrl(), adNetwork.networkInfo.getName());
                    if (!AssetPaths.isDownloaded(adNetwork.context, creativeInfo.getUrl(), adNetwork.networkInfo.getName(), AssetPaths.defaultDir())) {
                        // Creative downloads get a null listener, so their outcome never reaches
                        // the callback; they only fill the default asset directory ahead of
                        // display.
                        new FileDownloader(adNetwork.context, creativeInfo.getUrl(), fileName, AssetPaths.defaultDir(), null).start();
                    }
                }
            }

            if (CreativeUtils.hasCreative(cachedCampaign, 2)) {
                CreativeInfo creativeInfo = cachedCampaign.getCreative(2);
                if (1 == creativeInfo.getType()) {
                    final String fileName = AssetPaths.fileName(creativeInfo.getUrl(), adNetwork.networkInfo.getName());
                    if (!AssetPaths.isDownloaded(adNetwork.context, creativeInfo.getUrl(), adNetwork.networkInfo.getName(), AssetPaths.defaultDir())) {
                        new FileDownloader(adNetwork.context, creativeInfo.getUrl(), fileName, AssetPaths.defaultDir(), null).start();
                    }
                }
            }

            final String fileName = AssetPaths.fileName(cachedCampaign.getUrl(), adNetwork.networkInfo.getName());
            final String storageDir = "ar".equals(cachedCampaign.getAdType()) ? AssetPaths.arDir() : AssetPaths.dir();
            // With shouldVerify true, a campaign that has a storage path, is preloaded, or whose
            // file exists and is readable counts as ready, so no download is needed.
            if (adNetwork.verifyCampaignForAdConfig(config, true)) {
                Logger.info("offerId: " + cachedCampaign.getOfferId() + " file is already available at: " + fileName);
                callback.onSuccess(0.0);
                return;
            }

            // Only this path defers the callback: the listener later calls onSuccess with elapsed
            // seconds or onFailure with the download error.
            new FileDownloader(adNetwork.context, cachedCampaign.getUrl(), fileName, storageDir,
                    new DownloadProgressListener(this, cachedCampaign)).start();
        } catch (Exception e) {
            // Any exception from the steps above, including the creative prefetch, ends as one
            // generic failure string.
            Logger.warn("failed to start download: ", e);
            callback.onFailure("error starting download!");
        }
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}
