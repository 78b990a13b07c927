/*
 * Static screen, opened after a withdrawal request succeeds, that sets its title and a done label
 * on the submit button; the back icon and that button both leave through onBackPressed.
 */
package cn.rallenex.shop.income.withdrawals;

import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_withdrawals_detailed_rule)
public class WithdrawalsDetailedRuleActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.tv_submit)
    protected TextView tvSubmit;

    @AfterViews
    protected void afterViews()
    {
        tvTitle.setText(R.string.shop_withdrawals_detailed_rule);
        tvSubmit.setText(R.string.action_done);
    }

    @Click(R.id.iv_back)
    protected void onIvBack()
    {
        onBackPressed();
    }

    /**
     * Done behaves the same as back; there is nothing to submit.
     */
    @Click(R.id.tv_submit)
    protected void onSubmit()
    {
        onBackPressed();
    }
}
