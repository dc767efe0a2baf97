/*
 * Draws its text with a diagonal colour gradient: after each layout pass that changes its bounds,
 * onLayout builds a LinearGradient from the top-left corner to the bottom-right corner between two
 * app colours and sets it as the paint's shader.
 */
package com.norrolin.vietradio.app.common.customviews;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.norrolin.vietradio.R;

public class GradientTextView extends AppCompatTextView {
  public GradientTextView(Context context) {
    super(context);
  }

  public GradientTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Rebuilding only on a bounds change keeps the gradient sized to the current width and height;
    // CLAMP extends the end colours beyond the gradient line.
    if (changed) {
      Shader textShader =
          new LinearGradient(0, 0, getWidth(), getHeight(),
              ContextCompat.getColor(getContext(), R.color.color_fav_start),
              ContextCompat.getColor(getContext(), R.color.color_fav_end),
              Shader.TileMode.CLAMP);
      getPaint().setShader(textShader);
    }
  }
}
