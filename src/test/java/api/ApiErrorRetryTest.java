package api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import org.junit.Test;

/** The pager asks for its first page again only after an error worth retrying. */
public class ApiErrorRetryTest {
    @Test
    public void retriesNoAnswerAndServerFailuresOnly() {
        assertTrue(new ApiError(null, null, null, new IOException("timeout")).isRetryable());
        assertTrue(new ApiError(503, null, null, null).isRetryable());

        assertFalse(new ApiError(null, null, null, new IOException("Canceled")).isRetryable());
        assertFalse(new ApiError(404, null, null, null).isRetryable());
        assertFalse(new ApiError(400, 1001, "adult", null).isRetryable());
        assertFalse(new ApiError(null, null, null, new IllegalStateException("bad body")).isRetryable());
    }
}
