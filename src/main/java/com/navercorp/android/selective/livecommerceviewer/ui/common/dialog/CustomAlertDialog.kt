/*
 * A dialog fragment that inflates a layout given by resource id, lets a parcelable action wire up
 * that view, and applies a transparent window style. `newInstance` packs the arguments and
 * `onCreate` reads them. `onCreateDialog` inflates the view that `onCreateView` later returns, and
 * `onViewCreated` then runs the action. A shared static `dismissAction` points at the most
 * recently created instance until that instance is destroyed.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.annotation.LayoutRes as ResId
import androidx.core.content.ContextCompat as ContextResources
import extensions.hideKeyboard
import logging.DebugLogger
import com.navercorp.android.selective.livecommerceviewer.R

@Deprecated("제거 예정")
class CustomAlertDialog : DialogFragment() {
    /**
     * Stays -1 until `readArguments`; `getInt` yields 0 for a missing key.
     */
    @ResId
    private var layoutResId: Int = -1
    private var enableCancel = false
    /**
     * Set only by `readArguments`, and it must be set before `onViewCreated` calls `perform`.
     */
    private lateinit var viewCreateAction: ViewCreateAction
    private val logTag = javaClass.simpleName
    /**
     * Each instance has its own lambda, so `onDestroy` can tell by identity whether the shared
     * `dismissAction` still belongs to it.
     */
    private val ownDismissAction: () -> Unit = { dismiss() }

    lateinit var dialogView: View

    companion object {
        private const val ARG_LAYOUT_RES_ID = "layoutResId"
        private const val ARG_ENABLE_CANCEL = "enableCancel"
        private const val ARG_VIEW_CREATE_ACTION = "viewCreateAction"

        // onCreate()에서 설정되고 onDestroy()에서 해제되는 닫기 동작
        var dismissAction: (() -> Unit)? = null
            /**
             * It lives in the companion, so a newer dialog's `onCreate` overwrites an older
             * dialog's value.
             */
            private set

        fun newInstance(@ResId layoutResId: Int, enableCancel: Boolean = false, viewCreateAction: ViewCreateAction): CustomAlertDialog {
            val args = Bundle()
            args.putInt(ARG_LAYOUT_RES_ID, layoutResId)
            args.putBoolean(ARG_ENABLE_CANCEL, enableCancel)
            // Only the action's class name is written to the parcel. Any state held in the
            // action's fields does not survive a round trip through the arguments.
            args.putParcelable(ARG_VIEW_CREATE_ACTION, viewCreateAction)

            val fragment = CustomAlertDialog()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The action's class name is written, and CREATOR makes that class again through its
     * no-argument constructor; a class without one comes back as a plain ViewCreateAction whose
     * perform does nothing.
     */
    open class ViewCreateAction : Parcelable {
        open fun perform(dialogView: View, dialog: DialogFragment) {

        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(javaClass.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ViewCreateAction> {
                override fun createFromParcel(parcel: Parcel): ViewCreateAction {
                    val name = parcel.readString()
                    // A null name, a missing class, a missing no-arg constructor or a wrong type
                    // all fall to the `getOrElse` default. `isAccessible` lets a private
                    // constructor be used.
                    return runCatching { Class.forName(name!!).getDeclaredConstructor().apply { isAccessible = true }.newInstance() as ViewCreateAction }
                        .getOrElse { ViewCreateAction() }
                }

                override fun newArray(size: Int): Array<ViewCreateAction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * With null arguments every field keeps its default. A missing or wrong-typed action leaves
     * `viewCreateAction` uninitialised through `return@let`.
     */
    private fun readArguments() {
        arguments?.let {
            layoutResId = it.getInt(ARG_LAYOUT_RES_ID)

            arguments?.let {
                enableCancel = it.getBoolean(ARG_ENABLE_CANCEL)

                viewCreateAction = (arguments?.getParcelable(ARG_VIEW_CREATE_ACTION) as? ViewCreateAction) ?: return@let
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager, tag: String = logTag) {
        try {
            val transaction = fragmentManager.beginTransaction().add(this, tag)
            // This lets showing happen even after the host has saved state. Any failure is logged
            // instead of thrown.
            transaction.commitAllowingStateLoss()
        } catch (e: Throwable) {
            DebugLogger.error(logTag, "dialog.show() error => ", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArguments()

        // Published after the arguments are read, so calling it dismisses this instance.
        dismissAction = ownDismissAction
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated early with no parent, so `onCreateView` only hands back this same view.
        dialogView = LayoutInflater.from(context).inflate(layoutResId, null) as ViewGroup

        val dialog = object : Dialog(requireContext(), theme) {
            // 팝업 밖 영역에서 터치할 경우 "키보드" 닫기
            override fun onTouchEvent(event: MotionEvent): Boolean {
                dialogView.hideKeyboard()
                return super.onTouchEvent(event)
            }
        }
        dialog.setCancelable(enableCancel)
        dialog.setCanceledOnTouchOutside(enableCancel)
        // Dialog cancel, touch-outside cancel and the fragment's `isCancelable` all follow the one
        // flag, so they agree.
        isCancelable = enableCancel
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The key is always consumed. With `enableCancel` false, `onBackPressed` returns
                // true and the dialog stays open. With it true, `onBackPressed` returns false and
                // the dialog is dismissed.
                if (onBackPressed() == false) {
                    dismissAllowingStateLoss()
                }
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return dialogView
    }

    override fun onDestroy() {
        // A newer dialog may already own `dismissAction`, and this check keeps that reference
        // intact.
        if (dismissAction === ownDismissAction) {
            dismissAction = null
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action gets the pre-inflated view, and window styling follows once the dialog
        // exists.
        viewCreateAction.perform(dialogView, this)

        applyWindowStyle()
    }

    override fun dismiss() {
        // Every dismiss path allows state loss.
        dismissAllowingStateLoss()
    }

    override fun getTheme(): Int {
        // Used both by the framework and by the Dialog built in `onCreateDialog`.
        return R.style.app_plive_viewer_theme_transparent
    }

    private fun applyWindowStyle() {
        // 시스템 바 배경을 직접 그리도록 설정
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // 상태바 색상 지정
        dialog?.context?.let {
            dialog?.window?.statusBarColor = ContextResources.getColor(it, R.color.app_plive_viewer_trans)
        }
    }

    /**
     * True means back is blocked, and the key listener then skips dismissal.
     */
    fun onBackPressed(): Boolean {
        // 취소할 수 없는 다이얼로그면 뒤로가기를 소비한다
        return this.isCancelable().not()
    }

    override fun onDestroyView() {
        // Only delegates; `dialogView` keeps its reference afterwards.
        super.onDestroyView()
    }
}
