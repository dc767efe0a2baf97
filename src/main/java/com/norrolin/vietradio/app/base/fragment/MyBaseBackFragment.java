package com.norrolin.vietradio.app.base.fragment;

/**
 * Base of the screens pushed over the main screen (a category's channels, the player); each pops
 * itself on back.
 */
public abstract class MyBaseBackFragment extends MyBaseMainFragment {
}
