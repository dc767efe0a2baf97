/*
 * Binds the play-audio screen layout to its view fields and keeps one included toolbar binding in
 * step with it. The static tables tell mapBindings which slot of a 16-entry array each view or
 * include goes into, and the constructor casts those slots into the parent's fields. A bit mask,
 * mDirtyFlags, records pending work. invalidateAll, onFieldChange and executeBindings set and
 * clear its bits, and each of them also forwards the call to the toolbar binding. Rebinding that
 * parent pass therefore also flushes the toolbar's own pending bindings.
 */
package com.norrolin.vietradio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class FragmentPlayAudioBindingImpl extends FragmentPlayAudioBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 16 equals the number of binding slots. setIncludes(0, ...) records that the
        // root view in slot 0 holds one include, layout_toolbar_play, and that its binding is
        // placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_play"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar_play});
        // Maps view ids to slots 2 to 15, which mapBindings uses to fill the array. For example,
        // R.id.coverflow lands in slot 3, and the constructor casts slot 3 to FeatureCoverFlow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lnl_list_channel, 2);
        sViewsWithIds.put(R.id.coverflow, 3);
        sViewsWithIds.put(R.id.lnl_loading, 4);
        sViewsWithIds.put(R.id.lnl_play_controller, 5);
        sViewsWithIds.put(R.id.iv_fav, 6);
        sViewsWithIds.put(R.id.iv_start_pause, 7);
        sViewsWithIds.put(R.id.iv_timer, 8);
        sViewsWithIds.put(R.id.time_countdown, 9);
        sViewsWithIds.put(R.id.lnl_volume, 10);
        sViewsWithIds.put(R.id.iv_volume_down, 11);
        sViewsWithIds.put(R.id.seek_bar_volume, 12);
        sViewsWithIds.put(R.id.iv_volume_up, 13);
        sViewsWithIds.put(R.id.layout_banner_root, 14);
        sViewsWithIds.put(R.id.layout_banner_view, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentPlayAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled array, which the
        // three-argument constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentPlayAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and its only id, 0, is the toolbar binding
        // handled in onFieldChange. The casts must follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 1
            , (it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow) bindings[3]
            , (com.norrolin.vietradio.databinding.LayoutToolbarPlayBinding) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the layout used to locate this view during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind or lookup on the root view can
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with the refresh bit 0x4, which also drops any pending
                // 0x1 toolbar bit, since a full refresh covers it.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        incLayoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here too, because executeBindings flushes
        // it.
        if (incLayoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.playController == variableId) {
            // Casting the Object unboxes an Integer. A null variable throws NullPointerException,
            // and any other type throws ClassCastException.
            setPlayController((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayController(int PlayController) {
        this.mPlayController = PlayController;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field, so any other id falls through to
                // false.
                return onChangeIncLayoutToolbar((com.norrolin.vietradio.databinding.LayoutToolbarPlayBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 marks a change of all properties of the included toolbar
    private boolean onChangeIncLayoutToolbar(com.norrolin.vietradio.databinding.LayoutToolbarPlayBinding IncLayoutToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records that the toolbar changed; returning true tells the caller
                    // that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner down lets the toolbar's lifecycle-aware observers follow this
        // screen.
        incLayoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the toolbar is flushed, so a change that
            // arrives during the flush sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.incLayoutToolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
