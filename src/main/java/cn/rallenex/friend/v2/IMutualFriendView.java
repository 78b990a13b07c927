package cn.rallenex.friend.v2;

import cn.rallenex.bean.Contact;

import java.util.List;

/**
 * Receives a list of contacts to display as mutual friends.
 */
public interface IMutualFriendView {
	void setMutualFriends(List<Contact> contacts);
}
