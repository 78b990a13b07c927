/*
 * Runs a one-to-one EaseMob chat. onCreate reads the partner from the Intent that start builds and
 * opens the conversation keyed by the id as a string. The adapter shares the messages list. A
 * receiver, registered in onCreate and removed in onDestroy, reloads the list when this partner
 * sends something. sendText shows the outgoing message at once, then sends it and only reports a
 * failure.
 */
package cn.rallenex.chatem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallenex.chat.EMChatMsgAdapter;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat over EaseMob with the user given by "userId" (EaseMob user name = user id) and
 * shown as "nickName".
 */
public class ChatActivity extends BaseActivity {
    private String nickName;
    private int userId;
    private EMConversation conversation;
    private final List<EMMessage> messages = new ArrayList<>();
    private EMChatMsgAdapter adapter;
    private ListView lvMsgs;
    private EditText etContent;
    private BroadcastReceiver newMessageReceiver;

    /**
     * The keys "nickName" and "userId" must match the ones onCreate reads, and userId goes in as
     * an int, so it must be read with getIntExtra.
     */
    public static void start(Context context, String nickName, int userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        nickName = getIntent().getStringExtra("nickName");
        // A missing extra gives 0, which opens the conversation named "0".
        userId = getIntent().getIntExtra("userId", 0);

        ((TextView) findViewById(R.id.tv_title)).setText(nickName);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        lvMsgs = (ListView) findViewById(R.id.lv_chat_msgs);
        etContent = (EditText) findViewById(R.id.et_chat_content);
        findViewById(R.id.btn_chat_send).setOnClickListener(v -> sendText());

        conversation = EMChatManager.getInstance().getConversation(String.valueOf(userId));
        // The adapter keeps this same final list, which refreshMessages clears and refills, so
        // notifyDataSetChanged is enough to redraw it.
        adapter = new EMChatMsgAdapter(this, messages, nickName, userId);
        lvMsgs.setAdapter(adapter);
        refreshMessages();

        newMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts from other senders are ignored, so their messages neither reload this
                // list nor get marked read.
                if (String.valueOf(userId).equals(intent.getStringExtra("from")))
                    refreshMessages();
            }
        };
        registerReceiver(newMessageReceiver, new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(newMessageReceiver);
    }

    private void refreshMessages() {
        conversation.markAllMessagesAsRead();
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        lvMsgs.setSelection(messages.size() - 1);
    }

    private void sendText() {
        String text = etContent.getText().toString();
        // Blank input is dropped, but non-blank text is sent untrimmed, with its spaces kept.
        if (TextUtils.isEmpty(text.trim()))
            return;
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(String.valueOf(userId));
        // The message joins the local conversation before sending. If sending fails, it stays
        // there and only a toast reports the failure.
        conversation.addMessage(message);
        etContent.setText("");
        refreshMessages();
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // Posted through runOnUiThread because the callback is not assumed to run on the
                // main thread.
                runOnUiThread(() -> AppShow.toastShow(R.string.older_chat_send_failed));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
