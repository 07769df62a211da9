/*
 * Binds play controls onto the async layout's first child and builds a FragmentViewBinder for them
 * under the host's view lifecycle.
 */
package app.solrera.ui

import app.ui.binding.PlayControlsBinding
import app.viewer.presenter.FragmentViewBinder
import com.naver.prismplayer.ui.component.viewgroup.AsyncLayout

private class BindFragmentViewAction(
    private val layout: AsyncLayout,
    private val host: HostFragment,
) :
    () -> Unit {
    override fun invoke() {
        // Until the layout has a child there is nothing to bind, so this returns silently.
        val view = layout.getChildAt(0) ?: return
        val control = PlayControlsBinding.bind(view)
        val viewLifecycle = host.viewLifecycleOwner
        FragmentViewBinder(control, host, viewLifecycle)
    }
}
