/*
 * Implements LayoutNumberPickerBinding: it finds the layout's five views once, passes them to the
 * parent constructor and tracks pending work in one dirty-flag word. Construction clears the
 * root's tag, tags the root with this binding and invalidates, which schedules a rebind.
 * executeBindings only clears the flags and the setter only stores its int, so no view is changed
 * here.
 */
package com.norrolin.vietradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class LayoutNumberPickerBindingImpl extends LayoutNumberPickerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array, with slot 0 left for the root;
        // iv_minuter_down maps to 3, so bindings[3] becomes ivMinuterDown.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_minuter_up, 1);
        sViewsWithIds.put(R.id.tv_minuter_number, 2);
        sViewsWithIds.put(R.id.iv_minuter_down, 3);
        sViewsWithIds.put(R.id.tv_minuter_tit, 4);
    }

    public LayoutNumberPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutNumberPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.lnlMinuter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, so right after construction
                // hasPendingBindings returns true until executeBindings sets the flags to 0.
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
        if (BR.layoutNumberPicker == variableId) {
            // The cast unboxes, so a null argument throws NullPointerException and a non-Integer
            // throws ClassCastException.
            setLayoutNumberPicker((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutNumberPicker(int LayoutNumberPicker) {
        this.mLayoutNumberPicker = LayoutNumberPicker;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
