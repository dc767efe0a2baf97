/*
 * Receives events for the main-file download that CacheAdCallback starts, and reports them to that
 * callback's outer callback through its fields. Progress is only logged. A failure removes the
 * config's campaign and passes the error on. Completion reports the elapsed seconds while the
 * campaign is still stored.
 */
package ads.network.pokkt;

import ads.sdk.core.data.campaign.Campaign;
import ads.sdk.core.log.Logger;
import ads.sdk.core.task.FileDownloader;
import ads.sdk.core.util.CacheUtils;
import ads.sdk.core.util.OfferUtils;

public class DownloadProgressListener implements FileDownloader.DownloadListener {
    public final CacheAdCallback cacheAdCallback;
    public final Campaign campaign;
    public final double startTime;

    public DownloadProgressListener(final CacheAdCallback cacheAdCallback, final Campaign campaign) {
        this.cacheAdCallback = cacheAdCallback;
        this.campaign = campaign;
        // Milliseconds, taken when the listener is built just before the download starts.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDownloadProgress(double progress) {
        // progress is a fraction: 0.42 logs 42%.
        Logger.info("offerId: " + campaign.getOfferId() + " file download progress: " + (int) (progress * 100) + "%");
    }

    @Override
    public void onDownloadFailed(String error) {
        Logger.info("offerId: " + campaign.getOfferId() + " file failed to download! error: " + error);
        // Dropping the entry makes the next cache request fetch a new offer.
        cacheAdCallback.adNetwork.removeCampaign(cacheAdCallback.config);
        cacheAdCallback.callback.onFailure(error);
    }

    @Override
    public void onDownloadComplete(String path) {
        // Success is reported only if the entry still exists; if a timeout or close removed it,
        // the callback is never called. Example: start 10000 ms, end 13500 ms gives 3.5 seconds.
        if (cacheAdCallback.adNetwork.campaigns.get(cacheAdCallback.config) != null) {
            Logger.info("offerId: " + campaign.getOfferId() + " file downloaded at: " + path);
            double endTime = System.currentTimeMillis();
            cacheAdCallback.callback.onSuccess((endTime - startTime) / 1000);
        }
        if (cacheAdCallback.adNetwork.networkInfo.isDirect()){
            // Runs on every completion for direct networks, whether or not the callback ran.
            OfferUtils.runAsync(() -> CacheUtils.cleanup(cacheAdCallback.adNetwork.context));
        }
    }
}
