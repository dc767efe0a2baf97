/*
 * Binds the date-picker dialog layout. The view lookup places the root LinearLayout at slot 0 and
 * the date picker at slot 1, and mDirtyFlags then tracks whether a rebind is pending. The layout
 * has no variables or observed fields, so executeBindings only clears that flag.
 */
package com.app.mylibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.mylibrary.R;

public class CusDialogDatePickerBindingImpl extends CusDialogDatePickerBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 1 here is where the second constructor reads the DatePicker from bindings[1].
    sViewsWithIds.put(R.id.datePicker, 1);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  public CusDialogDatePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 covers slot 0 for the root and slot 1 for the picker.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public CusDialogDatePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.DatePicker) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag the mapper matched on, so the root no longer carries the layout
    // string.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer set every bit; this leaves one bit set and requests a rebind, so
    // hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // No variables: every id counts as handled, as for the app's layouts without variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
