/*
 * Builds the conversation list from the EaseMob chat manager's conversations, rebuilt in full by
 * refresh on every resume and on every new-message broadcast. Only conversations with a last
 * message are kept, sorted by that message's time with the newest first. Names come from the local
 * contact table by user id, falling back to the raw user name; a tap parses the user name as an
 * int id for ChatActivity.
 */
package cn.rallenex.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallenex.bean.Contact;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.db.DBManager;
import cn.rallenex.emoji.FaceConversionUtil;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.util.DateTimeUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息: the EaseMob conversations, newest first, with unread counts; a row opens the chat.
 */
public class EMMsgFragment extends LazyFragment {
    private ListView lvConversations;
    private TextView tvEmpty;
    private final List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    private BroadcastReceiver newMessageReceiver;
    private DBManager dbManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_em_msg, container, false);
        // Used by getNickName for every row drawn and every click.
        dbManager = new DBManager();
        lvConversations = (ListView) contentView.findViewById(R.id.lv_conversations);
        tvEmpty = (TextView) contentView.findViewById(R.id.tv_empty);
        adapter = new ConversationAdapter(inflater);
        lvConversations.setAdapter(adapter);
        lvConversations.setOnItemClickListener((parent, view, position, id) -> {
            EMConversation conversation = conversations.get(position);
            // User names are expected to be numeric ids; a non-numeric one makes Integer.parseInt
            // throw NumberFormatException.
            ChatActivity.start(getActivity(), getNickName(conversation.getUserName()), Integer.parseInt(conversation.getUserName()));
        });
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered on the activity for the broadcast action EMChatManager reports, so any new
        // message rebuilds the list; onDestroy removes it.
        newMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };
        getActivity().registerReceiver(newMessageReceiver, new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onActivityCreated registered the
        // receiver.
        if (newMessageReceiver != null)
            getActivity().unregisterReceiver(newMessageReceiver);
    }

    private void refresh() {
        // Rebuilt from scratch each time, so conversations that are gone disappear too.
        conversations.clear();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Skipping empty conversations also keeps the sort and getView from reading a null
            // last message.
            if (conversation.getLastMessage() != null)
                conversations.add(conversation);
        }
        // Arguments are reversed to sort descending. Example: times 100 and 250 place the 250
        // conversation first.
        Collections.sort(conversations, (c1, c2) -> Long.compare(c2.getLastMessage().getMsgTime(), c1.getLastMessage().getMsgTime()));
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The EaseMob user name is the user id; the nickname comes from the local contact table.
     */
    private String getNickName(String userName) {
        Contact contact = dbManager.getContactByUserId(Integer.parseInt(userName));
        // Users without a contact row show their raw user name.
        return contact != null ? contact.getNickName() : userName;
    }

    private class ConversationAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        ConversationAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.list_item_em_conversation, parent, false);
            EMConversation conversation = conversations.get(position);
            EMMessage last = conversation.getLastMessage();
            ((TextView) convertView.findViewById(R.id.tv_conversation_name)).setText(getNickName(conversation.getUserName()));
            ((TextView) convertView.findViewById(R.id.tv_conversation_time)).setText(DateTimeUtil.tpToString("" + last.getMsgTime()));
            TextView tvLast = (TextView) convertView.findViewById(R.id.tv_conversation_last);
            // Only text bodies go through the emoji converter; every other message type shows one
            // fixed string.
            if (last.getType() == EMMessage.Type.TXT)
                tvLast.setText(FaceConversionUtil.getInstace().getExpressionString(getActivity(), ((TextMessageBody) last.getBody()).getMessage()));
            else
                tvLast.setText(R.string.older_msg_not_text);
            TextView tvUnread = (TextView) convertView.findViewById(R.id.tv_conversation_unread);
            int unread = conversation.getUnreadMsgCount();
            // The badge is hidden at zero but its text is still set, so a recycled row never keeps
            // an old count.
            tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            tvUnread.setText(String.valueOf(unread));
            return convertView;
        }
    }
}
