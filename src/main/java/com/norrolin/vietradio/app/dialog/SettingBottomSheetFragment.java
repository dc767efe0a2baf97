/*
 * Bottom-sheet settings menu: a version header, a list of five entries and an ad banner. Tapping
 * an entry runs the action chosen by its id: 2 opens a rating dialog, 3 shares a text link, 4
 * starts a support email, 5 opens AboutActivity, and 1 has no action here. The sheet dismisses
 * itself after every tap. The host activity is captured in onCreate and used by onCreateView and
 * initView, so those depend on the normal fragment lifecycle order. Cancelling the sheet asks the
 * main fragment to rebuild its bottom banner.
 */
package com.norrolin.vietradio.app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.SettingsAdapter;
import com.norrolin.vietradio.app.common.utils.AdsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.views.activity.AboutActivity;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.data.model.Settings;
import com.norrolin.vietradio.databinding.FragmentBottomSheetDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class SettingBottomSheetFragment extends BottomSheetDialogFragment {
    public String TAG = SettingBottomSheetFragment.class.getSimpleName();
    public List<Settings> settingsList = new ArrayList<>();
    public SettingsAdapter adapter;
    public FragmentBottomSheetDialogBinding mDataBinding;
    public Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated through data binding, so views are reached through the binding fields rather
        // than findViewById.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet_dialog, container, false);
        // Relies on mActivity having already been set in onCreate, which the lifecycle runs before
        // onCreateView.
        StatusBarUtil.setDarkMode(mActivity);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs only when the sheet is cancelled, for example by a back press or an outside tap,
        // not when dismiss() is called after an item tap. It reads the static
        // MainFragment.instance directly.
        MainFragment.instance.initBottomBanner(0);
    }

    private void initView() {
                String versionName = CommonUtils.getVersionName(mActivity);
                // Puts the app version name into the version_info format string for the header.
                String strTvVersion = String.format(getResources().getString(R.string.version_info), versionName);
                mDataBinding.tvHeadSettings.setText(strTvVersion);

                // The ids given here are the keys the click handler switches on, so changing one
                // means changing the matching check below. Icons are passed as resource entry
                // names, not ids, and only the first entry is built with its flag set to true.
                settingsList.add(new Settings(1, mActivity.getResources().getString(R.string.setting_auto_choose_play) , mActivity.getResources().getResourceEntryName(R.drawable.ic_settings_auto_play), true));
                settingsList.add(new Settings(2, mActivity.getResources().getString(R.string.setting_ratting) , mActivity.getResources().getResourceEntryName(R.drawable.ic_settings_ratting), false));
                settingsList.add(new Settings(3, mActivity.getResources().getString(R.string.setting_share_app) , mActivity.getResources().getResourceEntryName(R.drawable.ic_settings_share), false));
                settingsList.add(new Settings(4, mActivity.getResources().getString(R.string.setting_support) , mActivity.getResources().getResourceEntryName(R.drawable.ic_settings_support), false));
                settingsList.add(new Settings(5, mActivity.getResources().getString(R.string.setting_introduce) , mActivity.getResources().getResourceEntryName(R.drawable.ic_settings_intro), false));


                adapter = new SettingsAdapter(getContext(), settingsList);
                mDataBinding.rvSettings.setHasFixedSize(true);
                mDataBinding.rvSettings.setNestedScrollingEnabled(false);
                mDataBinding.rvSettings.setAdapter(adapter);

                // Each id is tested with a separate if, not else-if, and dismiss() always runs
                // afterwards, whatever was tapped.
                adapter.setOnClickChannelItem((setting, position) -> {
                    if (setting.getId() == 2) {
                        try {
                            // Build the rate dialog with custom layout.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View rateDialog = inflater.inflate(R.layout.dialog_rating, null);
                            final RatingBar ratingBar = rateDialog.findViewById(R.id.ratingBar);
                            builder.setTitle("Đánh giá");
                            builder.setMessage("Đánh giá ứng dụng");
                            // The rating bar's value is read, but the action only calls
                            // CommonUtils.rateApp.
                            builder.setPositiveButton("Đánh giá", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    float ratingValue = ratingBar.getRating();
                                    CommonUtils.rateApp(mActivity);
                                }
                            });
                            builder.setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            // Not cancelable, so only the two buttons close it. Because it is
                            // built on the activity, dismissing the sheet at the end does not
                            // close it.
                            builder.setCancelable(false);
                            builder.setView(rateDialog);
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Fires a plain-text ACTION_SEND with no chooser, so the system decides how to
                    // pick the target app.
                    if (setting.getId() == 3) {    //share
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "VietRadio - Nghe radio & nghe đài tiếng nói Việt Nam \n https://play.google.com/store/apps/details?id=com.norrolin.vietradio\n\n Được gửi từ Android.");
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);

                    }
                    if (setting.getId() == 4) { //send email --contact support

                        final String appFeedbackCode = "Feedback of Viet Radio ";
                        final String appNewVersionCode = CommonUtils.getVersionName(getActivity());
                        // Subject is the fixed prefix plus the version name, e.g. version "1.2"
                        // gives "Feedback of Viet Radio 1.2".
                        final String subject = new StringBuilder().append(appFeedbackCode).append(appNewVersionCode).toString();
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        // The message/rfc822 type limits the targets to mail-capable apps.
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-support.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_TEXT,
                                "Xin chào AppTeam,\n\n\n" + "\n\n\n" + " Được gửi từ Android.");
                        // If no app can take the intent, a toast-style message is shown instead of
                        // crashing.
                        try {
                            startActivity(Intent.createChooser(emailIntent, "Gửi mail"));
                        } catch (ActivityNotFoundException ex) {
                            CommonUtils.showMessage(getContext(), "Không có ứng dụng mail nào được cài đặt.");
                        }

                    }
                    if (setting.getId() == 5) {    //intro about
                        Intent intent = new Intent(mActivity, AboutActivity.class);
                        mActivity.startActivity(intent);
                    }
                    // Closes the sheet after any tap, including id 1, which has no action of its
                    // own.
                    dismiss();
                });
         // Adds the ad banner into the sheet's banner containers once the list is wired up.
         AdsUtils.addBanner(mDataBinding.layoutBannerRoot, mDataBinding.layoutBannerView);
            }

          @Override
          public void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
               // Keeps the host activity for later use, since initView and the click handlers call
               // mActivity rather than getActivity().
               mActivity = getActivity();
           }

}
