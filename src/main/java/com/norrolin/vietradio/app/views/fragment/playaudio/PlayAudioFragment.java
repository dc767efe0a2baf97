/*
 * Runs the now-playing screen for one channel picked from a list. onCreate reads the subtitle,
 * channel, list and a bottom-controller flag from the arguments, finds the channel's index and
 * saves the list. onCreateView starts playback when the radio is paused, and onLazyInitView then
 * wires the clicks, the volume bar and the cover flow. Play and pause go through
 * MainFragment.instance, and the icons and branches follow the shared
 * Const.PlayAudio.IS_PAUSE_RADIO flag. A sleep timer binds CountDownPlayService in onStart and
 * gets ticks through a receiver that onResume registers and onPause unregisters; when the timer
 * finishes, playback is paused.
 */
package com.norrolin.vietradio.app.views.fragment.playaudio;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.CoverFlowAdapter;
import com.norrolin.vietradio.app.base.fragment.MyBaseBackFragment;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.eventbus.BusEventApp;
import com.norrolin.vietradio.app.common.eventbus.model.ChangeFavouriteEvent;
import com.norrolin.vietradio.app.common.listener.CountDownPlay;
import com.norrolin.vietradio.app.common.listener.PlayConnectStatus;
import com.norrolin.vietradio.app.common.utils.AdsUtils;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.common.utils.SaveUtils;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.app.dialog.CusTimerDialog;
import com.norrolin.vietradio.app.services.CountDownPlayService;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;
import com.norrolin.vietradio.databinding.FragmentPlayAudioBinding;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayAudioFragment extends MyBaseBackFragment implements View.OnClickListener {
    public String TAG = PlayAudioFragment.class.getSimpleName();

    public FragmentPlayAudioBinding mDataBinding;

    public CoverFlowAdapter adapterCoverFlow;
    /**
     * Set in onCreate, so getInstance returns the most recently created fragment, or null before
     * any has been created.
     */
    public static PlayAudioFragment instance;
    /**
     * Step for the volume buttons in seek bar units; after initSeekBarControls these are stream
     * volume steps.
     */
    public static int DELTA_VALUE = 1;
    public AudioManager audioManager = null;

    public CountDownPlayService mCountDownPlayService;

    public String subTitle;
    public ChannelEntity currentChannel;
    public List<ChannelEntity> channelList = new ArrayList<>(0);
    public boolean isFromBottomController = false;
    public boolean isFirstPlay = false;
    public int currentPosition = 0;

    public static PlayAudioFragment getInstance() {
        return instance;
    }

    /**
     * The keys written here are the ones onCreate reads back. The cast needs the list's runtime
     * class to be Serializable, as ArrayList is.
     */
    public static PlayAudioFragment newInstance(String subTitle, ChannelEntity currentChannel, List<ChannelEntity> channels, boolean isFromBottomController) {
        Bundle args = new Bundle();
        PlayAudioFragment fragment = new PlayAudioFragment();
        args.putString("sub_title_channel", subTitle);
        args.putSerializable("current_channel", currentChannel);
        args.putSerializable("list_current_channel", (Serializable) channels);
        args.putBoolean("bottom_controller", isFromBottomController);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (getArguments() != null) {
            // Each missing key falls back: an empty subtitle, a null channel, a null list and
            // false for the flag.
            subTitle = (getArguments() != null && getArguments().containsKey("sub_title_channel")) ? getArguments().getString("sub_title_channel") : "";
            currentChannel = (getArguments() != null && getArguments().containsKey("current_channel")) ? (ChannelEntity) getArguments().getSerializable("current_channel") : null;
            channelList = (getArguments() != null && getArguments().containsKey("list_current_channel")) ? (List<ChannelEntity>) getArguments().getSerializable("list_current_channel") : null;
            isFromBottomController = (getArguments() != null && getArguments().containsKey("bottom_controller")) ? getArguments().getBoolean("bottom_controller") : false;

            // Index of the current channel in channelList. settingCoverFlow scrolls to it, and the
            // favourite click writes through it.
            currentPosition = ChannelsUtils.getPositionChannelInList(new Channel(currentChannel), channelList);

            // Persists the list passed in, together with the subtitle, as soon as the fragment is
            // created.
            saveCurrentChannels(channelList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_play_audio, container, false);

        StatusBarUtil.setDarkMode(_mActivity);

        _mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (currentChannel != null) {
            // Entering while paused starts the channel. isFirstPlay makes the next cover flow
            // position callback return without switching channels.
            if (Const.PlayAudio.IS_PAUSE_RADIO) {
                isFirstPlay = true;

                MainFragment.instance.playAudio(currentChannel);

                changeStatusFavourite(new Channel(currentChannel));
            }
        }
        // Registers the connecting and done callbacks before the first UI refresh.
        setupUIConnect();

        // update UI
        updateUIPlayAudio();

        return mDataBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs lazily after the view exists, because every step in init uses mDataBinding.
        init();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The full-screen ad is tried only while the fragment is added and visible. Returning true
        // marks the back press as handled after pop.
        if (isAdded() && isVisible()) {
            AdsUtils.showAdsFull();
        }
        pop();


        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                // The ad check runs after the activity's back handling, so it fires only if the
                // fragment is still added and visible then.
                _mActivity.onBackPressed();
                if (isAdded() && isVisible()) {
                    AdsUtils.showAdsFull();
                }
                break;
            case R.id.iv_start_pause:
                Const.PlayAudio.IS_CLICK_PLAY_PAUSE = true;

                // Plays or pauses depending on the shared pause flag, then redraws the button.
                startPauseAudio();
                break;
            case R.id.iv_volume_down:
                decreaseProgress();
                break;
            case R.id.iv_volume_up:
                increaseProgress();
                break;
            case R.id.iv_fav:
                // The toggle flips the flag on both currentChannel and the list entry at
                // currentPosition, so the list saved below carries the new value. currentPosition
                // must be a valid index into channelList.
                if (currentChannel.isFavourite()) {
                    currentChannel.setFavourite(false);
                    channelList.get(currentPosition).setFavourite(false);

                    DatabaseUtils.removeFavouriteChannels(_mActivity, currentChannel.getId());
                    CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.remove_favourite));
                } else {
                    currentChannel.setFavourite(true);
                    channelList.get(currentPosition).setFavourite(true);

                    DatabaseUtils.addFavouriteChannels(_mActivity, new Channel(currentChannel));
                    CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.add_favourite));
                }

                // MainFragment may not exist at this point; if it doesn't, its channel copy is
                // left unchanged.
                if (MainFragment.getInstance() != null) {
                    MainFragment.getInstance().updateCurrentChannels(currentChannel);
                }

                saveCurrentChannels(channelList);

                // Runs for both branches, after the add or remove, so the stored favourite flag
                // matches the new value.
                DatabaseUtils.updateChannelFav(_mActivity, new Channel(currentChannel));

                changeStatusFavourite(new Channel(currentChannel));

                // Posts the change on the app bus so other screens can refresh their favourite
                // state.
                BusEventApp.getInstance(_mActivity).postQueue(new ChangeFavouriteEvent(true));
                break;
            case R.id.iv_timer:
                // Highlights the timer icon while the dialog is open. Closing, choosing a time or
                // dismissing all reset it.
                setSelectedTimer(true);
                openDialogTimer(mDataBinding.ivTimer);
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // Redraws from the shared pause flag, which can change while this screen is not in front.
        updateUIPlayAudio();

        // Registers in every onResume; onPause undoes this, so ticks arrive only while the screen
        // is resumed.
        _mActivity.registerReceiver(broadcastReceiverCountDown, new IntentFilter("com.norrolin.vietradio.services.countdown_br"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered again by onResume.
        try {
            _mActivity.unregisterReceiver(broadcastReceiverCountDown);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards each countdown tick intent to updateGUI.
     */
    public BroadcastReceiver broadcastReceiverCountDown = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Binds through the application context with BIND_AUTO_CREATE, so the service is created
        // if it is not running.
        Intent intent = new Intent(getActivity().getApplicationContext(), CountDownPlayService.class);
        getActivity().getApplicationContext().bindService(intent, countDownServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * mCountDownPlayService stays null until the connection arrives; until then, starting or
     * stopping the timer does nothing.
     */
    public ServiceConnection countDownServiceConnection = new ServiceConnection() {
        //-- connect service
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works only when the service returns its LocalBinder, meaning it runs in
            // this process.
            CountDownPlayService.LocalBinder binder = (CountDownPlayService.LocalBinder) service;
            mCountDownPlayService = binder.getServerInstance();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCountDownPlayService = null;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onPause or updateUICountDownFinish may have unregistered the receiver already, which
        // makes unregisterReceiver throw IllegalArgumentException.
        try {
            if (broadcastReceiverCountDown != null)
                _mActivity.unregisterReceiver(broadcastReceiverCountDown);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * An intent without extras is ignored. A missing "countdown" extra reads as 0, which shows as
     * 00:00:00.
     */
    private void updateGUI(Intent intent) {
        if (intent.getExtras() != null) {
            long remain = intent.getLongExtra("countdown", 0);
            updateUICountDown(remain);
        }
    }

    /**
     * Callers pass a new Channel built from currentChannel; only its favourite flag chooses the
     * icon.
     */
    private void changeStatusFavourite(Channel channel) {
        if (channel.isFavourite()) {
            CommonUtils.imgSetBackgroundDrawable(context, mDataBinding.ivFav, R.drawable.ic_fav_focus);
        } else {
            CommonUtils.imgSetBackgroundDrawable(context, mDataBinding.ivFav, R.drawable.ic_fav);
        }
    }

    //----------------------------------------------------------------------------------------------

    private void init() {
        // The connect icon is hidden, but it still gets this listener. onClick has no case for it,
        // so its clicks reach the default branch and do nothing.
        mDataBinding.incLayoutToolbar.ivConnect.setVisibility(View.INVISIBLE);

        // Click
        mDataBinding.incLayoutToolbar.ivBtnBack.setOnClickListener(this);
        mDataBinding.incLayoutToolbar.ivConnect.setOnClickListener(this);

        mDataBinding.ivFav.setOnClickListener(this);
        mDataBinding.ivStartPause.setOnClickListener(this);
        mDataBinding.ivTimer.setOnClickListener(this);

        mDataBinding.ivVolumeDown.setOnClickListener(this);
        mDataBinding.ivVolumeUp.setOnClickListener(this);

        // Initialize our seekbar to have a max of 100 and a progress of 15
        mDataBinding.seekBarVolume.setMax(100);
        mDataBinding.seekBarVolume.setProgress(15);
        mDataBinding.seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
            }

            public int progress = 0;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        initSeekBarControls();

        // Builds the cover flow last, once channelList and currentPosition are set.
        settingCoverFlow(channelList);
    }

    private void saveCurrentChannels(List<ChannelEntity> channels) {
        // Hands the subtitle and the list to SaveUtils. Callers use it at creation and after each
        // favourite change.
        SaveUtils.saveListCurrentChannel(subTitle, channels);
    }

    private void setSelectedTimer(boolean isSelected) {
        CommonUtils.imgSetBackgroundDrawable(_mActivity, mDataBinding.ivTimer, isSelected ? R.drawable.ic_time_selected : R.drawable.ic_time);
    }

    private void startPauseAudio() {
        // A true flag means the radio is paused, so the button plays. Otherwise it pauses, and the
        // icon refresh reads the same flag after the call.
        if (Const.PlayAudio.IS_PAUSE_RADIO) {
            MainFragment.instance.playAudio(currentChannel);
        } else {
            MainFragment.instance.pauseAudio();
        }

        updateUIPlayAudio();
    }

    /**
     * Choosing a time starts the timer and closing stops it. The dismiss listener resets the icon
     * whatever way the dialog closes.
     */
    private void openDialogTimer(View view) {
        CusTimerDialog dialog = new CusTimerDialog(_mActivity);

        dialog.setOnClickListener(new CusTimerDialog.OnClickListener() {
            @Override
            public void onClose() {
                setSelectedTimer(false);
                dialog.dismiss();
                stopCountDownService();
            }

            @Override
            public void onChange(String time) {
                setSelectedTimer(false);
                dialog.dismiss();
                startCountDownService(time);
            }
        });

        dialog.setOnDismissListener(dialog1 -> setSelectedTimer(false));

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        // With BOTTOM|RIGHT gravity, wmlp.x and wmlp.y are offsets from the right and bottom edges
        // of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);

        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        // Overwrites the local rect, so rect holds screen coordinates.
        view.getGlobalVisibleRect(rect);

        // place the dialog just above the timer button
        int rightOffset =
                CommonUtils.getWidthScreen(_mActivity) - rect.right;
        // For example, screen width 1080 and rect.right 1000 give rightOffset 80 and x = -25.
        // Screen height 1920, rect.bottom 1800 and a 100 px button give y = 120 + 100 + 30 = 250.
        wmlp.x = rightOffset - 105;
        wmlp.y = (CommonUtils.getHeightScreen(_mActivity) - rect.bottom) + mDataBinding.ivTimer.getHeight() + 30;

        dialog.show();
    }
    private void setupUIConnect() {
        // Passing false to showLoadingConnect shows the loading layout, and passing true hides it.
        // Connecting shows it at once, and done hides it after a 1000 ms delay.
        MainFragment.instance.setAudioPlayStatus(new PlayConnectStatus() {
            @Override
            public void onConnecting() {
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingConnect(false);
                    }
                });
            }

            @Override
            public void onDone() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The hide step is posted to the UI thread, as the connecting step is.
                        _mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingConnect(true);

                            }
                        });
                    }
                }, 1000);
            }
        });
    }

    /**
     * Hiding uses INVISIBLE, so the loading layout keeps its space in the layout.
     */
    public void showLoadingConnect(boolean isShow) {
        if (isShow) {
            mDataBinding.lnlLoading.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.lnlLoading.setVisibility(View.VISIBLE);
        }
    }

    //----------------------------------------------------------------------------------------------

    private void settingCoverFlow(List<ChannelEntity> channelList) {
        // With a null or empty list, no adapter or scroll listener is set, so swiping cannot
        // change the channel.
        if (channelList == null || channelList.size() == 0) {
            return;
        }

        adapterCoverFlow = new CoverFlowAdapter(_mActivity, channelList);

        // Repeat mode lets the flow wrap around past the last channel.
        mDataBinding.coverflow.setShouldRepeat(true);
        mDataBinding.coverflow.setAdapter(adapterCoverFlow);
        // The initial scroll can trigger onScrolledToPosition, which the flags below use to skip a
        // channel switch.
        mDataBinding.coverflow.scrollToPosition(currentPosition);
        mDataBinding.coverflow.computeScroll();
        mDataBinding.coverflow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mDataBinding.coverflow.setOnScrollPositionListener(new FeatureCoverFlow.OnScrollPositionListener() {
            @Override
            public void onScrolledToPosition(int position) {
                // Skips the switch when the screen was opened from the bottom controller, when the
                // radio is paused, or on the first play. Both one-shot flags are cleared, so while
                // paused, swiping never changes the channel.
                if (isFromBottomController || Const.PlayAudio.IS_PAUSE_RADIO || isFirstPlay) {
                    isFirstPlay = false;
                    isFromBottomController = false;
                    return;
                }

                // The callback position indexes channelList directly.
                ChannelEntity newChannel = PlayAudioFragment.this.channelList.get(position);
                if (newChannel == null) {
                    return;
                }

                // Pauses the old stream before the new one is started below.
                MainFragment.instance.pauseAudio();

                currentChannel = newChannel;

                changeStatusFavourite(new Channel(currentChannel));

                currentPosition = position;

                // currentChannel is newChannel here, which was already checked for null, so this
                // branch runs whenever it is reached.
                if (currentChannel != null) {
                    MainFragment.instance.playAudio(currentChannel);

                    updateUIPlayAudio();
                }
            }

            @Override
            public void onScrolling() {
            }
        });
    }

    //----------------------------------------------------------------------------------------------

    private void initSeekBarControls() {
        try {
            // The seek bar range becomes the music stream's maximum and its progress the current
            // volume. Any exception is printed and leaves the values set in init.
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            //Set the seekbar range
            mDataBinding.seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            //Set the seek bar progress to the current music volume
            mDataBinding.seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            //apply the seek bar progress to the music volume
            mDataBinding.seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also fires on programmatic setProgress calls, so the volume buttons change
                    // the real volume through this listener.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void decreaseProgress() {
        int progress = mDataBinding.seekBarVolume.getProgress();
        int setValue = progress - DELTA_VALUE;

        // Clamps at zero: progress 0 gives -1, so 0 is set.
        if (setValue < 0) {
            mDataBinding.seekBarVolume.setProgress(0);
        } else {
            mDataBinding.seekBarVolume.setProgress(progress - DELTA_VALUE);
        }
    }


    private void increaseProgress() {
        int progress = mDataBinding.seekBarVolume.getProgress();
        int setValue = progress + DELTA_VALUE;

        // At the top the button does nothing: with max 15 and progress 15, 16 > 15 returns.
        if (setValue > mDataBinding.seekBarVolume.getMax()) {
            return;
        }

        mDataBinding.seekBarVolume.setProgress(progress + DELTA_VALUE);
    }

    //-- countdown to play audio -------------------------------------------------------------------

    // Stop the countdown
    private void stopCountDownService() {
        // The countdown text is hidden even when the service is not bound yet.
        mDataBinding.timeCountdown.setVisibility(View.GONE);

        if(mCountDownPlayService != null) {
            mCountDownPlayService.stopCountDown();
        }
    }

    // Start the countdown
    private void startCountDownService(String time) {
        // CommonUtils.getMilliseconds turns the dialog's time string into milliseconds. With no
        // bound service, nothing starts.
        long timerCount = CommonUtils.getMilliseconds(time);

        if(mCountDownPlayService != null) {
            mCountDownPlayService.startCountDown(timerCount);
            // The finish callback is attached right after starting, on the same service instance.
            mCountDownPlayService.setCountDownPlay(new CountDownPlay() {
                @Override
                public void onFinish() {
                    updateUICountDownFinish();
                }
            });
        }
    }

    //----------------------------------------------------------------------------------------------

    public void updateUIPlayAudio() {
        // Shows the play icon while paused and the pause icon while playing.
        if (Const.PlayAudio.IS_PAUSE_RADIO) {
            CommonUtils.imgSetBackgroundDrawable(_mActivity, mDataBinding.ivStartPause, R.drawable.ic_play_lager);
        } else {
            CommonUtils.imgSetBackgroundDrawable(_mActivity, mDataBinding.ivStartPause, R.drawable.ic_pause_lager);
        }

        // Title and subtitle are set only when there is a channel; with none, only the play button
        // is redrawn.
        if (currentChannel != null) {
            mDataBinding.incLayoutToolbar.tvTitle.setText(currentChannel.getSymbol());
            mDataBinding.incLayoutToolbar.tvSubTitle.setText(subTitle);

            changeStatusFavourite(new Channel(currentChannel));
        }
    }

    public void updateUICountDownFinish() {
        try {
            if(broadcastReceiverCountDown != null) {
                // Stops further ticks from overwriting the zeroed text. onResume registers the
                // receiver again later, and the later unregister calls catch the resulting
                // exception.
                _mActivity.unregisterReceiver(broadcastReceiverCountDown);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        mDataBinding.timeCountdown.setText("00:00:00");

        MainFragment.instance.pauseAudio();

        // Redraws the play button one second after pausing, reading the pause flag then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUIPlayAudio();
            }
        }, 1000);
    }

    private void updateUICountDown(long timeCountdown) {
        // Hours are taken modulo 24 and minutes and seconds modulo 60. So 3,723,000 ms shows as
        // 01:02:03, and 90,000,000 ms (25 h) shows as 01:00:00.
        String strTimeCountdown = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeCountdown) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(timeCountdown)), TimeUnit.MILLISECONDS.toMinutes(timeCountdown) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeCountdown)), TimeUnit.MILLISECONDS.toSeconds(timeCountdown) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeCountdown)));

        mDataBinding.timeCountdown.setText(strTimeCountdown);
        mDataBinding.timeCountdown.setVisibility(View.VISIBLE);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public PlayAudioViewModel getViewModel() {
        // Returns no view model, so PlayAudioViewModel is never created by this fragment.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner is attached once the view exists. A full-screen ad is tried only when the
        // fragment is added and visible, and any exception is ignored.
        AdsUtils.addBanner(mDataBinding.layoutBannerRoot, mDataBinding.layoutBannerView);
        try {
            if (isAdded() && isVisible()) {
                AdsUtils.showAdsFull();
            }
        } catch (Exception e) {
        }
    }
}
