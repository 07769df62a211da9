package app.security;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Collects signature hash, installer and package name from two asynchronous callbacks. Getters
 * block until both have arrived.
 */
public final class DeviceIdProvider implements DetailsSource {
    @org.jetbrains.annotations.NotNull
    public final static DeviceIdProviderFactory factory = new DeviceIdProviderFactory();

    @org.jetbrains.annotations.Nullable
    public static volatile DeviceIdProvider instance;

    @Override
    public @org.jetbrains.annotations.Nullable String getSignatureHash() {
        // Waits only while info is still null. If a callback never fires, this blocks
        // indefinitely. An interrupt is rethrown unchecked.
        try {
            if (this.info == null) {
                this.readyLatch.await();
            }

            o9.c_2 result = this.info;
            return result != null ? result.g() : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public @org.jetbrains.annotations.Nullable String getInstallerName() {
        try {
            if (this.info == null) {
                this.readyLatch.await();
            }

            o9.c_2 result = this.info;
            return result != null ? result.j() : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public @org.jetbrains.annotations.NotNull String toString() {
        // Missing values are replaced by a decoded placeholder so the message is always built.
        String signatureHash = this.getSignatureHash();
        if (signatureHash == null) {
            signatureHash = StringDecoder.xorDecode(StringDecoder.hexToBytes("8C"));
        }

        String installer = this.getInstallerName();
        if (installer == null) {
            installer = StringDecoder.xorDecode(StringDecoder.hexToBytes("8C"));
        }

        String message = new StringBuilder()
                .append(StringDecoder.decode("83AD8D7C149748FBB32484DB3B658811B7B7E702204A1DFC3D8B9B4E1BE511A6"))
                .append(signatureHash)
                .append(StringDecoder.xorDecode(StringDecoder.hexToBytes("83E5E22A5DD40D92F724D3C5552CC975E5FAE51A63")))
                .append(installer)
                .append(StringDecoder.xorDecode(StringDecoder.hexToBytes("83E5E22A5DD40D92F724D8C95F22CD43E7E5AE4E35724AAC68C0")))
                .append(getPackageName() == null ? StringDecoder.xorDecode(StringDecoder.hexToBytes("8C")) : getPackageName())
                .append(StringDecoder.xorDecode(StringDecoder.hexToBytes("83C3")))
                .toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, StringDecoder.xorDecode(StringDecoder.hexToBytes("C3BC816619915F9CA369EDD4432CC656BFBE")));
        return message;
    }

    @Override
    public @org.jetbrains.annotations.Nullable String getPackageName() {
        try {
            if (this.deviceId == null) {
                this.readyLatch.await();
            }

            return this.deviceId;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Count 2 means one countdown per callback. Waiters are released only after both have run.
     */
    @org.jetbrains.annotations.NotNull
    public final CountDownLatch readyLatch = new CountDownLatch(2);
    @org.jetbrains.annotations.Nullable
    public o9.c_2 info;
    @org.jetbrains.annotations.Nullable
    public String deviceId;

    public DeviceIdProvider(Context context) {
        try {
            o9.i_2 viewer = o9.j_2.a(context);
            o9.i_2.b_2 identifier = o9.i_2.b_2.V_3;
            // Stores info and releases one latch count.
            final class ViewerCallback extends Lambda implements kotlin.jvm.functions.Function1 {

                public final void accept(@org.jetbrains.annotations.NotNull o9.c_2 it) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, StringDecoder.decode("D3AC9B7F1180"));
                    DeviceIdProvider.setInfo(DeviceIdProvider.this, it);
                    DeviceIdProvider.this.readyLatch.countDown();
                }

                ViewerCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    this.accept((o9.c_2) value);
                    return kotlin.Unit.INSTANCE;
                }
            }

            viewer.f(identifier, new ViewerCallback());
            // Stores the package name string and releases the second latch count.
            final class ErrorCallback extends Lambda implements kotlin.jvm.functions.Function1 {

                public final void accept(@org.jetbrains.annotations.NotNull String it) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, StringDecoder.decode("D3AC9B7F1180"));
                    DeviceIdProvider.setDeviceId(DeviceIdProvider.this, it);
                    DeviceIdProvider.this.readyLatch.countDown();
                }

                ErrorCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object value) {
                    this.accept((String) value);
                    return kotlin.Unit.INSTANCE;
                }
            }

            o9.i_2.r(viewer, identifier, null, null, new ErrorCallback(), 6, null);
        } catch (Exception e) {
            // These decoded results are discarded.
            StringDecoder.decode("E5AC9E631E9164D6B268CAC9572CCD43E4");
            StringDecoder.decode("F4A7896811910DC6B826D9C54565CE58F9F0A252315610E026878D2716A958F0C0A78B6F53");
            // Release all waiting readers
            this.readyLatch.countDown();
            this.readyLatch.countDown();
        }

    }

    public DeviceIdProvider(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final void setInfo(DeviceIdProvider provider, o9.c_2 info) {
        provider.info = info;
    }

    public static final CountDownLatch getLatch(DeviceIdProvider provider) {
        return provider.readyLatch;
    }

    public static final void setDeviceId(DeviceIdProvider provider, String deviceId) {
        provider.deviceId = deviceId;
    }

    public static final void setInstance(DeviceIdProvider provider) {
        DeviceIdProvider.instance = provider;
    }

    public static final DeviceIdProvider getInstance() {
        return DeviceIdProvider.instance;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    public static final class DeviceIdProviderFactory {
        public @org.jetbrains.annotations.NotNull DeviceIdProvider get(@org.jetbrains.annotations.NotNull Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringDecoder.decode("C2A6867E188C59"));
            // Creates the shared instance lazily on the first call.
            if (DeviceIdProvider.getInstance() == null) {
                synchronized (DeviceIdProvider.factory) {
                    if (DeviceIdProvider.getInstance() == null) {
                        DeviceIdProvider.setInstance(new DeviceIdProvider(context, null));
                    }
                }
            }

            DeviceIdProvider provider = DeviceIdProvider.getInstance();
            kotlin.jvm.internal.Intrinsics.checkNotNull(provider);
            return provider;
        }

        public DeviceIdProviderFactory() {
        }

        public DeviceIdProviderFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

}
