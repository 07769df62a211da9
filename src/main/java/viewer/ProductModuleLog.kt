@file:JvmName("ProductModuleLog")

package viewer

import com.navercorp.android.selective.livecommerceviewer.productmodule.CalreDexViewerShortFormProductModule

/** The product module's log tag: its "ProductModule > TAG > ..." lines and those of its before-starting controller. */
val TAG: String = CalreDexViewerShortFormProductModule::class.java.simpleName
