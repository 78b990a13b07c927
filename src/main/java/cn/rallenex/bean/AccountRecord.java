package cn.rallenex.bean;

import cn.rallenex.net.model.myaccounttransaction.GetMyAccountTransaction;

/**
 * 交易记录的一条，同 Account/GetMyAccountTransactions 的 GetMyAccountTransaction
 */
public class AccountRecord extends GetMyAccountTransaction {
}
