/*
 * Fills a MutualFriendActivity.ViewHolder with its three row views and clears them again. bind
 * looks up each required view by id in the given source and casts it to the field's type. unbind
 * sets the same three fields back to null.
 */
package cn.rallenex.friend.v2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class MutualFriendActivity$ViewHolder$$ViewBinder<T extends MutualFriendActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the id is absent, so a row layout
    // without any one of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.sdv_head_logo, "field 'sdv_head_logo'");
    target.sdv_head_logo = finder.castView(view, R.id.sdv_head_logo, "field 'sdv_head_logo'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_job_info, "field 'tv_job_info'");
    target.tv_job_info = finder.castView(view, R.id.tv_job_info, "field 'tv_job_info'");
  }

  @Override
  public void unbind(T target) {
    target.sdv_head_logo = null;
    target.tv_nick_name = null;
    target.tv_job_info = null;
  }
}
