/*
 * Gives typed access to the views of the layout_number_picker layout and holds one bindable int.
 * The static inflate methods build the views from that layout, while the bind methods wrap a view
 * tree that already exists. Both hand off to ViewDataBinding, which returns an instance of this
 * type with each view field filled through the constructor. The int is read by the getter here,
 * and storing it is left to the subclass's setter.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class LayoutNumberPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMinuterDown;

  @NonNull
  public final ImageView ivMinuterUp;

  @NonNull
  public final LinearLayout lnlMinuter;

  @NonNull
  public final TextView tvMinuterNumber;

  @NonNull
  public final TextView tvMinuterTit;

  @Bindable
  public int mLayoutNumberPicker;

  public LayoutNumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMinuterDown, ImageView ivMinuterUp, LinearLayout lnlMinuter,
      TextView tvMinuterNumber, TextView tvMinuterTit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMinuterDown = ivMinuterDown;
    this.ivMinuterUp = ivMinuterUp;
    this.lnlMinuter = lnlMinuter;
    this.tvMinuterNumber = tvMinuterNumber;
    this.tvMinuterTit = tvMinuterTit;
  }

  public abstract void setLayoutNumberPicker(int layoutNumberPicker);

  public int getLayoutNumberPicker() {
    return mLayoutNumberPicker;
  }

  @NonNull
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload, so both
    // paths share one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNumberPickerBinding>inflateInternal(inflater, R.layout.layout_number_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNumberPickerBinding>inflateInternal(inflater, R.layout.layout_number_picker, null, false, component);
  }

  public static LayoutNumberPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNumberPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNumberPickerBinding)bind(component, view, R.layout.layout_number_picker);
  }
}
