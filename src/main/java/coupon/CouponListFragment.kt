/*
 * Hosts a coupon list screen whose views come from ListBinding and are driven by
 * CouponListPresenter. The binding is created in onCreateView and cleared in onDestroyView. The
 * presenter is built in onViewCreated, so it always receives a live binding. The presenter's
 * adapter observer is attached in onStart and detached in onStop. An optional WebContainer
 * callback, set through newInstance or setWebListener, receives the list view on each resume.
 */
package coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ListBinding
import app.braderia.ModalContainer
import app.braderia.WebContainer

class CouponListFragment : Fragment(), ModalContainer {

    private var callback: WebContainer? = null
    private var binding: ListBinding? = null
    private var presenter: CouponListPresenter? = null

    companion object {
        private val TAG = CouponListFragment::class.java.simpleName

        /**
         * The callback is kept in a plain field rather than in the fragment arguments.
         */
        fun newInstance(callback: WebContainer?): CouponListFragment {
            return CouponListFragment().apply { setWebListener(callback) }
        }
    }

    private fun initPresenter() {
        presenter = CouponListPresenter(requireBinding(), this@CouponListFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ListBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPresenter()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the container receives the list view again each time the screen
        // returns to the foreground; a null callback skips this.
        callback?.setCustomView(requireBinding().list)
    }

    override fun onStart() {
        super.onStart()
        presenter?.attachAdapterListener()
    }

    override fun onStop() {
        super.onStop()
        presenter?.detachAdapterListener()
    }

    private fun requireBinding(): ListBinding {
        // Throws when called outside the span from onCreateView to onDestroyView, because binding
        // is null there.
        return binding!!
    }

    override fun getOverlayView(): View {
        return requireBinding().list
    }

    override fun setWebListener(webListener: WebContainer?) {
        this.callback = webListener
    }

    override fun getFragment(): Fragment = this
}
