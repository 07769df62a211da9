package app.network.interceptor;

import org.json.JSONObject;

import api.ApiError;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Turns the throwable of a failed API call into an ApiError: an HTTP error keeps its status and the
 * errorCode/errorMessage of its JSON error body (null when the body has none); any other throwable
 * has neither.
 */
public final class ErrorMapper {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    private ErrorMapper() {
    }

    public static ApiError toApiError(Throwable t) {
        if (!(t instanceof HttpException)) {
            return new ApiError(null, null, null, t);
        }
        HttpException e = (HttpException) t;
        Integer errorCode = null;
        String errorMessage = null;
        Response<?> response = e.response();
        try {
            String body = response != null && response.errorBody() != null ? response.errorBody().string() : null;
            if (body != null && !body.isEmpty()) {
                JSONObject json = new JSONObject(body);
                if (json.has("errorCode") && !json.isNull("errorCode")) {
                    errorCode = json.getInt("errorCode");
                }
                if (json.has("errorMessage") && !json.isNull("errorMessage")) {
                    errorMessage = json.getString("errorMessage");
                }
            }
        } catch (Exception ignored) {
            // A body that is not the JSON error shape leaves code and message as they were.
        }
        return new ApiError(e.code(), errorCode, errorMessage, t);
    }

    public static ApiError map(Throwable t) {
        return toApiError(t);
    }
}
