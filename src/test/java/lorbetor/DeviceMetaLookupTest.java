package lorbetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import app.media.TestPlayerConf;
import app.player.Player;
import app.util.DolbyVisionSupport;
import com.naver.prismplayer.api.OptionsV1;
import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceMetaLookupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A provider built from the policy: it knows the meta of model SM-1 only, under the policy's base url. */
    private static final Function1<OptionsV1.LorbeTorPolicy, MetaProvider> FACTORY = policy -> new MetaProvider() {
        @Override
        public Single<String> findMeta(String deviceModel) {
            return MetaProvider.MetaProviderDefaults.findMetaSingle(this, deviceModel);
        }

        @Override
        public String findMetaOrNull(String deviceModel) {
            return "SM-1".equals(deviceModel) && policy != null ? policy.getMetaBaseUrl() + "/" + deviceModel : null;
        }
    };

    @Before
    public void installPlayerWithRemoteOptions() {
        TestPlayerConf.install();
        Player.companion.getInstance().getStorage().putString("gpop",
                "{\"lorbeTorPolicy\":{\"metaBaseUrl\":\"https://meta.test\",\"awaitTimeSeconds\":30}}");
    }

    /** The job: the device-meta lookup loads the player's remote options and builds its provider from their policy; a model without meta is an empty meta. */
    @Test
    public void lookupBuildsTheProviderFromTheRemoteOptionsPolicy() {
        assertEquals("https://meta.test/SM-1", LorbeTorProvidersKt.fetchDeviceMetaWith(context, "SM-1", FACTORY).blockingGet());
        assertEquals("", LorbeTorProvidersKt.fetchDeviceMetaWith(context, "other", FACTORY).blockingGet());
    }

    /** Without the Dolby Vision extension (DOLBY_DVA off) the device is not DVA-capable and no lookup runs. */
    @Test
    public void dvaSupportIsFalseWithoutTheExtension() {
        Function1<OptionsV1.LorbeTorPolicy, MetaProvider> failing = policy -> {
            throw new AssertionError("no lookup without DOLBY_DVA");
        };
        assertFalse(DolbyVisionSupport.isDvaSupported(context, "SM-1", failing).blockingGet());
    }
}
