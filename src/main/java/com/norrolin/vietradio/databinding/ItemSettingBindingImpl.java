/*
 * Completes the item_setting binding. The constructor fills slots 1 to 3 from the id table, takes
 * the root from slot 0, hands all four views to the parent, registers this binding as the root's
 * tag and immediately marks it dirty. The flag word is the only state shared across methods.
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * touching the views.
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

import torsaren.mylibrary.widget.button.SwitchButton;

public class ItemSettingBindingImpl extends ItemSettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_icon, tv_title and sw_auto take slots 1, 2 and 3, and the constructor reads them back
        // by those numbers, so the slot in the table and the index used in the cast must agree.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.sw_auto, 3);
    }
    public long mDirtyFlags = -1L;

    public ItemSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to SwitchButton and slot 2 to TextView; if the layout held a different
        // view type at those ids, the constructor would throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (SwitchButton) bindings[3]
            , (TextView) bindings[2]
            );
        this.lnlItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending in hasPendingBindings until executeBindings
                // resets it to 0.
                mDirtyFlags = 2;
        }
        // Asks the library to run executeBindings later rather than synchronously here.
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
        if (BR.itemSetting == variableId) {
            // A null or non-Integer variable fails this cast; only the id BR.itemSetting is
            // accepted, and any other id returns false.
            setItemSetting((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemSetting(int ItemSetting) {
        this.mItemSetting = ItemSetting;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, since this binding observes no fields; the parent was given a local
        // field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
