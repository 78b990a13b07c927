/*
 * A ListView adapter over phone contacts that shows name, number and an add-state label, with a
 * letter header at the first row of each initial. A section is the first character of
 * getFirstLetter taken as an int. getPositionForSection scans from the top for the first match, so
 * headers land correctly only when the list is sorted by that letter. Tapping the label of a
 * contact not marked as mine sends a contact request by phone number and toasts the outcome.
 */
package cn.rallenex.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.PhoneContact;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

public class PhoneContactAdapter extends BaseAdapter implements SectionIndexer {

	private List<PhoneContact> list = null;
	private Context context = null;

	public PhoneContactAdapter(Context context, List<PhoneContact> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A new row inflates the layout once and caches its four TextViews in a ViewHolder tag.
		// Recycled rows reuse that holder instead of calling findViewById again.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_contact_friend, parent, false);
			mHolder.contactitem_catalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
			mHolder.contactNameTV = (TextView) convertView.findViewById(R.id.contactNameTV);
			mHolder.phoneNumberTV = (TextView) convertView.findViewById(R.id.phoneNumberTV);
			mHolder.stateTV = (TextView) convertView.findViewById(R.id.stateTV);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final PhoneContact obj = list.get(position);
		mHolder.contactNameTV.setText(obj.getName());
		mHolder.phoneNumberTV.setText(obj.getPhoneNumber());
		// Only the exact string "true" counts as already added; empty, null or any other value
		// shows the request label in blue.
		if (!TextUtils.isEmpty(obj.getIsMyContactInd()) && obj.getIsMyContactInd().equals("true")) {
			mHolder.stateTV.setTextColor(context.getResources().getColor(R.color.sub_grey));
			mHolder.stateTV.setText(R.string.already_add);
		} else {
			mHolder.stateTV.setTextColor(context.getResources().getColor(R.color.pure_blue));
			mHolder.stateTV.setText(R.string.plus_request_friend);
		}
		// The listener is re-set on every bind so it captures this position's contact. A recycled
		// row therefore never sends a request for the contact it showed before.
		mHolder.stateTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The flag is checked again at click time, so a tap on an already-added contact
				// does nothing.
				if (TextUtils.isEmpty(obj.getIsMyContactInd()) || !obj.getIsMyContactInd().equals("true")) {
					AppShow.showProgress(context, R.string.loading);
					HttpClientUtils.sendContactRequest("", obj.getPhoneNumber(), new HttpFinishedCallBack<GeneralRsp>() {

						@Override
						public void finished(GeneralRsp result) {
							AppShow.hideAllProgress();
							// Only the status "failed" is treated as an error and shows the server
							// message; any other status toasts success.
							if (result.getStatus().equals("failed")) {
								AppShow.toastShow(result.getErrorMessage());
							} else {

								AppShow.toastShow(R.string.request_success);
							}
						}
					});
				}
			}
		});
		// 当前位置，所属的section
		int section = getSectionForPosition(position);
		// 按条件填充数据
		if (position == getPositionForSection(section)) {
			// The header is shown only on the first row with this letter. For example, with
			// initials A, A, B, row 1 has section 65 but getPositionForSection(65) is 0, so its
			// header is hidden.
			mHolder.contactitem_catalog.setVisibility(View.VISIBLE);
			mHolder.contactitem_catalog.setText(obj.getFirstLetter());
		} else {
			mHolder.contactitem_catalog.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// This is a linear scan per call, and it returns -1 when no contact starts with the given
		// character code.
		for (int i = 0; i < getCount(); i++) {
			PhoneContact contact = list.get(i);
			char firstChar = contact.getFirstLetter().charAt(0);
			if (firstChar == section)
				return i;
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The character is widened to its code, so 'B' gives 66. An empty first letter throws
		// here, so every contact needs a non-empty one.
		return list.get(position).getFirstLetter().charAt(0);
	}

	/**
	 * Holds one row's views so that getView can rebind them without looking them up again.
	 */
	class ViewHolder {
		private TextView contactitem_catalog;
		private TextView contactNameTV;
		private TextView phoneNumberTV;
		private TextView stateTV;

	}

}
