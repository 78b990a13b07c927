/*
 * Account-page fragment that shows the nickname and avatar kept in MySharedPrefs and opens a
 * separate screen for each tapped row: profile, novice guide, about, help, contact and settings.
 * MyNewFragment_ looks up the views and attaches the click handlers, so that subclass is the one
 * to instantiate. The fields annotated below are only usable once that subclass has run
 * onViewChanged.
 */
package cn.rallenex.mynew;

import android.net.Uri;
import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.my.ContactActivity_;
import cn.rallenex.my.HelpActivity_;
import cn.rallenex.my.NoviceguideActivity_;
import cn.rallenex.mynew.profile.MyProfileActivity_;
import cn.rallenex.net.model.cart.getorders.OrderSummary;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.setting.AboutActivity_;
import cn.rallenex.setting.SettingActivity_;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.my_new_fragment)
public class MyNewFragment extends LazyFragment implements IMyNewView {

	@ViewById
	protected SimpleDraweeView sdvImage;
	@ViewById
	protected TextView tvName;

	private MyNewPresenter presenter = new MyNewPresenter(getActivity(), this);

	@AfterViews
	protected void afterViews() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinding on each resume picks up a nickname or avatar changed in the profile screen,
		// which writes both to MySharedPrefs before returning here.
		bindUserInfo();
	}

	private void bindUserInfo() {
		tvName.setText(MySharedPrefs.getNickName());
		sdvImage.setImageURI(Uri.parse(MySharedPrefs.getHeadImgPath()));
	}

	@Override
	public void onVisible() {
		super.onVisible();
	}

	/**
	 * Opens the profile screen, where the nickname and avatar shown here can be changed.
	 */
	@Click(value = { R.id.rl_user_info })
	protected void onRlUserInfoClick() {
		MyProfileActivity_.intent(this).start();
	}

	@Click(R.id.rl_novice_guide)
	protected void onNoviceguideClick() {
		NoviceguideActivity_.intent(getActivity()).start();
	}

	@Click(R.id.rl_about)
	protected void onAboutClick() {
		AboutActivity_.intent(this).start();
	}

	@Click(R.id.rl_help)
	protected void onFeedbackClick() {
		HelpActivity_.intent(this).start();
	}

	@Click(R.id.rl_contact)
	protected void onContactClick() {
		ContactActivity_.intent(this).start();
	}

	@Click(R.id.rl_setting)
	protected void onRlSettingsClick() {
		SettingActivity_.intent(this).start();
	}

	@Override
	public void updateOrderSummary(OrderSummary orderSummary) {

	}
}
