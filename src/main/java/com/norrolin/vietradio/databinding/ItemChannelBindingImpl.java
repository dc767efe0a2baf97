/*
 * Fills the channel item's seven view fields from a mapped array in which slot 0 is the root row
 * container. There are no includes and no observed fields. Dirty tracking reduces to a single
 * refresh bit that the constructor sets and executeBindings clears. setItemChannel stores the int.
 */
package com.norrolin.vietradio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class ItemChannelBindingImpl extends ItemChannelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are found by id, and slot 0 is the root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewImg, 1);
        sViewsWithIds.put(R.id.icon_channel, 2);
        sViewsWithIds.put(R.id.lnl_favourite, 3);
        sViewsWithIds.put(R.id.iv_fav, 4);
        sViewsWithIds.put(R.id.tv_thumb, 5);
        sViewsWithIds.put(R.id.tv_channel, 6);
    }

    public ItemChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes lnlItem, and the icon in slot 2 becomes iconChannel. The
        // argument order follows the parent's parameters, so slot 4 comes before slot 3.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The root's layout tag is cleared here because its slot maps to lnlItem rather than to a
        // separate view field.
        this.lnlItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start with the single refresh bit 0x2.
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
        if (BR.itemChannel == variableId) {
            // The cast unboxes an Integer. A null throws NullPointerException, and any other type
            // throws ClassCastException.
            setItemChannel((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemChannel(int ItemChannel) {
        this.mItemChannel = ItemChannel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every notification returns false.
        switch (localFieldId) {
        }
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
