package media.proxy;

import java.net.ServerSocket;

/**
 * Default values and helpers shared by the proxy player components.
 */
public final class ProxyDefaults {
    private static final String TAG = "ProxyPlayer";

    private static final String LOCAL_HOST = "127.0.0.1";

    // Asks the system for a free port; falls back to 38080 when that fails.
    public static final int findFreePort() {
        int result;
        try {
            // Port 0 lets the system pick a free port. The socket is closed right away, so the
            // port is not held until the server binds it.
            ServerSocket socket = new ServerSocket(0);
            result = socket.getLocalPort();
            socket.close();
        } catch (Exception e) {
            result = 38080;
        }
        return result;
    }
}
