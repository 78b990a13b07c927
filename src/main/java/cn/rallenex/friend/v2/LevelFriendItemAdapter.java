/*
 * Binds each Contact to a friends row. The row shows a letter header on the first row of each
 * initial, a divider between rows that share an initial, the avatar, the nickname (or the phone
 * number when the nickname is empty) and a job line. Level-1 contacts open friend details through
 * the presenter and get their avatar cached. Other levels show who links to them and open the
 * mutual-friends screen. Section lookup treats the first character of getFirstLetter as a section
 * id, so rows are assumed grouped by that letter and every letter is assumed non-empty. A
 * gold-coin check decides whether chatting needs the user's agreement before ChatActivity starts.
 */
package cn.rallenex.friend.v2;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.ContactParent;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.money.ObtainGoldActivity_;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.ImageCacheUtils;
import cn.rallenex.widget.AllowChatReduceGoldCoinsDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.List;

public class LevelFriendItemAdapter extends BGARecyclerViewAdapter<Contact> {

	private Context context;
	private LevelFriendsPresenter presenter;

	public LevelFriendItemAdapter(LevelFriendsPresenter presenter, RecyclerView recyclerView) {
		super(recyclerView, R.layout.fragment_friends_item);
		this.presenter = presenter;
		context = recyclerView.getContext();
	}

	@Override
	protected void fillData(BGAViewHolderHelper helper, int position, Contact contact) {
		// For example, with initials A, A, B, row 0 and row 2 show headers and row 1 hides its
		// own.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			helper.setVisibility(R.id.friend_name_group, View.VISIBLE);
			helper.setText(R.id.friend_name_group, contact.getFirstLetter());
		} else {
			helper.setVisibility(R.id.friend_name_group, View.GONE);
		}

		// A divider is drawn only when the next row has the same initial; the last row never gets
		// one. For example, with A, A, B, only row 0 shows a divider.
		if (position != getItemCount() - 1) {
			Contact fiendWith = getItem(position + 1);
			if (contact.getFirstLetter().equals(fiendWith.getFirstLetter())) {
				helper.setVisibility(R.id.view_divider_h, View.VISIBLE);
			} else {
				helper.setVisibility(R.id.view_divider_h, View.GONE);
			}
		} else {
			helper.setVisibility(R.id.view_divider_h, View.GONE);
		}

		SimpleDraweeView sdv_head_logo = helper.getView(R.id.sdv_head_logo);
		if (TextUtils.isEmpty(contact.getImageUrl())) {
			sdv_head_logo.setImageURI((Uri) null);
		} else {
			sdv_head_logo.setImageURI(Uri.parse(contact.getImageUrl()));
		}

		if (TextUtils.isEmpty(contact.getNickName())) {
			helper.setText(R.id.tv_nick_name, contact.getPhoneNumber());
		} else {
			helper.setText(R.id.tv_nick_name, contact.getNickName());
		}

		String professionDesc = TextUtils.isEmpty(contact.getProfessionDescription()) ? context.getString(R.string.uninput) : contact.getProfessionDescription();
		helper.setText(R.id.tv_job_desc, context.getString(R.string.friends_item_job_info, professionDesc));

		if (contact.getLevel() == 1) {
			// The friend-network text is cleared so a recycled row does not keep a label set for
			// another level.
			helper.setText(R.id.tv_friend_net, "");
			// The listener is re-set on every bind so it refers to this contact's user id.
			helper.getConvertView().setOnClickListener(v -> presenter.toFriendDetailView(contact.getUserId()));

			// 缓存好友头像
			if (!TextUtils.isEmpty(contact.getImageUrl())) {
				// The callback ignores its result; the call only fills the cache keyed by this
				// user id.
				ImageCacheUtils.getInstance().getImageFilePathByUserId(contact.getImageUrl(), contact.getUserId(), "", new HttpFinishedCallBack<String>() {

					@Override
					public void finished(String result) {
					}
				});
			}
		} else {
			List<ContactParent> parentContacts = contact.getParentContacts();
			if (parentContacts != null && parentContacts.size() != 0) {
				// With one linking contact the row names them; with more, it shows the count
				// instead, for example 3.
				if (parentContacts.size() == 1) {
					helper.setText(R.id.tv_friend_net, context.getString(R.string.friends_item_whos_friend, parentContacts.get(0).getNickName()));
				} else {
					helper.setText(R.id.tv_friend_net, context.getString(R.string.friends_item_same_friend_count, parentContacts.size()));
				}

				helper.getConvertView().setOnClickListener(v -> {
					MutualFriendActivity_.intent(context).contact(contact).start();
				});
			}
		}
	}

	/**
	 * 对联系人金币判定
	 */
	private void judgeAllowChatReduceGoldCoins(String nickName, int userId) {
		// A "failed" status toasts the server message. If the account does not allow chatting with
		// gold-coin deduction, a dialog offers three choices; if it does, chat opens directly.
		HttpClientUtils.getAccountInfo(new HttpFinishedCallBack<GeneralRsp<AccountInfoData>>() {

			@Override
			public void finished(GeneralRsp<AccountInfoData> result) {
				if (result.getStatus().equals("failed")) {
					AppShow.toastShow(result.getErrorMessage());
				} else {
					if (!result.getData().isAllowChatReduceGoldCoins()) {
						AllowChatReduceGoldCoinsDialog.getInstance(context, new AllowChatReduceGoldCoinsDialog.AllowChatReduceGoldCoinsDialogClickListener() {

							@Override
							public void clickGetGoldIcon(Dialog d) {
								ObtainGoldActivity_.intent(context).start();
								d.dismiss();
							}

							@Override
							public void clickCancel(Dialog d) {
								d.dismiss();
							}

							@Override
							public void clickConfirm(Dialog d) {
								// Chat opens only if the agreement call returns exactly "ok"; any
								// other result toasts a network error.
								HttpClientUtils.getAgreeChatReduceGoldCoins(new HttpFinishedCallBack<String>() {

									@Override
									public void finished(String result) {
										if ("ok".equals(result)) {
											ChatActivity.start(context, nickName, userId);
										} else {
											AppShow.toastShow(R.string.network_error);
										}
									}
								});
								// The dialog is dismissed as soon as the request is sent, without
								// waiting for the reply.
								d.dismiss();
							}
						}).show();
					} else {
						ChatActivity.start(context, nickName, userId);

					}
				}

			}
		});
	}

	/**
	 * 根据section，查找第一次出现的位置
	 */
	public int getPositionForSection(int section) {

		// This is a linear scan from the top, and it returns -1 when no row starts with the given
		// character code.
		for (int i = 0; i < getItemCount(); i++) {
			Contact contact = (Contact) getItem(i);
			char firstChar = contact.getFirstLetter().charAt(0);
			if (firstChar == section)
				return i;
		}
		return -1;
	}

	/**
	 * 获取section分类
	 */
	public int getSectionForPosition(int position) {
		// The first character is returned as its code, for example 'A' gives 65, and this is the
		// value getPositionForSection matches against.
		return ((Contact) getItem(position)).getFirstLetter().charAt(0);
	}
}
