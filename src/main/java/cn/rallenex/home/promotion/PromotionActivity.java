/*
 * Shows a full-screen promotion layout that closes in one of two ways: tapping the advertising
 * image finishes with RESULT_OK, while the cancel button finishes without setting a result.
 */
package cn.rallenex.home.promotion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.minotra.huixiang.R;

/**
 * 活动
 */

public class PromotionActivity extends Activity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_promotion);

        //view点击事件
        findViewById(R.id.iv_advertising).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the result before finish lets the launching activity tell an advert tap
                // from a cancel, which leaves Android's default RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.bn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
