/*
 * Concrete binding for the bottom-sheet settings layout. It maps four ids to slots 1 to 4 of a
 * five-slot array, keeps the CoordinatorLayout root from slot 0 as mboundView0, and passes the
 * rest to FragmentBottomSheetDialogBinding. No expression is bound, so a rebind only clears
 * mDirtyFlags. setBottomSheetSetting stores its value without scheduling a rebind.
 */
package com.norrolin.vietradio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class FragmentBottomSheetDialogBindingImpl extends FragmentBottomSheetDialogBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_banner_root, 1);
    sViewsWithIds.put(R.id.layout_banner_view, 2);
    sViewsWithIds.put(R.id.tv_head_settings, 3);
    sViewsWithIds.put(R.id.rv_settings, 4);
  }
  // views
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 5 slots: the root at 0 plus the four mapped ids. For example, R.id.rv_settings
    // goes to bindings[4], which is passed as rvSettings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FragmentBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // The root is kept here because it has no id entry. Its layout tag is cleared before
    // setRootTag links this binding to root.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a rebind as pending, and executeBindings sets it back to 0 under
        // the same lock.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for BR.bottomSheetSetting. The int cast unboxes, so a null variable throws
    // NullPointerException.
    if (BR.bottomSheetSetting == variableId) {
      setBottomSheetSetting((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBottomSheetSetting(int bottomSheetSetting) {
    this.mBottomSheetSetting = bottomSheetSetting;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is observed and there is nothing to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
