/*
 * Concrete binding for the music channels category layout. It maps five view slots, keeps the
 * included search binding in step with this one, and tracks pending work with dirty flags.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act here and then
 * on incLayoutSearch. A change reported by that child sets a flag through onFieldChange. mainMusic
 * is stored, but no binding step here reads it.
 */
package com.norrolin.vietradio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class FragmentMusicChannelsCategoryBindingImpl extends FragmentMusicChannelsCategoryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Here the include's parent is slot 0, the root LinearLayout itself, and the include's
        // binding fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_top"},
            new int[] {2},
            new int[] {R.layout.layout_search_top});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 come from ids. Slot 1, the shimmer container, has no entry in this table
        // and is located by mapBindings without it.
        sViewsWithIds.put(R.id.rv_music_channel, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentMusicChannelsCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentMusicChannelsCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: 4, 2, 3, 1.
        super(bindingComponent, root, 1
            , (com.norrolin.vietradio.app.common.customviews.EmptyView) bindings[4]
            , (com.norrolin.vietradio.databinding.LayoutSearchTopBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, the shimmer container has its tag cleared after lookup.
        this.shimmerViewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any 0x1 left by the child's change handler.
                mDirtyFlags = 0x4L;
        }
        incLayoutSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding pending too.
        if (incLayoutSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mainMusic == variableId) {
            // Unboxes an Integer, so a null or another type throws instead of returning false.
            setMainMusic((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included search layout observes data with the same lifecycle
        // owner.
        incLayoutSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMainMusic(int MainMusic) {
        this.mMainMusic = MainMusic;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncLayoutSearch((com.norrolin.vietradio.databinding.LayoutSearchTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncLayoutSearch(LayoutSearchTopBinding IncLayoutSearch, int fieldId) {
        // Only field id 0 sets the 0x1 bit and returns true; other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears the flags, then runs the child's pending bindings.
        executeBindingsOn(incLayoutSearch);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
