/*
 * An image view with rounded corners that, once it holds a drawable, takes its height from its
 * width alone.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class RoundedRectImageView extends RoundedImageView {

    public RoundedRectImageView(Context context) {
        super(context);
    }

    public RoundedRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // with a drawable, the height is half the width
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            // Only the size of the width spec is used, whatever its mode, and the height spec is
            // ignored. For example, 600 gives 600 by 300.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width / 2);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
