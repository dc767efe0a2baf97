/*
 * Builds a white menu screen in code, with a list of menu entries filling the view, a banner
 * container pinned to the bottom and a native ad container. The constructor must run initParams,
 * then initUI, then handleEvents: initUI sizes itself from the screen values that initParams
 * reads, and handleEvents attaches its listener to the list that initUI creates. A tap on an entry
 * is routed by that entry's type to a callback on the IMain delegate. Type 0 also shows or hides
 * the banner container and flips the entry's label, and type 100 opens the mediation test suite.
 */
package com.norrolin.ppclinkads.sample.android.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.norrolin.ppclinkads.sample.android.adapter.MenuAdapter;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.util.ArrayList;

public class MainLayout extends RelativeLayout{
	public Context mContext;
	public IMain delegate;

	public RelativeLayout rlBannerView;
	public RelativeLayout rlNativeAdView;

	public ListView mListView;
	public MenuAdapter menuAdapter;
	public int width;
	public int height;
	public int statusBarHeight;
	public ArrayList<Object> arrMenus;
	
	public MainLayout(Context context, IMain delegate) {
		super(context);
		this.mContext = context;
		this.delegate = delegate;
		initParams();
		initUI();
		handleEvents();
	}

	// handle Events
	private void handleEvents(){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The type is read from the tapped item rather than taken from position i, so the
				// cases follow the type values given in initParams whatever order the entries
				// have.
				int type = ((ObjectMenu) adapterView.getItemAtPosition(i)).getType();
				switch (type){
					case 0:
						delegate.onClickBannerAd();
						// The banner entry is fetched by index 0, so it has to stay the first
						// element of arrMenus, or another entry's label would be changed.
						ObjectMenu objectMenu = (ObjectMenu) arrMenus.get(0);
						// The label names the next action: hiding sets "Show" and showing sets
						// "Hide". The initial "Hide" matches the container starting out visible.
						if(rlBannerView.getVisibility() == View.VISIBLE){
							rlBannerView.setVisibility(GONE);
							objectMenu.setSubName("Show");
						}else{
							rlBannerView.setVisibility(VISIBLE);
							objectMenu.setSubName("Hide");
						}
						// Without this the adapter would keep drawing the old label.
						menuAdapter.notifyDataSetChanged();
						break;
					case 1:
						delegate.onClickForceShowInterstitialAll();
						break;
					case 2:
						delegate.onClickForceShowInterstitialImageOnly();
						break;
					case 3:
						delegate.onClickForceShowInterstitialVideoOnly();
						break;
					case 4:
						delegate.onClickShowInterstitialConstaintServer();
						break;
					case 5:
						delegate.onClickNativeMopubAd();
						break;

					case 6:
						delegate.onClickRemoveAds();
						break;
					case 100:
						MediationTestSuite.launch(getContext());
						break;
					default:
						break;
				}
			}
		});
	}

	// init params
	private void initParams(){
		width = ResourceManager.getInstance().screenWidth;
		height = ResourceManager.getInstance().screenHeight;
		statusBarHeight = ResourceManager.getInstance().statusbarHeight;
		arrMenus = new ArrayList<>();
		// Each entry's first argument is the type matched in handleEvents, so a new entry needs a
		// matching case there. Entries with an empty third argument have no label.
		arrMenus.add(new ObjectMenu(0, "Banner Ad", "Hide"));
		arrMenus.add(new ObjectMenu(1, "Force show Interstitial all", ""));
		arrMenus.add(new ObjectMenu(2, "Force show Interstitial image only", ""));
		arrMenus.add(new ObjectMenu(3, "Force show Interstitial video only", ""));
		arrMenus.add(new ObjectMenu(4, "Show Interstitial constraint server", ""));
		arrMenus.add(new ObjectMenu(5, "Native Mopub Ad", ""));
		arrMenus.add(new ObjectMenu(6, "Remove Ads", ""));
		arrMenus.add(new ObjectMenu(100, "Test suite", ""));

		// Row height is a twelfth of the screen height; for example, 1920 gives 160.
		menuAdapter = new MenuAdapter(mContext, arrMenus, width, height / 12);
	}
	
	private void initUI(){
		// The status bar is taken off the height; for example, 1920 - 72 gives 1848.
		this.setLayoutParams(new LayoutParams(width, height - statusBarHeight));
		this.setBackgroundColor(Color.WHITE);
		//listview
		mListView = new ListView(mContext);
	    mListView.setCacheColorHint(0);
	    mListView.setVerticalScrollBarEnabled(false);
	    // All three gradient stops are the same grey, so the divider is a solid one-pixel line.
	    mListView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0xffd8d8d8, 0xffd8d8d8,
	      0xffd8d8d8}));
	    mListView.setDividerHeight(1);
	    LayoutParams lpListView = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    mListView.setLayoutParams(lpListView);
	    addView(mListView);

	    rlBannerView = new RelativeLayout(mContext);
		LayoutParams rlBannerViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlBannerViewLayoutParams.addRule(CENTER_HORIZONTAL);
		// The list fills the parent, so the banner overlaps its bottom. Because it is added after
		// the list, it is drawn on top of it.
		rlBannerViewLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
		rlBannerView.setLayoutParams(rlBannerViewLayoutParams);
		addView(rlBannerView);

		rlNativeAdView = new RelativeLayout(mContext);
		LayoutParams rlpNative = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlpNative.addRule(CENTER_HORIZONTAL);
		rlpNative.addRule(RelativeLayout.BELOW, mListView.getId());
		rlNativeAdView.setLayoutParams(rlpNative);
		addView(rlNativeAdView);
	}

	public RelativeLayout getLayoutBannerView() {
		return rlBannerView;
	}

	public RelativeLayout getLayoutRlNativeAdView() {
		return rlNativeAdView;
	}

	public ListView getListView(){return mListView;}

	public MenuAdapter getMenuAdapter() {
		return menuAdapter;
	}
}
