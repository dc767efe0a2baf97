/*
 * Builds the search fragment's binding from a 4-slot view array, with the search bar include in
 * slot 1. That nested binding is observed as local field 0. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on the nested binding, so both bindings
 * refresh in one pass. Changes reported by the search bar set bit 0x1, and a full refresh sets
 * 0x4.
 */
package com.norrolin.vietradio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class FragmentSearchChannelBindingImpl extends FragmentSearchChannelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. The root in slot 0 holds one include, layout_search_top, whose
        // binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_top"},
            new int[] {1},
            new int[] {R.layout.layout_search_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_channel_search, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentSearchChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the root, the search bar binding, the list and the empty view in
        // slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentSearchChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, id 0, is the search bar binding, which onFieldChange watches.
        super(bindingComponent, root, 1
            , (com.norrolin.vietradio.app.common.customviews.EmptyView) bindings[3]
            , (com.norrolin.vietradio.databinding.LayoutSearchTopBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding's flags are separate, so a full refresh has to reach it explicitly.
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
        // Work still pending in the search bar keeps this binding reported as pending.
        if (incLayoutSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mainSearch == variableId) {
            // Unboxes an Integer. A null throws NullPointerException.
            setMainSearch((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainSearch(int MainSearch) {
        this.mMainSearch = MainSearch;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Routes changes of observed field 0 to the search bar handler. Other ids return
                // false.
                return onChangeIncLayoutSearch((com.norrolin.vietradio.databinding.LayoutSearchTopBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 marks a change of all properties of the included search bar
    private boolean onChangeIncLayoutSearch(com.norrolin.vietradio.databinding.LayoutSearchTopBinding IncLayoutSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the search bar bit. The caller treats true as a request to rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the search bar the same lifecycle owner, so that its lifecycle-aware bindings
        // follow this screen.
        incLayoutSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The nested bindings run in the same pass, after this binding's flags are cleared.
        executeBindingsOn(this.incLayoutSearch);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
