/*
 * Binds the overlay onto the async layout's first child, builds an OverlayPresenter for it and
 * attaches that presenter to the host.
 */
package app.solrera.ui

import app.ui.binding.SolreRaOverlayBinding
import app.viewer.presenter.OverlayPresenter
import com.naver.prismplayer.ui.component.viewgroup.AsyncLayout

private class BindPlayerViewAction(private val layout: AsyncLayout, private val host: HostFragment) :
    () -> Unit {
    override fun invoke() {
        val view = layout.getChildAt(0) ?: return
        val overlay = SolreRaOverlayBinding.bind(view)
        val viewLifecycle = host.viewLifecycleOwner
        // With no player manager on the host, no presenter is built or attached.
        val playerManager = host.playerManager ?: return
        val presenter = OverlayPresenter(overlay, host, viewLifecycle, playerManager)
        host.attachPlayerView(presenter)
    }
}
