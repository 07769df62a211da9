package urlsign;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import encoding.Base64Encoder;

/**
 * Signs URLs with an HMAC-SHA1 digest of the URL head and a timestamp.
 */
public class UrlSigner {
    private static final String ALGORITHM = "HmacSHA1";
    private static final String CHARSET = "utf-8";

    public static Mac createMac(String accessKey) throws NoSuchAlgorithmException, InvalidKeyException {
        byte[] keyBytes = accessKey.getBytes(Charset.forName(CHARSET));
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, ALGORITHM);
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(signingKey);
        return mac;
    }

    public static String buildMessage(String targetUrl, String timestamp) {
        // Only the first 255 characters are signed. For example, a 300-character URL signs
        // characters 0 to 254, followed by the timestamp.
        int maxUrlLength = 255;
        int urlLength = Math.min(maxUrlLength, targetUrl.length());
        String urlHead = targetUrl.substring(0, urlLength);
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.setLength(0);
        // No separator goes between URL head and timestamp, so a verifier must build the same
        // concatenation.
        messageBuilder.append(urlHead).append(timestamp);
        return messageBuilder.toString();
    }

    /**
     * Computes HMAC signature.
     */
    public static String sign(String accessKey, String message) throws Exception {
        Mac mac = createMac(accessKey);
        return computeSignature(mac, message);
    }

    /**
     * Computes HMAC signature.
     */
    public static String computeSignature(Mac mac, String message) {
        byte[] signature;
        // Mac instances are not thread safe.
        synchronized (mac) {
            // doFinal also resets the Mac, so a shared instance can sign the next message.
            signature = mac.doFinal(message.getBytes(Charset.forName(CHARSET)));
        }
        return Base64Encoder.encode(signature);
    }

    /**
     * Signs a URL with the current time as timestamp.
     */
    public static String signNow(Mac mac, String targetUrl) throws Exception {
        // Timestamp is epoch milliseconds as a decimal string.
        long millis = Calendar.getInstance().getTimeInMillis();
        return buildSignedUrl(mac, targetUrl, String.valueOf(millis));
    }

    /**
     * Adds the msgpad and md parameters to targetUrl, with timestamp included.
     *
     * @param mac the hmac object to build message digest(s) with.
     * @param targetUrl the target url to compute the md param for.
     * @param offsetMillis an offset from the current time, in milliseconds.
     * @return updated url with msgpad and md params, in string format.
     * @throws Exception when signature computation fails.
     */
    public static String signWithOffset(Mac mac, String targetUrl, long offsetMillis) throws Exception {
        // A negative offset moves the timestamp back.
        long millis = Calendar.getInstance().getTimeInMillis() + offsetMillis;
        return buildSignedUrl(mac, targetUrl, String.valueOf(millis));
    }

    private static final String MD_PARAM = "&md=";
    private static final String QUERY_START = "?";
    private static final String PARAM_SEPARATOR = "&";
    private static final String MSGPAD_PARAM = "msgpad=";

    private static String buildSignedUrl(Mac mac, String targetUrl, String timestamp) throws UnsupportedEncodingException {
        String message = buildMessage(targetUrl, timestamp);
        String signature = computeSignature(mac, message);
        // Base64 output can hold '+', '/' and '=', so it is URL-encoded; the timestamp is digits
        // only and goes in raw.
        String signEnc = URLEncoder.encode(signature, CHARSET);

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.setLength(0);
        urlBuilder.append(targetUrl);
        // Any '?' counts as an existing query. For example, "h/p" becomes "h/p?msgpad=123&md=sig"
        // and "h/p?a=1" becomes "h/p?a=1&msgpad=123&md=sig". The signed message uses the URL
        // without these params.
        if (targetUrl.contains(QUERY_START)) {
            // check if already contains params
            urlBuilder.append(PARAM_SEPARATOR);
        } else {
            urlBuilder.append(QUERY_START);
        }
        urlBuilder.append(MSGPAD_PARAM).append(timestamp).append(MD_PARAM).append(signEnc);
        return urlBuilder.toString();
    }

    /**
     * Computes HMAC signature and signs the target URL with the given timestamp.
     *
     * @param mac the hmac object to build message digest(s) with.
     * @param url the target url that needs to be signed.
     * @param timeMillis the timestamp to use in the url.
     * @return updated url with msgpad and md params, in string format.
     */
    public static String signWithTimestamp(Mac mac, String url, long timeMillis) throws Exception {
        return buildSignedUrl(mac, url, String.valueOf(timeMillis));
    }
}
