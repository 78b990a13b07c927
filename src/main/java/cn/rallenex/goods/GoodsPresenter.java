/*
 * Holds a context and a goods view given at construction.
 */
package cn.rallenex.goods;

import android.content.Context;

public class GoodsPresenter {

	private Context context;
	private IGoddsView view;
	
	public GoodsPresenter(Context context,IGoddsView view){
		this.context = context;
		this.view = view;
	}
}
