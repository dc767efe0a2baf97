package shared.ads.config.keys;

import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;

public class DefaultAdIdKeys {
    /**
     * The app's default ad unit id in the given slot (callers check the list is long enough).
     */
    public static String getDefaultAdId(int index) {
        return MediationAdHelper.getInstance().getListKeyDefault().get(index);
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }
}
