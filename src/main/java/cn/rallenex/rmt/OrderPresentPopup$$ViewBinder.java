/*
 * Binds the popup's four views by id into its annotated fields when ButterKnife.bind runs, and
 * clears them again in unbind. Each lookup is required, so a missing id makes binding fail, with
 * the quoted field name used in the error message.
 */
package cn.rallenex.rmt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class OrderPresentPopup$$ViewBinder<T extends OrderPresentPopup> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
        view = finder.findRequiredView(source, R.id.tv_viewDetails, "field 'tvViewDetails'");
        target.tvViewDetails = finder.castView(view, R.id.tv_viewDetails, "field 'tvViewDetails'");
        view = finder.findRequiredView(source, R.id.layout_present, "field 'layoutPresent'");
        target.layoutPresent = finder.castView(view, R.id.layout_present, "field 'layoutPresent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the popup drop its view references once unbound.
        target.tvMoney = null;
        target.tvUnit = null;
        target.tvViewDetails = null;
        target.layoutPresent = null;
    }
}
