/*
 * Each test builds a fresh DirectAdNetwork and drives it through the host calls. Each call is
 * handed a Result that records the callback's outcome, and the test waits for that outcome before
 * checking the network's answers and the files in the app's cache dir. One stub server serves
 * every test in the class. The static SDK state the network reads and writes, AdState.mraidPath
 * and ErrorReporter.expiredOffers, is reset before each test so that no test sees what an earlier
 * one left.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.network.pokkt.DirectAdNetwork;
import ads.sdk.core.ErrorReporter;
import ads.sdk.core.banner.BannerContainer;
import ads.sdk.core.callback.AdCallback;
import ads.sdk.core.data.campaign.Campaign;
import ads.sdk.core.util.AssetPaths;
import ads.sdk.core.util.CacheUtils;
import ads.sdk.state.AdState;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.PokktAdActivity;
import com.pokkt.sdk.adnetworks.AdNetwork;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubserver.StubServer;

/**
 * The Pokkt SDK's part as host of DirectAdNetwork: it creates the network, caches ads for its ad
 * slots, asks whether they are cached and what they are worth, shows them, and tells the network
 * of closes and caching timeouts. The offers come from the stub server (offers.example).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PokktHostExampleTest {
    private static StubServer server;
    private Application context;
    private DirectAdNetwork network;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void createNetwork() {
        // Sends Robolectric's android.util.Log output to stdout, so the network's logs appear
        // beside the printed steps.
        ShadowLog.stream = System.out;
        // each example starts as a fresh SDK process would
        AdState.mraidPath = null;
        // Ids left in this static list would be purged during whichever test fetches next.
        ErrorReporter.expiredOffers.clear();
        context = RuntimeEnvironment.getApplication();
        network = new DirectAdNetwork();
        // The name "PokktDirect" must match the one assetFile and AssetPaths.isDownloaded pass,
        // because the cached file's name is derived from the URL together with the network name.
        network.initNetwork(context, new AdNetwork.NetworkInfo("PokktDirect", true));
    }

    @Test
    public void cacheAdDownloadsTheOfferAndReusesItWithinItsTtl() throws Exception {
        AdConfig slot = new AdConfig("Default", "video", true);
        // The first cache fetches the offer and downloads its asset, and the reported value is the
        // load time in seconds.
        Result<Double> first = cache(slot);
        assertNull(first.error);
        Campaign campaign = network.getCampaign(slot);
        File asset = assetFile(campaign);
        Hosts.print("cacheAd " + slot.toStringForLog() + " -> offer " + campaign.getOfferId() + ", load time " + first.value
                + " s, asset " + asset + " (" + asset.length() + " bytes), MRAID " + AdState.mraidPath);
        assertEquals("pk-1001", campaign.getOfferId());
        assertEquals(3000, asset.length());
        assertTrue(AdState.mraidPath.startsWith(context.getCacheDir().getPath()) && new File(AdState.mraidPath).isFile());
        // The extra creatives 1 and 2 are awaited rather than asserted, so the check holds even if
        // they land after onSuccess.
        Hosts.await("the creatives", () -> AssetPaths.isDownloaded(context, campaign.getCreative(1).getUrl(), "PokktDirect", AssetPaths.defaultDir())
                && AssetPaths.isDownloaded(context, campaign.getCreative(2).getUrl(), "PokktDirect", AssetPaths.defaultDir()));
        Hosts.print("isAdCached " + network.isAdCached(slot) + ", getAdVC " + network.getAdVC(slot));
        assertTrue(network.isAdCached(slot));
        assertEquals(5.0, network.getAdVC(slot), 0);

        // A second cacheAd within the TTL is expected to report a load time of 0.0 and keep the
        // campaign it already has.
        Result<Double> second = cache(slot);
        Hosts.print("cacheAd again -> load time " + second.value + ", same campaign " + (network.getCampaign(slot) == campaign));
        assertEquals(0.0, second.value, 0);
        // Compared with ==, since Campaign.equals only compares offer ids and would also pass for
        // a freshly fetched copy of the same offer.
        assertTrue(network.getCampaign(slot) == campaign);
    }

    @Test
    public void aFailedDownloadReportsTheErrorAndDropsTheCampaign() throws Exception {
        // The screen id becomes the path of the offer request, so this slot asks the stub server
        // for offers/Broken.json.
        AdConfig slot = new AdConfig("Broken", "video", true);
        Result<Double> result = cache(slot);
        Hosts.print("cacheAd " + slot.toStringForLog() + " -> " + result.error + "; isAdCached " + network.isAdCached(slot));
        assertTrue(result.error.startsWith("HTTP 404"));
        assertNull(network.getCampaign(slot));
        assertFalse(network.isAdCached(slot));
    }

    @Test
    public void anOfferPastItsTtlIsDroppedAndAnExpiredIdIsPurgedAtTheNextFetch() throws Exception {
        AdConfig shortLived = new AdConfig("ShortLived", "video", false);
        assertNull(cache(shortLived).error);
        Campaign campaign = network.getCampaign(shortLived);
        // Expiry is the cache time plus the TTL in milliseconds. For example, cached at t with a
        // TTL of 1000 gives a sleep until t + 1050. Math.max keeps the sleep from going negative
        // when the offer has already expired, because Thread.sleep rejects negative values.
        long expiry = CacheUtils.getCacheTime(context, campaign) + campaign.getTtl();
        Thread.sleep(Math.max(0, expiry - System.currentTimeMillis() + 50));
        // The following checks expect this call, made past the TTL, to have removed the campaign
        // and its asset.
        boolean cached = network.isAdCached(shortLived);
        Hosts.print("after the TTL of " + campaign.getOfferId() + ": isAdCached " + cached
                + ", record kept " + CacheUtils.record(context, campaign.getOfferId()).exists());
        assertFalse(cached);
        assertNull(network.getCampaign(shortLived));
        assertFalse(assetFile(campaign).exists());

        AdConfig slot = new AdConfig("Default", "video", true);
        assertNull(cache(slot).error);
        Campaign expired = network.getCampaign(slot);
        // Expired ids are not purged on the spot but at the next offer fetch, here a banner load,
        // so the test then waits for the list to empty.
        ErrorReporter.expiredOffers.add(expired.getOfferId());
        Result<Campaign> banner = loadBanner(new AdConfig("HomeBanner", "banner", false));
        Hosts.await("the purge", ErrorReporter.expiredOffers::isEmpty);
        Hosts.print("expired " + expired.getOfferId() + " purged at the fetch of " + banner.value.getOfferId() + ": record "
                + CacheUtils.record(context, expired.getOfferId()).exists() + ", asset " + assetFile(expired).exists());
        assertFalse(CacheUtils.record(context, expired.getOfferId()).exists());
        assertFalse(assetFile(expired).exists());
    }

    @Test
    public void anExpiredIdIsPurgedAfterASlotWithNoFill() throws Exception {
        Campaign banner = loadBanner(new AdConfig("HomeBanner", "banner", false)).value;
        assertEquals("no campaign available for this ad config", cache(new AdConfig("NoSuchScreen", "video", true)).error);
        // The id is added only after the no-fill, so the purge awaited below must come from the
        // successful Default fetch that follows.
        ErrorReporter.expiredOffers.add(banner.getOfferId());
        assertNull(cache(new AdConfig("Default", "video", true)).error);
        Hosts.await("the purge", ErrorReporter.expiredOffers::isEmpty);
        assertFalse(CacheUtils.record(context, banner.getOfferId()).exists());
    }

    @Test
    public void showAdStartsTheAdActivityAndCloseOrTimeoutDropTheCampaign() throws Exception {
        AdConfig slot = new AdConfig("Default", "video", true);
        assertNull(cache(slot).error);
        Result<String> show = new Result<>();
        // A show reports only failures, so the failure setter of a Result serves as its callback.
        network.showAd(slot, show::failed);
        // Robolectric records the started intent instead of launching the activity, so its extras
        // can be read back.
        Intent intent = shadowOf(context).getNextStartedActivity();
        Campaign shown = (Campaign) intent.getSerializableExtra("AD_CAMPAIGN");
        AdNetwork.NetworkInfo info = (AdNetwork.NetworkInfo) intent.getSerializableExtra("AD_NETWORK_INFO");
        Hosts.print("showAd -> started " + intent.getComponent().getShortClassName() + " with offer " + shown.getOfferId()
                + ", config " + ((AdConfig) intent.getSerializableExtra("AD_CONFIG")).toStringForLog() + ", network " + info.getName());
        assertEquals(PokktAdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("pk-1001", shown.getOfferId());
        assertEquals(slot, intent.getSerializableExtra("AD_CONFIG"));
        assertNull(show.error);
        // Closing the ad is expected to drop the shown campaign from the slot.
        network.adClosed(slot);
        Hosts.print("adClosed -> isAdCached " + network.isAdCached(slot));
        assertFalse(network.isAdCached(slot));

        AdConfig unknown = new AdConfig("NoSuchScreen", "video", true);
        Result<String> noCampaign = new Result<>();
        network.showAd(unknown, noCampaign::failed);
        // The failure is awaited, so the assertion holds whether it is reported during showAd or
        // later.
        Hosts.await("the show failure", () -> noCampaign.done);
        Hosts.print("showAd " + unknown.toStringForLog() + " -> " + noCampaign.error);
        assertEquals("no campaign available for this ad config", noCampaign.error);

        AdConfig bannerSlot = new AdConfig("HomeBanner", "banner", false);
        Result<Campaign> banner = loadBanner(bannerSlot);
        Hosts.print("loadBannerAd -> offer " + banner.value.getOfferId() + " " + banner.value.getUrl());
        assertEquals("pk-2001", banner.value.getOfferId());
        // A banner is returned to the caller and is expected not to be kept as the slot's
        // campaign.
        assertNull(network.getCampaign(bannerSlot));
    }

    @Test
    public void aCachingTimeoutDropsTheCampaignAndTheLateDownloadReportsNothing() throws Exception {
        AdConfig slot = new AdConfig("Default", "video", true);
        Result<Double> result = new Result<>();
        // Called directly, not through cache(), because that helper would wait for a callback this
        // test expects never to come.
        network.cacheAd(slot, result);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20_000;
        // The main looper is run one task at a time and stops as soon as the campaign exists, so
        // the timeout arrives while the download is still in flight. When the looper is idle, the
        // short sleep gives background threads time to post. The loop gives up after 20 s.
        while (network.getCampaign(slot) == null && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        Campaign campaign = network.getCampaign(slot);
        assertNotNull(campaign);
        network.notifyCachingTimeout(slot);
        // The late download has to finish, and any callback it posts has to run on the looper,
        // before the test can check that none reached the Result.
        Hosts.await("the late download", () -> assetFile(campaign).isFile());
        Thread.sleep(100);
        looper.idle();
        Hosts.print("caching timeout -> campaign " + network.getCampaign(slot) + ", callback called " + result.done);
        assertNull(network.getCampaign(slot));
        assertFalse(result.done);
    }

    private File assetFile(Campaign campaign) {
        // Builds the same path as Campaign.getStoragePath for non-"ar" offers, but does not
        // require the file to exist, so tests can also assert that it is gone.
        return new File(AssetPaths.baseDir(context, AssetPaths.dir()), AssetPaths.fileName(campaign.getUrl(), "PokktDirect"));
    }

    private Result<Double> cache(AdConfig slot) throws InterruptedException {
        Result<Double> result = new Result<>();
        network.cacheAd(slot, result);
        Hosts.await("cacheAd " + slot.toStringForLog(), () -> result.done);
        return result;
    }

    private Result<Campaign> loadBanner(AdConfig slot) throws InterruptedException {
        Result<Campaign> result = new Result<>();
        // Each load gets a new container view on the test's application context.
        network.loadBannerAd(slot, new BannerContainer(context), result);
        Hosts.await("loadBannerAd " + slot.toStringForLog(), () -> result.done);
        return result;
    }

    /** One callback's outcome. */
    private static class Result<T> implements AdCallback<T, String> {
        /**
         * Set by both outcomes, so a wait on done ends on success or failure. On failure, value
         * stays null.
         */
        boolean done;
        T value;
        String error;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onFailure(String error) {
            // Delegates so that the AdCallback failure and the show callback's method reference
            // record an error the same way.
            failed(error);
        }

        void failed(String error) {
            this.error = error;
            done = true;
        }
    }
}
