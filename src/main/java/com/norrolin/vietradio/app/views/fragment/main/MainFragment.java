/*
 * Runs the main screen: a five-page ViewPager tied to a bottom navigation bar, plus a bottom
 * player strip that shows the current channel and toggles playback. Playback goes through a
 * MediaBrowserCompat that onCreate connects to Exoplayer2AudioService. Once it connects, its
 * controller is set on the activity, and the play and pause paths look it up there. Before that,
 * pausing does nothing and playing falls back to the paused state. The global flag
 * Const.PlayAudio.IS_PAUSE_RADIO is set by the play and pause paths and read by
 * updateBottomUIPlayer to pick the icon. A static instance and EventBus subscriptions, registered
 * in onStart and onResume and removed in onDestroy, let other code reach this fragment and have it
 * start fragments.
 */
package com.norrolin.vietradio.app.views.fragment.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.ViewPagerAdapter;
import com.norrolin.vietradio.app.base.fragment.MyBaseMainFragment;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.eventbus.model.StartFragmentEvent;
import com.norrolin.vietradio.app.common.listener.OnClickSourceAudio;
import com.norrolin.vietradio.app.common.listener.PlayConnectStatus;
import com.norrolin.vietradio.app.common.utils.AdsUtils;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.common.utils.SharedPrefsUtils;
import com.norrolin.vietradio.app.dialog.SettingBottomSheetFragment;
import com.norrolin.vietradio.app.dialog.SourceBottomSheetFragment;
import com.norrolin.vietradio.app.services.Exoplayer2AudioService;
import com.norrolin.vietradio.app.views.fragment.channels.music.MusicChannelsFragment;
import com.norrolin.vietradio.app.views.fragment.channels.radio.RadioChannelsFragment;
import com.norrolin.vietradio.app.views.fragment.favourite.FavouriteFragment;
import com.norrolin.vietradio.app.views.fragment.playaudio.PlayAudioFragment;
import com.norrolin.vietradio.app.views.fragment.searchchannel.SearchChannelFragment;
import com.norrolin.vietradio.app.views.fragment.settings.SettingsFragment;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;
import com.norrolin.vietradio.databinding.FragmentMainBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import torsaren.mylibrary.utils.MyLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends MyBaseMainFragment implements View.OnClickListener {

    public final String TAG = MainFragment.class.getSimpleName();
    /**
     * Set in onCreate to the most recently created fragment, so getInstance returns null until one
     * has been created.
     */
    public static MainFragment instance;
    public FragmentMainBinding mDataBinding;
    public View mView;
    /**
     * Navigation item checked by the last page change. While it is still null, onPageSelected
     * unchecks item 0 instead.
     */
    public MenuItem prevMenuItem;
    public boolean finishGetConfig;
    public boolean isLoadedAds;
    /**
     * The five pages are created with this fragment and added to the adapter in this order, which
     * fixes their ViewPager indexes 0 to 4. Both the navigation listener and onPageSelected depend
     * on those indexes.
     */
    public Fragment favouriteFragment = new FavouriteFragment();
    public Fragment radioChannelsFragment = new RadioChannelsFragment();
    public Fragment musicChannelsFragment = new MusicChannelsFragment();
    public Fragment searchFragment = new SearchChannelFragment();
    public Fragment settingsFragment = new SettingsFragment();
    public ViewPagerAdapter adapter;

    public List<Channel> channelAll = new ArrayList<>();
    /**
     * Channel shown in the bottom player; null hides the strip. It is filled from the stored
     * channel in onActivityCreated if still null, and replaced by playAudio and
     * updateCurrentChannels.
     */
    public ChannelEntity currentChannel = null;
    public Context mContext;
    public Activity mActivity;

    public PlayConnectStatus audioPlayStatus;
    /**
     * Stays null until the media browser reports onConnected, and getTransportControls throws
     * while it is null.
     */
    public MediaControllerCompat mMediaControllerCompat;
    public MediaBrowserCompat mMediaBrowserCompat;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MainFragment getInstance() {
        return instance;
    }

    /**
     * Returns true for every back press, reporting it as handled by this fragment.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    @Override
    public MainViewModel getViewModel() {
        return (MainViewModel) mViewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other contexts leave mActivity unset, and the media controller lookups that take
        // mActivity then find nothing.
        if (context instanceof Activity) mActivity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the last stored channel so the player strip can show it. A channel already set
        // on this instance is kept.
        if (currentChannel == null && ChannelsUtils.getCurrentChannels() != null) {
            currentChannel = ChannelsUtils.getCurrentChannels();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The player strip starts hidden, and updateBottomUIPlayer shows it once a current channel
        // exists.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        StatusBarUtil.setDarkMode(_mActivity);
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        mDataBinding.incLayoutPlay.lnlChannelBottomPlay.setVisibility(View.GONE);
        return mDataBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The static references are set before the media browser starts connecting. The connection
        // is asynchronous, and its result arrives later in mMediaBrowserCompatConnectionCallback.
        super.onCreate(savedInstanceState);
        instance = this;
        CommonUtils.activity = getActivity();
        CommonUtils.context = getContext();
        initMediaController();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the player strip is refreshed and another banner add is posted
        // with no delay. The isRegistered checks stop a second registration when onStart has
        // already registered on the activity-scope bus.
        super.onResume();
        updateBottomUIPlayer();
        initBottomBanner(0);
        if (!EventBusActivityScope.getDefault(_mActivity).isRegistered(this)) {
            EventBusActivityScope.getDefault(_mActivity).register(this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBusActivityScope.getDefault(_mActivity).isRegistered(this))
            EventBusActivityScope.getDefault(_mActivity).register(this);
    }

    @Subscribe
    public void startFragment(StartFragmentEvent startFragmentEvent) {
        start(startFragmentEvent.targetFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogger.d(TAG, "onDestroy");
        // Pauses playback, drops both bus registrations, disconnects the media browser and cancels
        // the player notification.
        applicationClosing();
    }

    public MediaBrowserCompat.ConnectionCallback mMediaBrowserCompatConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onConnected() {
            super.onConnected();
            try {
                // Builds the controller from the connected session token and registers the state
                // callback. It then sets the controller on the activity so that the static
                // getMediaController lookups elsewhere in this class find it. Any exception is
                // only printed, which leaves the controller unset.
                mMediaControllerCompat = new MediaControllerCompat(_mActivity, mMediaBrowserCompat.getSessionToken());
                mMediaControllerCompat.registerCallback(mMediaControllerCompatCallback);
                MediaControllerCompat.setMediaController(mActivity, mMediaControllerCompat);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public MediaControllerCompat.Callback mMediaControllerCompatCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            // Null states are ignored.
            if (state == null) {
                return;
            }
            state.getState();
        }
    };

    private void initMediaController() {
        // The activity's intent extras are passed as the browser's root hints. connect() returns
        // at once, and the controller only exists after onConnected.
        mMediaBrowserCompat = new MediaBrowserCompat(context, new ComponentName(context, Exoplayer2AudioService.class), mMediaBrowserCompatConnectionCallback, _mActivity.getIntent().getExtras());
        mMediaBrowserCompat.connect();
    }

    private void disconnectMediaController() {
        // Pausing comes before disconnecting, while the controller can still reach the session. A
        // NullPointerException skips the remaining steps instead of crashing teardown.
        try {
            // Pauses only when the state is STATE_PLAYING. With no controller set on the activity
            // yet there is nothing to pause, and the browser is still disconnected.
            if (MediaControllerCompat.getMediaController(mActivity) != null && MediaControllerCompat.getMediaController(mActivity).getPlaybackState() != null) {
                if (MediaControllerCompat.getMediaController(mActivity).getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                    MediaControllerCompat.getMediaController(mActivity).getTransportControls().pause();
                }
            }
            if (mMediaBrowserCompat != null) {
                mMediaBrowserCompat.disconnect();
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    public MediaControllerCompat.TransportControls getTransportControls() {
        // Throws instead of returning null, so callers may use this only after the browser has
        // connected.
        if (mMediaControllerCompat == null) {
            MyLogger.d(TAG, "getTransportControls: MediaController is null!");
            throw new IllegalStateException();
        }
        return mMediaControllerCompat.getTransportControls();
    }

    private void initView() {
        mDataBinding.incLayoutPlay.ivAudioStartPause.setOnClickListener(this);
        mDataBinding.incLayoutPlay.lnlPlayInfoLeft.setOnClickListener(this);
        // The button starts with the play icon until updateBottomUIPlayer picks one from the pause
        // flag.
        CommonUtils.imgSetBackgroundDrawable(_mActivity, mDataBinding.incLayoutPlay.ivAudioStartPause, R.drawable.ic_play);

        initBottomNavigation();
    }

    private void initBottomNavigation() {
        mDataBinding.bottomNavigation.setItemIconTintList(null);
        // With only five pages, a limit of 5 keeps every page's view alive while switching tabs.
        mDataBinding.viewpager.setOffscreenPageLimit(5);

        setupViewPager(mDataBinding.viewpager);
        // Opens on index 1, the radio channels page.
        mDataBinding.viewpager.setCurrentItem(1);
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getFragmentManager(), true);
        adapter.addFragment(favouriteFragment);
        adapter.addFragment(radioChannelsFragment);
        adapter.addFragment(musicChannelsFragment);
        adapter.addFragment(searchFragment);
        adapter.addFragment(settingsFragment);

        viewPager.setAdapter(adapter);
        // Maps menu items to page indexes. The settings item opens a bottom sheet instead of page
        // 4. Returning false stops the bar from checking the item itself; checking happens in
        // onPageSelected once the page actually changes, so the settings item never becomes
        // checked.
        mDataBinding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_favourite:
                    mDataBinding.viewpager.setCurrentItem(0);
                    break;
                case R.id.action_radio:
                    mDataBinding.viewpager.setCurrentItem(1);
                    break;
                case R.id.action_music:
                    mDataBinding.viewpager.setCurrentItem(2);
                    break;
                case R.id.action_search:
                    mDataBinding.viewpager.setCurrentItem(3);
                    break;
                case R.id.action_settings:
                    showSettingsFragment();
                    break;
            }
            return false;
        });

        mDataBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the previous item before checking the new one, using getItem(position),
                // which relies on menu items being in page order. For example, moving from page 1
                // to page 2 unchecks item 1 and checks item 2. On the first change item 0 is
                // unchecked instead.
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    mDataBinding.bottomNavigation.getMenu().getItem(0).setChecked(false);
                }

                mDataBinding.bottomNavigation.getMenu().getItem(position).setChecked(true);
                prevMenuItem = mDataBinding.bottomNavigation.getMenu().getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The play/pause button raises IS_CLICK_PLAY_PAUSE before toggling. The info area posts on
        // the activity-scope bus, which this fragment's startFragment receives, to open
        // PlayAudioFragment with the current channel and its list.
        switch (v.getId()) {
            case R.id.iv_audio_start_pause:
                Const.PlayAudio.IS_CLICK_PLAY_PAUSE = true;
                togglePlayPauseAudio();
                break;
            case R.id.lnl_play_info_left:
                EventBusActivityScope.getDefault(_mActivity).post(new StartFragmentEvent(PlayAudioFragment.newInstance(
                        ChannelsUtils.getTitleListCurrentChannel(),
                        currentChannel,
                        ChannelsUtils.getListCurrentChannelEntity(),
                        true
                )));
                break;
            default:
                break;
        }
    }

    private void showSettingsFragment() {
        SettingBottomSheetFragment mDialog = new SettingBottomSheetFragment();
        mDialog.show(getFragmentManager(), mDialog.getTag());
    }

    //Handle start Play/Pause Audio here
    private void togglePlayPauseAudio() {
        // The choice follows the IS_PAUSE_RADIO flag, not the session's reported state. A null
        // channel only logs, and playback stays paused.
        if (Const.PlayAudio.IS_PAUSE_RADIO) {
            if (currentChannel != null) {
                playAudio(currentChannel);
            } else {
                MyLogger.d(TAG, "Channel is null");
            }
        } else {
            pauseAudio();
        }
    }

    //Sự kiện dừng radio
    public void pauseAudio() {
        // The flag is set before the UI refresh so that the strip shows the play icon.
        Const.PlayAudio.IS_PAUSE_RADIO = true;
        updateBottomUIPlayer();
        pauseServicesPlayer();
    }

    public void playAudio(ChannelEntity channel) {
        // The channel is assigned even when null, which makes updateBottomUIPlayer hide the strip.
        // For a non-null channel, the flag is cleared before the service is asked to play;
        // playMediaController sets it back if no controller exists.
        this.currentChannel = channel;
        if (channel != null) {
            ChannelsUtils.storeCurrentChannels(channel);
            Const.PlayAudio.IS_PAUSE_RADIO = false;
            optionPlayAudio(channel);
        } else {
            MyLogger.d(TAG, "Channel is null");
        }
        updateBottomUIPlayer();
    }

    //Xử lý tạm dừng foreground service
    public void pauseServicesPlayer() {
        // Before the media browser has connected no controller is set, and nothing can be paused.
        if (MediaControllerCompat.getMediaController(mActivity) != null && MediaControllerCompat.getMediaController(mActivity).getPlaybackState() != null) {
            if (MediaControllerCompat.getMediaController(mActivity).getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                MediaControllerCompat.getMediaController(mActivity).getTransportControls().pause();
            }
        }
    }

    private void optionPlayAudio(ChannelEntity channel) {
        // A channel counts as single-source when url1 is empty or the text "null" in any case, for
        // example "NULL", and then url0 plays directly. With two sources, the setting_auto_play
        // preference either plays url0 at once or lets the user pick in a dialog.
        if (channel == null || TextUtils.isEmpty(channel.getUrl0()) || TextUtils.isEmpty(channel.getUrl1()) || channel.getUrl1().equalsIgnoreCase("null")) {
            startServicesPlayer(channel, channel.getUrl0());
        } else {
            if (SharedPrefsUtils.getInstance().get("setting_auto_play", Boolean.class)) {
                startServicesPlayer(channel, channel.getUrl0());
            } else {
                showDialogSourcePlay(channel);
            }
        }
    }

    //Xử lý play foreground service
    public void startServicesPlayer(ChannelEntity channel, String url) {
        // Without a network connection, only a toast is shown and no play request is sent.
        if (!CommonUtils.isNetworkConnection(_mActivity)) {
            CommonUtils.ToastNotConnectInternet(_mActivity);
        } else {
            playMediaController(url);
        }
    }

    private void playMediaController(String url) {
        try {
            // Empty URLs and the text "null" in any case are skipped without sending anything.
            // Otherwise the custom "play" command carries the URL, the current channel and the
            // channel list, and it is sent before the transport play() call.
            if (!TextUtils.isEmpty(url) && !url.toLowerCase().equalsIgnoreCase("null")) {
                Bundle bundle = new Bundle();
                bundle.putString("current_channel_url", url);
                bundle.putSerializable("current_channel", currentChannel);
                bundle.putSerializable("list_current_channel", (Serializable) ChannelsUtils.getListCurrentChannelEntity());

                MediaControllerCompat.getMediaController(mActivity).sendCommand("play", bundle, null);
                MediaControllerCompat.getMediaController(mActivity).getTransportControls().play();
            }
        } catch (NullPointerException ex) {
            // No controller yet (the media browser has not connected): nothing plays, so the
            // player shows play again.
            Const.PlayAudio.IS_PAUSE_RADIO = true;
            updateBottomUIPlayer();
            ex.printStackTrace();
        }
    }

    //Xử lý show dialog khi stream lỗi
    public void showDialogChannelErrorConnect() {
        // Built with the inherited context and shown through runOnUiThread, so it can be called
        // from a non-UI thread. The positive button only dismisses; the negative "try again"
        // button replays currentChannel.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(context.getResources().getString(R.string.app_name));
        // set dialog message
        alertDialogBuilder
                .setMessage(context.getResources().getString(R.string.not_connect_channel))
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(context.getResources().getString(R.string.btn_try_again), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        playAudio(currentChannel);
                        dialog.dismiss();
                    }
                });

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialogBuilder.create().show();
            }
        });
    }

    public void showDialogSourcePlay(ChannelEntity channel) {
        // Both source choices go through startServicesPlayer with the URL picked, so the network
        // check still applies.
        SourceBottomSheetFragment mDialog = new SourceBottomSheetFragment(channel);
        mDialog.setOnClickSourceAudio(new OnClickSourceAudio() {
            @Override
            public void onClickSourceOne(String url) {
                startServicesPlayer(channel, url);
            }

            @Override
            public void onClickSourceTwo(String url) {
                startServicesPlayer(channel, url);
            }
        });
        mDialog.show(getFragmentManager(), mDialog.getTag());
    }

    //Load Update Player
    public void updateBottomUIPlayer() {
        // A null channel hides the strip. Otherwise the icon shows play while paused and pause
        // while playing, and the name, description, thumbnail text and logo come from the channel.
        if (currentChannel == null) {
            mDataBinding.incLayoutPlay.lnlChannelBottomPlay.setVisibility(View.GONE);
        } else {
            mDataBinding.incLayoutPlay.lnlChannelBottomPlay.setVisibility(View.VISIBLE);
            if (Const.PlayAudio.IS_PAUSE_RADIO) {
                CommonUtils.imgSetBackgroundDrawable(_mActivity, mDataBinding.incLayoutPlay.ivAudioStartPause, R.drawable.ic_play);
            } else {
                CommonUtils.imgSetBackgroundDrawable(_mActivity, mDataBinding.incLayoutPlay.ivAudioStartPause, R.drawable.ic_pause);
            }
            if (currentChannel != null) {
                mDataBinding.incLayoutPlay.tvChannelName.setText(currentChannel.getSymbol());
                mDataBinding.incLayoutPlay.tvChannelDesc.setText(currentChannel.getDescription());

                //Set Image Channel
                mDataBinding.incLayoutPlay.tvThumb.setText(CommonUtils.getNameThumb(currentChannel.getSymbol()));
                CommonUtils.showImageWithGlideDefault(context, currentChannel, mDataBinding.incLayoutPlay.ivLogo, mDataBinding.incLayoutPlay.tvThumb);
            }
        }
    }

    public void updateCurrentChannels(ChannelEntity channel) {
        // Replaces the stored channel only when one is current and the ids match, ignoring case.
        // The strip is not refreshed here.
        if (currentChannel != null) {
            if (channel.getId().equalsIgnoreCase(currentChannel.getId())) {
                currentChannel = channel;
                ChannelsUtils.storeCurrentChannels(currentChannel);
            }
        }
    }

    public void setAudioPlayStatus(PlayConnectStatus audioPlayStatus) {
        this.audioPlayStatus = audioPlayStatus;
    }

    public void applicationClosing() {
        // Marks playback as paused, unregisters from both buses only when registered, and
        // disconnects the media browser. It then cancels the notification with a null tag and
        // Const.Common.NOTIFICATION_ID.
        Const.PlayAudio.IS_PAUSE_RADIO = true;
        if (EventBusActivityScope.getDefault(_mActivity).isRegistered(this)) {
            EventBusActivityScope.getDefault(_mActivity).unregister(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        disconnectMediaController();
        NotificationManagerCompat.from(_mActivity).cancel(null, Const.Common.NOTIFICATION_ID);
    }

    public void initBottomBanner(int delayMillis) {
        // Posts on the looper of the calling thread. Even with a delay of 0, the banner is added
        // only after the current message finishes, for example after onResume returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdsUtils.addBanner(mDataBinding.layoutBannerRoot, mDataBinding.layoutBannerView);
            }
        }, delayMillis);
    }
}
