/*
 * Callbacks MyProfilePresent uses to drive the profile screen's dialog and rows.
 */
package cn.rallenex.mynew.profile;

import cn.rallenex.bean.MerchantInfo;

public interface IMyProfileView {
	void showLoadingDialog();
	void hideLoadingDialog();
	void updateFieldFailed(int targetId);
	void bindProfile(MerchantInfo accountInfo);
}
