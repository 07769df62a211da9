/*
 * Connects the live-chat input area to a shared view model. During construction it installs click
 * listeners, sets the send button's accessibility labels, and then subscribes to the view model's
 * LiveData streams for the life of viewLifecycleOwner. The manager-mode stream picks which of two
 * input rows, notice or normal chat, becomes the active editText and containerView, and attaches
 * listeners to it. Typed text then flows back through setInputText and enables or disables the
 * matching send button. The other streams drive the keyboard, the spacer height, clearing, the
 * hint and the question toggle, and onStop hands focus loss back to the view model.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.live.view.chat

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import extensions.getStringOf
import extensions.hideKeyboard
import extensions.layoutHeight
import extensions.observeLiveData
import extensions.setOnDebouncedClickListener
import extensions.setTextColorRes
import extensions.setVisible
import extensions.showKeyboard

import app.calredex.viewer.ByteLengthChecker
import app.calredex.viewer.DoubleSpaceNewLineFilter
import app.calredex.viewer.KeyboardVisibilityHelper
import app.calredex.viewer.NonBreakingHyphenTransformationMethod

import app.ui.util.AccessibilityRole
import app.ui.util.setAccessibilityRole

import com.navercorp.android.selective.livecommerceviewer.ui.common.BackKeyEventEditText
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel

import go.AppResources
import go.AppResources.MainStrings

import logging.AppLogger

import app.ui.binding.CalreDexViewerBinding

/**
 * 라이브 채팅 입력창에 대한 [ViewBinding]을 관리하는 [DefaultLifecycleObserver] 클래스
 *
 * @param binding [CalreDexViewerBinding]
 * @param viewModelStoreOwner [ViewModelStoreOwner]
 */
