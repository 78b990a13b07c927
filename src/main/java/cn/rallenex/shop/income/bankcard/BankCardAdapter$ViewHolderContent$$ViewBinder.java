/*
 * Fills the six view fields of a ViewHolderContent from a row view, and can clear them again. bind
 * looks up each id in source, fails if the view is absent, and casts it to the field's type.
 * unbind sets every field to null so the holder no longer references the views.
 */
package cn.rallenex.shop.income.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class BankCardAdapter$ViewHolderContent$$ViewBinder<T extends cn.rallenex.shop.income.bankcard.BankCardAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field names only describe a missing or wrongly typed view in the error that
     * findRequiredView or castView raises.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_bankcard, "field 'llBankCard'");
        target.llBankCard = finder.castView(view, R.id.ll_bankcard, "field 'llBankCard'");
        view = finder.findRequiredView(source, R.id.tv_bankcard_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_bankcard_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_bankcard_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_bankcard_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.ll_bankcard_activeind, "field 'llActiveInd'");
        target.llActiveInd = finder.castView(view, R.id.ll_bankcard_activeind, "field 'llActiveInd'");
        view = finder.findRequiredView(source, R.id.iv_bankcard_activeind, "field 'ivActiveInd'");
        target.ivActiveInd = finder.castView(view, R.id.iv_bankcard_activeind, "field 'ivActiveInd'");
        view = finder.findRequiredView(source, R.id.tv_bankcard_activeind, "field 'tvActiveInd'");
        target.tvActiveInd = finder.castView(view, R.id.tv_bankcard_activeind, "field 'tvActiveInd'");
    }

    @Override public void unbind(T target) {
        target.llBankCard = null;
        target.tvName = null;
        target.tvNum = null;
        target.llActiveInd = null;
        target.ivActiveInd = null;
        target.tvActiveInd = null;
    }
}
