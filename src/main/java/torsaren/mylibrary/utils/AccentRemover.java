package torsaren.mylibrary.utils;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class AccentRemover {
    private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Strips Vietnamese diacritics and keeps case: "Đài Tiếng Nói" gives "Dai Tieng Noi". Tone marks,
     * circumflexes, breves and horns are combining marks once decomposed; đ/Đ is a letter of its own
     * and is mapped to d/D.
     */
    public static String removeAccent(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return COMBINING_MARKS.matcher(decomposed).replaceAll("").replace('đ', 'd').replace('Đ', 'D');
    }
}
