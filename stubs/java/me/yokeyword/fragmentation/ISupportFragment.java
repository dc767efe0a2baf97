package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation, androidx flavour): a
 * fragment that start/loadRootFragment accept and that SupportActivity asks on back press.
 */
public interface ISupportFragment {

    /** Called once, when the fragment is first visible to the user. */
    void onLazyInitView(Bundle savedInstanceState);

    /** Returns true when the fragment has handled the back press. */
    boolean onBackPressedSupport();
}
