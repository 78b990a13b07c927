/*
 * Screen offering two ways to obtain gold: recharging through RechargeGoldActivity or becoming a
 * spokesperson through ToSpokespersonActivity. AndroidAnnotations binds the layout, the header
 * view and the three click handlers, and both targets are started through their generated intent
 * builders.
 */
package cn.rallenex.money;

import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.spokespersonmall.tospokesperson.ToSpokespersonActivity_;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 类备注：获取金币，ObtainGoldActivity
 */
@EActivity(R.layout.activity_obtain_gold)
public class ObtainGoldActivity extends BaseActivity {
    @ViewById
    protected TextView tvNickName;

    @AfterViews
    protected void afterViews() {
        // tvNickName serves as the header title on this screen, not as a name field.
        tvNickName.setText(R.string.how_gold_icon_get1);
    }

    @Click(R.id.iv_back)
    protected void onIvBackClick() {
        onBackPressed();
    }

    @Click(R.id.btn_rechage_gold)
    protected void onRechargeGold() {
        RechargeGoldActivity_
                .intent(this)
                .start();

    }

    @Click(R.id.btn_hospleman)
    protected void onToSpokesperson() {
        ToSpokespersonActivity_.intent(this)
                .start();
    }
}
