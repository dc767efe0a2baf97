package com.norrolin.vietradio.app.views.fragment.settings;

import androidx.fragment.app.Fragment;

/**
 * The pager's fifth page. MainFragment's adapter hides it; the Settings item opens
 * SettingBottomSheetFragment instead.
 */
public class SettingsFragment extends Fragment {
}
