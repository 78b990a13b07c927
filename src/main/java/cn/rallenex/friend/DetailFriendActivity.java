/*
 * Shows the profile of the Contact passed in the "contact" extra and offers either a friend
 * request or a chat, chosen by the "contactType" extra. initView reads both extras, makes one
 * button visible, loads the head image through ImageCacheUtils and Glide, and fills the text
 * fields. clickAddFriend and clickSendMsg use the contact field that initView sets.
 */
package cn.rallenex.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.DateTimeUtil;
import cn.rallenex.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;

public class DetailFriendActivity extends BaseActivity {

    /**
     * Set once in initView from the intent, and null before that.
     */
    private Contact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.contact_detail);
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

    private void initView()
    {
        contact=(Contact)getIntent().getSerializableExtra("contact");
        // Defaults to 0 when the extra is missing, so a caller that omits it gets the add-friend
        // button.
        int contactType=getIntent().getIntExtra("contactType",0);
        switch (contactType){
            case 0:
                // AddFriendActivity passes 0, which reveals the add-friend button. A value of 1
                // reveals the send-message button, and any other value changes the visibility of
                // neither button.
                findViewById(R.id.addFriendBtn).setVisibility(View.VISIBLE);
                break;
            case 1:
                findViewById(R.id.sendMsgBtn).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The image is requested only when the URL is non-empty; otherwise the head image keeps
        // whatever the layout gives it.
        if(!TextUtils.isEmpty(contact.getImageUrl())){
            ImageCacheUtils.getInstance().getImageFilePathByUserId(contact.getImageUrl(),contact.getUserId(),"", new HttpFinishedCallBack<String>(){
                @Override
                public void finished(String resultStr){
                    try{
                        // The request is tied to this activity. If the activity is destroyed
                        // before the callback arrives, Glide throws, and the catch below prints
                        // the error.
                        Glide.with(DetailFriendActivity.this)
                                .load(resultStr)
                                .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.icon_item_chat)
                                .dontAnimate())
                                .into(
                                        getHeadImage()
                                );
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }
        getNicknameTV().setText(contact.getNickName());
        // A fixed prefix label is followed by the contact's rmt id.
        getUserIDTV().setText("人脉团ID："+contact.getRmtId());
        // The birthday value is converted by DateTimeUtil.getMonthAndDay before it is shown.
        getBirthdayTV().setText(DateTimeUtil.getMonthAndDay(contact.getBirthday()));
        getIndustryTV().setText(contact.getProfessionName());
        getIndustryDesTV().setText(contact.getProfessionDescription());
        getCompanyNameTV().setText(contact.getCompanyName());
        getCompanyAddresTV().setText(contact.getCompanyAddress());
    }

    public void clickAddFriend(View view){
        // The progress indicator shown here is hidden in the callback on both the failed and the
        // successful outcome.
        AppShow.showProgress(this,R.string.loading);
        // The user id is turned into a string by concatenation, and an empty string is passed as
        // the second argument.
        HttpClientUtils.sendContactRequest(contact.getUserId() + "", "", new HttpFinishedCallBack<GeneralRsp>() {
            @Override
            public void finished(GeneralRsp result) {
                AppShow.hideAllProgress();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow(R.string.send_add_contact_success);
                }
            }
        });
    }

    public void clickSendMsg(View view){
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("nickName", contact.getNickName());
        intent.putExtra("userId",contact.getUserId());
        startActivity(intent);
        // Calling onBackPressed after starting the chat closes this detail screen, so pressing
        // back from the chat skips it.
        onBackPressed();
    }

    /**
     * Each getter looks its view up again with findViewById on every call; nothing is cached.
     */
    private ImageView getHeadImage() {
        return (ImageView) findViewById(R.id.headImgIV);
    }

    private TextView getNicknameTV() {
        return (TextView) findViewById(R.id.nicknameTV);
    }

    private TextView getUserIDTV() {
        return (TextView) findViewById(R.id.userIDTV);
    }

    private TextView getBirthdayTV() {
        return (TextView) findViewById(R.id.birthdayTV);
    }

    private TextView getIndustryTV() {
        return (TextView) findViewById(R.id.industryTV);
    }

    private TextView getCompanyNameTV() {
        return (TextView) findViewById(R.id.companyNameTV);
    }

    private TextView getCompanyAddresTV() {
        return (TextView) findViewById(R.id.companyAddresTV);
    }

    private TextView getIndustryDesTV(){
        return (TextView) findViewById(R.id.industryDesTV);
    }
}
