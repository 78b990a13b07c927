/*
 * Presenter that keeps the IUserSetting view it is constructed with.
 */
package cn.rallenex.mynew.user;

public class UserSettingPresent {
    private IUserSetting view;

    public UserSettingPresent(IUserSetting view) {
        this.view = view;
    }

    public void requestUserInfo() {
    }

}
