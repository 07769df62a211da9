package app.proto;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** The factory UrlConnectionFactory starts with: a plain connection to the URL; the second argument is not used. */
final class DefaultUrlConnectionFactory extends UrlConnectionFactory {
    @Override
    public URLConnection openConnection(URL url, String str) throws IOException {
        return url.openConnection();
    }
}
