/*
 * Android list adapter that renders a list of Easemob EMMessage objects as chat rows. For each row
 * it compares the sender with the current user id from MySharedPrefs: own messages use the
 * right-hand layout and view type 0, others the left-hand layout and type 1, so ListView recycles
 * rows only into matching layouts. getView loads the avatar asynchronously, fills text, image or
 * voice content, wires click handlers for voice playback and full-screen image viewing, and
 * decides whether to show a send-time label by comparing with the previous message. One
 * MediaPlayer is shared by all rows, so starting a voice clip stops any clip already playing.
 */
package cn.rallenex.chat;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.emoji.FaceConversionUtil;
import cn.rallenex.img.ShowBigImageActivity;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.DateTimeUtil;
import cn.rallenex.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.minotra.huixiang.R;

import java.util.List;

/**
 * 聊天消息适配器
 */
public class EMChatMsgAdapter extends BaseAdapter {

    private static final String TAG = EMChatMsgAdapter.class.getSimpleName();
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }

    /**
     * Held by reference, not copied; changes to the caller's list show once the adapter is asked
     * to refresh.
     */
    private List<EMMessage> coll;
    private LayoutInflater mInflater;
    /**
     * Single player for the whole adapter, created once and reused by playMusic for every clip.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private Context ctx;
    private String contactNickName;
    /**
     * The avatar lookup uses this id for every message not sent by the current user.
     */
    private int contactUserId;


    public EMChatMsgAdapter(Context context, List<EMMessage> coll, String contactNickName, int contactUserId) {
        ctx = context;
        this.coll = coll;
        mInflater = LayoutInflater.from(context);
        this.contactNickName = contactNickName;
        this.contactUserId = contactUserId;
    }

    public int getCount() {
        return coll.size();
    }

    public Object getItem(int position) {
        return coll.get(position);
    }

    /**
     * The position doubles as the item id, so a row's id shifts when messages are inserted or
     * removed before it.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * The sender string is compared with the current user id turned into a string, e.g. user 42
     * matches a sender of "42"; that match yields IMVT_COM_MSG.
     */
    public int getItemViewType(int position) {
        EMMessage entity = coll.get(position);
        if (entity.getFrom().equals("" + MySharedPrefs.getUserId())){
            return IMsgViewType.IMVT_COM_MSG;
        } else{
            return IMsgViewType.IMVT_TO_MSG;
        }
    }

    /**
     * Must cover both values getItemViewType returns, 0 and 1, so ListView keeps a separate
     * recycle pool per layout.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final EMMessage entity = coll.get(position);
        boolean isComMsg = true;

        // Same test as getItemViewType: own messages flip isComMsg to false and take the
        // right-hand layout.
        if (entity.getFrom().equals("" + MySharedPrefs.getUserId()))
            isComMsg = false;

        ViewHolder mHolder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the
        // ViewHolder stored in the tag.
        if (convertView == null) {
            if (isComMsg) {
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
            } else {
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
            }

            mHolder = new ViewHolder();
            mHolder.tvSendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
            mHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
            mHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            mHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            mHolder.ivImage = (ImageView) convertView.findViewById(R.id.tv_image);
            mHolder.headImgIV = (ImageView) convertView.findViewById(R.id.headImgIV);
            mHolder.isComMsg = isComMsg;

            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Own messages show the current user's avatar, all others the contact's.
        int userId;
        if (entity.getFrom().equals("" + MySharedPrefs.getUserId())) {
            userId = MySharedPrefs.getUserId();
        } else {
            userId = contactUserId;
        }

        final ViewHolder finalMHolder = mHolder;
        // The path arrives later through the callback, so Glide loads the avatar only then,
        // showing a placeholder meanwhile; any exception from the load is caught and printed.
        ImageCacheUtils.getInstance().getImageFilePathByUserId("", userId, "", new HttpFinishedCallBack<String>() {
            @Override
            public void finished(String result) {
                AppLog.v("ChatMsgAdapter1 imagepath-->" + result);
                try {
                    Glide.with(ctx).load(result).apply(new RequestOptions().centerCrop().placeholder(R.drawable.icon_item_chat).dontAnimate()).into(finalMHolder.headImgIV);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A recycled row may still show content from another message type, so all three content
        // views are hidden first and each case below re-shows only what it uses.
        mHolder.tvContent.setVisibility(View.GONE);
        mHolder.tvTime.setVisibility(View.GONE);
        mHolder.ivImage.setVisibility(View.GONE);

        switch (entity.getType()) {
            case TXT:
                final TextMessageBody txtBody = (TextMessageBody) entity.getBody();
                mHolder.tvContent.setVisibility(View.VISIBLE);
                mHolder.tvTime.setVisibility(View.VISIBLE);
                // Converts emoji markup in the message text into image spans before display.
                SpannableString spannableString = FaceConversionUtil.getInstace().getExpressionString(ctx, txtBody.getMessage());
                mHolder.tvContent.setText(spannableString);
                // Clears the voice icon a recycled voice row may have left on the same view.
                mHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mHolder.tvTime.setText("");
                break;
            case IMAGE:
                final ImageMessageBody imgBody = (ImageMessageBody) entity.getBody();
                mHolder.ivImage.setVisibility(View.VISIBLE);
                String imgPath;
                // Own images load from the local file, received ones from the remote URL.
                if (entity.getFrom().equals("" + MySharedPrefs.getUserId())) {
                    imgPath = imgBody.getLocalUrl();
                } else {
                    imgPath = imgBody.getRemoteUrl();
                }
                Glide.with(ctx).load(imgPath).apply(new RequestOptions().dontAnimate()).into(mHolder.ivImage);
                break;
            case VOICE: {
                final VoiceMessageBody voiceBody = (VoiceMessageBody) entity.getBody();
                mHolder.tvContent.setVisibility(View.VISIBLE);
                mHolder.tvTime.setVisibility(View.VISIBLE);
                mHolder.tvContent.setText("");
                mHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chatto_voice_playing, 0);
                // Shows the clip length followed by a double-quote mark, e.g. a length of 5 reads
                // 5".
                mHolder.tvTime.setText(voiceBody.getLength() + "\"");
            }
            break;

            case LOCATION: {
                final LocationMessageBody body = (LocationMessageBody) entity.getBody();

            }
            break;
        }

        // Listeners are reattached on every bind so they capture this row's message; taps on text
        // rows do nothing because only VOICE is handled.
        mHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (entity.getType() == EMMessage.Type.VOICE) {
                    final VoiceMessageBody voiceBody = (VoiceMessageBody) entity.getBody();
                    String voicePath;
                    if (entity.getFrom().equals("" + MySharedPrefs.getUserId())) {
                        voicePath = voiceBody.getLocalUrl();
                    } else {
                        voicePath = voiceBody.getRemoteUrl();
                    }
                    playMusic(voicePath);
                }
            }
        });

        // Taps reach this only on IMAGE rows, where the view is visible, so the cast applies to
        // image messages; it opens ShowBigImageActivity with the same local-or-remote path as the
        // thumbnail under the imagePath extra.
        mHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ImageMessageBody imgBody = (ImageMessageBody) entity.getBody();
                String imgPath;
                if (entity.getFrom().equals("" + MySharedPrefs.getUserId())) {
                    imgPath = imgBody.getLocalUrl();
                } else {
                    imgPath = imgBody.getRemoteUrl();
                }
                Intent intent = new Intent();
                intent.putExtra("imagePath", imgPath);
                intent.setClass(ctx, ShowBigImageActivity.class);
                ctx.startActivity(intent);
            }
        });

        // 根据与上一条消息的时间决定是否显示发送时间
        if (position != 0) {
            // If the previous entry is null, the label keeps whatever visibility the recycled row
            // had.
            EMMessage preEntity = coll.get(position - 1);
            if (preEntity != null) {
                final String curTime = DateTimeUtil.tpToString("" + entity.getMsgTime());
                boolean isShowTime = DateTimeUtil.isShowTime(DateTimeUtil.tpToString("" + preEntity.getMsgTime()), curTime);
                // The label is shown when isShowTime returns false and hidden when it returns
                // true.
                if (!isShowTime) {
                    mHolder.tvSendTime.setVisibility(View.VISIBLE);
                    mHolder.tvSendTime.setText(curTime);
                } else {
                    mHolder.tvSendTime.setVisibility(View.GONE);
                }
            }
        } else {
            // The first message always shows its time.
            mHolder.tvSendTime.setVisibility(View.VISIBLE);
            mHolder.tvSendTime.setText(DateTimeUtil.tpToString("" + entity.getMsgTime()));
        }

        return convertView;
    }

    /**
     * Stops any clip, resets and prepares the path in the background, starting it once ready;
     * any failure is only printed.
     */
    private void playMusic(String name) {
        try {
            // Stopping and resetting returns the player to its idle state, which setDataSource
            // needs when the player already holds a clip.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(name);
            // The prepared listener is registered before prepareAsync so it is in place when
            // preparation completes; playback starts from that callback, not right away.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();// 播放
                }
            });
            mMediaPlayer.prepareAsync();// 准备
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stop() {
    }

    /**
     * Caches a row's views after one findViewById pass and is stored as that row view's tag.
     */
    static class ViewHolder {
        public TextView tvSendTime;
        public TextView tvUserName;
        public TextView tvContent;
        public TextView tvTime;
        public ImageView ivImage;
        public ImageView headImgIV;
        public boolean isComMsg = true;
    }
}
