/*
 * Concatenates two strings; a null part appears as the text "null".
 */
package base.common.text.util;

public class StringUtil {
    public static String join(String first, String second) {
        return first + second;
    }
}
