/*
 * Holds the views of the bottom-sheet settings layout, which are two RelativeLayouts, a
 * RecyclerView and a TextView, plus one bound integer. Callers that pass no component get
 * DataBindingUtil's default one and land in the deprecated overloads. Those overloads inflate or
 * bind R.layout.fragment_bottom_sheet_dialog through ViewDataBinding.
 * FragmentBottomSheetDialogBindingImpl supplies the views and implements the setter.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.vietradio.R;

public abstract class FragmentBottomSheetDialogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final RelativeLayout layoutBannerView;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TextView tvHeadSettings;

  /**
   * Bound integer, public so FragmentBottomSheetDialogBindingImpl's setter can assign it directly.
   */
  @Bindable
  public int mBottomSheetSetting;

  /**
   * The four views arrive already cast from the bindings array and are stored as given.
   * FragmentBottomSheetDialogBindingImpl passes 0 for _localFieldCount.
   */
  public FragmentBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutBannerRoot, RelativeLayout layoutBannerView,
      RecyclerView rvSettings, TextView tvHeadSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutBannerView = layoutBannerView;
    this.rvSettings = rvSettings;
    this.tvHeadSettings = tvHeadSettings;
  }

  public abstract void setBottomSheetSetting(int bottomSheetSetting);

  public int getBottomSheetSetting() {
    return mBottomSheetSetting;
  }

  /**
   * Delegates with the default component. When attachToRoot is false, a non-null root still lends
   * layout parameters to the inflated view.
   */
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_bottom_sheet_dialog.
   */
  public static FragmentBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, null, false, component);
  }

  /**
   * The cast holds only when view is the root of R.layout.fragment_bottom_sheet_dialog.
   */
  @Deprecated
  public static FragmentBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomSheetDialogBinding)bind(component, view, R.layout.fragment_bottom_sheet_dialog);
  }
}
