/*
 * Shows the courier tracking for one merchant order. On start it reads the merchant order id from
 * the intent and closes itself if the id is missing; otherwise it asks an OrderTrackPresenter to
 * fetch the data. The presenter later calls showOrderTrack, which picks the tracking or
 * no-tracking layout, fills the courier header and notes, and rebuilds one inflated row per
 * tracking event in a vertical container. The view fields are injected with @ViewById, so they are
 * only usable from afterViews onward.
 */
package cn.rallenex.shop.order.track;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 订单追踪
 */
@EActivity(R.layout.activity_order_track)
public class OrderTrackActivity extends BaseActivity implements IOrderTrackView {

    @ViewById(R.id.tv_title) protected TextView tvTitle;
    private OrderTrackPresenter presenter;

    @ViewById(R.id.rl_shop_order_no_track_lay) protected RelativeLayout rlNoTrackLay;
    @ViewById(R.id.rl_shop_order_track_lay) protected RelativeLayout rlTrackLay;
    @ViewById(R.id.ll_shop_order_track_content_lay) protected LinearLayout llContentLay;

    @ViewById(R.id.tv_ExpressCompanyName) protected TextView tvExpressCompanyName;
    @ViewById(R.id.tv_ExpressNumber) protected TextView tvExpressNumber;
    @ViewById(R.id.tv_Notes) protected TextView tvNotes;

    private LayoutInflater inflater;

    private int MerchantOrderId;

    @AfterViews
    protected void afterViews(){
        inflater = LayoutInflater.from(this);
        tvTitle.setText(R.string.shop_order_track);

        // 0 is the default when the extra is absent; WaitGetFragment passes the order's merchant
        // id under this key.
        MerchantOrderId = getIntent().getIntExtra("MerchantOrderId", 0);
        // A zero id is treated as missing, so the screen closes without sending any request.
        if(MerchantOrderId == 0){
            finish();
        }else{
            // The activity serves both as the Context and as the view that the presenter reports
            // back to.
            presenter = new OrderTrackPresenter(this, this);
            presenter.getExpressTrackingInfo(MerchantOrderId);
        }
    }

    @Click(R.id.iv_back)
    protected void onIvBack(){
        onBackPressed();
    }

    /**
     * Clears the container first, so a repeated call replaces rows instead of appending to them;
     * null or empty items leave it blank. Example with three items: indexes 0 and 1 keep their
     * connecting line and index 2 loses it, and only index 0 can get the highlighted badge.
     */
    private void setContentView(List<OrderTrackingItems> items){
        llContentLay.removeAllViews();
        if((items != null) && !items.isEmpty()){
            int len = items.size();
            for(int i = 0; i < len; i++){
                OrderTrackingItems item = items.get(i);

                // Inflated with a null parent, so the layout attributes on the row root in the XML
                // are ignored and addView supplies default parameters.
                View itemView = inflater.inflate(R.layout.shop_order_track_item_content, null);
                RelativeLayout lay = (RelativeLayout)itemView.findViewById(R.id.rl_shop_order_track_ExpressInfoInd);
                RelativeLayout nolay = (RelativeLayout)itemView.findViewById(R.id.rl_shop_order_track_no_ExpressInfoInd);
                View vLine = itemView.findViewById(R.id.v_line);

                // Both variants start hidden and only the one matching the item's flag is shown,
                // so each row displays exactly one of them.
                lay.setVisibility(View.GONE);
                nolay.setVisibility(View.GONE);
                vLine.setVisibility(View.VISIBLE);

                if(item.ExpressInfoInd){
                    lay.setVisibility(View.VISIBLE);
                    ImageView ivImg = (ImageView)itemView.findViewById(R.id.iv_ExpressInfoInd);
                    TextView tvDescription = (TextView)itemView.findViewById(R.id.tv_Description);
                    TextView tvCreateDt = (TextView)itemView.findViewById(R.id.tv_CreateDt);

                    // Each express row gets the plain badge except the one at index 0, which is
                    // switched to the highlighted badge; non-express rows show no badge.
                    ivImg.setImageResource(R.drawable.badge_shop_order_track_no_express);
                    if(i == 0){
                        ivImg.setImageResource(R.drawable.badge_shop_order_track_express);
                    }
                    tvDescription.setText(item.Description);
                    tvCreateDt.setText(item.CreateDt);
                }else{
                    nolay.setVisibility(View.VISIBLE);
                    // The non-express variant has its own description and date views, the ids
                    // ending in 1, inside the other sub-layout.
                    TextView tvDescription = (TextView)itemView.findViewById(R.id.tv_Description1);
                    TextView tvCreateDt = (TextView)itemView.findViewById(R.id.tv_CreateDt1);

                    tvDescription.setText(item.Description);
                    tvCreateDt.setText(item.CreateDt);
                }

                // The last row drops its connecting line, so the line between rows stops at the
                // final event.
                if(i == len - 1){
                    vLine.setVisibility(View.GONE);
                }

                llContentLay.addView(itemView);
            }
        }
    }

    @Override
    public void showOrderTrack(ExpressTrackingInfo trackingInfo) {
        // Exactly one of the two top-level layouts ends up visible, chosen by whether a tracking
        // number is present.
        rlNoTrackLay.setVisibility(View.GONE);
        rlTrackLay.setVisibility(View.GONE);
        if(TextUtils.isEmpty(trackingInfo.ExpressNumber)){
            rlNoTrackLay.setVisibility(View.VISIBLE);
        }else{
            rlTrackLay.setVisibility(View.VISIBLE);
        }

        // The header, event rows and notes are filled in either case, even when the no-tracking
        // layout is the one shown.
        tvExpressCompanyName.setText(getString(R.string.shop_order_track_expresscompanyname, trackingInfo.ExpressCompanyName));
        tvExpressNumber.setText(getString(R.string.shop_order_track_expressnumber, trackingInfo.ExpressNumber));

        setContentView(trackingInfo.TrackingItems);
        tvNotes.setText(trackingInfo.Notes);
    }
}
