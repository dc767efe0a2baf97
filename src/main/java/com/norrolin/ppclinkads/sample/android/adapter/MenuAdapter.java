/*
 * Supplies list rows, where each position holds either an ObjectMenu, drawn as a two-line row
 * built in code, or, at AD_INDEX while ad is set, a ready-made View returned as is. AD_INDEX is
 * taken from the list's size at construction, so an item appended later to the same list sits at
 * that index. getItemViewType keeps that one row out of recycling, so the convert views getView
 * receives are RelativeLayouts it built itself.
 */
package com.norrolin.ppclinkads.sample.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.norrolin.ppclinkads.sample.android.data.ObjectMenu;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<Object> {

    /**
     * Static, so every adapter shares it and each new adapter overwrites the value left by the
     * previous one.
     */
    public static int AD_INDEX;
    public NativeAd ad;
    public Context mContext;
    public ArrayList<Object> arrObjectMenus;
    public LayoutInflater inflater;
    /**
     * Pixel size of each built row; the two text views split rowH in half.
     */
    public int rowH;
    public int rowW;

    public MenuAdapter(Context context, ArrayList<Object> arrObjectMenus, int rowW, int rowH) {
        super(context, 1, arrObjectMenus);
        this.mContext = context;
        this.arrObjectMenus = arrObjectMenus;
        this.rowW = rowW;
        this.rowH = rowH;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With 5 menu items the ad slot becomes index 5, the position right after the last item at
        // this moment.
        AD_INDEX = this.arrObjectMenus.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // The ad row's view is never recycled, so it can't come back as a menu row's convert view
        return pos == AD_INDEX && ad != null ? IGNORE_ITEM_VIEW_TYPE : 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        // The native ad row holds the ad view itself
        if (pos == AD_INDEX && ad != null) {
            return (View) arrObjectMenus.get(pos);
        }

        // A recycled view here was built by the branch below, since only type 0 rows are recycled.
        RelativeLayout rl = (RelativeLayout) v;
        TextView txtMenuName;
        TextView txtMenuSubName;
        if (v == null) {
            rl = new RelativeLayout(mContext);
            // AbsListView params, because the row is a direct child of the list.
            rl.setLayoutParams(new AbsListView.LayoutParams(rowW, rowH));

            txtMenuName = new TextView(mContext);
            txtMenuName.setFocusable(false);
            txtMenuName.setSelected(true);
            txtMenuName.setSingleLine(true);
            txtMenuName.setEllipsize(TextUtils.TruncateAt.END);
            // Horizontal padding scales with width: rowW 720 gives 30 px on each side.
            txtMenuName.setPadding(rowW / 24, 0, rowW / 24, 0);
            txtMenuName.setTextAppearance(mContext, android.R.style.TextAppearance_Medium);
            txtMenuName.setTextColor(Color.parseColor("#000000"));
            txtMenuName.setGravity(Gravity.BOTTOM);
            // Name fills the top half with bottom gravity; rowH 120 gives a 60 px box with text
            // sitting on the midline.
            RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(rowW, rowH / 2);
            txtMenuName.setLayoutParams(rlParam);
            rl.addView(txtMenuName);

            txtMenuSubName = new TextView(mContext);
            txtMenuSubName.setFocusable(false);
            txtMenuSubName.setSelected(true);
            txtMenuSubName.setSingleLine(true);
            txtMenuSubName.setEllipsize(TextUtils.TruncateAt.END);
            txtMenuSubName.setPadding(rowW / 24, 0, rowW / 24, 0);
            txtMenuSubName.setTextAppearance(mContext, android.R.style.TextAppearance_Small);
            txtMenuSubName.setTextColor(Color.parseColor("#9a9a9a"));
            txtMenuSubName.setGravity(Gravity.TOP);
            rlParam = new RelativeLayout.LayoutParams(rowW, rowH / 2);
            // Pushes the subtitle into the lower half, directly under the name.
            rlParam.topMargin = rowH / 2;
            txtMenuSubName.setLayoutParams(rlParam);
            rl.addView(txtMenuSubName);

        } else {
            // Child order follows the addView calls above: 0 is the name, 1 the subtitle.
            txtMenuName = (TextView) rl.getChildAt(0);
            txtMenuSubName = (TextView) rl.getChildAt(1);
        }

        // Every non-ad position must hold an ObjectMenu.
        ObjectMenu objectMenu = (ObjectMenu) arrObjectMenus.get(pos);

        txtMenuName.setText(objectMenu.getName());
        txtMenuSubName.setText(objectMenu.getSubName());

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) txtMenuName.getLayoutParams();
        // subName must be non-null; an empty one hides the subtitle and centres the name in the
        // whole row.
        if (objectMenu.getSubName().length() == 0) {
            txtMenuSubName.setVisibility(View.GONE);
            // A rule value of 0 removes it, clearing the opposite rule a recycled row may still
            // carry from earlier use.
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            txtMenuSubName.setVisibility(View.VISIBLE);
            rlParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // Setting the params again makes the changed rules take effect in layout.
        txtMenuName.setLayoutParams(rlParams);

        return rl;
    }
}
