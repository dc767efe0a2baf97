package common.ads.config.keys;

/**
 * Message helper of the data-binding mapper (com.norrolin.vietradio.DataBinderMapperImpl).
 */
public class DefaultAdIdKeys {
    private DefaultAdIdKeys() {
    }

    /**
     * The mapper's error text: prefix followed by the tag it received, e.g.
     * "The tag for item_channel is invalid. Received: layout/item_setting_0".
     */
    public static String buildMessage(String prefix, Object tag) {
        return prefix + tag;
    }
}
