/*
 * Binds Settings items into item_setting rows: a title, an optional icon resolved to a local
 * drawable, and for auto rows a switch backed by the "setting_auto_play" preference. Row taps go
 * to an optional OnClickChannelItem listener. The switch writes its new state straight to
 * SharedPrefsUtils on every change, with no round trip through the listener.
 */
package com.norrolin.vietradio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.common.utils.SharedPrefsUtils;
import com.norrolin.vietradio.data.model.Settings;
import com.norrolin.vietradio.databinding.ItemSettingBinding;

import java.util.List;

import torsaren.mylibrary.adapter.genericadapter.GenericBaseAdapter;

public class SettingsAdapter extends GenericBaseAdapter<Settings, ItemSettingBinding> {
    public Context mContext;
    public OnClickChannelItem onClickChannelItem;

    public interface OnClickChannelItem {
        void onClickChannel(Settings settings, int position);
    }

    public SettingsAdapter(Context context, List<Settings> list) {
        super(context, list);
        this.mContext = context;
    }

    public void setOnClickChannelItem(OnClickChannelItem onClickChannelItem) {
        this.onClickChannelItem = onClickChannelItem;
    }

    @Override
    public void onBindData(Settings item, int position, ItemSettingBinding binding) {
        binding.tvTitle.setText(item.getTitle());
        // TextUtils.isEmpty also covers null. Icon names are resolved to local drawables, and rows
        // without one hide the icon.
        if (!TextUtils.isEmpty(item.getIcon())) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.ivIcon.setImageResource(CommonUtils.getImageLocal(this.mContext, item.getIcon()));
        } else {
            binding.ivIcon.setVisibility(View.GONE);
        }
        // Visibility is set on every bind because a row's views can be reused between auto and
        // non-auto items.
        if (item.isAuto()) {
            binding.swAuto.setVisibility(View.VISIBLE);
        } else {
            binding.swAuto.setVisibility(View.GONE);
        }
        if (item.isAuto()) {
            // The stored preference is read on every bind, so the switch always reflects the saved
            // value rather than a previous row's state.
            boolean autoplay = SharedPrefsUtils.getInstance().get("setting_auto_play", Boolean.class).booleanValue();
            binding.swAuto.setChecked(autoplay);
            // Each toggle stores the new state as a Boolean under the same key read above; the
            // listener is replaced on every bind of an auto row.
            binding.swAuto.setOnCheckedChangeListener((view, isChecked) -> {
                if (isChecked) {
                    SharedPrefsUtils.getInstance().put("setting_auto_play", Boolean.TRUE);
                } else {
                    SharedPrefsUtils.getInstance().put("setting_auto_play", Boolean.FALSE);
                }
            });
        }
    }

    @Override
    public void onItemClick(Settings item, int position) {
        // Row taps are ignored while no listener is set.
        if (this.onClickChannelItem != null) {
            this.onClickChannelItem.onClickChannel(item, position);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_setting;
    }
}
