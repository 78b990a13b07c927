package cn.rallenex.friend.v2;

import cn.rallenex.bean.Contact;

import java.util.List;

/**
 * Callbacks a level-friends presenter uses to drive its screen: progress display, end of refresh,
 * list display and opening a friend's detail view.
 */
public interface IFragmentLevelFriendsView {
	/** 结束刷新 */
	void endRefreshing();

	/** 显示获取好友信息 */
	void showGetFriendInfo();

	/** 隱藏获取好友信息 */
	void hideGetFriendInfo();

	/** 跳转到好友信息詳情界面 */
	void toFriendDetailView(Contact contact);

	/** 展示联系人 */
	void showContacts(List<Contact> contacts);
}
