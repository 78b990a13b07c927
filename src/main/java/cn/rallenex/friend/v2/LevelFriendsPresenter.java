/*
 * Sits between the level-friends screen and the server. getFriends fetches one level's contacts,
 * orders them for the letter index and hands them to the view. toFriendDetailView fetches one
 * contact and asks the view to open its detail. Both requests end the view's loading state on a
 * failure as well as on a reply.
 */
package cn.rallenex.friend.v2;

import android.content.Context;

import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import java.util.Collections;
import java.util.List;

/**
 * Loads the friends of one level, sorted by first letter with "#" last, and opens a friend's
 * detail after fetching it.
 */
public class LevelFriendsPresenter {
    private Context context;
    private IFragmentLevelFriendsView view;

    public LevelFriendsPresenter(Context context, IFragmentLevelFriendsView view) {
        this.context = context;
        this.view = view;
    }

    public void getFriends(int contactLevel) {
        HttpClientUtils.getContacts(contactLevel, "", new HttpFinishedCallBack<GeneralListRsp<Contact>>() {
            @Override
            public void onFailure() {
                view.endRefreshing();
            }

            @Override
            public void finished(GeneralListRsp<Contact> result) {
                view.endRefreshing();
                // Any status other than "failed" counts as success.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    List<Contact> contacts = result.getData();
                    // Only first letters are compared, with "#" after every letter: "A" against
                    // "#" gives -1, and "B" against "A" gives 1. Collections.sort is stable, so
                    // contacts under one letter keep the server's order.
                    Collections.sort(contacts, (c1, c2) -> {
                        if (c1.getFirstLetter().equals(c2.getFirstLetter()))
                            return 0;
                        if (c1.getFirstLetter().equals("#"))
                            return 1;
                        if (c2.getFirstLetter().equals("#"))
                            return -1;
                        return c1.getFirstLetter().compareTo(c2.getFirstLetter());
                    });
                    view.showContacts(contacts);
                }
            }
        });
    }

    public void toFriendDetailView(int userId) {
        // Paired with hideGetFriendInfo in both callbacks, so the indicator closes whatever the
        // outcome.
        view.showGetFriendInfo();
        HttpClientUtils.getContactInfo(userId, new HttpFinishedCallBack<GeneralRsp<Contact>>() {
            @Override
            public void onFailure() {
                view.hideGetFriendInfo();
            }

            @Override
            public void finished(GeneralRsp<Contact> result) {
                view.hideGetFriendInfo();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    view.toFriendDetailView(result.getData());
                }
            }
        });
    }
}
