package com.navercorp.android.selective.livecommerceviewer.data.common.model

/** The option sheet controller's name of the viewer's snack bar info. */
typealias CalreDexViewerSnackBarInfo = calredex.viewer.model.CalreDexSnackBarInfo
