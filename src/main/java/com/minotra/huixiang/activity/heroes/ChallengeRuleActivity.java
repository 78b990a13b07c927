/*
 * Shows a static challenge-rules screen with the shared top bar, where the title is set to the
 * rules string and the back arrow finishes the activity. It adds itself to PublicWay.activityList,
 * so MainActivity's double-back exit also closes it.
 */
package com.minotra.huixiang.activity.heroes;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.base.BaseActivity;
import com.minotra.huixiang.base.PublicWay;

public class ChallengeRuleActivity extends BaseActivity implements View.OnClickListener {

    private View mTopTopView;
    private ImageView mTopBack;
    private TextView mTopTitle;
    private TextView mTopRight;
    private ConstraintLayout mTopBarLayout;
    private ImageView mImgRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_rule);
        initView();
        PublicWay.activityList.add(this);
        updateStatusBar();

        mTopTitle.setText(R.string.tzgz);
    }

    private void initView() {
        mTopTopView = (View) findViewById(R.id.top_top_view);
        mTopBack = (ImageView) findViewById(R.id.top_back);
        mTopBack.setOnClickListener(this);
        mTopTitle = (TextView) findViewById(R.id.top_title);
        mTopRight = (TextView) findViewById(R.id.top_right);
        mTopBarLayout = (ConstraintLayout) findViewById(R.id.top_bar_layout);
        mImgRule = (ImageView) findViewById(R.id.img_rule);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow gets a click listener in initView, so it is the only case handled.
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }
}
