/*
 * Connects the spokesperson screen's view interface to NetServices requests. Each method reads the
 * device id, user id and user token from the view, sends one request and switches the result to
 * the Android main thread. It then passes the success value on to a single view callback. Only
 * addSpokesperson and cancelSpokesperson show a loading dialog and override onError, and both hide
 * the dialog again.
 */
package cn.rallenex.spokespersonmall.spokespersoninfo;

import android.content.Context;

import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.SpokespersonInfo;
import cn.rallenex.net.model.SpokespersonMyEvaluationInfo;
import cn.rallenex.network.v2.NetSubscriber;

import rx.android.schedulers.AndroidSchedulers;

class SpokespersonInfoPresenter {

    /**
     * Stored but never read by any method here.
     */
    private Context context;
    private ISpokespersonInfoView view;

    public SpokespersonInfoPresenter(Context context, ISpokespersonInfoView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The server response is passed whole to view.setInfo.
     */
    public void getSpokesperson(int spokespersonId) {
        // observeOn moves onNext to the main thread, because every callback touches the view.
        NetServices.getSpokespersonInfo(view.getDeviceId_2(), view.getUserId(), view.getUserToken(), spokespersonId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SpokespersonInfo>() {
                    @Override
                    public void onNext(SpokespersonInfo spokespersonInfo) {
                        view.setInfo(spokespersonInfo);
                    }
                });
    }

    public void getMyEvaluation(int spokespersonId) {
        NetServices.getMySpokespersonEvaluationInfo(
                view.getDeviceId_2(), view.getUserId(), view.getUserToken(), spokespersonId
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<SpokespersonMyEvaluationInfo>() {
                    @Override
                    public void onNext(SpokespersonMyEvaluationInfo spokespersonMyEvaluationInfo) {
                        view.showEvaluationInfo(spokespersonMyEvaluationInfo);
                    }
                });
    }

    /**
     * The three star counts are forwarded unchanged with no range check here, and success only
     * calls saveMyEvaluationSuccess, ignoring the returned string.
     */
    public void saveMyEvaluation(
            int spokespersonId,
            int responseStars,
            int productStars,
            int satisfactionStar
    ) {
        NetServices.saveMySpokespersonEvaluation(
                view.getDeviceId_2(), view.getUserId(), view.getUserToken(),
                spokespersonId, responseStars, productStars, satisfactionStar
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        view.saveMyEvaluationSuccess();
                    }
                });
    }

    public void addSpokesperson(int mallId, int spokespersonId) {
        // The dialog is shown before the request starts, and both onNext and onError hide it, so a
        // failure that reaches onError does not leave it on screen.
        view.showLoadingDialog();
        NetServices.updateMallSpokesperson(
                view.getDeviceId_2(), view.getUserId(), view.getUserToken(), mallId, spokespersonId
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideLoadingDialog();
                        view.addSpokespersonSuccess();
                    }

                    @Override
                    public void onError() {
                        view.hideLoadingDialog();
                    }
                });
    }

    /**
     * Needs only the mall id, unlike addSpokesperson, and handles the loading dialog the same way.
     */
    public void cancelSpokesperson(int mallId) {
        view.showLoadingDialog();
        NetServices.deleteMyMallSpokesperson(
                view.getDeviceId_2(), view.getUserId(), view.getUserToken(), mallId
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        view.hideLoadingDialog();
                        view.cancelSpokespersonSuccess();
                    }

                    @Override
                    public void onError() {
                        view.hideLoadingDialog();
                    }
                });
    }

}
