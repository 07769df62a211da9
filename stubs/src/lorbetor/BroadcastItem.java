/*
 * STAND-IN (stubs/): the device-meta CDN client (a MetaProvider that fetches a device model's DVA meta from the CDN at
 * baseUrl, waiting up to timeoutMs). Its protocol is in no file of the project, so this stand-in finds no meta for any
 * model, as an unreachable CDN would: findMeta fails with BlacklistedModelException (MetaProvider.MetaProviderDefaults).
 */
package lorbetor;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BroadcastItem implements MetaProvider {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final String baseUrl;
    private final long timeoutMs;

    public BroadcastItem(@NotNull String baseUrl, long timeoutMs) {
        this.baseUrl = baseUrl;
        this.timeoutMs = timeoutMs;
    }

    @NotNull
    @Override
    public Single<String> findMeta(@NotNull String deviceModel) {
        return MetaProvider.MetaProviderDefaults.findMetaSingle(this, deviceModel);
    }

    @Nullable
    @Override
    public String findMetaOrNull(@NotNull String deviceModel) {
        return null;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
