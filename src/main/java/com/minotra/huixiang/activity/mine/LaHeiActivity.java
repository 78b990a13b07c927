/*
 * Shows one member, whose id, nick name and avatar URL come from intent extras, and lets the user
 * confirm an insertMemberBlack request for that member. Tapping tv_la_hei opens a centred
 * confirmation popup. Confirming dismisses it and sends the current member's token and id from
 * MySP, plus the shown member's id as parent_member_id. Success shows a toast and finishes the
 * screen; errors show a toast and open LoginActivity when the message matches a login failure
 * marker.
 */
package com.minotra.huixiang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.network.bean.SuccessBean;
import com.minotra.huixiang.network.presenter.LaHeiPresenter;
import com.minotra.huixiang.network.view.LaHeiView;
import com.minotra.huixiang.utils.ToastUtils;
import com.minotra.huixiang.widget.NiceImageView;

import java.util.HashMap;
import java.util.Map;

public class LaHeiActivity extends BaseActivity implements View.OnClickListener,LaHeiView {
    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private NiceImageView mUserImg;
    private TextView mTvNickName;
    private TextView mTvLaHei;

    private String parent_member_id = "";
    private String nick_name = "";
    private String member_img = "";
    private LaHeiPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_la_hei);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.gd);

        // The "member_id" extra holds the shown member, not the current user, whose id comes from
        // MySP when the request is built.
        parent_member_id = getIntent().getStringExtra("member_id");
        nick_name = getIntent().getStringExtra("nick_name");
        member_img = getIntent().getStringExtra("member_img");

        // Glide loads the avatar URL from the extra into the NiceImageView.
        Glide.with(this).load(member_img).into(mUserImg);
        mTvNickName.setText(nick_name);

        presenter = new LaHeiPresenter(LaHeiActivity.this,this);
    }

    private void laHei() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("member_token", MySP.getToken());
        params.put("member_id", MySP.getMemberId());
        params.put("parent_member_id", parent_member_id);
        presenter.insertMemberBlack(params);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = findViewById(R.id.top_title);
        mTopRight = findViewById(R.id.top_right);
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        mUserImg = (NiceImageView) findViewById(R.id.user_img);
        mTvNickName = findViewById(R.id.tv_nick_name);
        mTvLaHei = findViewById(R.id.tv_la_hei);
        mTvLaHei.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back:
                finish();
                break;

            case R.id.tv_la_hei:
                laHeiTiShi();
                break;
        }
    }


    /**
     * A new PopupWindow is inflated on each tap. It is focusable and outside-touchable, so a tap
     * outside closes it as well as its two buttons.
     */
    protected void laHeiTiShi() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout_la_hei, null);
        TextView mTvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView mTvQueDing = contentView.findViewById(R.id.tv_que_ding);
        int h = getWindowManager().getDefaultDisplay().getHeight();
        int w = getWindowManager().getDefaultDisplay().getWidth();

        // The width is 70% of the display width, truncated to int, so 1080 px gives 756. The
        // height wraps the content.
        int popupWidth = (int) (w * 0.7);
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        final PopupWindow window = new PopupWindow(contentView, popupWidth, popupHeight, true);
        window.setOutsideTouchable(true);
        // The dimming set here is undone by setBackgroundAlpha(1f) in the dismiss listener, which
        // runs however the popup closes.
        setBackgroundAlpha(0.5f);
        window.showAtLocation(contentView, Gravity.CENTER, 0, 0);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        mTvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request, so the background alpha is back to 1
                // while the request is in flight.
                window.dismiss();
                laHei();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void getLaHeiResult(SuccessBean bean) {
        ToastUtils.showToast(LaHeiActivity.this,getString(R.string.lhcg));
        finish();
    }

    @Override
    public void showError(String code, String msg) {
        ToastUtils.showToast(this, msg);
        // Both markers are matched with contains. Either one opens LoginActivity with isFinish set
        // to 1 after the toast.
        if (msg.contains("token failed") || msg.contains("该账户已被拉黑")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", 1);
            startActivity(intent);
        }
    }
}
