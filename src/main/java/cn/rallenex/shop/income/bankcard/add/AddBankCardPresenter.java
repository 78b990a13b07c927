/*
 * Does the network work for the add-card form and reports back through IAddBankCardView. Picking a
 * bank fetches the bank list, shows the names in a dialog and maps the tapped row back to that
 * list's bank id. Adding a card sends the bank id, card number and real name while a progress
 * dialog is up. A response whose status is the string "failed" shows the server's error message;
 * any other status counts as success.
 */
package cn.rallenex.shop.income.bankcard.add;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.rallenex.bean.BankCard;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.minotra.huixiang.R;

import java.util.List;

public class AddBankCardPresenter {
    private IAddBankCardView view;
    /**
     * Used to show progress and dialogs, and in the bank-list callback it is checked for being a
     * finishing Activity.
     */
    private Context context;

    public AddBankCardPresenter(Context context, IAddBankCardView view) {
        this.context = context;
        this.view = view;
    }

    public void addBankCard(int bankId, String cardNo, String realname) {
        AppShow.showProgress(context, R.string.loading);
        HttpClientUtils.addBankCard(bankId, cardNo, realname, new HttpFinishedCallBack<GeneralRsp>() {
            @Override
            public void finished(GeneralRsp result) {
                // Progress is hidden before the status is read, so it clears on failure as well as
                // on success.
                AppShow.hideAllProgress();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow(R.string.add_bank_card_success);
                    view.addBankCardSuccess();
                }
            }
        });
    }

    public void clickSelectBankName() {

        HttpClientUtils.getBanks(new HttpFinishedCallBack<GeneralListRsp<BankCard>>() {
            @Override
            public void finished(GeneralListRsp<BankCard> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // A dialog cannot be shown on a closing activity, so a response that arrives
                    // after the user has left is dropped.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        return;
                    }

                    new MaterialDialog.Builder(context)
                            .title("选择银行")
                            .items(getStrings(result.getData()))
                            .itemsColor(context.getResources().getColor(R.color.color_4c4c4c))
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View v, int which, CharSequence text) {
                                    // which is a row index into the names array; getStrings keeps
                                    // the list order, so the same index picks the matching bank,
                                    // e.g. row 2 is getData().get(2).
                                    int bankId = result.getData().get(which).getBankId();
                                    String bankName = result.getData().get(which).getName();
                                    view.choseBankCard(bankId, bankName);
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Copies each bank's name into an array of the same length and order; an empty list gives an
     * empty array.
     */
    private String[] getStrings(List<BankCard> sections) {
        String[] bankNames = new String[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            bankNames[i] = sections.get(i).getName();
        }
        return bankNames;
    }
}
