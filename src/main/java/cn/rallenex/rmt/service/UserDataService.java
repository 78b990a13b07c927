/*
 * A bound service that exposes the current user id, token and device id to clients of
 * IUserDataAidlInterface. onBind hands out a fresh stub, and each call reads the stored value at
 * the moment it is made.
 */
package cn.rallenex.rmt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.aidl.IUserDataAidlInterface;

public class UserDataService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return new ServiceImpl();
    }

    private class ServiceImpl extends IUserDataAidlInterface.Stub{

        /**
         * AIDL calls run on a binder thread, not the main thread.
         */
        @Override
        public int getUserId() throws RemoteException {
            return MySharedPrefs.getUserId();
        }

        @Override
        public String getUserToken() throws RemoteException {
            return MySharedPrefs.getToken();
        }

        @Override
        public String getDeviceId() throws RemoteException {
            return MainApplication.getDeviceId_2();
        }
    }
}
