/*
 * Callback for confirming a chat report: it remembers one CreateChatResult and, when run, asks the
 * chat ViewModel to report that result's comment number.
 */
package app.replay.headsup;

import chat.CreateChatResult;

import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayChatViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChatSubmitAction extends Lambda implements Function0 {
    final CreateChatResult result;
    final CalreDexReplayController this$0;

    ChatSubmitAction(CalreDexReplayController this_, CreateChatResult result) {
        super(0);
        this$0 = this_;
        this.result = result;
    }

    @Override
    public Object invoke() {
        submit();
        return Unit.INSTANCE;
    }

    public final void submit() {
        // Goes through the controller's static accessor because getChatViewModel is private; the
        // lazy returns the ViewModel already created during construction.
        CalreDexViewerReplayChatViewModel chatViewModel = CalreDexReplayController.access$getChatViewModel(this$0);
        chatViewModel.reportChat(result.getCommentNo());
    }
}
