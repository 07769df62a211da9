package model

/**
 * A broadcast report as the report dialog (ShoppingLiveViewerReportDialog) gives it: the reason the viewer chose and
 * the playback position it was reported at. The report request (v1/broadcast/{id}/declaration) sends it as JSON.
 * The more view models import it as JalvoVanInfo.
 */
data class ShortClipInfo(val reportType: String, val playTimeMillis: Long)
