/*
 * Gives typed access to the icon, row container, switch and title views of the item_setting
 * layout, plus one bindable int. Callers obtain an instance through the static bind or inflate
 * methods, all of which go through ViewDataBinding.bind or inflateInternal with
 * R.layout.item_setting. The shorter overloads fill in DataBindingUtil's default component. A
 * subclass finds the views, passes them to the constructor and implements the setter for the int.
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

import torsaren.mylibrary.widget.button.SwitchButton;

public abstract class ItemSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout lnlItem;

  @NonNull
  public final SwitchButton swAuto;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getItemSetting; the only writer in this code is the setter in ItemSettingBindingImpl,
   * which stores the value without refreshing any view.
   */
  @Bindable
  public int mItemSetting;

  public ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout lnlItem, SwitchButton swAuto, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.lnlItem = lnlItem;
    this.swAuto = swAuto;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations decide whether storing the value schedules a rebind; ItemSettingBindingImpl
   * only assigns the field.
   */
  public abstract void setItemSetting(int itemSetting);

  public int getItemSetting() {
    return mItemSetting;
  }

  public static ItemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class that matches the view, and the cast
    // relies on that class extending this one.
    return (ItemSettingBinding)bind(component, view, R.layout.item_setting);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSettingBinding)inflateInternal(inflater, R.layout.item_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout's root attributes that depend on a parent are not
    // applied.
    return (ItemSettingBinding)inflateInternal(inflater, R.layout.item_setting, null, false, component);
  }
}
