/*
 * Loads a contact's mutual friends for MutualFriendActivity. getMutualFriend fetches all contacts
 * at one level and keeps only those whose user id appears among the given parent contacts. It
 * hands the filtered list to the view. A failure or a "failed" status reports nothing, so the list
 * keeps what it showed before.
 */
package cn.rallenex.friend.v2;

import android.content.Context;

import cn.rallenex.bean.Contact;
import cn.rallenex.bean.ContactParent;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.Utils;

import java.util.List;

import rx.Observable;

public class MutualFriendPresenter {
    private Context context;
    IMutualFriendView view;

    public MutualFriendPresenter(Context context, IMutualFriendView view) {
        this.context = context;
        this.view = view;
    }

    public void getMutualFriend(int contactLevel, List<ContactParent> parentContacts) {
        // Passes an empty string as the second query argument alongside the level.
        HttpClientUtils.getContacts(contactLevel, "", new HttpFinishedCallBack<GeneralListRsp<Contact>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void finished(GeneralListRsp<Contact> result) {
                if (!result.getStatus().equals("failed")) {
                    // Collects the parent user ids into a list first; for example parents with ids
                    // 4 and 9 keep only fetched contacts with id 4 or 9, in server order.
                    List<Integer> parentContactIds = Utils.copyIterator(Observable.from(parentContacts).map(contactParent -> contactParent.getUserId()).toBlocking().getIterator());
                    Observable.from(result.getData()).filter(contact -> parentContactIds.contains(contact.getUserId()))
                            .toList()
                            .subscribe(contacts -> {
                                MutualFriendPresenter.this.view.setMutualFriends(contacts);
                            });
                }
            }
        });
    }
}
