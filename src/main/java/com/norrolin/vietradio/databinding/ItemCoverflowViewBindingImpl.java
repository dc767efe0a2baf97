/*
 * Completes the item_coverflow_view binding by finding the root and three id-marked views, passing
 * them to the abstract parent, and tracking pending work with one dirty-flag word. The constructor
 * maps the views, clears the root's lookup tag, registers this binding on the root and then calls
 * invalidateAll, so a rebind is requested at once. executeBindings only resets the flags and
 * writes nothing to any view, so the item value is stored but never displayed by this class.
 */
package com.norrolin.vietradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class ItemCoverflowViewBindingImpl extends ItemCoverflowViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 holds the root,
        // so these ids start at 1, and mapBindings is asked for 4 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewImg, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.tv_thumb, 3);
    }
    public long mDirtyFlags = -1L;

    public ItemCoverflowViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemCoverflowViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the tag that located the root during mapping, before setRootTag stores this
        // binding on it.
        this.lnlItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's lock so that hasPendingBindings and executeBindings see a
        // consistent flag value.
        synchronized(this) {
                mDirtyFlags = 2;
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
        if (BR.itemCoverFlow == variableId) {
            // The cast unboxes an Integer; a null variable throws NullPointerException, and a
            // non-Integer throws ClassCastException.
            setItemCoverFlow((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemCoverFlow(int ItemCoverFlow) {
        // Only the field changes; the flags are not touched and no rebind is requested, so
        // hasPendingBindings does not change.
        this.mItemCoverFlow = ItemCoverFlow;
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
