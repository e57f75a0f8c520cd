/*
 * Feeds a RecyclerView with advert entries, one banner row per entry showing its message and the
 * content of its first remark. Rows are inflated against the parent without attaching and bound by
 * position. A tap on a row's layout is forwarded to an optional item click listener with that
 * position, wrapped in the trace engine's enter and exit calls.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.welratec.film.R;
import com.welratec.film.entity.AdverEntity;
import com.welratec.film.entity.Remark;

import java.util.List;

public class ActivityRecyclerViewAdapter extends RecyclerView.Adapter<ActivityRecyclerViewAdapter.ViewHolder> {


    List<AdverEntity> adverts;
    private Context context;
    public ActivityRecyclerViewAdapter(Context context, List<AdverEntity> adverts){
        this.adverts = adverts;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_recycler_banner, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is copied into a final local so the click listener can capture it. It is
        // the position at bind time, so it goes stale if items move without this row being bound
        // again.
        final int mPosition = position;
        AdverEntity adverEntity = adverts.get(position);
        holder.tvName.setText(adverEntity.getMessage());
        List<Remark> list = adverEntity.getRemark();
        // Only the first remark is shown. With a null or empty list the description is cleared.
        if(null!=list&&list.size()>0){
            Remark remark = list.get(0);
            holder.tvDescribe.setText(remark.getContent());
        }else{
            holder.tvDescribe.setText("");
        }
        holder.layout_item.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                // The listener is optional and read at click time, so one set after binding still
                // takes effect.
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(v,mPosition);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is requested.
        return null!=adverts?adverts.size():0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_describe)
        TextView tvDescribe;
        @Bind(R.id.xian)
        View xian;
        @Bind(R.id.layout_item)
        RelativeLayout layout_item;

        public ViewHolder(View view) {
            super(view);
            // Binding against itemView, the view passed to super, fills the @Bind fields.
            ButterKnife.bind(this,itemView);

        }
    }

    public ItemClickListener itemClickListener;
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
    public  interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
