package app.download;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadMetaRoundTripTest {
    /** The download request's data (DownloadMetaKt.toByteArray) reads back through DownloadMeta.Companion.parse. */
    @Test
    public void requestDataReadsBack() {
        DownloadMeta meta = new DownloadMeta(Uri.parse("https://cdn.test/v/master.m3u8"), new File("/data/lic"), "md5",
                "title", Uri.parse("file:///cover.jpg"), 720, 2500000, false,
                Collections.singletonMap("token", "abc"), null, null, DownloadType.HLS);
        DownloadMeta read = DownloadMeta.Companion.parse(DownloadMetaKt.toByteArray(meta));
        assertEquals(meta, read);
        assertEquals(DownloadType.HLS, read.getDownloadType());
        assertEquals("abc", read.getSecureParameters().get("token"));
    }
}
