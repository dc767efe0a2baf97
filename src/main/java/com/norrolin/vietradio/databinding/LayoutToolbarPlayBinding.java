/*
 * Gives typed access to the four views of the layout_toolbar_play layout, ivBtnBack, ivConnect,
 * tvSubTitle and tvTitle, and carries one bindable int. The static inflate methods create a fresh
 * tree from that layout while bind wraps an existing one. Both go through ViewDataBinding, which
 * fills the final view fields through the constructor. Reading the int goes through the getter,
 * and the subclass decides how it is stored.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class LayoutToolbarPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public int mLayoutToolbarPlay;

  public LayoutToolbarPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBtnBack, ImageView ivConnect, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtnBack = ivBtnBack;
    this.ivConnect = ivConnect;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass supplies the storing behaviour that getLayoutToolbarPlay reads back.
   */
  public abstract void setLayoutToolbarPlay(int layoutToolbarPlay);

  public int getLayoutToolbarPlay() {
    return mLayoutToolbarPlay;
  }

  @NonNull
  public static LayoutToolbarPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root must be added to a hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarPlayBinding>inflateInternal(inflater, R.layout.layout_toolbar_play, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarPlayBinding>inflateInternal(inflater, R.layout.layout_toolbar_play, null, false, component);
  }

  public static LayoutToolbarPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToolbarPlayBinding)bind(component, view, R.layout.layout_toolbar_play);
  }
}
