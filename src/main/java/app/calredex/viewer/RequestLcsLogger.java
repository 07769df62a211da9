/*
 * Writes log lines for the outcome of an LCS request. Each line combines the content id and
 * external service id from the held CalreDexViewerRequestInfo with the reason, url, referer,
 * prevUrl and lcsUrl of a RequestLcsInfo. Failures go to the error log with the ApiError's code,
 * message and throwable; successes go to the info log and note that there is no response data.
 */
package app.calredex.viewer;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import api.ApiError;
import logging.AppLogger;
import org.jetbrains.annotations.NotNull;

public final class RequestLcsLogger {

	/**
	 * Used both as the log tag and inside the message text.
	 */
	private final @NotNull String tag;
	private final @NotNull
	CalreDexViewerRequestInfo viewerRequestInfo;

	public RequestLcsLogger(@NotNull String tag, @NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
		this.tag = tag;
		this.viewerRequestInfo = viewerRequestInfo;
	}

	/**
	 * The ApiError's throwable is passed separately, so the logger gets the stack trace as well as
	 * the message.
	 */
	public final void logRequestFailure(@NotNull ApiError error, @NotNull RequestLcsInfo requestLcsInfo) {
		AppLogger.INSTANCE.logError(tag,
			"API 응답(실패) : " + tag + " > requestLcs() : \n" +
				"(1) 요청데이터 : viewerId:" + viewerRequestInfo.getContentId() + ", externalServiceId:" + viewerRequestInfo.getExternalServiceId()
				+ ", reason:" + requestLcsInfo.getReason() + ", \n"
				+ "url:" + requestLcsInfo.getUrl() + " \n"
				+ "referer:" + requestLcsInfo.getReferer() + " \n"
				+ "prevUrl:" + requestLcsInfo.getPrevUrl() + " \n"
				+ "lcsUrl:" + requestLcsInfo.getLcsUrl() + " \n"
				+ "(2) 응답에러 : "
				+ "errorCode=" + error.getErrorCode() + ", "
				+ "message=" + error.getErrorMessage(), error.getThrowable());
	}

	/**
	 * A success carries no response body, so only the request data is logged.
	 */
	public final void logRequestSuccess(@NotNull RequestLcsInfo requestLcsInfo) {
		AppLogger.INSTANCE.logInfo(tag,
			"API 응답(성공) : " + tag + " > requestLcs() : \n" +
				"(1) 요청데이터 : viewerId:" + viewerRequestInfo.getContentId() + ", externalServiceId:" + viewerRequestInfo.getExternalServiceId()
				+ ", reason:" + requestLcsInfo.getReason() + ", \n"
				+ "url:" + requestLcsInfo.getUrl() + " \n"
				+ "referer:" + requestLcsInfo.getReferer() + " \n"
				+ "prevUrl:" + requestLcsInfo.getPrevUrl() + " \n"
				+ "lcsUrl:" + requestLcsInfo.getLcsUrl() + " \n"
				+ "(2) 응답데이터 : 없음");
	}

	public final @NotNull String getTag() {
		return tag;
	}

	public final @NotNull CalreDexViewerRequestInfo getViewerRequestInfo() {
		return viewerRequestInfo;
	}
}
