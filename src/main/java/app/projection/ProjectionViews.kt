package app.projection

import android.content.Context
import android.view.View

/**
 * Views a projection renderer can draw into.
 */
object ProjectionViews {
    /**
     * A TextureView that runs a GL renderer. Android has none, and the 360 projection extension
     * that would bring one is not part of this build, so this is null and RenderView uses a
     * GLSurfaceView.
     */
    fun createGLTextureView(context: Context): View? = null
}
