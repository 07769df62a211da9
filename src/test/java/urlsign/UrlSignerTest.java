package urlsign;

import static org.junit.Assert.assertEquals;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.util.UrlCipherKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlSignerTest {

    private static String expectedMd(String key, String message) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        return URLEncoder.encode(signature, "utf-8");
    }

    @Test
    public void signedUrlCarriesTimestampAndTheHmacOfUrlHeadPlusTimestamp() throws Exception {
        Mac mac = UrlSigner.createMac("secret");
        assertEquals("https://h/p?msgpad=123&md=" + expectedMd("secret", "https://h/p123"),
                UrlSigner.signWithTimestamp(mac, "https://h/p", 123L));
        assertEquals("https://h/p?a=1&msgpad=123&md=" + expectedMd("secret", "https://h/p?a=1123"),
                UrlSigner.signWithTimestamp(mac, "https://h/p?a=1", 123L));
    }

    @Test
    public void onlyTheFirst255CharactersOfTheUrlAreSigned() {
        String longUrl = "https://h/" + "x".repeat(300);
        assertEquals(longUrl.substring(0, 255) + "42", UrlSigner.buildMessage(longUrl, "42"));
    }

    @Test
    public void withoutAKeyTheTextStaysAsItIs() {
        assertEquals("https://h/p", UrlCipherKt.encryptString("https://h/p", null));
        assertEquals("https://h/p", UrlCipherKt.encryptString("https://h/p", ""));
    }
}
