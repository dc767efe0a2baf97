/*
 * Implements LayoutSearchTopBinding: the constructor maps the layout's four views into an array,
 * passes them on to the parent, tags the root with this binding and then invalidates. Pending work
 * is tracked in mDirtyFlags, which hasPendingBindings tests against zero and executeBindings
 * resets. The int variable is only stored, so nothing here writes to the views after they are
 * found.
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

import torsaren.mylibrary.widget.edittext.CustomEditText;

public class LayoutSearchTopBindingImpl extends LayoutSearchTopBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 stays for the root LinearLayout, which becomes layoutSearch; ed_search, iv_clear
        // and tv_search_cancel take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_search, 1);
        sViewsWithIds.put(R.id.iv_clear, 2);
        sViewsWithIds.put(R.id.tv_search_cancel, 3);
    }

    public LayoutSearchTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutSearchTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomEditText) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.layoutSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.layoutSearchTop == variableId) {
            // Returns true only for BR.layoutSearchTop; any other id leaves the binding untouched
            // and yields false.
            setLayoutSearchTop((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLayoutSearchTop(int LayoutSearchTop) {
        this.mLayoutSearchTop = LayoutSearchTop;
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
