package download

import android.net.Uri
import app.playback.SecureHlsDownloadKt

/** The download uri of a secure HLS download (app.playback.SecureHlsDownloadKt), as a String extension. */
fun String.toSecureHlsDownloadUri(md5: String?): Uri = SecureHlsDownloadKt.toSecureHlsDownloadUri(this, md5)
