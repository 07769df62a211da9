package app.calredex.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The server phase read from a viewer URL's host (CalreDexViewerRequestInfo.serverPhase). */
public class ServerTypeTest {
    @Test
    public void hostNamesThePhaseAndQa2WinsOverQa() {
        assertEquals("DEV", ServerType.Companion.fromHost("dev.view.portal.example"));
        assertEquals("QA2", ServerType.Companion.fromHost("qa2-view.portal.example"));
        assertEquals("QA", ServerType.Companion.fromHost("QA.view.portal.example"));
        assertEquals("REAL", ServerType.Companion.fromHost("view.portal.example"));
    }

    @Test
    public void unknownOrNullNameFallsBackToReal() {
        assertEquals(ServerType.STAGE, ServerType.Companion.fromName("STAGE"));
        assertEquals(ServerType.REAL, ServerType.Companion.fromName("stage"));
        assertEquals(ServerType.REAL, ServerType.Companion.fromName(null));
    }

    @Test
    public void phasesFormThreeGroups() {
        assertEquals("DEV", ServerType.QA2.getGroupName());
        assertEquals("STAGE", ServerType.BETA.getGroupName());
        assertEquals("REAL", ServerType.REAL.getGroupName());
        assertTrue(ServerType.QA.isDevelopment());
        assertFalse(ServerType.STAGE.isDevelopment());
    }

    @Test
    public void defaultTrackingCodeFollowsTheViewerType() {
        assertEquals("lim", ViewerKind.getDefaultTr("REPLAY"));
        assertEquals("sclim", ViewerKind.getDefaultTr("SHORT_CLIP"));
        assertEquals("", ViewerKind.getDefaultTr("UNKNOWN"));
    }
}
