/*
 * Static page for the shop income rules. Once views are bound it sets the title, and the back icon
 * closes it through onBackPressed.
 */
package cn.rallenex.shop.income;

import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商店 收入详细规则
 */
@EActivity(R.layout.activity_shop_income_detailedrule)
public class ShopIncomeDetailedRuleActivity extends BaseActivity {

	@ViewById(R.id.tv_title)
	protected TextView tvTitle;

	@AfterViews
	protected void afterViews() {

		// The title is set in code, so the shared tv_title view in the layout needs no
		// screen-specific text.
		tvTitle.setText(R.string.shop_income_detailedrule_title);

	}

	@Click(R.id.iv_back)
	protected void onIvBack() {
		onBackPressed();
	}
	
}
