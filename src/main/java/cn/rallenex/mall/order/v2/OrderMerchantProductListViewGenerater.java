/*
 * Builds order card content in code: for each merchant it inflates a template with the merchant
 * name and a status label, then fills that template's product list with one inflated row per item
 * showing image, price, quantity, name and property values.
 */
package cn.rallenex.mall.order.v2;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallenex.net.model.cart.getorders.GetOrder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.List;

public class OrderMerchantProductListViewGenerater {

    public static void generateMerchantsView(ViewGroup parent, List<GetOrder.MerchantsBean> merchants){
        // Clearing first means a repeated call replaces the merchant views instead of appending to
        // them.
        parent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for(GetOrder.MerchantsBean merchant : merchants){
            View merchantView = generateMerchantView(merchant, inflater, parent);
            parent.addView(merchantView);
        }
    }

    private static View generateMerchantView(GetOrder.MerchantsBean merchant, LayoutInflater inflater, ViewGroup parent){
        View v = inflater.inflate(R.layout.order_product_list_template, parent, false);
        TextView tv_merchant_name = (TextView) v.findViewById(R.id.tv_merchant_name);
        tv_merchant_name.setText(merchant.MerchantName);

        TextView tv_order_status = (TextView) v.findViewById(R.id.tv_order_status);
        // OrderStatus is used directly as an index into the order_status string array, so status 2
        // shows the array's third entry; a status outside the array's range throws.
        tv_order_status.setText(parent.getResources().getStringArray(R.array.order_status)[merchant.OrderStatus]);

        LinearLayout ll_product_list = (LinearLayout) v.findViewById(R.id.ll_product_list);
        for(GetOrder.MerchantsBean.ItemsBean item : merchant.Items){
            View itemView = generateProjectView(item, inflater, ll_product_list);
            ll_product_list.addView(itemView);
        }
        return v;
    }

    private static View generateProjectView(GetOrder.MerchantsBean.ItemsBean item, LayoutInflater inflater, ViewGroup parent){
        View v = inflater.inflate(R.layout.order_product_list_item_template, parent, false);
        SimpleDraweeView sdv = (SimpleDraweeView)v.findViewById(R.id.sdv_img);
        // An empty or null URL leaves the image view as the layout inflated it.
        if(!TextUtils.isEmpty(item.ImageUrl)){
            sdv.setImageURI(Uri.parse(item.ImageUrl));
        }

        TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
        tv_price.setText(String.format("%s", item.Price));

        TextView tv_number = (TextView) v.findViewById(R.id.tv_number);
        // A quantity of 3 shows as "X 3".
        tv_number.setText(String.format("X %s", item.Qty));

        TextView tv_product_info = (TextView) v.findViewById(R.id.tv_product_info);
        tv_product_info.setText(item.ProductName);

        TextView tv_product_desc = (TextView) v.findViewById(R.id.tv_product_desc);
        if(item.Properties == null || item.Properties.size() == 0){
            tv_product_desc.setText("");
        }else{
            StringBuilder strBuf = new StringBuilder();
            for (GetOrder.MerchantsBean.ItemsBean.PropertiesBean property : item.Properties){
                // Values are joined with a trailing space each, so properties "Red" and "L" show
                // as "Red L ".
                strBuf.append(property.Value).append(" ");
            }
            tv_product_desc.setText(strBuf.toString());
        }

        return v;
    }
}
