/*
 * Implements LayoutToolbarBackBinding: the constructor collects six views into an array, gives
 * five to the parent and keeps the root LinearLayout itself in mboundView0, then tags the root
 * with this binding and invalidates. mDirtyFlags records pending work, which hasPendingBindings
 * reports and executeBindings clears without touching any view. The int variable setter just
 * stores the value.
 */
package com.norrolin.vietradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class LayoutToolbarBackBindingImpl extends LayoutToolbarBackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 5 and slot 0 is the root, so toolbar_shadow at 5 becomes
        // toolbarShadow through bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarBackground, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_btn_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.toolbar_shadow, 5);
    }
    /**
     * Holds the root, which has no named field in the parent class.
     */
    @NonNull
    public final LinearLayout mboundView0;

    public LayoutToolbarBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutToolbarBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (View) bindings[1]
            , (Toolbar) bindings[2]
            , (View) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, so a fresh binding reports pending work until
                // executeBindings runs.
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
        if (BR.layoutToolbarBack == variableId) {
            // Unboxing cast: null throws NullPointerException and a non-Integer throws
            // ClassCastException.
            setLayoutToolbarBack((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutToolbarBack(int LayoutToolbarBack) {
        this.mLayoutToolbarBack = LayoutToolbarBack;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding watches no observable fields; the parent was given a
        // count of 0.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
