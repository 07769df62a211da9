package app.util;

import org.jetbrains.annotations.NotNull;

import app.calredex.viewer.SolreRaConstants;
import app.extensions.StringExtensionKt;

/** Link URLs of viewer pages carry the host's external service id as a query parameter. */
public final class LinkUrlUtil {
    @NotNull
    public static final LinkUrlUtil INSTANCE = new LinkUrlUtil();

    private LinkUrlUtil() {
    }

    /** Sets (or adds) externalServiceId on the URL; a blank id leaves the URL as it is. */
    @NotNull
    public String appendExternalServiceId(@NotNull String url, @NotNull String externalServiceId) {
        return StringExtensionKt.updateUrlParameter(url, SolreRaConstants.EXTERNAL_SERVICE_ID_PARAM, externalServiceId);
    }
}
