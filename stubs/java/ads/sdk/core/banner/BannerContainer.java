package ads.sdk.core.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Pokkt SDK's banner holder view. */
public class BannerContainer extends FrameLayout {

    public BannerContainer(Context context) {
        super(context);
    }
}
