/*
 * Concrete binding for the timer dialog. It finds each view of the inflated layout by id, passes
 * the views to DialogTimerBinding in the constructor's fixed order, and tracks pending work in
 * mDirtyFlags. No expression is bound, so executeBindings only clears the flags and
 * setCusDialogTimer only stores the value. Every read and write of mDirtyFlags happens under the
 * instance lock, because requestRebind can make executeBindings run later.
 */
package com.norrolin.vietradio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class DialogTimerBindingImpl extends DialogTimerBinding {

  /**
   * The layout has no include, so mapBindings receives no included layouts.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings builds. Slot 0 is kept for the
    // root, so the ids use slots 1 to 13.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.lnl_hours, 2);
    sViewsWithIds.put(R.id.iv_hours_up, 3);
    sViewsWithIds.put(R.id.tv_hours_number, 4);
    sViewsWithIds.put(R.id.iv_hours_down, 5);
    sViewsWithIds.put(R.id.tv_hours_tit, 6);
    sViewsWithIds.put(R.id.lnl_minuter, 7);
    sViewsWithIds.put(R.id.iv_minuter_up, 8);
    sViewsWithIds.put(R.id.tv_minuter_number, 9);
    sViewsWithIds.put(R.id.iv_minuter_down, 10);
    sViewsWithIds.put(R.id.tv_minuter_tit, 11);
    sViewsWithIds.put(R.id.btn_close, 12);
    sViewsWithIds.put(R.id.btn_change, 13);
  }

  public DialogTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the thirteen id slots plus root slot 0. For example, R.id.btn_change lands in
    // bindings[13], which the next constructor passes as btnChange.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public DialogTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        );
    // Clears the tag the root carried in the layout. setRootTag then attaches this binding to
    // root, and invalidateAll schedules the first bind.
    this.relDialogTimer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings sets it
        // back to 0.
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
    // The int cast unboxes an Integer, so a null variable throws NullPointerException and a
    // non-Integer throws ClassCastException. For example, setVariable(BR.cusDialogTimer, 5) stores
    // 5 and returns true, while any other id changes nothing and returns false.
    if (BR.cusDialogTimer == variableId) {
      setCusDialogTimer((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCusDialogTimer(int cusDialogTimer) {
    // Sets no dirty bit and calls no requestRebind, so no view changes in response.
    this.mCusDialogTimer = cusDialogTimer;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no change notification ever needs handling.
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
