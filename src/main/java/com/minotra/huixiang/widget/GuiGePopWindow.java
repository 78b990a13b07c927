/*
 * Builds a bottom popup where the user picks one product specification and a quantity, then
 * reports the choice back. The caller fills in the list, start index, start count and listener
 * through the setters, then calls a show method. Each show call runs init, which builds a new
 * popup, fills the header from the chosen specification and wires all handlers. It then runs
 * initListener, which undims the host window on dismiss, and finally places the popup.
 * selectPosition, kuCun and the selectGoods map are shared between the handlers and the adapter,
 * and confirm writes the final quantity back into product_count.
 */
package com.minotra.huixiang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minotra.huixiang.R;
import com.minotra.huixiang.adapter.home.GoodsGuiGeAdapter;
import com.minotra.huixiang.network.bean.ProductDetailBean;
import com.minotra.huixiang.utils.TextUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet for picking one product specification and a quantity. The popup is rebuilt on every
 * show call; init returns early when the specification list is null or empty, and nothing is shown
 * when popupWindow was never created.
 */
public class GuiGePopWindow {
    /**
     * Only one of mActivity and mFragment is set, depending on the constructor. The dim and undim
     * code uses mActivity when it is non-null, otherwise the fragment's activity.
     */
    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private PopupWindow popupWindow;//总window
    private OnBackLitener onBackLitener;
    /**
     * Kept as text because it is copied straight into and out of tv_num. It starts at "1" and is
     * replaced only by the setter or by confirm.
     */
    private String product_count="1";
    /**
     * Index into specificationBeans that init reads with get, so it must be below the list size
     * when show is called.
     */
    private int selectPosition=0;
    private List<ProductDetailBean.DataBean.ProductSpecificationBeansBean> specificationBeans;
    private GoodsGuiGeAdapter adapter;
    /**
     * Maps each specification index to whether it is selected. The adapter gets this same map
     * instance, so edits here and setSelectGoods keep the list highlight in step.
     */
    private Map<Integer,Boolean> selectGoods=new LinkedHashMap<>();
    /**
     * Kept as a field because the plus, minus and confirm handlers read and write it after init
     * returns.
     */
    TextView tv_num;
    /**
     * Stock of the current specification, as text. The plus button parses it as the upper limit
     * for the quantity.
     */
    String kuCun="0";
    public GuiGePopWindow(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        specificationBeans=new ArrayList<>();
    }
    /**
     * The fragment's activity is looked up only when the window is dimmed or undimmed, so it must
     * be attached by then.
     */
    public GuiGePopWindow(Context context, Fragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
        specificationBeans=new ArrayList<>();
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * A null or empty list makes init return before building anything, so the show methods then
     * display nothing.
     */
    public void setSpecificationBeans(List<ProductDetailBean.DataBean.ProductSpecificationBeansBean> specificationBeans) {
        this.specificationBeans = specificationBeans;
    }

    /**
     * Rebuilt on every show so the header, quantity and highlight reflect the latest setter
     * values.
     */
    private void init() {
       if(specificationBeans==null||specificationBeans.size()==0) return;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_layout_goods_gui_ge, null);
        ImageView img_guiGe = (ImageView) view.findViewById(R.id.img_guiGe);
        ImageButton img_close = (ImageButton) view.findViewById(R.id.img_close);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_kuCun = (TextView) view.findViewById(R.id.tv_kuCun);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        TextView tv_jian=(TextView) view.findViewById(R.id.tv_jian);
        tv_num=(TextView) view.findViewById(R.id.tv_num);
        TextView tv_jia=(TextView) view.findViewById(R.id.tv_jia);
        TextView tv_queRen=(TextView) view.findViewById(R.id.tv_queRen);
        RecyclerView recycleGuige=(RecyclerView) view.findViewById(R.id.recycle_guige);

        tv_num.setText(product_count);

        if(specificationBeans.size()>0){
            // The header starts on the specification at selectPosition, and kuCun starts at that
            // entry's stock.
            ProductDetailBean.DataBean.ProductSpecificationBeansBean bean=specificationBeans.get(selectPosition);
            Glide.with(mContext).load(bean.getSpecification_img()).into(img_guiGe);
            tv_price.setText(bean.getSpecification_price());
            tv_kuCun.setText(bean.getSpecification_stock());
            tv_select.setText(bean.getSpecification_name());
            kuCun=bean.getSpecification_stock();
            // Marks only selectPosition as true. For example, with 3 entries and selectPosition 1
            // the map becomes {0:false, 1:true, 2:false}.
            for (int i=0;i<specificationBeans.size();i++){
                if(i==selectPosition){
                    selectGoods.put(i,true);
                }else {
                    selectGoods.put(i,false);
                }
            }
        }
        adapter = new GoodsGuiGeAdapter(specificationBeans,selectGoods);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleGuige.setLayoutManager(layoutManager);
        recycleGuige.setAdapter(adapter);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);//true 点击pop之外的部分就会关闭pop 因为打算单独写点击事件的关闭所以为false
        popupWindow.setFocusable(false);//true pop拦截物理按键 点back的时候只会关闭pop不会退出activity 点pop之外的会关闭pop 所以
        ColorDrawable drawable = new ColorDrawable(Color.alpha(R.color.transparent));
        popupWindow.setBackgroundDrawable(drawable);
        // 弹出时让背景变暗
        if (mActivity != null) {
            // Halves the host window's alpha while the popup is up. The dismiss listener in
            // initListener sets it back to 1.
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            mActivity.getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
            lp.alpha = 0.5f;
            mFragment.getActivity().getWindow().setAttributes(lp);
        }
        adapter.setOnItemChildClickListener(new GoodsGuiGeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Picking another specification resets the quantity to 1, because the old count
                // may exceed the new stock that kuCun now holds.
                selectPosition=position;
                tv_num.setText("1");
                ProductDetailBean.DataBean.ProductSpecificationBeansBean bean=specificationBeans.get(position);
                Glide.with(mContext).load(bean.getSpecification_img()).into(img_guiGe);
                tv_price.setText(bean.getSpecification_price());
                tv_kuCun.setText(bean.getSpecification_stock());
                tv_select.setText(bean.getSpecification_name());
                kuCun=bean.getSpecification_stock();
                // Clears every flag except the clicked one. For example, clicking position 2 of 3
                // gives {false, false, true}, and setSelectGoods passes it to the adapter.
                for (int i=0;i<selectGoods.size();i++){
                    if(i==position){
                        selectGoods.put(position,true);
                    }else {
                        selectGoods.put(i,false);
                    }
                }
                adapter.setSelectGoods(selectGoods);
            }
        });
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button acts only when the count is above 1, so the shown quantity
                // never drops below 1. Empty text is ignored.
                String num=tv_num.getText().toString().trim();
                if(!TextUtil.isEmpty(num)){
                    int i=Integer.valueOf(num);
                    if(i>1){
                        i--;
                        tv_num.setText(""+i);
                    }
                }

            }
        });
        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num=tv_num.getText().toString().trim();
                if(!TextUtil.isEmpty(num)){
                    int i=Integer.valueOf(num);
                    // The plus button is capped by stock. With kuCun "3", a count of 2 becomes 3,
                    // but a count of 3 stays 3. An empty kuCun blocks all increments.
                    if(!TextUtil.isEmpty(kuCun)&&i< Integer.valueOf(kuCun)){
                        i++;
                        tv_num.setText(""+i);
                    }
                }
            }
        });
        tv_queRen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm writes the shown count back, so getProduct_count returns it and the
                // next show starts from it. The listener gets selectPosition, and dismiss then
                // undims the window.
                product_count=tv_num.getText().toString().trim();
                onBackLitener.onBackClick(selectPosition);
                popupWindow.dismiss();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing skips the write-back and the listener, so product_count keeps its
                // earlier value while selectPosition keeps any newly clicked index.
                popupWindow.dismiss();
            }
        });
    }

    private void initListener() {
        // init leaves popupWindow null when the list is empty, and in that case there is nothing
        // to attach the listener to.
        if (popupWindow == null) return;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mActivity != null) {
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mActivity.getWindow().setAttributes(lp);
                } else {
                    WindowManager.LayoutParams lp = mFragment.getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    mFragment.getActivity().getWindow().setAttributes(lp);
                }
            }
        });
    }

    /**
     * The three overloads differ only in the anchor type. This one and the View version center the
     * popup horizontally at the bottom, while the RelativeLayout version uses BOTTOM alone.
     */
    public void show(LinearLayout parent) {
        init();
        initListener();
        if (popupWindow != null) popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    public void show(View view) {
        init();
        initListener();
        if (popupWindow != null) popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    public void show(RelativeLayout parent) {
        init();
        initListener();
        if (popupWindow != null) popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Confirm calls this listener directly, so register it before the user can press confirm.
     */
    public void setOnItemClickLitener(OnBackLitener onBackLitener) {
        this.onBackLitener = onBackLitener;
    }

    /**
     * Receives the index into the list passed to setSpecificationBeans.
     */
    public interface OnBackLitener {
        void onBackClick(int position);
    }
}
