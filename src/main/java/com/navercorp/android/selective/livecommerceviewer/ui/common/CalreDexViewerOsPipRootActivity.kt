package com.navercorp.android.selective.livecommerceviewer.ui.common

/**
 * The root activity that CalreDexViewerRootActivity.start/startWithInfo open when the platform
 * offers no OS picture-in-picture (PlatformInfo.pip.isSupported false); it runs the same viewer.
 */
class CalreDexViewerOsPipRootActivity : CalreDexViewerRootActivity()
