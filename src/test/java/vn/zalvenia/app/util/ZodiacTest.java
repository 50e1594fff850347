/*
 * Pins Zodiac's two lookups. Sex and birth year give a CUNG constant, and a heading in degrees
 * together with a CUNG gives a direction icon name. HomeActivityTest finds these same names as
 * drawables on the user marker.
 */
package vn.zalvenia.app.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ZodiacTest {

    @Test
    public void birthYearAndSexGiveCung() {
        assertEquals(Zodiac.CUNG.KHAM, Zodiac.convertBirthdaySexToCung("Nam", "1990"));
        assertEquals(Zodiac.CUNG.KHON, Zodiac.convertBirthdaySexToCung("Nam", "1986"));
        assertEquals(Zodiac.CUNG.CHAN, Zodiac.convertBirthdaySexToCung("Nam", "1997"));
        assertEquals(Zodiac.CUNG.CANS, Zodiac.convertBirthdaySexToCung("Nữ", "1990"));
        assertEquals(Zodiac.CUNG.TON, Zodiac.convertBirthdaySexToCung("Nữ", "1989"));
        // Sex must match exactly: lower-case "nam" or an empty string gives -1.
        assertEquals(-1, Zodiac.convertBirthdaySexToCung("nam", "1990"));
        assertEquals(-1, Zodiac.convertBirthdaySexToCung("", "1990"));
    }

    @Test
    public void headingPicksDirectionIconInCungRow() {
        // Both 10 and 350 give phucvi, so that sector spans north, while 22 and 336.9 already fall
        // in the neighbouring sectors.
        assertEquals("phucvi", Zodiac.getCungByDegrees(10, Zodiac.CUNG.KHAM));
        assertEquals("phucvi", Zodiac.getCungByDegrees(350, Zodiac.CUNG.KHAM));
        assertEquals("nguqui", Zodiac.getCungByDegrees(22, Zodiac.CUNG.KHAM));
        assertEquals("lucsat", Zodiac.getCungByDegrees(336.9f, Zodiac.CUNG.KHAM));
        assertEquals("hoahai", Zodiac.getCungByDegrees(200, Zodiac.CUNG.CANS));
        assertEquals("thieny", Zodiac.getCungByDegrees(0, Zodiac.CUNG.CHAN));
        assertEquals("phuocduc", Zodiac.getCungByDegrees(300, Zodiac.CUNG.KHON));
        // A CUNG of -1 gives the name "ic_quay" whatever the heading.
        assertEquals("ic_quay", Zodiac.getCungByDegrees(10, -1));
    }
}
