/*
 * Lets the user send a product or shop link to WeChat chat, WeChat Moments, QQ or Qzone. onCreate
 * reads the share type, product name and image URL from the intent and starts loading the image
 * into ivShare. For type 1 or 2 it also asks the server for a link, which the callback stores in
 * shareLink. Every share button goes through onClick, which refuses to share until shareLink holds
 * a non-empty URL. The WeChat path takes its thumbnail from ivShare, while the QQ and Qzone paths
 * pass the image URL and report back through the shared listener via onActivityResult.
 */
package cn.rallenex.home.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.ImageCacheUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minotra.huixiang.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 描述：分享选择界面
 *
 */
public class ShareChoseActivity extends Activity implements View.OnClickListener {
	/**
	 * 1 shares a product and 2 shares the merchant's shop. Any other value, including the default
	 * 0 when the extra is missing, requests no link, so every share click ends in the failure
	 * toast.
	 */
	private int ShareType;
	private Tencent mTencent;
	/**
	 * Shared by the QQ and Qzone calls and by onActivityResult. Cancel and a successful completion
	 * do nothing visible, and an error shows its detail only when that detail is not null.
	 */
	private IUiListener listener = new IUiListener() {
		@Override
		public void onCancel() {

		}

		@Override
		public void onComplete(Object o) {
			doComplete((JSONObject) o);
		}

		protected void doComplete(JSONObject values) {
		}

		@Override
		public void onError(UiError uiError) {
			if (uiError.errorDetail != null) {
				AppShow.toastShow(uiError.errorDetail);
			}
		}
	};

