/*
 * Shows the shop's products in rows from item_my_product with image, name, current price and
 * profit price. A tap on a row goes to the OnItemChildClickListener. The upload-video and
 * tv_adddGoods buttons only post a HomeMessage on the default EventBus, tagged "uploadVideo" with
 * the product id or "delete_goods" with position and product id, leaving the work to whichever
 * subscriber is registered. go() is separate from binding: it asks for camera, audio and storage
 * permissions and, on grant, stores the product id and upload settings in MySP. The constructor's
 * context serves both Glide and go().
 */
package com.minotra.huixiang.adapter.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.minotra.huixiang.R;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.network.bean.ShopProductListBean;
import com.minotra.huixiang.utils.HomeMessage;
import com.minotra.huixiang.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ShangJiaProductAdapter extends RecyclerView.Adapter<ShangJiaProductAdapter.MyHolder> {

    private List<ShopProductListBean.DataBean> data;
    /**
     * Used for every Glide load and cast to Activity in go(), so go() needs an Activity here or
     * the cast throws.
     */
    private Context context;

    public interface OnItemChildClickListener {
        void onItemChildClick(View v, int position);

    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public ShangJiaProductAdapter(@Nullable List<ShopProductListBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
        notifyDataSetChanged();
    }

    public void setData(List<ShopProductListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        ShopProductListBean.DataBean mData = data.get(position);
        Glide.with(context).load(mData.getProduct_img()).into(holder.img_product);
        holder.tv_product_name.setText(mData.getProduct_name());
        holder.tv_product_price.setText(mData.getProduct_now_price());
        holder.tv_shou_yi.setText(mData.getProfit_price());
        // Taken into a local so that both button listeners carry the id of the product bound to
        // this row at bind time.
        String product_id = mData.getProduct_id();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(v, position);
            }
        });
        holder.tv_upload_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers tell the actions apart by the tag string, so the tag has to match
                // what they check.
                HomeMessage homeMessage = new HomeMessage();
                homeMessage.setTag("uploadVideo");
                homeMessage.setProduct_id(product_id);
                EventBus.getDefault().post(homeMessage);
            }
        });
        holder.tv_adddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeMessage homeMessage = new HomeMessage();
                homeMessage.setTag("delete_goods");
                // Position as of the last bind; it only points at the same product while no rows
                // have shifted since this row was bound.
                homeMessage.setPosition(position);
                // For this action the product id travels in the message field, not in the
                // product_id field used by the upload action.
                homeMessage.setMessage(product_id);
                EventBus.getDefault().post(homeMessage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_product;
        TextView tv_product_name;
        TextView tv_product_price;
        TextView tv_shou_yi;
        TextView tv_upload_video;
        TextView tv_adddGoods;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            img_product = itemView.findViewById(R.id.img_product);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            tv_shou_yi = itemView.findViewById(R.id.tv_shou_yi);
            tv_upload_video = itemView.findViewById(R.id.tv_upload_video);
            tv_adddGoods = itemView.findViewById(R.id.tv_adddGoods);
        }
    }

    /**
     * RxPermissions emits a single Boolean that is true only when all four permissions are
     * granted. On grant the method only writes the product id, the upload type "shop" and video
     * source "0" to MySP, and nothing here starts an upload. On denial a toast shows the
     * qzszzdkxgqx string.
     */
    public void go(String product_id) {
        // requireNonNull throws at once on a null context, and the cast throws if the context is
        // not an Activity.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(((Activity) context)));
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            MySP.setProductId(product_id);
                            MySP.setUploadVideoType("shop");
                            MySP.setVideoFrom("0");
                        } else {
                            ToastUtils.showToast(context, context.getString(R.string.qzszzdkxgqx));
                        }
                    }
                });
    }
}
