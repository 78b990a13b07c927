/*
 * Shows one self-operated-mall order. On start it reads OrderId and MerchantOrderId from the
 * launching intent and asks OrderDetailsPresenter to load the order. When the presenter calls back
 * through updataOrderDetailInfo, it fills in the status, address, line items, fees, order number
 * and time. The status banner can open order tracking with MerchantOrderId, and each item row
 * opens that product's details. getOrderStatus reads the info field, so updataOrderDetailInfo
 * stores it before calling that method.
 */
package cn.rallenex.shop.administrationshop.order;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.order.bean.Items;
import cn.rallenex.shop.order.track.OrderTrackActivity_;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 自营商城订单详情
 */

@EActivity(R.layout.activity_order_product_details)
public class OrderDetailsActivity extends BaseActivity implements IOrderDetailsView{

    @ViewById(R.id.tv_title)
    protected TextView tvTitle;

    @ViewById(R.id.iv_order_status)
    protected ImageView ivStatus;

    @ViewById(R.id.rl_order_status)
    protected RelativeLayout rlStatus;

    @ViewById(R.id.tv_order_status)
    protected TextView tvStatus;

    @ViewById(R.id.tv_order_address_name)
    protected TextView tvAddressName;

    @ViewById(R.id.tv_order_address_num)
    protected TextView tvAddressNum;

    @ViewById(R.id.tv_order_address)
    protected TextView tvAddress;

    @ViewById(R.id.ll_shop_order_item_content)
    protected LinearLayout llContent;

    @ViewById(R.id.tv_order_expressfee)
    protected TextView tvExpressFee;

    @ViewById(R.id.tv_order_amount)
    protected TextView tvOrderAmount;

    @ViewById(R.id.tv_order_code)
    protected TextView tvCode;

    @ViewById(R.id.tv_order_time)
    protected TextView tvTime;

    @ViewById(R.id.tv_order_pay)
    protected TextView tvPay;

    private OrderDetailsPresenter presenter;
    /**
     * Both ids default to 0 when the intent lacks them; they are sent as-is to the request, and
     * MerchantOrderId is reused when opening tracking.
     */
    private int OrderId;
    private int MerchantOrderId;
    private LayoutInflater inflater;
    /**
     * The last order received; getOrderStatus reads the payment method name from here, so it must
     * be set first.
     */
    private OrderDetailInfo info;

    /**
     * Runs after the annotated views are bound, so the request is started only once the views its
     * callback fills in exist.
     */
    @AfterViews
    protected void afterViews() {
        inflater = LayoutInflater.from(this);
        tvTitle.setText(R.string.look_order_details);
        OrderId = getIntent().getIntExtra("OrderId",0);
        MerchantOrderId = getIntent().getIntExtra("MerchantOrderId",0);
        presenter = new OrderDetailsPresenter(this,this);
        presenter.getOrderDetailInfo(OrderId,MerchantOrderId);
    }

    @Click(R.id.ll_back)
    protected void onIvBack() {
        onBackPressed();
    }

    /**
     * getOrderStatus turns off clicking on this banner for every status except 2, 4, 5, 6 and 7.
     */
    @Click(R.id.rl_order_status)
    protected void onStatusClick(){
        OrderTrackActivity_.intent(OrderDetailsActivity.this).extra("MerchantOrderId",MerchantOrderId).start();
    }

