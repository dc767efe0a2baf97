/*
 * Gives typed access to the views of the layout_search_top layout: edSearch, ivClear, layoutSearch
 * and tvSearchCancel. Callers get an instance either by inflating that layout through the static
 * inflate methods or by wrapping an already inflated view with bind. Both routes end in
 * ViewDataBinding calls that supply the views to the constructor. One bindable int is kept
 * alongside, readable here and stored by the subclass.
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

import torsaren.mylibrary.widget.edittext.CustomEditText;

public abstract class LayoutSearchTopBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText edSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @Bindable
  public int mLayoutSearchTop;

  public LayoutSearchTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditText edSearch, ImageView ivClear, LinearLayout layoutSearch,
      TextView tvSearchCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSearch = edSearch;
    this.ivClear = ivClear;
    this.layoutSearch = layoutSearch;
    this.tvSearchCancel = tvSearchCancel;
  }

  public abstract void setLayoutSearchTop(int layoutSearchTop);

  public int getLayoutSearchTop() {
    return mLayoutSearchTop;
  }

  @NonNull
  public static LayoutSearchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so this call and the deprecated overload share one
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchTopBinding>inflateInternal(inflater, R.layout.layout_search_top, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSearchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchTopBinding>inflateInternal(inflater, R.layout.layout_search_top, null, false, component);
  }

  public static LayoutSearchTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view is the root of a layout_search_top tree.
    return (LayoutSearchTopBinding)bind(component, view, R.layout.layout_search_top);
  }
}
