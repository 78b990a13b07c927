/*
 * Contract a spokesperson info screen implements: getters for the user id, token and device id,
 * and callbacks that show profile and evaluation data, toggle a loading dialog and report a
 * successful save, add or cancel.
 */
package cn.rallenex.spokespersonmall.spokespersoninfo;

import cn.rallenex.net.model.SpokespersonInfo;
import cn.rallenex.net.model.SpokespersonMyEvaluationInfo;

public interface ISpokespersonInfoView {

    int getUserId();

    String getUserToken();

    String getDeviceId_2();

    void setInfo(SpokespersonInfo info);

    void showEvaluationInfo(SpokespersonMyEvaluationInfo info);

    void showLoadingDialog();

    void hideLoadingDialog();

    void saveMyEvaluationSuccess();

    void addSpokespersonSuccess();

    void cancelSpokespersonSuccess();

}
