package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import platform.PlatformInfo

/**
 * Whether the viewer of this request plays in a floating window: the overlay PIP, the only floating
 * state the SDK keeps (PlatformInfo). The overlay layout then follows fullscreen alone.
 */
internal fun CalreDexViewerRequestInfo.isFloating(): Boolean = PlatformInfo.state.isOverlayPip()
