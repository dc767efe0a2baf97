/*
 * Exposes the back-button image and title text of the layout_back layout, plus one bindable int.
 * The static bind and inflate methods are the only entry points, and each ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.layout_back. Unlike the root of the other
 * layouts here, this layout's root container has no field in this class; only the subclass keeps
 * it.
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

public abstract class LayoutBackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final TextView tvTopMusic;

  /**
   * Read by getLayoutBack and written only through the abstract setter.
   */
  @Bindable
  public int mLayoutBack;

  /**
   * Takes only the two id-marked views; the root is passed as _root and is reached through the
   * parent's getRoot.
   */
  public LayoutBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBtnBack, TextView tvTopMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtnBack = ivBtnBack;
    this.tvTopMusic = tvTopMusic;
  }

  public abstract void setLayoutBack(int layoutBack);

  public int getLayoutBack() {
    return mLayoutBack;
  }

  public static LayoutBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding class registered for layout_back, and the cast relies on that
    // class extending this one.
    return (LayoutBackBinding)bind(component, view, R.layout.layout_back);
  }

  @NonNull
  public static LayoutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutBackBinding)inflateInternal(inflater, R.layout.layout_back, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the result's root to a
    // container.
    return (LayoutBackBinding)inflateInternal(inflater, R.layout.layout_back, null, false, component);
  }
}
