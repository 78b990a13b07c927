/*
 * Carries two int coin counts, RemainingGoldCoins and ReducedGoldCoins, which both default to 0
 * and are both printed by toString.
 */
package cn.rallenex.net.model;

public class ChatReduceGoldCoins {
    public int RemainingGoldCoins;
    public int ReducedGoldCoins;

    @Override
    public String toString() {
        return "ChatReduceGoldCoins{" +
                "RemainingGoldCoins=" + RemainingGoldCoins +
                ", ReducedGoldCoins=" + ReducedGoldCoins +
                '}';
    }
}
