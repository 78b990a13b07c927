/*
 * Stores the context and IMyNewView passed in; it defines no other members.
 */
package cn.rallenex.mynew;

import android.content.Context;

public class MyNewPresenter {
	private Context context;
	private IMyNewView view;
	public MyNewPresenter(Context context, IMyNewView view) {
		this.context =  context;
		this.view = view;
	}
}
