/*
 * Completes the layout_bottom_play binding. The constructor maps ten slots, with the root
 * LinearLayout at slot 0 and nine id-marked views at slots 1 to 9. The order of those slots
 * follows the id table, not the parent constructor's parameter order, so the constructor picks
 * each argument by slot number. After storing the root and registering itself on it, the binding
 * marks itself dirty. A later executeBindings call only clears the flags, so no view content is
 * set here.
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

public class LayoutBottomPlayBindingImpl extends LayoutBottomPlayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids get slots 1 to 9 in this order. For example, cardViewImg is slot 3,
        // tv_channel_name is slot 6, and iv_audio_start_pause is slot 9.
        sViewsWithIds.put(R.id.lnl_channel_bottom_play, 1);
        sViewsWithIds.put(R.id.lnl_play_info_left, 2);
        sViewsWithIds.put(R.id.cardViewImg, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_thumb, 5);
        sViewsWithIds.put(R.id.tv_channel_name, 6);
        sViewsWithIds.put(R.id.tv_channel_desc, 7);
        sViewsWithIds.put(R.id.layout_audio_start_pause, 8);
        sViewsWithIds.put(R.id.iv_audio_start_pause, 9);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    public LayoutBottomPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 10 slots: the root at index 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LayoutBottomPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the indices jump around. The first
        // argument, cardViewImg, comes from slot 3; the second, ivAudioStartPause, from slot 9;
        // and the last, tvThumb, from slot 5.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // The root is kept here because the parent constructor has no parameter for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so that hasPendingBindings reads a value other than 0
                // until executeBindings clears it.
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
        if (BR.layoutBottomPlay == variableId) {
            // The cast unboxes the variable, so a null or non-Integer value fails here; any other
            // id leaves variableSet false.
            setLayoutBottomPlay((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutBottomPlay(int LayoutBottomPlay) {
        // Assigns only the field; no dirty flag is set, so this value changes nothing that
        // executeBindings does.
        this.mLayoutBottomPlay = LayoutBottomPlay;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the parent was given 0 local fields and no observable is
        // registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
