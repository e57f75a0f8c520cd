/*
 * Shows a list of account entries grouped under month headings, each row with date, time, remark
 * and signed amount. getView reuses rows through the ChatMessageVH holder kept in the view tag. It
 * compares each entry's month with the month of the entry before it to decide whether to show a
 * heading, so each month's entries must already sit next to each other. Amounts that start with
 * "-" get the expense icon; every other amount gets a "+" prefix if it lacks one, plus the income
 * icon.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welratec.film.R;
import com.welratec.film.entity.ZYResult;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.StringUtil;

import java.util.List;

/**
 * Description:猪影明细管理类
 *
 */
public class ZhuYInfoAdapter extends BaseAdapter
{

    private List<ZYResult.ZYInfo> zyList;
    private LayoutInflater layoutInflater;
    private Context context;
    private Drawable expenditureDrawable;//支出的图标
    private Drawable income;//收入的图标

    public void setZyList(List<ZYResult.ZYInfo> zyList)
    {
        this.zyList = zyList;
        this.notifyDataSetChanged();
    }

    public ZhuYInfoAdapter(Context context, List<ZYResult.ZYInfo> zyList)
    {
        this.context = context;
        this.zyList = zyList;
        this.layoutInflater = LayoutInflater.from(context);
        Resources re = context.getResources();
        // Both icons are loaded once here and shared by every row.
        expenditureDrawable = re.getDrawable(R.drawable.zhuy_expense_icon);
        income = re.getDrawable(R.drawable.zhuy_income_icon);
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list never asks getView or getItem for rows while it
        // is null.
        return zyList == null ? 0 : zyList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return zyList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChatMessageVH holder = null;
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.zhuy_info_item, parent, false);
            holder = new ChatMessageVH(convertView);
            // The holder is stored in the tag on first inflation, so recycled rows skip the view
            // lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChatMessageVH) convertView.getTag();
        }

        ZYResult.ZYInfo zyInfo = (ZYResult.ZYInfo) getItem(position);
        if (null != zyInfo)
        {
            String currentMonth = StringUtil.formatString(zyInfo.month);
            // A heading appears on the first row and wherever the month changes, e.g. months A, A,
            // B give headings on rows 0 and 2. Every branch sets visibility, so a recycled row
            // never keeps a stale heading.
            if (position == 0)
            {
                holder.month_textView.setText(currentMonth);
                holder.month_textView.setVisibility(View.VISIBLE);
            }
            else
            {
                ZYResult.ZYInfo zyInfo1 = (ZYResult.ZYInfo) getItem(position - 1);
                String beforeMonth = StringUtil.formatString(zyInfo1.month);
                if (currentMonth.equals(beforeMonth))
                {
                    holder.month_textView.setVisibility(View.GONE);
                }
                else
                {
                    holder.month_textView.setText(currentMonth);
                    holder.month_textView.setVisibility(View.VISIBLE);
                }
            }
            String amount = StringUtil.formatString(zyInfo.amount);
            holder.money_textView.setText(amount);
            // E.g. "-20" keeps its text and gets the expense icon; "20" becomes "+20" and "+20"
            // stays as it is, both with the income icon.
            if(amount.startsWith("-")){
                holder.content_textView.setCompoundDrawablesWithIntrinsicBounds(expenditureDrawable,null,null,null);
            }else {
                if(!amount.startsWith("+")) {
                    holder.money_textView.setText("+"+amount);
                }
                holder.content_textView.setCompoundDrawablesWithIntrinsicBounds(income,null,null,null);
            }
            holder.content_textView.setText(StringUtil.formatString(zyInfo.remark));
            // The date column passes the raw createDate to dateToWeeks with the pattern
            // yyyy-MM-dd; the time column formats the same value through formatDate.
            holder.date_textView.setText(DateUtil.dateToWeeks(zyInfo.createDate,"yyyy-MM-dd"));
            holder.time_textView.setText(DateUtil.formatDate(StringUtil.formatString(zyInfo.createDate)));
        }
        return convertView;
    }

    class ChatMessageVH
    {
        public ChatMessageVH(View item)
        {
            ButterKnife.bind(this, item);
        }
        @Bind(R.id.date)
        TextView date_textView;
        @Bind(R.id.month)
        TextView month_textView;
        @Bind(R.id.time)
        TextView time_textView;
        @Bind(R.id.money)
        TextView money_textView;
        @Bind(R.id.content)
        TextView content_textView;
    }
}
