/*
 * Receives the cart totals that AdministrationShopPresenter loads or updates.
 */
package cn.rallenex.shop.administrationshop;

import cn.rallenex.shop.administrationshop.bean.TotalQty;

public interface IAdministrationShopView {
    void showTotalQty(TotalQty data);
}
