/*
 * Shows one contact's header (name, job text, avatar) and a list of the contacts it shares with
 * the user. afterViews fills the header from the contact extra and installs an empty Adapter. It
 * then asks MutualFriendPresenter for the contacts one level below, and the presenter calls
 * setMutualFriends to swap in the result. Tapping a row opens a chat for a level-1 contact and
 * otherwise opens this screen again for that contact, so the user can walk down level by level.
 * startChatActivity makes a chat depend on an account check and a confirmation dialog.
 */
package cn.rallenex.friend.v2;

import android.app.Dialog;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.money.ObtainGoldActivity_;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;
import cn.rallenex.widget.AllowChatReduceGoldCoinsDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.mutual_friend_activity)
public class MutualFriendActivity extends BaseActivity implements IMutualFriendView {

    @Extra
    protected Contact contact;
    @ViewById
    protected TextView tvTopbarNickName;
    @ViewById
    protected TextView tvNickName;
    @ViewById
    protected SimpleDraweeView sdvFriendLogo;
    @ViewById
    protected TextView tvJobInfo;
    @ViewById
    protected RecyclerView rvMutualFriend;

    /**
     * Assigned in afterViews before the presenter request starts, so the presenter's callback
     * finds it set.
     */
    private Adapter adapter;

    @AfterViews
    protected void afterViews() {
        tvTopbarNickName.setText(contact.getNickName());
        tvNickName.setText(contact.getNickName());
        // A null or empty profession description shows the placeholder string instead of a blank
        // field.
        tvJobInfo.setText(TextUtils.isEmpty(contact.getProfessionDescription()) ? getString(R.string.uninput) : contact.getProfessionDescription());
        // An empty URL passes a null Uri rather than parsing an empty string.
        if (TextUtils.isEmpty(contact.getImageUrl())) {
            sdvFriendLogo.setImageURI((Uri) null);
        } else {
            sdvFriendLogo.setImageURI(Uri.parse(contact.getImageUrl()));
        }
        rvMutualFriend.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        rvMutualFriend.setAdapter(adapter);
        // Requests the level one below this contact, kept to its parent contacts; for example a
        // level-3 contact loads level-2 contacts. The presenter is not stored, and its callback
        // reaches this activity through the view reference it was given.
        new MutualFriendPresenter(this, this).getMutualFriend(contact.getLevel() - 1, contact.getParentContacts());
    }

    @Click({R.id.iv_back_topbar, R.id.iv_back})
    protected void onIvBackClick() {
        onBackPressed();
    }

    @Override
    public void setMutualFriends(List<Contact> contacts) {
        adapter.setContacts(contacts);
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Starts empty so getItemCount returns 0 until data arrives.
         */
        private List<Contact> contacts = new ArrayList<>();

        /**
         * Keeps the caller's list reference rather than a copy and redraws every row; a null list
         * would make getItemCount throw.
         */
        public void setContacts(List<Contact> contacts) {
            this.contacts = contacts;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout params are not applied.
            View view = getLayoutInflater().inflate(R.layout.mutual_friend_list_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Contact contact = contacts.get(position);
            if (TextUtils.isEmpty(contact.getImageUrl())) {
                holder.sdv_head_logo.setImageURI((Uri) null);
            } else {
                holder.sdv_head_logo.setImageURI(Uri.parse(contact.getImageUrl()));
            }
            holder.tv_nick_name.setText(contact.getNickName());
            holder.tv_job_info.setText(contact.getProfessionDescription());
            // Only level 1 opens a chat directly; for example a level-2 row reopens this screen,
            // which then loads level-1 contacts.
            if (contact.getLevel() == 1) {
                holder.rootView.setOnClickListener(v -> ChatActivity.start(MutualFriendActivity.this, contact.getNickName(), contact.getUserId()));
            } else {
                // The intent builder passes this row's contact as the extra of the new screen.
                holder.rootView.setOnClickListener(v -> MutualFriendActivity_.intent(MutualFriendActivity.this).contact(contact).start());
            }
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_head_logo)
        protected SimpleDraweeView sdv_head_logo;
        @Bind(R.id.tv_nick_name)
        protected TextView tv_nick_name;
        @Bind(R.id.tv_job_info)
        protected TextView tv_job_info;
        /**
         * Holds the whole item view, so the click listener set in onBindViewHolder covers the
         * entire row.
         */
        protected View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields from itemView through the class's ViewBinder.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    /**
     * Spokesperson contacts go through the account check in startChatActivity; any other contact
     * opens the chat at once.
     */
    private void judgeAllowChatReduceGoldCoins(Contact contact) {
        if (contact.isSpokespersonInd()) {
            startChatActivity(contact.getNickName(), contact.getUserId());
        } else {
            ChatActivity.start(this, contact.getNickName(), contact.getUserId());
        }
    }

    private void startChatActivity(String nickName, int userId) {
        HttpClientUtils.getAccountInfo(new HttpFinishedCallBack<GeneralRsp<AccountInfoData>>() {
            @Override
            public void finished(GeneralRsp<AccountInfoData> result) {
                // A "failed" status only shows the server's error message, and no chat opens.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // When the account does not allow the gold-coin deduction, a dialog offers
                    // getting coins, cancelling, or confirming; otherwise the chat opens directly.
                    if (!result.getData().isAllowChatReduceGoldCoins()) {
                        AllowChatReduceGoldCoinsDialog.getInstance(MutualFriendActivity.this, new AllowChatReduceGoldCoinsDialog.AllowChatReduceGoldCoinsDialogClickListener() {
                            @Override
                            public void clickGetGoldIcon(Dialog d) {
                                ObtainGoldActivity_.intent(MutualFriendActivity.this).start();
                                d.dismiss();
                            }

                            @Override
                            public void clickCancel(Dialog d) {
                                d.dismiss();
                            }

                            @Override
                            public void clickConfirm(Dialog d) {
                                // Confirming sends the agree request, and the chat opens only when
                                // the reply is exactly "ok"; any other reply shows a network error
                                // toast.
                                HttpClientUtils.getAgreeChatReduceGoldCoins(new HttpFinishedCallBack<String>() {
                                    @Override
                                    public void finished(String result) {
                                        if ("ok".equals(result))
                                            ChatActivity.start(MutualFriendActivity.this, nickName, userId);
                                        else
                                            AppShow.toastShow(R.string.network_error);
                                    }
                                });
                                // The dialog closes right away, before the agree reply arrives.
                                d.dismiss();
                            }
                        }).show();
                    } else {
                        ChatActivity.start(MutualFriendActivity.this, nickName, userId);
                    }
                }
            }
        });
    }
}
