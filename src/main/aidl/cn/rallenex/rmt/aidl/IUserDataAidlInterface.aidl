package cn.rallenex.rmt.aidl;

// 把登录用户的数据提供给其他进程的页面
interface IUserDataAidlInterface {
    int getUserId();
    String getUserToken();
    String getDeviceId();
}
