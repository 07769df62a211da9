package app.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import java.util.EnumSet;
import java.util.Set;


public class PlayerFeatureRulesTest {

    @Test
    public void featureIsOnByStabilityOrByAnyEnabledDependency() {
        assertTrue(PlayerFeature.HLS_TEMPLATE.isEnabled());           // STABLE leaf
        assertTrue(PlayerFeature.OFFLINE_PLAYBACK.isEnabled());       // EXPERIMENTAL leaf
        assertFalse(PlayerFeature.HTTP_DUMP.isEnabled());             // TEST leaf
        assertFalse(PlayerFeature.ABR_ALGORITHM.isEnabled());         // only dependency not implemented
        assertTrue(PlayerFeature.ULTRA_FAST_PLAYING.isEnabled());     // some dependencies on
        assertFalse(PlayerFeature.CODEC_REUSE.isEnabled());
        // Vendor extensions absent from the build are off, and so is what needs only them.
        assertFalse(PlayerFeature.DOLBY_DVA.isEnabled());
        assertFalse(PlayerFeature.IMMERSIVE.isEnabled());
        assertTrue(PlayerFeature.featureSet.getEnabled().contains(PlayerFeature.EXO));
    }

    @Test
    public void supportNeedsBothAnEnabledFeatureAndItsPresenceInTheSet() {
        Set<PlayerFeature> set = EnumSet.of(PlayerFeature.HLS_TEMPLATE, PlayerFeature.HTTP_DUMP);
        assertTrue(FeaturesKt.isFeatureSupported(PlayerFeature.HLS_TEMPLATE, set));
        assertFalse(FeaturesKt.isFeatureSupported(PlayerFeature.HTTP_DUMP, set));
        assertFalse(FeaturesKt.isFeatureSupported(PlayerFeature.EXO, set));
        assertFalse(FeaturesKt.isFeatureSupported(PlayerFeature.HLS_TEMPLATE, null));
        assertTrue(FeaturesKt.areFeaturesSupported(set));
        assertFalse(FeaturesKt.areFeaturesSupported(set, PlayerFeature.HLS_TEMPLATE, PlayerFeature.HTTP_DUMP));
        assertFalse(FeaturesKt.areFeaturesSupported(null));
    }
}
