/*
 * Binds a list of address records to rows of the item_my_address layout, showing name, phone, the
 * address parts joined into one line, and a selected or unselected circle depending on the default
 * flag. Taps on a row's content area go to the registered OnItemChildClickListener with the row
 * position. The set-default and right-hand views instead post one shared HomeMessage on the
 * default EventBus, tagged "setDefaultAddress" or "deleteAddress" with the address id. The edit
 * view opens AddressAddActivity with the whole record. A listener must be registered through
 * setOnItemChildClickListener before any row content is tapped.
 */
package com.minotra.huixiang.adapter.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.activity.mine.AddressAddActivity;
import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.network.bean.AddressListBean;
import com.minotra.huixiang.utils.HomeMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyHolder> {
    /**
     * May be null; getItemCount then reports zero rows, and setData replaces the whole list.
     */
    private List<AddressListBean.DataBean> data;
    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener mOnItemChildClickListener) {
        this.mOnItemChildClickListener = mOnItemChildClickListener;
    }

    public MyAddressAdapter(@Nullable List<AddressListBean.DataBean> data) {
        this.data = data;
        // One message object is created here and reused by every row's set-default and delete
        // clicks, each of which overwrites its tag and address id just before posting.
        message=new HomeMessage();
    }

    public void setData(List<AddressListBean.DataBean> data) {
        this.data = data;
        // Redraws every visible row, since no per-item change is computed.
        notifyDataSetChanged();
    }

    private HomeMessage message;
    
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself while the parent's
        // layout params are still applied.
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        
        // RecyclerView only binds positions below getItemCount, so data is non-null whenever this
        // runs.
        AddressListBean.DataBean bean = data.get(position);
        // Kept in a local so the click handlers below can send it later.
        String address_id = bean.getAddress_id();
        holder.tv_name.setText(bean.getAddress_name());
        holder.tv_phone.setText(bean.getAddress_mobile());

        // Only the exact string "1" marks the default address; any other value, such as "0", shows
        // the unselected circle.
        if (bean.getIs_default().equals("1")) {
            // Both branches set the background so a recycled holder never keeps the icon of the
            // row it showed before.
            holder.img_xuanZe.setBackgroundResource(R.mipmap.circle_select);
        }else {
            holder.img_xuanZe.setBackgroundResource(R.mipmap.circle_unselect);
        }

        String address_country = bean.getAddress_country();
        // The parts are joined with no separator, so province "P", city "C", country "K", road "R"
        // and detail "D" display as "PCKRD".
        String s = bean.getAddress_province() + bean.getAddress_city() + address_country+bean.getAddress_road()+bean.getAddress_detailed();
        holder.tv_address.setText(s);
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row had when it was bound.
                mOnItemChildClickListener.onItemChildClick(v, position);

            }
        });
        holder.tv_set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers tell the two actions apart by this tag, since both post the same
                // HomeMessage type.
                message.setTag("setDefaultAddress");
                message.setAddress_id(address_id);
                EventBus.getDefault().post(message);

            }
        });
        holder.tv_bianJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyApplication.context, AddressAddActivity.class);
                // The record travels as an extra under "address", so its type must be Serializable
                // or Parcelable for this putExtra overload.
                intent.putExtra("address",bean);
                intent.putExtra("type","2");
                // The activity is started from the clicked view's context, while the intent itself
                // was built with the application context.
                v.getContext().startActivity(intent);
            }
        });
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shared message as the set-default click, now retagged for deletion of this
                // row's address.
                message.setTag("deleteAddress");
                message.setAddress_id(address_id);
                EventBus.getDefault().post(message);

            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null ? 0 : data.size();
    }

    /**
     * Callback for row taps, receiving the clicked view and its adapter position.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    
    }
    
    /**
     * Looks up each child view once per inflated row so binding can reuse the references.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_name,tv_phone,tv_address,tv_bianJi,tv_set_default;
        ImageView img_xuanZe;
        TextView right;
        LinearLayout content;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_phone=itemView.findViewById(R.id.tv_phone);
            tv_address=itemView.findViewById(R.id.tv_address);
            tv_bianJi=itemView.findViewById(R.id.tv_bianJi);
            img_xuanZe=itemView.findViewById(R.id.img_xuanZe);
            tv_set_default=itemView.findViewById(R.id.tv_set_default);
            right=itemView.findViewById(R.id.right);
            content=itemView.findViewById(R.id.content);

        }
    }
}
