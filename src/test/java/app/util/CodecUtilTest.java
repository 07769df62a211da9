package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Codec counts go by the project's track codes: 0 video, 1 audio, 2 text. */
@RunWith(RobolectricTestRunner.class)
public class CodecUtilTest {
    @Test
    public void eachTrackCodeCountsItsOwnCodecs() {
        String codecs = "avc1.4d401f,mp4a.40.2,ec-3,stpp";
        assertEquals(1, CodecUtil.getSupportFlags(codecs, 0));
        assertEquals(2, CodecUtil.getSupportFlags(codecs, 1));
        assertEquals(1, CodecUtil.getSupportFlags(codecs, 2));
        assertEquals(0, CodecUtil.getSupportFlags(codecs, 7));
    }
}
