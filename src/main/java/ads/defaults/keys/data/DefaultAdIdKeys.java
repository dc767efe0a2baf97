package ads.defaults.keys.data;

import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;

/**
 * The app's default ad unit ids, by slot (callers check the list is long enough).
 */
public class DefaultAdIdKeys {
    public static String getDefaultKey(int index) {
        return MediationAdHelper.getInstance().getListKeyDefault().get(index);
    }
}
