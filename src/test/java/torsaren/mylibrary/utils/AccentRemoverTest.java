package torsaren.mylibrary.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccentRemoverTest {

    // đ/Đ have no Unicode decomposition, unlike the tone marks stacked on ư/ơ/â/ê.
    @Test
    public void stripsVietnameseMarksIncludingDStrokeAndKeepsCase() {
        assertEquals("Dai Tieng Noi Viet Nam", AccentRemover.removeAccent("Đài Tiếng Nói Việt Nam"));
        assertEquals("nhac tru tinh, o day, UOC MO", AccentRemover.removeAccent("nhạc trữ tình, ở đây, ƯỚC MƠ"));
    }
}
