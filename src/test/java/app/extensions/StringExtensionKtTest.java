package app.extensions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** URL parameter updates and the safe string cuts/parses the viewer relies on. */
@RunWith(RobolectricTestRunner.class)
public class StringExtensionKtTest {
    @Test
    public void aParameterIsReplacedInPlaceOrAppendedAndABlankValueChangesNothing() {
        String url = "https://view.example/lives/1?tr=a&swipe=1&x=2";
        assertEquals("https://view.example/lives/1?tr=a&swipe=9&x=2", StringExtensionKt.updateUrlParameter(url, "swipe", "9"));
        assertEquals("https://view.example/lives/1?tr=a&swipe=1&x=2&sid=s", StringExtensionKt.updateUrlParameter(url, "sid", "s"));
        assertEquals(url, StringExtensionKt.updateUrlParameter(url, "sid", " "));
        assertEquals("", StringExtensionKt.updateUrlParameter(null, "sid", "s"));
    }

    @Test
    public void badBoundsAndBadNumbersFallBack() {
        assertEquals("cd", StringExtensionKt.substringSafe("abcdef", 2, 4));
        assertEquals("abc", StringExtensionKt.substringSafe("abc", 3, 3));
        assertEquals("abcdef", StringExtensionKt.substringSafe("abcdef", 4, 2));
        assertEquals(0L, StringExtensionKt.safeToLong("12x"));
        assertEquals(42L, StringExtensionKt.safeToLong("42"));
        assertEquals(0, StringExtensionKt.safeToInt("1.5"));
    }
}
