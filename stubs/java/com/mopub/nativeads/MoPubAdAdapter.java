package com.mopub.nativeads;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import stubads.StandInAds;

/** Stand-in for the MoPub SDK (5.x API): a list adapter that wraps the app's adapter and puts a loaded native ad row at the
 * positioning's place. */
public class MoPubAdAdapter extends BaseAdapter {
    private final Activity activity;
    private final Adapter adapter;
    private final int adPosition;
    private MoPubStaticNativeAdRenderer renderer;
    private MoPubNativeAdLoadedListener adLoadedListener;
    private NativeAd nativeAd;

    public MoPubAdAdapter(Activity activity, Adapter adapter, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.activity = activity;
        this.adapter = adapter;
        this.adPosition = positioning.position;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void setAdLoadedListener(MoPubNativeAdLoadedListener adLoadedListener) {
        this.adLoadedListener = adLoadedListener;
    }

    public void loadAds(String adUnitId, RequestParameters requestParameters) {
        StandInAds.answerLoad(renderer == null ? null : adUnitId, () -> {
            if (activity.isFinishing()) return;
            boolean added = nativeAd == null;
            nativeAd = new NativeAd(renderer);
            notifyDataSetChanged();
            if (added && adLoadedListener != null) adLoadedListener.onAdLoaded(adRow());
        }, () -> {
        });
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
            notifyDataSetChanged();
            if (adLoadedListener != null) adLoadedListener.onAdRemoved(adRow());
        }
    }

    /**
     * Unlike MoPub, which can put many ads at the server's positions, this stub holds at most one
     * ad, at row 1, or at row 0 when the wrapped list is empty.
     */
    private int adRow() {
        return Math.min(adPosition, adapter.getCount());
    }

    private boolean isAd(int position) {
        return nativeAd != null && position == adRow();
    }

    private int original(int position) {
        return nativeAd != null && position > adRow() ? position - 1 : position;
    }

    @Override
    public int getCount() {
        return adapter.getCount() + (nativeAd != null ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return isAd(position) ? nativeAd : adapter.getItem(original(position));
    }

    @Override
    public long getItemId(int position) {
        return isAd(position) ? -1 : adapter.getItemId(original(position));
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? adapter.getViewTypeCount() : adapter.getItemViewType(original(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isAd(position)) {
            return adapter.getView(original(position), convertView, parent);
        }
        View adView = convertView != null ? convertView : nativeAd.createAdView(activity, parent);
        nativeAd.renderAdView(adView);
        nativeAd.prepare(adView);
        return adView;
    }
}
