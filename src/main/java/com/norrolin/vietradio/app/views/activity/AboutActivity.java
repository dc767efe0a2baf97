/*
 * Inflates the About layout with view binding, sets the toolbar title, fills in the version line
 * and closes the screen when the back button is tapped.
 */
package com.norrolin.vietradio.app.views.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.databinding.ActivityAboutBinding;

/**
 * The About screen of the settings sheet: the app's version under a back toolbar.
 */
public class AboutActivity extends AppCompatActivity {
    public ActivityAboutBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(mDataBinding.getRoot());
        mDataBinding.incToolbar.tvTitle.setText(R.string.setting_introduce);
        // version_info is a format string whose placeholder receives CommonUtils.getVersionName
        // for this activity.
        mDataBinding.tvVersion.setText(String.format(getString(R.string.version_info), CommonUtils.getVersionName(this)));
        mDataBinding.incToolbar.ivBtnBack.setOnClickListener(v -> finish());
    }
}
