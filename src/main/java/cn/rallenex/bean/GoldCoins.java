package cn.rallenex.bean;

import cn.rallenex.net.model.getmygoldcoinsstatements.GetMyGoldCoinsStatement;

/**
 * 金币流水的一条，同 Account/GetMyGoldCoinsStatements 的 GetMyGoldCoinsStatement
 */
public class GoldCoins extends GetMyGoldCoinsStatement {
}
