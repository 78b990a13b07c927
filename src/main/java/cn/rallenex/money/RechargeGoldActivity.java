/*
 * Lets the user pick or type a gold quantity, shows the money it costs at one tenth of the gold,
 * and on confirm has the server create a charge order that opens in ChargeOrderActivity.
 * rechargeAmount is shared state: the three preset buttons and the text watcher write it, and
 * onConfirm reads it, so whichever acted last decides the charge. afterViews also loads the
 * account info to show the nickname and gold balance.
 */
package cn.rallenex.money;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.ChargeOrder;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 类备注：充值金币，RechargeGoldActivity
 */
@EActivity(R.layout.activity_gecharge_gold)
public class RechargeGoldActivity extends BaseActivity {
    @ViewById
    protected TextView tvNickName;
    @ViewById(R.id.et_gecharge_gold_count)
    protected EditText etCount;
    @ViewById(R.id.bn_gecharge_gold_100)
    protected Button bnGold100;
    @ViewById(R.id.bn_gecharge_gold_500)
    protected Button bnGold500;
    @ViewById(R.id.bn_gecharge_gold_1000)
    protected Button bnGold1000;
    @ViewById(R.id.tv_gecharge_gold_id)
    protected TextView tvId;
    @ViewById(R.id.tv_gecharge_gold_goldcoins)
    protected TextView tvGoldCoins;
    @ViewById(R.id.tv_rechargeAmount)
    protected TextView tvRechargeAmount;

    /**
     * Holds the three preset buttons so setAllGoldBnNol can clear every highlight in one pass.
     */
    private List<Button> mBnCountList;

    /**
     * Defaults to "10", matching the 100-gold preset, so confirming without touching anything
     * charges 10.
     */
    private String rechargeAmount = "10";

    /**
     * The list is created here so it already exists when afterViews fills it.
     */
    public RechargeGoldActivity() {
        mBnCountList = new ArrayList<>();
    }

    @AfterViews
    protected void afterViews() {
        tvNickName.setText(R.string.recharge_gold_title);
        // Added in afterViews because the @ViewById fields are only injected by that point.
        mBnCountList.add(bnGold100);
        mBnCountList.add(bnGold500);
        mBnCountList.add(bnGold1000);
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field restores the 100-gold default and re-highlights its button,
                // keeping the display and rechargeAmount in step.
                if (TextUtils.isEmpty(s)) {
                    rechargeAmount = "10";
                    tvRechargeAmount.setText(rechargeAmount);
                    setAllGoldBnNol();
                    bnGold100.setBackgroundResource(R.drawable.recharge_gold_count_bn_bg_pre);
                } else {
                    // The typed gold count is divided by 10 to get money. For example, "250" gives
                    // 25.0, so "25.0" is shown and later sent. All highlights are cleared because
                    // a typed amount matches no preset.
                    double gold = Double.parseDouble(s.toString());
                    gold = gold / 10;
                    rechargeAmount = gold + "";
                    tvRechargeAmount.setText(rechargeAmount);
                    setAllGoldBnNol();
                }
            }
        });
        HttpClientUtils.getAccountInfo(new HttpFinishedCallBack<GeneralRsp<AccountInfoData>>() {
            @Override
            public void finished(GeneralRsp<AccountInfoData> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    setAccountData(result.getData());
                }
            }
        });
    }

    /**
     * Puts the nickname into tvId and the gold balance, followed by 金币, into tvGoldCoins.
     */
    private void setAccountData(AccountInfoData data) {
        tvId.setText(data.getNickName());
        tvGoldCoins.setText(data.getGoldCoins() + "金币");
    }

    /**
     * Resets every preset to its unselected background; each caller then highlights at most one.
     */
    private void setAllGoldBnNol() {
        for (Button item : mBnCountList) {
            item.setBackgroundResource(R.drawable.recharge_gold_count_bn_bg_nol);
        }
    }

    /**
     * The presets map 100, 500 and 1000 gold to 10, 50 and 100 at the same 10-to-1 ratio. They
     * leave the typed text untouched.
     */
    @Click(R.id.bn_gecharge_gold_100)
    protected void onClickGold100() {
        rechargeAmount = "10";
        tvRechargeAmount.setText(rechargeAmount);
        setAllGoldBnNol();
        bnGold100.setBackgroundResource(R.drawable.recharge_gold_count_bn_bg_pre);
    }

    @Click(R.id.bn_gecharge_gold_500)
    protected void onClickGold500() {
        rechargeAmount = "50";
        tvRechargeAmount.setText(rechargeAmount);
        setAllGoldBnNol();
        bnGold500.setBackgroundResource(R.drawable.recharge_gold_count_bn_bg_pre);
    }

    @Click(R.id.bn_gecharge_gold_1000)
    protected void onClickGold1000() {
        rechargeAmount = "100";
        tvRechargeAmount.setText(rechargeAmount);
        setAllGoldBnNol();
        bnGold1000.setBackgroundResource(R.drawable.recharge_gold_count_bn_bg_pre);
    }

    @Click(R.id.iv_back)
    protected void onIvBackClick() {
        onBackPressed();
    }

    @Click(R.id.btn_recharge_gold_confirm)
    protected void onConfirm() {
        // Guards against an empty amount before parsing.
        if (TextUtils.isEmpty(rechargeAmount)) {
            AppShow.toastShow(R.string.please_choice_recharge_amount);
        } else {
            try {
                double amount = Double.parseDouble(rechargeAmount);
                // Uses the three-argument form with 1 as the second argument and no payment type.
                // The reply is always handled as a charge URL to open.
                HttpClientUtils.createChargeOrder(amount, 1, new HttpFinishedCallBack<GeneralRsp<ChargeOrder>>() {
                    @Override
                    public void finished(GeneralRsp<ChargeOrder> result) {
                        // getData() is read before the status check, and a failed reply may carry no
                        // data.
                        AppLog.v("createChargeOrder:" + (result.getData() != null ? result.getData().getChargeUrl() : null));
                        if (result.getStatus().equals("failed")) {
                            AppShow.toastShow(result.getErrorMessage());
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(RechargeGoldActivity.this, ChargeOrderActivity.class);
                            intent.putExtra("chargeUrl", result.getData().getChargeUrl());
                            startActivity(intent);
                        }
                    }
                });
            } catch (NumberFormatException e) {
                // A value that does not parse as a double ends here with a toast, and no order is
                // created.
                AppShow.toastShow(R.string.fail_recharge_amount);
                e.printStackTrace();
            }
        }
    }
}