class CalreDexViewerLiveChatWriteViewController(
    private val binding: CalreDexViewerBinding,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewLifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    /**
     * Null until the manager-mode stream first emits; every editText?. call before that does
     * nothing.
     */
    private var editText: BackKeyEventEditText? = null
    /**
     * Root of whichever input row is active; applyKeyboardSpaceHeight toggles its visibility.
     */
    private var containerView: View? = null

    /**
     * Resolved from the binding on first use, which happens during init.
     */
    private val sendTextView: TextView by lazy { binding.giftBinding.chatModeBinding.textView }
    private val questionToggleView: ImageView by lazy { binding.giftBinding.chatModeBinding.imageView }
    private val noticeSendTextView: TextView by lazy { binding.giftBinding.noticeModeBinding.textView }
    private val noticePinView: ImageView by lazy { binding.giftBinding.noticeModeBinding.imageView }
    private val keyboardSpace: Space by lazy { binding.giftBinding.spacer }

    /**
     * ViewModelProvider returns the same instance for the same store owner, so this controller
     * shares state with other users of that owner. It is first created inside observeViewModel.
     */
    private val viewModel: CalreDexViewerLiveChatViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner)[CalreDexViewerLiveChatViewModel::class.java]
    }

    /**
     * Listeners and accessibility are set before observing, so the views are ready when the
     * LiveData replays its current values.
     */
    init {
        setupClickListeners()
        initChatSendButton()
        observeViewModel()
    }

    private fun initChatSendButton() {
        sendTextView.contentDescription =
            sendTextView.getStringOf(MainStrings.sendDescription)
        sendTextView.setAccessibilityRole(
            AccessibilityRole.BUTTON,
            MainStrings.sendRoleDescription
        )
        // Labels the toggle from its existing selected state until the question-mode stream emits.
        updateQuestionToggle(questionToggleView.isSelected)
    }

    /**
     * Only changes the accessibility text and role; callers set isSelected themselves.
     */
    private fun updateQuestionToggle(isSelected: Boolean) {
        if (isSelected) {
            questionToggleView.contentDescription =
                questionToggleView.getStringOf(MainStrings.questionOnDescription)
            questionToggleView.setAccessibilityRole(
                AccessibilityRole.BUTTON,
                MainStrings.questionOnRole
            )
        } else {
            questionToggleView.contentDescription =
                questionToggleView.getStringOf(MainStrings.questionOffDescription)
            questionToggleView.setAccessibilityRole(
                AccessibilityRole.BUTTON,
                MainStrings.questionOffRole
            )
        }
    }

    private fun observeViewModel() {
        // The pin icon's selected state mirrors the fixed-chat flag.
        viewModel.getIsFixedChatMode().observeLiveData(viewLifecycleOwner) { showNotice ->
            noticePinView.isSelected = showNotice
        }

        viewModel.getIsChatInputVisible().observeLiveData(viewLifecycleOwner) { visible ->
            updateKeyboardVisibility(visible)
        }

        // Drives both the active row's visibility and the spacer height.
        viewModel.alarmOn.observeLiveData(viewLifecycleOwner) { show ->
            updateKeyboardSpace(show)
        }

        // The event's payload is ignored; any emission empties the input.
        viewModel.getClearInputEvent().observeLiveData(viewLifecycleOwner) {
            clearChatText()
        }

        viewModel.getIsQuestionMode().observeLiveData(viewLifecycleOwner) { isNotice ->
            updateInputMode(isNotice)
        }

        // Each emission rebinds editText and containerView to the matching row and attaches
        // listeners to it again.
        viewModel.getIsManagerMode().observeLiveData(viewLifecycleOwner) { isNotice ->
            setupEditText(isNotice)
        }

        // The notice input shows for a manager who may write a notice (the view model's notice button rule).
        viewModel.getIsNoticeButtonVisible().observeLiveData(viewLifecycleOwner) { visible ->
            binding.giftBinding.noticeModeBinding.root.setVisible(visible)
        }
    }

    /**
     * 클릭 리스너 설정
     */
    private fun setupClickListeners() {
        // Both send views call onClickSend, so the view model decides what is sent in each mode.
        questionToggleView.setOnDebouncedClickListener {
            viewModel.onClickQuestionMode()
        }

        sendTextView.setOnDebouncedClickListener {
            viewModel.onClickSend()
        }

        noticeSendTextView.setOnDebouncedClickListener {
            viewModel.onClickSend()
        }

        noticePinView.setOnDebouncedClickListener {
            viewModel.toggleFixedChatMode()
        }
    }

    /**
     * EditText 설정 및 리스너 등록
     * @param notice 공지글 여부
     */
    private fun setupEditText(notice: Boolean) {
        // 공지글, 일반채팅에 따라 EditText 변경
        if (notice) {
            // True selects the notice row's views; false selects the chat row's views.
            containerView = binding.giftBinding.noticeModeBinding.root
            editText = binding.giftBinding.noticeModeBinding.editText
        } else {
            containerView = binding.giftBinding.chatModeBinding.root
            editText = binding.giftBinding.chatModeBinding.editText
        }

        editText?.apply {
            // setRawInputType changes the type reported to the keyboard without replacing the key
            // listener.
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            // The keyboard's Send action follows the same path as the send buttons; returning true
            // consumes only that action.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    viewModel.onClickSend()
                    true
                } else {
                    false
                }
            }
            // Assigning the array replaces any earlier filters with this single one.
            filters = arrayOf<InputFilter>(DoubleSpaceNewLineFilter())
            addTextChangedListener(object : TextWatcher {
                // Captures the text before the edit so checkMaxLength can compare old with new.
                var currentText: String = ""
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    currentText = s.toString()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    try {
                        // Receives the view, the new text, the limit 400, the prior text and the
                        // count of replaced characters.
                        ByteLengthChecker.INSTANCE.checkMaxLength(
                            this@apply,
                            s?.toString(),
                            400,
                            currentText,
                            before
                        )

                        // Reads the view's text rather than s, so the value reflects the view
                        // after checkMaxLength has run. Trimming makes whitespace-only input such
                        // as "   " count as empty.
                        val message = text.toString().trim()
                        // 텍스트가 바뀔 때마다 VM으로 상태 전달
                        viewModel.setInputText(message.trim())
                        // Both updaters run; each returns early for the other mode, so only the
                        // matching button changes.
                        updateNoticeSendButton(message, notice)
                        updateSendButton(message, notice)
                    } catch (e: Throwable) {
                        AppLogger.error(
                            TAG,
                            TAG + " > onTextChanged > viewerId:" + viewModel.playbackPosition + " > message:" + e.message + " ",
                            e
                        )
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Changes only how the text is displayed, not the stored text.
            transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
            // Forwards the back key to the view model so it can decide how to close the input.
            setOnBackKeyListener(object : BackKeyEventEditText.OnBackKeyListener {
                override fun onBackKeyPressed() {
                    viewModel.onBackPressed()
                }
            })
        }
    }

    /**
     * 공지글/일반채팅에 따라 UI 변경
     * @param notice 공지글 여부
     */
    private fun updateInputMode(notice: Boolean) {
        // Sets the selected state first, then refreshes the accessibility labels to match it.
        questionToggleView.isSelected = notice
        updateQuestionToggle(notice)
        // A true flag shows noticeHint; a false flag shows chatHint.
        editText?.setHint(
            if (notice) MainStrings.noticeHint else MainStrings.chatHint
        )
    }

    /**
     * The spacer takes the current keyboard height when show is true and 0 otherwise. For example,
     * a keyboard height of 800 gives an 800-pixel spacer.
     */
    private fun updateKeyboardSpace(show: Boolean) {
        applyKeyboardSpaceHeight(show)
        val height = if (show) KeyboardVisibilityHelper.INSTANCE.getKeyboardHeight() else 0
        keyboardSpace.layoutHeight(
            height
        )
    }

    private fun updateKeyboardVisibility(show: Boolean) {
        // Does nothing until an input row has been chosen.
        editText?.let {
            if (show) {
                // Puts the cursor at the end of the text; a null text gives position 0.
                it.setSelection(it.text?.length ?: 0) // 입력창 커서 마지막 위치로 이동
                it.requestFocus()
                it.showKeyboard()
            } else {
                it.hideKeyboard()
            }
        }
    }

    /**
     * 기본채팅의 전송 버튼 상태 업데이트
     * @param text 입력된 텍스트
     * @param notice 공지글 여부
     */
    private fun updateSendButton(
        text: String,
        notice: Boolean
    ) {
        // The chat send button is left untouched in notice mode.
        if (notice) return

        // Empty trimmed text disables the button and applies the disabled colour; any other text
        // enables it.
        if (text.isEmpty()) {
            sendTextView.setTextColorRes(AppResources.Colors.sendDisabled)
            sendTextView.isEnabled = false
        } else {
            sendTextView.setTextColorRes(AppResources.Colors.sendEnabled)
            sendTextView.isEnabled = true
        }
    }

    /**
     * 공지글의 전송 버튼 상태 업데이트
     * @param text 입력된 텍스트
     * @param notice 공지글 여부
     */
    private fun updateNoticeSendButton(text: String, notice: Boolean) {
        // The notice send button is left untouched in normal chat mode.
        if (!notice) return

        if (text.isEmpty()) {
            noticeSendTextView.setTextColorRes(AppResources.Colors.noticeSendDisabled)
            noticeSendTextView.isEnabled = false
        } else {
            noticeSendTextView.setTextColorRes(AppResources.Colors.noticeSendEnabled)
            noticeSendTextView.isEnabled = true
        }
    }

    /**
     * 입력창 초기화
     */
    private fun clearChatText() {
        this.editText?.let {
            // setText fires the TextWatcher, which pushes empty text to the view model and
            // disables the active send button.
            it.setText("")
            it.setSelection(0)
        }
    }

    /**
     * Only toggles the active row's visibility; it does nothing while containerView is null.
     */
    private fun applyKeyboardSpaceHeight(visibilty:Boolean) {
        containerView?.setVisible(visibilty)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only a focused input asks the view model to hide chat input when the lifecycle stops.
        editText?.let { if (it.hasFocus()) viewModel.setChatInputVisible(false) }
    }

    companion object {
        /**
         * Prefixes the error log written from onTextChanged.
         */
        val TAG: String = CalreDexViewerLiveChatWriteViewController::class.java.simpleName
        private const val MAX_CHAT_LENGTH = 100
    }
}