	/**
	 * Registered at the end of onCreate and unregistered in onDestroy, so the two calls must stay
	 * paired.
	 */
	protected BroadcastReceiver mBroadcastReceiver;
	private String ProductName;
	private ImageView ivShare;
	private String ImageUrl;
	/**
	 * Null until a share-link request succeeds with data; it is written from a network callback
	 * and read by onClick and the share methods.
	 */
	private ProductShareLink shareLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_chose);

		Intent intent = getIntent();
		ShareType = intent.getIntExtra("ShareType", 0);
		ProductName = intent.getStringExtra("ProductName");
		// May be null or empty. In that case no image is loaded, the WeChat thumbnail falls back
		// to the launcher icon, and QQ and Qzone receive a null image URL.
		ImageUrl = getIntent().getStringExtra("ImageUrl");

		ivShare = (ImageView) findViewById(R.id.sdv_img);
		if (!TextUtils.isEmpty(ImageUrl)) {
			ImageCacheUtils.getInstance().getImageFilePathByUrl(ImageUrl,
					new HttpFinishedCallBack<String>() {
						@Override
						public void finished(String result) {
							// ivShare is filled here so wechatShare can take its thumbnail bitmap
							// from the view instead of downloading it again; a screen closed by
							// then loads nothing.
							if (isDestroyed()) return;
							Glide.with(ShareChoseActivity.this)
									.load(result)
									.apply(new RequestOptions().centerCrop()
									.placeholder(R.drawable.default_image)
									.dontAnimate()).into(ivShare);
						}
					});
		}

		// Both link requests treat a status of "failed" as a server error and show its message.
		// Any other status without data shows a type-specific no-link message and leaves shareLink
		// null.
		if (ShareType == 1) {
			int ProductId = intent.getIntExtra("ProductId", 0);
			HttpClientUtils.getProductShareLink(ProductId,
					new HttpFinishedCallBack<GeneralRsp<ProductShareLink>>() {
						@Override
						public void finished(
								GeneralRsp<ProductShareLink> result) {
							if (result.getStatus().equals("failed")) {
								AppShow.toastShow(result.getErrorMessage());
							} else {
								if (result.getData() == null) {
									AppShow.toastShow(R.string.no_share_url);
								} else {
									shareLink = result.getData();
								}
							}
						}
					});
		} else if (ShareType == 2) {
			HttpClientUtils
					.getMerchantShareLink(new HttpFinishedCallBack<GeneralRsp<ProductShareLink>>() {
						@Override
						public void finished(GeneralRsp<ProductShareLink> result) {
							if (result.getStatus().equals("failed")) {
								AppShow.toastShow(result.getErrorMessage());
							} else {
								if (result.getData() == null) {
									AppShow.toastShow(R.string.no_shop_share_url);
								} else {
									shareLink = result.getData();
								}
							}
						}
					});
		}

		Button bn_canel = (Button) findViewById(R.id.bn_cancel);
		bn_canel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.ll_share_wechat).setOnClickListener(this);
		findViewById(R.id.ll_share_wechat_friends).setOnClickListener(this);
		findViewById(R.id.ll_share_qq).setOnClickListener(this);
		findViewById(R.id.ll_share_space).setOnClickListener(this);

		// 注册广播，接收微信分享结果
		registerBroadcastReceiver();
		// Created after the click listeners are set, but before any click can run, since clicks
		// are handled only after onCreate returns.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result back to the Tencent SDK so the outcome of a QQ or Qzone share reaches
		// listener.
		Tencent.onActivityResultData(requestCode, resultCode, data, listener);
	}

	@Override
	protected void onDestroy() {
		unRegisterBroadcastReceiver();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Covers a request still in flight, a failed request and a link with an empty ShareUrl.
		// For example, a click before the product link returns shows the failure toast and shares
		// nothing.
		if (shareLink == null || TextUtils.isEmpty(shareLink.ShareUrl)) {
			AppShow.toastShow("获取分享地址失败");
			return;
		}
		switch (view.getId()) {
		case R.id.ll_share_wechat: // 微信好友
			wechatShare(0);
			break;
		case R.id.ll_share_wechat_friends: // 朋友圈
			wechatShare(1);
			break;
		case R.id.ll_share_qq: // QQ
			qq();
			break;
		case R.id.ll_share_space: // 空间
			shareToQQzone();
			break;
		}
	}

	/**
	 * Shares the link to QQ with the title, summary and image URL built below, reporting through
	 * listener.
	 */
	private void qq() {
		String title = "";
		String description = "";

		// Title and summary follow the same type rule as wechatShare and shareToQQzone. Type 1
		// gives the nickname plus a recommendation suffix and the product name, type 2 uses the
		// nickname plus a shop suffix for both, and other types leave both empty.
		if (ShareType == 1) {
			title = MySharedPrefs.getNickName() + " 的推荐";
			description = ProductName;
		} else if (ShareType == 2) {
			title = MySharedPrefs.getNickName() + " 的店";
			description = MySharedPrefs.getNickName() + " 的店";
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", description);
		// shareLink is non-null here because onClick checks it first.
		params.putString("targetUrl", shareLink.ShareUrl);
		params.putString("imageUrl", ImageUrl);
		params.putString("appName", "荟享全球");
		mTencent.shareToQQ(this, params, listener);
	}

	/**
	 * 微信分享
	 * 
	 * @param flag
	 *            (0:分享到微信好友，1：分享到微信朋友圈)
	 */
	private void wechatShare(int flag) {
		// Returns without any message when the WeChat API object is absent, but tells the user
		// when WeChat is not installed.
		if (MainApplication.wxApi == null) {
			return;
		}
		if (!MainApplication.wxApi.isWXAppInstalled()) {
			AppShow.toastShow("没有安装微信");
			return;
		}

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareLink.ShareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		String title = "";
		String description = "";
		if (ShareType == 1) {
			title = MySharedPrefs.getNickName() + " 的推荐";
			description = ProductName;
		} else if (ShareType == 2) {
			title = MySharedPrefs.getNickName() + " 的店";
			description = MySharedPrefs.getNickName() + " 的店";
		}
		msg.title = title;
		msg.description = description;

		Bitmap thumb;
		try {
			if (TextUtils.isEmpty(ImageUrl)) {
				thumb = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
				msg.setThumbImage(thumb);
			} else {
				// Any exception while taking the bitmap is caught below and stops the share with a
				// toast, for example a drawable that is null or not a BitmapDrawable because the
				// image has not arrived.
				if (ivShare.getDrawable() instanceof BitmapDrawable) {
					thumb = ((BitmapDrawable) ivShare.getDrawable()).getBitmap();
				} else {
					thumb = ((BitmapDrawable) ivShare.getDrawable())
							.getBitmap();
				}
				msg.setThumbImage(thumb);
			}
		} catch (Exception e) {
			AppShow.toastShow("分享图片加载失败！");
			return;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Flag 0 selects the chat session; any other value selects Moments.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		MainApplication.wxApi.sendReq(req);
		// Set only after the request is handed to WeChat, so a share that returned early leaves
		// this flag as it was.
		MainApplication.isShare = true;
	}

	/**
	 * 方法描述：动态注册微信分享结果广播
	 */
	private void registerBroadcastReceiver() {
		mBroadcastReceiver = new MessageReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with this exact action reach MessageReceiver.
		intentFilter.addAction("android.yht.broadcastreceiver.wechat.share");
		registerReceiver(mBroadcastReceiver, intentFilter);
	}

	private void unRegisterBroadcastReceiver() {
		unregisterReceiver(mBroadcastReceiver);
	}

	/**
	 * 接收微信分享后返回结果
	 */
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			if ("android.yht.broadcastreceiver.wechat.share".equals(action)) {

			}
		}
	}

	/**
	 * 分享到QQ空间
	 */
	private void shareToQQzone() {
		String title = "";
		String description = "";

		if (ShareType == 1) {
			title = MySharedPrefs.getNickName() + " 的推荐";
			description = ProductName;
		} else if (ShareType == 2) {
			title = MySharedPrefs.getNickName() + " 的店";
			description = MySharedPrefs.getNickName() + " 的店";
		}

		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", description);
		params.putString("targetUrl", shareLink.ShareUrl);

		// Qzone takes images as a list. It holds one entry, which is null when no image URL was
		// passed.
		ArrayList<String> imageUrls = new ArrayList<>();
		imageUrls.add(ImageUrl);
		params.putStringArrayList("imageUrl", imageUrls);

		params.putInt("cflag", 1);
		mTencent.shareToQzone(ShareChoseActivity.this, params, listener);
	}
}
