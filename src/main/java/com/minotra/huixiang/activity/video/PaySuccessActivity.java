/*
 * Shows the payment-complete page. Both the view-orders text and the top back arrow leave it the
 * same way: they open MyOrderListActivity with order="dfh", post a HomeMessage tagged
 * "pay_success" on the default EventBus, and finish this page.
 */
package com.minotra.huixiang.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.mine.MyOrderListActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.utils.HomeMessage;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private TextView mTvChaKan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initView();
        updateStatusBar();
        PublicWay.activityList.add(this);
        mTopTitle.setText(R.string.zfwc);
    }

    private void initView() {
        mTopTopView = findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mTvChaKan = (TextView) findViewById(R.id.tv_chaKan);
        mTvChaKan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The event is posted after the order list is started, so subscribers registered on
            // the default bus learn of the payment while this page is still finishing.
            case R.id.tv_chaKan:
                Intent intent = new Intent(this, MyOrderListActivity.class);
                intent.putExtra("order","dfh");
                startActivity(intent);
                HomeMessage homeMessage = new HomeMessage();
                homeMessage.setTag("pay_success");
                EventBus.getDefault().post(homeMessage);
                finish();
                break;
            // Duplicates the view-orders path step for step, so changing one branch without the
            // other makes the two exits behave differently.
            case R.id.top_back:
                Intent intent2 = new Intent(this, MyOrderListActivity.class);
                intent2.putExtra("order","dfh");
                startActivity(intent2);
                HomeMessage homeMessage2 = new HomeMessage();
                homeMessage2.setTag("pay_success");
                EventBus.getDefault().post(homeMessage2);
                finish();
                break;
        }
    }
}
