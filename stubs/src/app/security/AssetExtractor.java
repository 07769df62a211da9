// Stand-in, not the device-integrity library's asset extractor (it unpacks the library's native
// part from the app's assets; that native .so is served by no registry, see
// com.aheaditec.talsec_security.security.Natives). Nothing is extracted here, so the path is null.
// Member names are the ones app/security/InstallIdStore.java calls.
package app.security;

import android.content.Context;

public final class AssetExtractor {
    public AssetExtractor(Context context) {
    }

    /** The extracted file's path: none. */
    public String getExtractedPath() {
        return null;
    }
}
