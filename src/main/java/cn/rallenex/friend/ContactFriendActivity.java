/*
 * Reads the device address book, sends the numbers to the server through
 * HttpClientUtils.checkPhoneContactList, and shows the PhoneContact list it returns, sorted by
 * first letter, with a letter sidebar for jumping within it. initView installs the refresh header,
 * builds the views around an empty list, and then calls beginRefreshing, which runs the whole load
 * through onBGARefreshLayoutBeginRefreshing. A successful response replaces totallList and sets a
 * new PhoneContactAdapter on the ListView.
 */
package cn.rallenex.friend;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.PhoneContact;
import cn.rallenex.contact.SidebarView;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.CheckNetworkAvailable;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactFriendActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;

    /**
     * The order of this projection sets the cursor column indices below: name is 0, number is 1
     * and contact id is 2. Changing one requires changing the other.
     */
    private static final String[] PHONES_PROJECTION = new String[] {
            Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID };

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_CONTACT_ID_INDEX = 2;

    private SidebarView sidebarView_main;
    private ListView listView_users;
    private PhoneContactAdapter adapter;
    private TextView textView_dialog;
    /**
     * Null until initView sets it to an empty list; it is later replaced by the server's sorted
     * list.
     */
    private List<PhoneContact> totallList = null;
    protected Handler h;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contact_friend);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.contact_friend);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
    }

    private void initView() {
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_normalview_refresh);
        mRefreshLayout.setDelegate(this);
        // The refresh header is installed here, before beginRefreshing is called at the end of
        // initView.
        processLogic();

        sidebarView_main = (SidebarView) findViewById(R.id.sidebarView_main);
        listView_users = (ListView) findViewById(R.id.listView_users);
        textView_dialog = (TextView) findViewById(R.id.textView_dialog);
        sidebarView_main.setTextView(textView_dialog);

        totallList = new ArrayList<>();

        // An adapter over the empty list is set at first, so the sidebar listener has an adapter
        // to ask before any data arrives.
        adapter = new PhoneContactAdapter(this, totallList);
        listView_users.setAdapter(adapter);
        // 设置字母导航触摸监听
        sidebarView_main.setOnLetterClickedListener(new SidebarView.OnLetterClickedListener() {

            @Override
            public void onLetterClicked(String word) {
                // Only the first character of the touched letter is passed; for example, touching
                // "C" asks the adapter for the section 'C' and scrolls the ListView to the
                // position it returns.
                int position = adapter.getPositionForSection(word.charAt(0));
                listView_users.setSelection(position);
            }
        });
        // Starts the load; the refresh layout then calls onBGARefreshLayoutBeginRefreshing.
        mRefreshLayout.beginRefreshing();
    }


    /**
     * 处理具体业务逻辑
     */
    private void processLogic() {
        final BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, false);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the address book is not read; only completePRL runs, which calls
        // endLoadingMore and endRefreshing.
        if (!CheckNetworkAvailable.isNetworkAvailable()) {
            completePRL();
        } else {
            List<PhoneContact> list = new ArrayList<>();
            // With no selection, every phone-number row is returned, so a contact with two numbers
            // adds two entries.
            Cursor phoneCursor = this.getContentResolver().query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);
            // If the query returns null, the list stays empty and is still sent to the server.
            if(phoneCursor != null){
                while(phoneCursor.moveToNext()){
                    String number=phoneCursor.getString(PHONES_NUMBER_INDEX);
                    // Removes spaces and dashes, so "555 123-4567" becomes "5551234567".
                    number=number.replace(" ","").replace("-","");
                    // Rows whose number is empty after stripping are skipped.
                    if(TextUtils.isEmpty(number)){
                        continue;
                    }
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                    // The contact id is read only for the log line below.
                    Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
                    AppLog.v("--------------------contactName" + contactName
                            + ",phoneNumber" + number + ",contactid"
                            + contactid);
                    list.add(new PhoneContact(contactName,number));
                }
                phoneCursor.close();
            }
            // The full list is sent in one request, and the callback handles both the failed and
            // the successful outcome.
            HttpClientUtils.checkPhoneContactList(this, list, new HttpFinishedCallBack<GeneralListRsp<PhoneContact>>() {
                @Override
                public void finished(GeneralListRsp<PhoneContact> result) {
                    AppShow.hideAllProgress();
                    if (result.getStatus().equals("failed")) {
                        // On failure only the refresh indicator stops; the list already on screen
                        // stays as it was.
                        mRefreshLayout.endRefreshing();
                    } else {
                        totallList = result.getData();

                        // "#" entries go last and the others are in ascending letter order. For
                        // example, B, #, A becomes A, B, #. When both entries are "#", the result
                        // is 0.
                        Collections.sort(totallList, new Comparator<PhoneContact>() {

                            @Override
                            public int compare(PhoneContact o1, PhoneContact o2) {
                                if (o1.getFirstLetter().equals("#")) {
                                    return o2.getFirstLetter().equals("#") ? 0 : 1;
                                } else if (o2.getFirstLetter().equals("#")) {
                                    return -1;
                                } else {
                                    return o1.getFirstLetter().compareTo(
                                            o2.getFirstLetter());
                                }
                            }
                        });
                        // A new adapter is built around the sorted list. The sidebar listener
                        // reads the adapter field each time a letter is touched, so it uses this
                        // new adapter.
                        adapter = new PhoneContactAdapter(ContactFriendActivity.this, totallList);
                        listView_users.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.endRefreshing();
                    }
                }
            });
        }


    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false, so no load-more takes place.
        return false;
    }

    protected void completePRL() {
        // The handler ends both the loading-more and the refreshing states on the calling thread's
        // Looper when the empty Message is processed.
        h = new Handler(){
            public void handleMessage(android.os.Message msg){
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
            }
        };
        Message msg = new Message();
        h.sendMessage(msg);
    }
}
