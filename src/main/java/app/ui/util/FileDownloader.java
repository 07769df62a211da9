/*
 * Downloads a URL into a file and emits the file's absolute path. downloadFile requests the body
 * through ShoppingLiveViewerRetrofit, and flatMap hands it to mapBodyToPath. mapBodyToPath writes
 * the body with writeResponseBodyToDisk and turns a null path into an IOException error. The
 * object is a stateless singleton reached through INSTANCE.
 */
package app.ui.util;

import network.ShoppingLiveViewerRetrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.extensions.RxSchedulersKt;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public final class FileDownloader {

	@NotNull
	public static final FileDownloader INSTANCE = new FileDownloader();
	private static final String TAG = FileDownloader.class.getSimpleName();

	private FileDownloader() {
	}

	private static final SingleSource<String> mapBodyToPath(String dirPath, String fileName, ResponseBody responseBody) throws IOException {
		Intrinsics.checkNotNullParameter(dirPath, "$dirPath");
		Intrinsics.checkNotNullParameter(fileName, "$fileName");
		Intrinsics.checkNotNullParameter(responseBody, "it");
		String path = INSTANCE.writeResponseBodyToDisk(responseBody, dirPath, fileName);
		// writeResponseBodyToDisk returns null both for a null body and for a caught IOException,
		// so either case reaches subscribers as this one error instead of a path.
		if (path == null) {
			return Single.error(new IOException("DownloadUtils.writeResponseBodyToDisk > file was not written"));
		}
		return Single.just(path);
	}

	private final String writeResponseBodyToDisk(ResponseBody responseBody, String dirPath, String fileName) throws IOException {
		InputStream inputStream = null;
		if (responseBody == null) {
			AppLogger appLogger = AppLogger.INSTANCE;
			String tag = TAG;
			Intrinsics.checkNotNullExpressionValue(tag, "TAG");
			AppLogger.log$default(appLogger, tag, "DownloadUtils.writeResponseBodyToDisk > body is null", null, 4, null);
			return null;
		}
		FileOutputStream fileOutputStream = null;
		try {
			ProductItem.createDirectories(dirPath);
			File file = new File(dirPath, fileName);
			inputStream = responseBody.byteStream();
			// FileOutputStream replaces any existing file of that name rather than appending to
			// it.
			fileOutputStream = new FileOutputStream(file);
			// Copies at most 4096 bytes per pass until read returns -1 at the end of the stream,
			// so a 10,000-byte body needs at least three writes (4096, 4096, 1808).
			byte[] buffer = new byte[4096];
			while (true) {
				int read = inputStream.read(buffer);
				if (read == -1) {
					break;
				}
				fileOutputStream.write(buffer, 0, read);
			}
			fileOutputStream.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			AppLogger appLogger = AppLogger.INSTANCE;
			String tag = TAG;
			Intrinsics.checkNotNullExpressionValue(tag, "TAG");
			appLogger.log(tag, "DownloadUtils.writeResponseBodyToDisk > " + e.getMessage(), e);
			// The exception is logged and swallowed here, and the caller learns of the failure
			// only from the null result.
			return null;
		} finally {
			// Both streams are closed in finally whether the copy succeeded or failed; the null
			// checks cover a failure before either stream was opened.
			if (inputStream != null) {
				inputStream.close();
			}
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
	}

	@NotNull
	public final Single<String> downloadFile(@NotNull String downloadUrl, @NotNull String dirPath, @NotNull String fileName) {
		Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
		Intrinsics.checkNotNullParameter(dirPath, "dirPath");
		Intrinsics.checkNotNullParameter(fileName, "fileName");
		return RxSchedulersKt.applySingleSchedulers(ShoppingLiveViewerRetrofit.INSTANCE.getService().getFile(downloadUrl).flatMap(responseBody -> mapBodyToPath(dirPath, fileName, responseBody)));
	}
}
