/*
 * Callbacks a view implements: show or hide a progress dialog and report an error by code and
 * message.
 */
package com.minotra.huixiang.network.base;

public interface BaseView {
    void showProgressDialog();

    void hideProgressDialog();
    
    void showError(String errorCode,String errorMsg);
}
