package app.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModel;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiError;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

/** A failed request reaches onError as an ApiError: HTTP status plus the error body's code and message. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelExtensionKtTest {
    private static ApiError failWith(RuntimeException failure) {
        AtomicReference<ApiError> error = new AtomicReference<>();
        ViewModelExtensionKtKt.requestApi(new ViewModel() {
        }, continuation -> {
            throw failure;
        }, null, apiError -> {
            error.set(apiError);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return error.get();
    }

    private static HttpException http(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void anHttpErrorKeepsItsStatusAndTheBodysCodeAndMessage() {
        ApiError error = failWith(http(404, "{\"errorCode\":1001,\"errorMessage\":\"adults only\"}"));
        assertTrue(error.isDeletedError());
        assertTrue(error.isAdultError());
        assertEquals("adults only", error.getErrorMessage());
    }

    @Test
    public void aBodyThatIsNotTheErrorShapeLeavesCodeAndMessageEmpty() {
        ApiError error = failWith(http(503, "<html>busy</html>"));
        assertTrue(error.isServiceError());
        assertNull(error.getErrorCode());
        assertEquals("", error.getErrorMessage());
    }

    @Test
    public void aFailureWithoutResponseHasNoStatus() {
        ApiError error = failWith(new IllegalStateException("offline"));
        assertFalse(error.isServiceError());
        assertFalse(error.isDeletedError());
        assertNull(error.getErrorCode());
    }
}
