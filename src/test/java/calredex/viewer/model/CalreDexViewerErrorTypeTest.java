package calredex.viewer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.network.interceptor.ErrorMapper;
import app.ui.util.ResourceUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

/** A failed API call's throwable, mapped to the error dialog the viewer shows (ErrorMapper, then the type's mapper). */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerErrorTypeTest {
    private static Throwable http(int status, String body) {
        return new HttpException(Response.error(status, ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Before
    public void setUp() {
        ResourceUtil.init((Application) RuntimeEnvironment.getApplication());
    }

    @Test
    public void serverFailureAndDeletedContentGetTheirDialogs() {
        CalreDexViewerErrorType type = CalreDexViewerErrorType.MAPPER.mapPlainError(ErrorMapper.toApiError(http(503, "{}")));
        assertEquals(CalreDexViewerErrorType.SERVICE_ERROR, type);
        assertEquals("Service error", type.getDialogInfo().getTitle());
        assertEquals(CalreDexViewerErrorType.DELETED_ERROR, CalreDexViewerErrorType.MAPPER.mapPlainError(ErrorMapper.toApiError(http(404, ""))));
    }

    @Test
    public void cancelledCallShowsNothing() {
        assertNull(CalreDexViewerErrorType.MAPPER.mapLiveError(ErrorMapper.toApiError(new IOException("Canceled"))));
    }

    @Test
    public void adultErrorBuildsALoginDialogWithTheServerMessage() {
        CalreDexViewerErrorType type = CalreDexViewerErrorType.MAPPER.mapPlainError(
                ErrorMapper.toApiError(http(403, "{\"errorCode\":1001,\"errorMessage\":\"Adults only here\"}")));
        assertEquals(CalreDexViewerErrorType.ADULT_ERROR, type);
        assertEquals("Adults only here", type.getDialogInfo().getBody());
        // nobody is logged in: the adult dialog asks to log in
        assertTrue(type.isLoginRequired());
    }

    @Test
    public void liveAndReplayMappersKnowTheirOwnErrors() {
        assertEquals(CalreDexViewerErrorType.ADULT_ERROR, CalreDexViewerErrorType.MAPPER.mapLiveError(
                ErrorMapper.toApiError(http(403, "{\"errorCode\":1002}"))));
        assertEquals(CalreDexViewerErrorType.SERVICE_ERROR, CalreDexViewerErrorType.MAPPER.mapPlainError(
                ErrorMapper.toApiError(http(403, "{\"errorCode\":1002}"))));
        assertEquals(CalreDexViewerErrorType.REPLAY_PREPARING_ERROR, CalreDexViewerErrorType.MAPPER.mapReplayError(
                ErrorMapper.toApiError(http(409, "{\"errorCode\":1003}"))));
    }
}
