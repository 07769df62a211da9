package app.media;

/**
 * Finds the optional player extensions on the class path. Cronet is found through its classes. The
 * 360 video (MD360), Gaudio audio and Dolby (DAA audio, DoVi/DVA video) extensions are vendor
 * libraries that this build does not ship, so they report unavailable.
 */
public final class ExtensionLoader {
    private ExtensionLoader() {
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name, false, ExtensionLoader.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean isCronetAvailable() {
        return hasClass("org.chromium.net.CronetEngine")
                && hasClass("com.google.android.exoplayer2.ext.cronet.CronetDataSource");
    }

    public static boolean isMd360Available() {
        return false;
    }

    public static boolean isGaudioAvailable() {
        return false;
    }

    public static boolean isDaaAvailable() {
        return false;
    }

    public static boolean isDoviAvailable() {
        return false;
    }
}
