package viewer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapter.BaseItem;
import collection.BoundedChatList;
import shopping.live.chat.SystemChatItem;

/** The live chat list: capped at its capacity (oldest dropped) and the new-message count of a hidden list. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatViewModelTest {

    private static List<BaseItem<?>> chats(int from, int count) {
        List<BaseItem<?>> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            list.add(new SystemChatItem("chat " + i));
        }
        return list;
    }

    private static String message(BaseItem<?> item) {
        return ((SystemChatItem) item).getMessage();
    }

    @Test
    public void appendedChatsPastTheCapacityDropTheOldest() {
        LiveChatViewModel chat = new LiveChatViewModel();
        chat.appendChats(chats(0, 990), false);
        chat.appendChats(chats(990, 20), false);

        BoundedChatList<BaseItem<?>> messages = chat.getMessages().getValue();
        assertEquals(LiveChatViewModel.MAX_CHAT_COUNT, messages.size());
        assertEquals("chat 10", message(messages.get(0)));
        assertEquals("chat 1009", message(messages.get(messages.size() - 1)));

        BoundedChatList<String> small = new BoundedChatList<>(2);
        small.add("a");
        small.add("b");
        small.add("c");
        assertEquals(List.of("b", "c"), small);
    }

    @Test
    public void hiddenListReportsTheCountOnceAfterANotifyingAppend() {
        LiveChatViewModel chat = new LiveChatViewModel();
        chat.setVisible(false);
        chat.appendChats(chats(0, 3), true);
        chat.appendChats(Collections.emptyList(), false); // an empty batch keeps the pending notice

        chat.onNewChat(3);
        assertEquals(Integer.valueOf(3), chat.getPendingCount().getValue());
        chat.onNewChat(4); // consumed: no second notice while hidden
        assertEquals(Integer.valueOf(3), chat.getPendingCount().getValue());
        assertNull(chat.getNewChatCount().getValue());

        chat.setVisible(true);
        chat.onNewChat(5);
        assertEquals(Integer.valueOf(5), chat.getNewChatCount().getValue());

        chat.resetPendingState();
        assertEquals(0, chat.getMessages().getValue().size());
    }
}
