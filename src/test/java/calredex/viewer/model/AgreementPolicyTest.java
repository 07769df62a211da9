package calredex.viewer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import config.ViewerConfig;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

/** The init configuration's service type decides which operating policy the viewer asks the user to accept. */
public class AgreementPolicyTest {
    private final AgreementLocalInfo info = new AgreementLocalInfo(Arrays.asList(
            new AgreementResult(false, "https://ad/policy", "ADNETWORK_OPERATE_POLICY"),
            new AgreementResult(true, "https://solution/policy", "LIVESOLUTION_OPERATE_POLICY")), 0L);

    private static void initConfig(String json) {
        CalreDexViewerSdkConfigsManager.INSTANCE.setCalreDexInitConfigurationResult(1L, new Gson().fromJson(json, ViewerConfig.class));
    }

    @After
    public void forgetConfig() {
        CalreDexViewerSdkConfigsManager.INSTANCE.setCalreDexInitConfigurationResult(0L, null);
    }

    @Test
    public void adNetworkServiceUsesTheAdNetworkPolicy() {
        initConfig("{\"serviceType\":\"ADNETWORK\",\"customConfig\":{\"swipeSortType\":\"RECENT\"}}");
        assertEquals("https://ad/policy", AgreementPolicyKt.getPolicyUrl(info));
        assertFalse(AgreementPolicyKt.isAccepted(info));

        initConfig("{\"serviceType\":\"LIVESOLUTION\"}");
        assertEquals("https://solution/policy", AgreementPolicyKt.getPolicyUrl(info));
        assertTrue(AgreementPolicyKt.isAccepted(info));
    }
}
