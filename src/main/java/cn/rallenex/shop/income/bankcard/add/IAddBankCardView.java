/*
 * Presenter-to-screen callbacks for a picked bank and a finished card add.
 */
package cn.rallenex.shop.income.bankcard.add;

public interface IAddBankCardView {
    void choseBankCard(int bankId, String bankName);

    void addBankCardSuccess();
}
