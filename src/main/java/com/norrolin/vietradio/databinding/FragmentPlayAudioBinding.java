/*
 * Declares typed references to the play-audio layout's views, together with its inflate and bind
 * entry points. The constructor takes fifteen references in a fixed order. One of them is the
 * included toolbar binding, which the constructor links as a contained binding. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_play_audio, and each bind overload ends
 * in bind with the same id, so the concrete subclass supplies the views. One int variable,
 * mPlayController, has an abstract setter and a plain getter.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

public abstract class FragmentPlayAudioBinding extends ViewDataBinding {
  /**
   * Cover-flow container from the moondroid coverflow library.
   */
  @NonNull
  public final FeatureCoverFlow coverflow;

  /**
   * Binding of the included toolbar layout, not a view; its views sit in its own fields.
   */
  @NonNull
  public final LayoutToolbarPlayBinding incLayoutToolbar;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivStartPause;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final ImageView ivVolumeDown;

  @NonNull
  public final ImageView ivVolumeUp;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final RelativeLayout layoutBannerView;

  @NonNull
  public final LinearLayout lnlListChannel;

  @NonNull
  public final LinearLayout lnlLoading;

  @NonNull
  public final LinearLayout lnlPlayController;

  @NonNull
  public final LinearLayout lnlVolume;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final TextView timeCountdown;

  /**
   * Written by the subclass's setPlayController and read back by getPlayController.
   */
  @Bindable
  public int mPlayController;

  /**
   * The concrete subclass must pass its looked-up views in this parameter order. Swapping two
   * same-typed references, such as two of the five ImageViews or four LinearLayouts, would still
   * compile.
   */
  public FragmentPlayAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeatureCoverFlow coverflow, LayoutToolbarPlayBinding incLayoutToolbar, ImageView ivFav,
      ImageView ivStartPause, ImageView ivTimer, ImageView ivVolumeDown, ImageView ivVolumeUp,
      RelativeLayout layoutBannerRoot, RelativeLayout layoutBannerView, LinearLayout lnlListChannel,
      LinearLayout lnlLoading, LinearLayout lnlPlayController, LinearLayout lnlVolume,
      SeekBar seekBarVolume, TextView timeCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverflow = coverflow;
    this.incLayoutToolbar = incLayoutToolbar;
    // Runs after the field is set, because it reads that field; it links the toolbar binding to
    // this one so the toolbar's rebinds go through here.
    setContainedBinding(this.incLayoutToolbar);
    this.ivFav = ivFav;
    this.ivStartPause = ivStartPause;
    this.ivTimer = ivTimer;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutBannerView = layoutBannerView;
    this.lnlListChannel = lnlListChannel;
    this.lnlLoading = lnlLoading;
    this.lnlPlayController = lnlPlayController;
    this.lnlVolume = lnlVolume;
    this.seekBarVolume = seekBarVolume;
    this.timeCountdown = timeCountdown;
  }

  public abstract void setPlayController(int playController);

  public int getPlayController() {
    return mPlayController;
  }

  @NonNull
  public static FragmentPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload; the non-deprecated ones reach it with the default component already
    // supplied.
    return ViewDataBinding.<FragmentPlayAudioBinding>inflateInternal(inflater, R.layout.fragment_play_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back detached and without a
    // parent's layout params.
    return ViewDataBinding.<FragmentPlayAudioBinding>inflateInternal(inflater, R.layout.fragment_play_audio, null, false, component);
  }

  public static FragmentPlayAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_play_audio layout and casts the library's result to this
    // type.
    return (FragmentPlayAudioBinding)bind(component, view, R.layout.fragment_play_audio);
  }
}
