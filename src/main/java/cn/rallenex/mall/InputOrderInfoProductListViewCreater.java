/*
 * Builds order-summary rows by inflating item templates and appending them to a single parent
 * ViewGroup given at construction. createCartList adds one row per cart item directly to the
 * parent, showing a yuan price, a labelled quantity and the product code. createFromMerchantList
 * adds one block per merchant across all groups. Each block has the merchant name and a nested
 * list of item rows showing the plain price, an "X n" quantity and the chosen property values.
 * Every call only appends, so calling a method twice duplicates the rows.
 */
package cn.rallenex.mall;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallenex.bean.Cart;
import cn.rallenex.bean.Merchant;
import cn.rallenex.bean.Merchants;
import cn.rallenex.bean.ProductPropertySelected;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.List;

public class InputOrderInfoProductListViewCreater {
    private LayoutInflater layoutInflater;
    private ViewGroup parent;

    public InputOrderInfoProductListViewCreater(ViewGroup parent)
    {
        this.parent = parent;
        // The inflater takes the parent's context, so inflated rows use the same theme as the
        // parent.
        layoutInflater =LayoutInflater.from(parent.getContext());
    }

    public void createCartList(List<Cart> items)
    {
        for (Cart cart:items)
        {
            parent.addView(createCartView(cart));
        }
    }

    private View createCartView(Cart cart) {
        // Inflating with a null root drops the template root's layout_* attributes, so addView in
        // createCartList applies default layout params.
        View view = layoutInflater.inflate(R.layout.order_product_list_item_template,null);

        SimpleDraweeView sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_img);
        if (!TextUtils.isEmpty(cart.getImageUrl())) {
            sdv.setImageURI(Uri.parse(cart.getImageUrl()));
        }

        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        // The price is prefixed with the yuan sign, so 12.5 shows "￥12.5".
        tv_price.setText(String.format("￥%s", cart.getPrice()));

        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        tv_number.setText(String.format("数量： %s", cart.getQty()));

        TextView tv_product_info = (TextView) view.findViewById(R.id.tv_product_info);
        tv_product_info.setText(cart.getProductName());


        TextView tv_product_desc = (TextView) view.findViewById(R.id.tv_product_desc);

        tv_product_desc.setText(String.format("商品编号： %s", cart.getProductCode()));
        return view;
    }

    public void createFromMerchantList(List<Merchants> malls) {
        for(Merchants mall: malls)
        {
            // Merchants from every group are flattened into one sequence of blocks, and no group
            // heading is added.
            for(Merchant merchant : mall.Merchants) {
                parent.addView(createMerchant(merchant));
            }
        }
    }
    private View createMerchant(Merchant merchant) {
        // Passing the parent with attachToRoot false keeps the template's layout params without
        // attaching the view. The caller adds it.
        View view = layoutInflater.inflate(R.layout.order_product_list_template, parent, false);

        TextView tv = (TextView) view.findViewById(R.id.tv_merchant_name);
        tv.setText(merchant.getMerchantName());

        LinearLayout ll_product_list = (LinearLayout) view.findViewById(R.id.ll_product_list);
        // cartItems is used whenever it is non-null, even if it is empty. items is used only when
        // cartItems is null.
        if(merchant.getCartItems()==null) {
            createProductList(merchant.getItems(), ll_product_list);
        }
        else
        {
            createProductList(merchant.getCartItems(), ll_product_list);
        }
        return view;
    }

    private void createProductList(List<Cart> items, ViewGroup ll_product_list) {
        for (Cart item: items) {
            ll_product_list.addView(createProduct(item, ll_product_list));
        }
    }
    /**
     * The parent parameter shadows the field, so rows are inflated against the merchant's nested
     * list rather than the outer parent.
     */
    private View createProduct(Cart cart, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.order_product_list_item_template,parent,false);

         SimpleDraweeView sdv = (SimpleDraweeView) view.findViewById(R.id.sdv_img);
        if (!TextUtils.isEmpty(cart.getImageUrl())) {
            sdv.setImageURI(Uri.parse(cart.getImageUrl()));
        }

        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText(String.format("%s", cart.getPrice()));

        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        // For example, a quantity of 2 shows "X 2".
        tv_number.setText(String.format("X %s", cart.getQty()));

        TextView tv_product_info = (TextView) view.findViewById(R.id.tv_product_info);
        tv_product_info.setText(cart.getProductName());


        TextView tv_product_desc = (TextView) view.findViewById(R.id.tv_product_desc);
        // With no properties the description is blank. Otherwise each property value is followed
        // by a space, so "Red" and "L" show "Red L ".
        if (cart.getProperties() == null || cart.getProperties().size()==0) {
            tv_product_desc.setText("");
        } else {
            StringBuilder strBuf = new StringBuilder();
            for (ProductPropertySelected productPropertySelected : cart.getProperties()) {
                strBuf.append(productPropertySelected.Value).append(" ");
            }
            tv_product_desc.setText(strBuf.toString());
        }
        return view;
    }
}
