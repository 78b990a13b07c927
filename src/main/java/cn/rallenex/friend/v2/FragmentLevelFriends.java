package cn.rallenex.friend.v2;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.bean.Contact;
import cn.rallenex.contact.SidebarView;
import cn.rallenex.friend.DetailFriendActivity;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Shows friends of one contact level, taken from the contactLevel argument (default 1), in a
 * RecyclerView with pull-to-refresh and a letter sidebar. AndroidAnnotations injects the views and
 * then calls afterViews, which wires the adapter, refresh delegate and sidebar. Each refresh
 * gesture or visibility event asks the presenter for friends of this level. The presenter calls
 * back through the IFragmentLevelFriendsView methods to show or hide progress, fill the adapter,
 * end refreshing or open a friend's detail screen.
 */
@EFragment(R.layout.fragment_friends)
public class FragmentLevelFriends extends LazyFragment implements IFragmentLevelFriendsView {
	@ViewById
	protected SidebarView sidebarViewMain;
	@ViewById
	protected TextView textViewDialog;

	@ViewById
	protected RecyclerView rvFriends;
	@ViewById
	protected BGARefreshLayout bgaRl;

	@FragmentArg
	protected int contactLevel = 1;

	/**
	 * This field is replaced in afterViews by a manager that is then attached to rvFriends, and
	 * the sidebar scrolls through that instance.
	 */
	private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
	private LevelFriendItemAdapter adapter;
	/**
	 * One presenter serves the fragment. The adapter receives the same instance, so row taps reach
	 * the presenter.
	 */
	private LevelFriendsPresenter presenter = new LevelFriendsPresenter(getActivity(), this);

	@AfterViews
	protected void afterViews() {
		// A null layout manager means this RecyclerView has not been set up yet. The setup then
		// runs once per view.
		if (rvFriends.getLayoutManager() == null) {
			linearLayoutManager = new LinearLayoutManager(getActivity());
			rvFriends.setLayoutManager(linearLayoutManager);
			adapter = new LevelFriendItemAdapter(presenter, rvFriends);
			rvFriends.setAdapter(adapter);

			BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), false);
			stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
			stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
			bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);

			bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
				@Override
				public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

					presenter.getFriends(contactLevel);
				}

				@Override
				public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
					// Returning false declines load-more, so the whole level is fetched by a
					// single refresh.
					return false;
				}
			});

			sidebarViewMain.setOnLetterClickedListener(letter -> {
				// The tapped letter is converted to its character code and mapped to the first
				// friend with that initial. If no friend has it, the result is -1.
				int position = adapter.getPositionForSection((int) letter.charAt(0));
				linearLayoutManager.scrollToPosition(position);
			});
		}
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
	}

	@Override
	public void onVisible() {
		super.onVisible();
		// bgaRl is null until views are injected, so a visibility event before afterViews does not
		// start a fetch.
		if (bgaRl != null) {
			presenter.getFriends(contactLevel);
		}
	}

	@Override
	public void endRefreshing() {
		bgaRl.endRefreshing();
	}

	@Override
	public void showContacts(List<Contact> contacts) {
		// The adapter is cleared before the new list is set, so each fetch replaces the rows
		// rather than appending to them.
		adapter.clear();
		adapter.setDatas(contacts);
	}

	@Override
	public void showGetFriendInfo() {
		AppShow.showProgress(getActivity(), R.string.loading);
	}

	@Override
	public void hideGetFriendInfo() {
		AppShow.hideAllProgress();
	}

	@Override
	public void toFriendDetailView(Contact contact) {
		Intent intent = new Intent(getActivity(), DetailFriendActivity.class);
		intent.putExtra("contact", contact);
		// The detail screen receives the contact under "contact" and a contactType of 1.
		intent.putExtra("contactType", 1);
		startActivity(intent);
	}

	@Override
	protected boolean isLogHelper() {
		return true;
	}

	@Override
	protected String getFlag() {
		return "FFL";
	}
}
