/*
 * Holds one process-wide connection factory, created when the class loads and returned by
 * getInstance. Subclasses define how a connection is opened.
 */
package app.proto;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public abstract class UrlConnectionFactory {
    private static UrlConnectionFactory INSTANCE = new DefaultUrlConnectionFactory();

    public abstract URLConnection openConnection(URL url, String str) throws IOException;

    /**
     * The synchronized method and the inner block both lock the class object, so a read here is
     * ordered with any other code that holds that lock.
     */
    public static synchronized UrlConnectionFactory getInstance() {
        UrlConnectionFactory urlConnectionFactory;
        synchronized (UrlConnectionFactory.class) {
            urlConnectionFactory = INSTANCE;
        }
        return urlConnectionFactory;
    }
}
