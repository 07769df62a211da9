package shopping.live.chat;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.navercorp.android.selective.livecommerceviewer.R;

import adapter.BaseAdapter;
import adapter.BaseItem;
import adapter.BaseViewHolder;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest {

    private static final DiffUtil.ItemCallback<BaseItem<?>> SAME = new DiffUtil.ItemCallback<BaseItem<?>>() {
        @Override
        public boolean areItemsTheSame(@NonNull BaseItem<?> oldItem, @NonNull BaseItem<?> newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull BaseItem<?> oldItem, @NonNull BaseItem<?> newItem) {
            return oldItem.equals(newItem);
        }
    };

    private static TextView row(BaseAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.text_only_text);
    }

    @Test
    public void noticeAndSystemRowsShowTheirMessagesInTheirOwnLayouts() {
        BaseAdapter adapter = new BaseAdapter(SAME);
        adapter.submitList(Arrays.asList(new NoticeChatItem("Sale starts", Color.RED), new SystemChatItem("Welcome")));

        assertEquals(R.layout.item_notice_chat, adapter.getItemViewType(0));
        assertEquals(R.layout.item_system_chat, adapter.getItemViewType(1));
        TextView notice = row(adapter, 0);
        assertEquals("Sale starts", notice.getText().toString());
        assertEquals(Color.RED, notice.getCurrentTextColor());
        assertEquals("Welcome", row(adapter, 1).getText().toString());
    }
}
