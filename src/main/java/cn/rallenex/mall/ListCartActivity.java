/*
 * Loads the cart from the server, flattens every merchant's lines into one list behind a ListView
 * adapter, and recomputes the total and select-all box from that list. Every user action (select,
 * select all, quantity, remove) goes to the server with the shared reloadCallBack, which reloads
 * the whole cart instead of patching local state, so items is only rewritten by loadCart. Settling
 * fetches the server's selection and hands it to SettlementActivity; a RESULT_OK from there is
 * passed back and closes the cart.
 */
package cn.rallenex.mall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallenex.bean.Cart;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Merchant;
import cn.rallenex.bean.SelectCart;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车: the cart lines of every merchant; choose lines, change quantities, remove lines, and
 * settle the chosen ones. A paid order returns RESULT_OK to the caller.
 */
public class ListCartActivity extends BaseActivity {
    /**
     * Request code for SettlementActivity; only this code together with RESULT_OK ends the cart
     * screen.
     */
    private final int REQUEST_PAY_SUCCESS = 1;

    /** Every cart line, merchant by merchant, as the server returned them. */
    private final List<Cart> items = new ArrayList<>();
    private CartAdapter adapter;
    private CheckBox cbAll;
    private TextView tvTotal;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_cart);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.older_cart_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        ListView lvCart = (ListView) findViewById(R.id.lv_cart);
        adapter = new CartAdapter();
        lvCart.setAdapter(adapter);
        cbAll = (CheckBox) findViewById(R.id.cb_cart_all);
        cbAll.setOnClickListener(v -> selectAll(cbAll.isChecked()));
        tvTotal = (TextView) findViewById(R.id.tv_cart_total);
        tvEmpty = (TextView) findViewById(R.id.tv_cart_empty);
        findViewById(R.id.btn_cart_settle).setOnClickListener(v -> settle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means the cart is fetched again each time the
        // screen comes back, for example after backing out of settlement.
        loadCart();
    }

    private void loadCart() {
        HttpClientUtils.getCartInfo(new HttpFinishedCallBack<GeneralListRsp<Cart>>() {
            @Override
            public void finished(GeneralListRsp<Cart> result) {
                // Only the status string "failed" counts as an error; on failure items keeps its
                // previous contents.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                    return;
                }
                // Clearing before refilling keeps repeated reloads from duplicating lines.
                // Example: one Cart whose two merchants hold 2 and 3 lines gives 5 rows.
                items.clear();
                for (Cart cart : result.getData()) {
                    for (Merchant merchant : cart.getMerchants()) {
                        items.addAll(merchant.getCartItems());
                    }
                }
                adapter.notifyDataSetChanged();
                // Total and select-all state are derived from items, so they are recomputed after
                // every reload.
                showTotal();
            }
        });
    }

    private void showTotal() {
        double total = 0;
        // Select-all starts true only when there is at least one line, so an empty cart shows it
        // unchecked; any unselected line then clears it.
        boolean allSelected = !items.isEmpty();
        for (Cart item : items) {
            if (item.isSelected())
                total += item.getPrice() * item.getQty();
            else
                allSelected = false;
        }
        tvTotal.setText(getString(R.string.older_cart_total, total));
        cbAll.setChecked(allSelected);
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads after every change, so the screen always shows what the server holds.
     */
    private final HttpFinishedCallBack<GeneralRsp> reloadCallBack = new HttpFinishedCallBack<GeneralRsp>() {
        @Override
        public void finished(GeneralRsp result) {
            // On failure the toast is shown but the reload still runs, so the screen returns to
            // the server's state either way.
            if (result.getStatus().equals("failed"))
                AppShow.toastShow(result.getErrorMessage());
            loadCart();
        }
    };

    private void selectAll(boolean selected) {
        // Several lines share one CartId; the set collapses them so each cart id gets one request,
        // in first-seen order. Example: lines with CartIds 7, 7, 9 send two requests.
        Set<Integer> cartIds = new LinkedHashSet<>();
        for (Cart item : items)
            cartIds.add(item.getCartId());
        for (int cartId : cartIds)
            HttpClientUtils.editCartItemAllSelectStatus(cartId, selected, reloadCallBack);
    }

    private void settle() {
        // Checked against the local copy from the last load; the settlement itself uses what
        // getSelectCart returns from the server.
        boolean anySelected = false;
        for (Cart item : items)
            anySelected |= item.isSelected();
        if (!anySelected) {
            AppShow.toastShow(R.string.older_cart_no_selected);
            return;
        }
        HttpClientUtils.getSelectCart(new HttpFinishedCallBack<GeneralRsp<SelectCart>>() {
            @Override
            public void finished(GeneralRsp<SelectCart> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    Intent intent = new Intent(ListCartActivity.this, SettlementActivity.class);
                    intent.putExtra("selectCart", result.getData());
                    startActivityForResult(intent, REQUEST_PAY_SUCCESS);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of settlement, leaves the cart open, and onResume
        // then reloads it.
        if (requestCode == REQUEST_PAY_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Reads items directly; positions double as item ids.
     */
    private class CartAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep listeners from their previous line, so every listener below is
            // set again to capture the current item.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.list_item_cart, parent, false);
            final Cart item = items.get(position);

            CheckBox cbItem = (CheckBox) convertView.findViewById(R.id.cb_cart_item);
            // setChecked does not fire the click listener, so showing the state sends no request.
            cbItem.setChecked(item.isSelected());
            // The box flips locally on click and its new isChecked value is sent for this single
            // line; the reload then replaces the local state.
            cbItem.setOnClickListener(v -> HttpClientUtils.editCartItemSelectStatus(ListCartActivity.this,
                    Collections.singletonList(item.getCartItemId()), item.getCartId(), cbItem.isChecked(), reloadCallBack));

            SimpleDraweeView sdvImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_cart_item_img);
            // An empty or null URL skips loading altogether.
            if (!TextUtils.isEmpty(item.getImageUrl()))
                sdvImg.setImageURI(Uri.parse(item.getImageUrl()));
            ((TextView) convertView.findViewById(R.id.tv_cart_item_name)).setText(item.getProductName());
            ((TextView) convertView.findViewById(R.id.tv_cart_item_price)).setText(String.format("￥%s", item.getPrice()));
            ((TextView) convertView.findViewById(R.id.tv_cart_item_qty)).setText(String.valueOf(item.getQty()));

            // the quantity does not go below 1; removing a line is its own button
            convertView.findViewById(R.id.btn_cart_item_minus).setOnClickListener(v -> {
                if (item.getQty() > 1)
                    HttpClientUtils.editCartItemNum(item.getCartId(), item.getCartItemId(), item.getQty() - 1, reloadCallBack);
            });
            // No upper limit is checked here; the quantity shown comes from the server through the
            // reload.
            convertView.findViewById(R.id.btn_cart_item_plus).setOnClickListener(v ->
                    HttpClientUtils.editCartItemNum(item.getCartId(), item.getCartItemId(), item.getQty() + 1, reloadCallBack));
            // Removes only this line, sent with its cart id; the reload then drops it from items.
            convertView.findViewById(R.id.tv_cart_item_delete).setOnClickListener(v ->
                    HttpClientUtils.removCartItems(ListCartActivity.this, Collections.singletonList(item.getCartItemId()),
                            item.getCartId(), reloadCallBack));
            return convertView;
        }
    }
}