    /**
     * Rebuilds the item list from scratch: it clears old rows, then inflates one row per item; a
     * null or empty list leaves the container empty.
     */
    private void setContentView(List<Items> itemses) {
        llContent.removeAllViews();
        if (itemses != null && !itemses.isEmpty()) {
            for (final Items item : itemses) {
                // Inflated with no parent, so the row root's layout attributes are not applied;
                // addView then gives it the container's default parameters.
                View v = inflater.inflate(R.layout.shop_order_list_item_content, null);

                SimpleDraweeView sdv = (SimpleDraweeView) v.findViewById(R.id.sdv_img);
                TextView tvProductName = (TextView) v.findViewById(R.id.tv_soi_content_ProductName);
                TextView tvProductCode = (TextView) v.findViewById(R.id.tv_soi_content_ProductCode);
                TextView tvQty = (TextView) v.findViewById(R.id.tv_soi_content_Qty);
                TextView tvPrice = (TextView) v.findViewById(R.id.tv_soi_content_Price);
                View vLine = v.findViewById(R.id.v_line);

                // A row with an empty or missing image URL keeps the drawee's default image.
                if (!TextUtils.isEmpty(item.getImageUrl())) {
                    sdv.setImageURI(Uri.parse(item.getImageUrl()));
                }

                tvProductName.setText(item.getProductName());
                // The product code is blanked on every row, and the separator line is hidden on
                // every row.
                tvProductCode.setText("");
                tvQty.setText(getString(R.string.order_qty1, "" + item.getQty()));
                tvPrice.setText(getString(R.string.productprice, "" + item.getPrice()));
                vLine.setVisibility(View.GONE);

                // The item is final so the listener can capture it; tapping the row opens product
                // details for that item's ProductId.
                v.findViewById(R.id.ll_shop_order_item_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductDetailsActivity_.intent(OrderDetailsActivity.this).extra("ProductId", item.getProductId()).start();
                    }
                });
                llContent.addView(v);
            }
        }
    }

    /**
     * Maps the status code to a title and, as a side effect, sets the tracking arrow, banner
     * clickability and payment line. For example, status 4 gives 待收货, shows the arrow, enables
     * tracking and shows the payment method name; status 1 shows the unpaid text and keeps
     * tracking off. Unknown codes return an empty title and leave tvPay as it was.
     */
    private String getOrderStatus(int status){
        String title = "";
        // These defaults are reset first, so statuses 1, 8, 9 and any unknown code end with the
        // arrow hidden and the banner unclickable.
        ivStatus.setVisibility(View.GONE);
        rlStatus.setClickable(false);
        switch (status) {
            case 1:
                title = "待付款";
                tvPay.setText(getString(R.string.details_order_pay,"未支付"));
                break;
            case 2:
                title = "待发货";
                ivStatus.setVisibility(View.VISIBLE);
                rlStatus.setClickable(true);
                tvPay.setText(getString(R.string.details_order_pay,info.getPaymentMethodName()));
                break;
            case 4:
                title = "待收货";
                ivStatus.setVisibility(View.VISIBLE);
                rlStatus.setClickable(true);
                tvPay.setText(getString(R.string.details_order_pay,info.getPaymentMethodName()));
                break;
            case 5:
                title = "已完成";
                ivStatus.setVisibility(View.VISIBLE);
                rlStatus.setClickable(true);
                tvPay.setText(getString(R.string.details_order_pay,info.getPaymentMethodName()));
                break;
            case 6:
                title = "退款中";
                ivStatus.setVisibility(View.VISIBLE);
                rlStatus.setClickable(true);
                tvPay.setText(getString(R.string.details_order_pay,info.getPaymentMethodName()));
                break;
            case 7:
                title = "已退款";
                ivStatus.setVisibility(View.VISIBLE);
                rlStatus.setClickable(true);
                tvPay.setText(getString(R.string.details_order_pay,info.getPaymentMethodName()));
                break;
            case 8:
                title = "取消中";
                tvPay.setText(getString(R.string.details_order_pay,info.getPaymentMethodName()));
                break;
            case 9:
                title = "已取消";
                tvPay.setText(getString(R.string.details_order_pay,info.getPaymentMethodName()));
                break;
        }
        return title;
    }

    @Override
    public void updataOrderDetailInfo(OrderDetailInfo info) {
        // A null info leaves every view unchanged.
        if (info!= null){
            // Stored before getOrderStatus runs, because that method reads the payment method name
            // from this field.
            this.info = info;
            tvStatus.setText(getOrderStatus(info.getStatus()));
            tvAddressName.setText(info.getAddress().getName());
            tvAddressNum.setText(info.getAddress().getPhoneNumber());
            tvAddress.setText(info.getAddress().getAddress());
            setContentView(info.getItems());
            // This compares exactly with 0; any other fee is printed straight from the double, so
            // 5 shows as 运费：5.0.
            if (info.getExpressFee() == 0){
                tvExpressFee.setText("免运费");
            }else {
                tvExpressFee.setText("运费："+info.getExpressFee());
            }
            // The total shown is the order amount plus the express fee, rounded to two decimals.
            tvOrderAmount.setText(getString(R.string.order_amount1,BigDecimal.valueOf(info.getOrderAmount()).add(BigDecimal.valueOf(info.getExpressFee())).setScale(2, RoundingMode.HALF_UP).toPlainString()));
            tvCode.setText(getString(R.string.details_order_code,info.getOrderNumber()));
            tvTime.setText(getString(R.string.details_order_time,info.getCreateDt()));
        }
    }
}
