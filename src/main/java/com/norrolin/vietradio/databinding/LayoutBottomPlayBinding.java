/*
 * Bundles the nine views of the layout_bottom_play layout and one bindable int. The views include
 * the logo card, the channel name and description texts, the play info and channel containers, and
 * the start/pause control with its icon. The static bind and inflate methods all funnel into
 * ViewDataBinding.bind or inflateInternal with R.layout.layout_bottom_play. The shorter forms add
 * DataBindingUtil's default component, and the deprecated forms accept an explicit component. A
 * subclass resolves the views and passes them to the constructor in a fixed parameter order.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class LayoutBottomPlayBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewImg;

  @NonNull
  public final ImageView ivAudioStartPause;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The container around the start/pause icon, held separately from ivAudioStartPause, which is
   * the image inside it.
   */
  @NonNull
  public final LinearLayout layoutAudioStartPause;

  @NonNull
  public final LinearLayout lnlChannelBottomPlay;

  @NonNull
  public final LinearLayout lnlPlayInfoLeft;

  @NonNull
  public final TextView tvChannelDesc;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvThumb;

  /**
   * Read by getLayoutBottomPlay and written only through the abstract setter in a subclass.
   */
  @Bindable
  public int mLayoutBottomPlay;

  /**
   * The parameters are positional and include several of the same type, so a subclass that swaps
   * two LinearLayouts or two TextViews compiles but assigns the wrong view to a field.
   */
  public LayoutBottomPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewImg, ImageView ivAudioStartPause, ImageView ivLogo,
      LinearLayout layoutAudioStartPause, LinearLayout lnlChannelBottomPlay,
      LinearLayout lnlPlayInfoLeft, TextView tvChannelDesc, TextView tvChannelName,
      TextView tvThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewImg = cardViewImg;
    this.ivAudioStartPause = ivAudioStartPause;
    this.ivLogo = ivLogo;
    this.layoutAudioStartPause = layoutAudioStartPause;
    this.lnlChannelBottomPlay = lnlChannelBottomPlay;
    this.lnlPlayInfoLeft = lnlPlayInfoLeft;
    this.tvChannelDesc = tvChannelDesc;
    this.tvChannelName = tvChannelName;
    this.tvThumb = tvThumb;
  }

  public abstract void setLayoutBottomPlay(int layoutBottomPlay);

  public int getLayoutBottomPlay() {
    return mLayoutBottomPlay;
  }

  public static LayoutBottomPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library matches the view to the binding class for layout_bottom_play, and the cast
    // relies on that class extending this one.
    return (LayoutBottomPlayBinding)bind(component, view, R.layout.layout_bottom_play);
  }

  @NonNull
  public static LayoutBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, which then calls
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBottomPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutBottomPlayBinding)inflateInternal(inflater, R.layout.layout_bottom_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBottomPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, for callers that add the root themselves.
    return (LayoutBottomPlayBinding)inflateInternal(inflater, R.layout.layout_bottom_play, null, false, component);
  }
}
