/*
 * Lists delivery addresses with radio-style selection. The row at selectedPosition shows the
 * checked image, and tapping the button area of another row moves the selection, redraws the list
 * and reports that address's id through the listener set with setListener. When
 * DeliveryAddressActivity.fromGoodsOrder is set, the same tap also sets static flags on
 * GoodsOrderConfirmActivity. The edit link starts EditAddressActivity with the row's address bean
 * as an extra. Each row shows the name, the mobile number in groups and the joined address parts.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.welratec.film.DeliveryAddressActivity;
import com.welratec.film.EditAddressActivity;
import com.welratec.film.GoodsOrderConfirmActivity;
import com.welratec.film.R;
import com.welratec.film.entity.DeliveryAddress;

import java.util.List;

public class DeliveryAddressAdapter extends BaseAdapter {
    private Context context;
    private List<DeliveryAddress.RespparamBean.AddressinfosBean> addresses ;
    private AddressSelectListener listener;
    /**
     * Starts at 0, so the first address shows as chosen until the user taps another one.
     */
    private int selectedPosition = 0;

    public DeliveryAddressAdapter(Context context, List<DeliveryAddress.RespparamBean.AddressinfosBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }
    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder ;
        if(view == null) {
            view = View.inflate(context, R.layout.item_delivery_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The first row shows ivPic1 and every other row shows ivPic2. Both visibilities are set
        // each time, so a recycled row does not keep the wrong icon.
        if(position == 0) {
            holder.ivPic1.setVisibility(View.VISIBLE);
            holder.ivPic2.setVisibility(View.GONE);
        } else {
            holder.ivPic1.setVisibility(View.GONE);
            holder.ivPic2.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind and captures the current position, so a
        // recycled view never reacts for the row it showed before.
        holder.rlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Tapping the row that is already selected does nothing: no flags are set, there
                // is no redraw and there is no callback.
                if(selectedPosition != position) {
                    if(DeliveryAddressActivity.fromGoodsOrder) {
                        GoodsOrderConfirmActivity.addressChanged = true;
                        GoodsOrderConfirmActivity.useDefaultAddress = false;
                    }
                    // The index is stored before notifyDataSetChanged, so the redraw puts the
                    // checked image on the new row.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    // setListener must have been called before an unselected row can be tapped,
                    // because notifyListener calls the listener directly.
                    notifyListener(addresses.get(position).getId());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.ivButton.setImageResource(selectedPosition == position? R.drawable.choice_check : R.drawable.choice_not_checked);
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(context, EditAddressActivity.class);
                intent.putExtra("addressinfosBean", addresses.get(position));
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        DeliveryAddress.RespparamBean.AddressinfosBean bean = addresses.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvMobile.setText(formatMobile(bean.getMobile()));
        // The parts are joined with single spaces, so province P, city C, region R and address A
        // display as "P C R A". A null part is appended as the text "null".
        StringBuilder sb = new StringBuilder().append(bean.getProvince()).append(" ").append(bean.getCity())
                .append(" ").append(bean.getRegion()).append(" ").append(bean.getAddress());
        holder.tvAddress.setText(sb.toString());
        return view;
    }

    private void notifyListener(String deliveryId) {
        listener.onAddressSelected(deliveryId);
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_mobile)
        TextView tvMobile;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.iv_pic1)
        ImageView ivPic1;
        @Bind(R.id.iv_pic2)
        ImageView ivPic2;
        @Bind(R.id.ib_button)
        ImageView ivButton;
        @Bind(R.id.rl_button)
        RelativeLayout rlButton;
        @Bind(R.id.tv_edit)
        TextView tvEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Removes all spaces, then splits the result into characters 0 to 2, 3 to 6 and everything
     * after. For example, "123 4567 8901" or "12345678901" both become "123 4567 8901". The input
     * must be non-null and have at least seven characters once spaces are removed, otherwise
     * substring throws.
     */
    private String formatMobile(String mobile) {
        StringBuffer sb = new StringBuffer();
        String m = mobile.replaceAll(" ","");
        sb.append(m.substring(0,3)).append(" ").append(m.substring(3,7)).append(" ").append(m.substring(7));
        return sb.toString();
    }
    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the id of the address the user just selected.
     */
    public interface AddressSelectListener{
        void onAddressSelected(String deliveryId);
    }

}
