/*
 * Shows the ScreenMainBinding screen inside a CalreDexViewerPagerFragment ancestor and connects it
 * to a CalreDexViewerContentsViewModel owned by its parent fragment. onCreateView inflates the
 * binding. onViewCreated then fetches the view model, builds a ViewerController from binding, view
 * lifecycle and view model, and starts observing back events. Slide offsets, configuration
 * changes, back presses and close requests are forwarded to those objects, and the calls do
 * nothing while these are still null.
 */
package app.calredex.recommend

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import extensions.observeLiveData
import logging.AppLogger
import app.pager.CalreDexViewerPagerFragment
import app.ui.binding.ScreenMainBinding
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

class SolreRaFragment : Fragment() {
    private val tagName = SolreRaFragment::class.java.simpleName

    /**
     * Lookup cache for findCachedView, keyed by view id; emptied in onDestroyView so it holds no
     * views from a destroyed hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var viewBinding: ScreenMainBinding? = null
    private var viewModel: CalreDexViewerContentsViewModel? = null
    private var requestInfo: CalreDexViewerRequestInfo? = null
    private var viewerController: ViewerController? = null

    private fun observeDrawerEvents() {
        viewModel?.run {
            // Runs when no CalreDexViewerPagerFragment ancestor exists; the NullPointerException
            // is created and handed to the logger, not thrown.
            val onNotFound = {
                AppLogger.logError(
                    "FragmentExtension",
                    "findParentFragment > can not find [${this@SolreRaFragment.javaClass.simpleName} ==> " +
                        "${CalreDexViewerPagerFragment::class.java.simpleName}]",
                    NullPointerException("findParentFragment")
                )
            }
            val parent = parentFragment
            val fragment: CalreDexViewerPagerFragment? = if (parent == null) {
                onNotFound()
                null
            } else {
                // Walk up the parent chain until the pager fragment is reached
                var current: Fragment? = parent
                // The search starts at the direct parent itself, so a pager that is the immediate
                // parent is found without looping.
                while (current != null && current !is CalreDexViewerPagerFragment) {
                    current = current.parentFragment
                }
                val found = current as? CalreDexViewerPagerFragment
                if (found == null) {
                    onNotFound()
                }
                found
            }
            // Tied to the view lifecycle, so the observer is dropped with the view. Each back
            // event closes the drawer on the end side, or does nothing when no pager was found.
            backEvents.observeLiveData(viewLifecycleOwner) {
                fragment?.closeDrawerPage(Gravity.END)
            }
        }
    }

    fun onSlideOffset(offset: Float) {
        viewModel?.onScrollOffsetChanged(offset)
        viewerController?.let { controller ->
            controller.updateSlideOffset(offset)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewerController?.let { it.handleConfigurationChanged() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the "solreRaRequestInfo" argument; a missing key or another type gives null,
        // and here it only feeds log messages.
        requestInfo = arguments?.get("solreRaRequestInfo")
                as? CalreDexViewerRequestInfo
        AppLogger.logDebug(tagName, "$tagName > onCreate > ${requestInfo?.typeInfo}")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's return value is ignored; attachToRoot is false because the fragment
        // manager attaches the returned root itself.
        super.onCreateView(inflater, container, savedInstanceState)

        AppLogger.logDebug(tagName, "$tagName > onCreateView > ${requestInfo?.typeInfo}")

        val binding = ScreenMainBinding.inflate(inflater, container, false)
        viewBinding = binding

        return binding.root
    }

    override fun onDestroy() {
        AppLogger.logDebug(tagName, "$tagName > onDestroy > ${requestInfo?.typeInfo}")

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.logDebug(tagName, "$tagName > onDestroyView > ${requestInfo?.typeInfo}")

        // Drops the binding and the cached views together with the view hierarchy.
        viewBinding = null
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.logDebug(tagName, "$tagName > onPause > ${requestInfo?.typeInfo}")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logDebug(tagName, "$tagName > onResume > ${requestInfo?.typeInfo}")
    }

    override fun onStart() {
        super.onStart()
        AppLogger.logDebug(tagName, "$tagName > onStart > ${requestInfo?.typeInfo}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLogger.logDebug(tagName, "$tagName > onViewCreated > ${requestInfo?.typeInfo}")

        // Scoped to the parent fragment, so fragments under the same parent share one instance;
        // with no parent the method returns here and no controller or back observer is set up.
        viewModel = parentFragment?.run {
            ViewModelProvider(this).get(CalreDexViewerContentsViewModel::class.java)
        } ?: return

        // This order matters: observeDrawerEvents below needs viewModel assigned first, and
        // viewBinding was set in onCreateView.
        viewerController = ViewerController(viewBinding ?: return, viewLifecycleOwner, viewModel ?: return)

        observeDrawerEvents()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns a cached view, or searches the current hierarchy and caches a hit; misses are not
     * cached and are searched again, and with no view the result is null.
     */
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View?>(id)?.also {
            viewCache[id] = it
        }

    fun closeViewer() {
        viewModel?.dismissContents()
    }

    /**
     * False when no view model is attached; otherwise the view model's answer.
     */
    fun onBackPressed(): Boolean = viewModel?.handleBackPressed() ?: false

}
