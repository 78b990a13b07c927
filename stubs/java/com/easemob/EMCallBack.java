// Stand-in for the EaseMob 2.x chat SDK (com.easemob), not the library's code.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
