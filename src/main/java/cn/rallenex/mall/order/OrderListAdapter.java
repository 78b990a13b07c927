/*
 * Fills each item_order_list row from an Order: labelled text for the id, status, creation time,
 * amount and quantity, followed by the row image. The image URL is turned into a local file path
 * by ImageCacheUtils in the background, and Glide then draws that path. The URL stored as a view
 * tag ties each late callback to the row binding that started it.
 */
package cn.rallenex.mall.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.rallenex.bean.Order;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minotra.huixiang.R;

public class OrderListAdapter extends BGARecyclerViewAdapter<Order> {
	public OrderListAdapter(RecyclerView recyclerView) {
		super(recyclerView, R.layout.item_order_list);
	}

	@Override
	public void fillData(BGAViewHolderHelper viewHolderHelper, int i, Order order) {

		viewHolderHelper.setText(R.id.orderNumTV, "订单编号：" + order.getOrderId());
		viewHolderHelper.setText(R.id.statusTV, "订单状态：" + order.getStatusString());
		viewHolderHelper.setText(R.id.dateTV, "创建时间：" + order.getCreateDt());
		// The amount is formatted with two decimals, so 12.5 shows as ￥12.50.
		viewHolderHelper.setText(R.id.totalAmountTV, String.format("订单金额：￥%.2f", order.getTotalAmount()));
		viewHolderHelper.setText(R.id.qtyTV, "x" + order.getTotalQty());

		final ImageView imgIV = (ImageView) viewHolderHelper.getView(R.id.imgIV);
		final String imageUrl = order.getImageUrl();
		// The tag is keyed by the view's own id and records the URL this binding wants, so the
		// callback can compare against it later.
		imgIV.setTag(R.id.imgIV, imageUrl);
		if (!TextUtils.isEmpty("" + order.getImageUrl())) {
			try {
				// The image is loaded asynchronously through the file cache; a late result is
				// dropped if the row has since been rebound to another URL.
				ImageCacheUtils.getInstance().getImageFilePathByUrl(order.getImageUrl(), new HttpFinishedCallBack<String>() {
					@Override
					public void finished(String result) {
						AppLog.v("OrderListAdapter imagepath-->" + result);
						if (!TextUtils.equals(imageUrl, (String) imgIV.getTag(R.id.imgIV))) {
							return;
						}
						try {
							// Glide loads the resolved path center-cropped, shows the default
							// image until the load finishes and skips the fade animation;
							// exceptions are only printed.
							Glide.with((Context) imgIV.getContext())
									.load(result)
									.apply(new RequestOptions().centerCrop()
									.placeholder(R.drawable.default_image)
									.dontAnimate())
									.into(imgIV);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Registers no child listeners; row taps reach the item click listener that the fragment sets.
	 */
	@Override
	public void setItemChildListener(BGAViewHolderHelper viewHolder) {
	}
}
