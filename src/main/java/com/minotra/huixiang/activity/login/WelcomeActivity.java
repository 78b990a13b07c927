/*
 * Entry screen with a single button whose tap picks the next screen from two stored flags. On
 * first launch it marks the app as opened and shows the boot page. Later it opens MainActivity if
 * the user is logged in, or LoginActivity with isFinish set to 2. In every case the welcome screen
 * then closes itself.
 */
package com.minotra.huixiang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.PublicWay;
import com.minotra.huixiang.base.SPCache;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvJinRu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
        updateStatusBar();
        // Registered so that LoginActivity's exit() can finish this screen along with the others.
        PublicWay.activityList.add(this);
    }

    private void initView() {
        mTvJinRu = (TextView) findViewById(R.id.tv_jinRu);
        mTvJinRu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jinRu:
                // 0代表是第一次进入app
                // 1代表是已经进入过一次
                // 第一次进入会到引导页 之后进入不会进入引导页 进入登录页面 如果已经登录过 还会直接进入主页
                if (SPCache.getIsFirstLogin().equals("0")) {
                    // The flag is written before the boot page starts, so every later launch skips
                    // the guide even if this one is abandoned.
                    SPCache.setIsFirstLogin("1");
                    startActivity(new Intent(this, BootPageActivity.class));
                } else { // 不是第一次打开的app 要么还没有登录
                    // Any value other than "1" counts as not logged in.
                    if (MySP.getIsLogin().equals("1")) {// 已经登录
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        // With isFinish 2, back in LoginActivity closes only that screen, and a
                        // successful login starts MainActivity instead of returning here.
                        intent.putExtra("isFinish", 2);
                        startActivity(intent);
                    }
                }
                // Runs after every branch, so the welcome screen never stays in the back stack.
                finish();
                break;
        }
    }
}
