/*
 * Binds a list of QuanInfo vouchers to selectable, expandable rows. getView reuses a HodlerView
 * per recycled row, fills in price, limits, expiry and instructions, and styles the row by three
 * flags fixed at construction. isTgq picks the pass layout or the priced brand layout, overdue
 * greys the row, and canClick shows the check icon and routes row clicks to the
 * ListViewItemOnClick callback. Per-position expansion lives in moreOpen, which setData resets to
 * collapsed, while selectPosition marks the chosen row and is only changed from outside. When
 * canClick is true, the callback has to be set before any row is clicked.
 */
package com.welratec.film.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.entity.QuanInfo;
import com.welratec.film.util.DoubleUtil;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.DottedLine;

import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠券适配器
 */
@SuppressLint("UseSparseArrays")
public class TicketAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater = null;
    private List<QuanInfo> data;

    //是否是通馆券（1:通馆券）(0：品牌券)
    private boolean isTgq;
    
    private boolean overdue;
    /**
     * Expanded state per position. getView unboxes the stored value, so every bound position needs
     * an entry, and setData supplies one.
     */
    private SparseArray<Boolean> moreOpen = new SparseArray<Boolean>();
    /**
     * Position whose check icon shows as selected, where -1 matches no row. The adapter never
     * changes it itself, so the caller sets it and refreshes the list.
     */
    private int selectPosition=-1;
    public static interface ListViewItemOnClick {
        /**
         * @param v
         * @param position
         */
        public void setOnItemClick(View v, int position);
    }
    /**
     * Receives the row's check image and position on a row click. It is only wired up when
     * canClick is true.
     */
    private ListViewItemOnClick listViewItemOnClick;
    /**
     * Decides whether rows get click listeners and, as the last step of getView, whether the check
     * icon is visible.
     */
    private boolean canClick;
    
    
    public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	public ListViewItemOnClick getListViewItemOnClick() {
		return listViewItemOnClick;
	}

	public void setListViewItemOnClick(ListViewItemOnClick listViewItemOnClick) {
		this.listViewItemOnClick = listViewItemOnClick;
	}

    /**
     * @param context
     * @param data
     * @param isTgq
     * @param canClick
     * @param overdue
     */
    public TicketAdapter(Context context,List<QuanInfo> data,boolean isTgq, boolean canClick, boolean overdue) {
        super();
        // setData runs before the flags are assigned, which is enough because setOpen only needs
        // data and sizes itself with getCount.
        setData(data);
        this.isTgq = isTgq;
        this.context = context;
        this.canClick = canClick;
        this.overdue = overdue;
        inflater = LayoutInflater.from(this.context);
    }

	/**
	 * Replacing the list also collapses each position of the new list by resetting moreOpen.
	 * Entries beyond the new size keep their old values.
	 */
	public void setData(List<QuanInfo> data) {
		this.data=data;
		setOpen(data);
	}

	public List<QuanInfo> getData() {
		return data;
	}

	private void setOpen(List<QuanInfo> data) {
		for (int i = 0; i < getCount(); i++) {
			moreOpen.put(i, false);
		}
	}

    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are drawn.
        return data == null || data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {

        return data.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HodlerView hodler;
        // Child views are looked up only when a row is inflated. A recycled row reuses the holder
        // from its tag, so any field a branch below leaves untouched keeps the value from the
        // row's previous position.
        if (convertView == null) {
            hodler = new HodlerView();
            convertView = inflater.inflate(R.layout.voucher4_4_item, null);
            hodler.codeTv = (TextView) convertView.findViewById(R.id.code_textview);
            hodler.timeTv = (TextView) convertView.findViewById(R.id.time_textview);
            hodler.seatTv = (TextView) convertView.findViewById(R.id.seat_textview);

            hodler.ruleTv = (TextView) convertView.findViewById(R.id.rule_textview);
            hodler.priceTv = (TextView) convertView.findViewById(R.id.money);
            hodler.limmitCityTv = (TextView) convertView.findViewById(R.id.limmit_city);
            hodler.limmitFilmTv = (TextView) convertView.findViewById(R.id.limmit_film);
            hodler.limmitCinemaTv = (TextView) convertView.findViewById(R.id.limmit_cinema);
            hodler.instructionsTv = (TextView) convertView.findViewById(R.id.instructions);
            hodler.check = (ImageView) convertView.findViewById(R.id.check);
            hodler.quanLogoImage = (ImageView) convertView.findViewById(R.id.quan_logo);
            hodler.content_layout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            hodler.line_view = (DottedLine) convertView.findViewById(R.id.line);
            hodler.topView=convertView.findViewById(R.id.top);
            hodler.topGrayView=convertView.findViewById(R.id.top_gray);
            hodler.packageticketTv = (TextView) convertView.findViewById(R.id.packageticket);
            hodler.discountFlagTv = (TextView) convertView.findViewById(R.id.discountFlag);
            hodler.line_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            hodler.money_layout = (LinearLayout) convertView.findViewById(R.id.money_lay);
            hodler.explain_layout = (RelativeLayout) convertView.findViewById(R.id.explain_lay);
            hodler.more_layout = (RelativeLayout) convertView.findViewById(R.id.more_lay);
            hodler.moreTv = (TextView) convertView.findViewById(R.id.tv_more);
            hodler.arrowImage = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(hodler);
        } else {
            hodler = (HodlerView) convertView.getTag();
        }
        QuanInfo quanInfo = data.get(position);
        if (quanInfo != null) {
            // flag marks a discount voucher (discountFlag "1"). It shows the discount label and
            // switches the price colour.
            boolean flag;
        	if ("1".equals(quanInfo.getDiscountFlag())) {
            	flag=true;
            	hodler.discountFlagTv.setVisibility(View.VISIBLE);
            }else{
            	flag=false;
            	hodler.discountFlagTv.setVisibility(View.GONE);
            }
            // Brand voucher: the price is rounded up to two places with DoubleUtil and drawn as "￥
            // " at 13sp followed by the amount at 30sp. For price "12.5" the text is "￥ 12.5",
            // with size spans over 0–2 and 2–6. The colour is grey when overdue, otherwise the
            // discount colour or the normal red.
            if(!isTgq){//品牌券
            	String money=quanInfo.getPrice();
            	String yuan = "￥ ";
            	try{
            		money= String.valueOf(DoubleUtil.round(Double.parseDouble(money), 2, BigDecimal.ROUND_CEILING));
            		SpannableStringBuilder spannableString = new SpannableStringBuilder(yuan+money);
            		AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(13, true);
            		spannableString.setSpan(sizeSpan1, 0, yuan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            		ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(overdue?R.color.white_gray:flag?R.color.nearby_item_sexbg_w:R.color.nav_tv_red));
            		spannableString.setSpan(colorSpan1, 0, money.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            		
            		AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(30, true);
            		spannableString.setSpan(sizeSpan2, yuan.length(), money.length()+yuan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            		ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(overdue?R.color.white_gray:flag?R.color.nearby_item_sexbg_w:R.color.nav_tv_red));
            		spannableString.setSpan(colorSpan2, yuan.length(), money.length()+yuan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            		
            		hodler.priceTv.setText(spannableString);
            	}catch(Exception e){
            		hodler.priceTv.setText(money);
            	}
            }else{//通馆券
            	// Pass voucher: the content and check margins are set to 20dp, and the dotted line
            	// and price area are hidden. Brand rows never undo this, but isTgq is fixed per
            	// adapter, so every recycled row went through the same branch before.
            	RelativeLayout.LayoutParams lpValut = (RelativeLayout.LayoutParams) hodler.content_layout.getLayoutParams();
            	lpValut.leftMargin = PixelUtil.dp2px(20);
            	hodler.content_layout.setLayoutParams(lpValut);
            	 
                RelativeLayout.LayoutParams pars = (RelativeLayout.LayoutParams)hodler.check.getLayoutParams();
           		pars.rightMargin = PixelUtil.dp2px(20);
           		hodler.check.setLayoutParams(pars);
                
                //隐藏虚线和金额
                hodler.line_view.setVisibility(View.GONE);
                hodler.money_layout.setVisibility(View.GONE);
                hodler.quanLogoImage.setVisibility(View.VISIBLE);
            }
            
            // Overdue rows swap to the grey header and grey texts. The else branch resets only the
            // header views, because overdue is also fixed per adapter.
            if(overdue){
            	hodler.topGrayView.setVisibility(View.VISIBLE);
            	hodler.topView.setVisibility(View.GONE);
            	
            	hodler.codeTv.setTextColor(context.getResources().getColor(R.color.white_gray));
            	hodler.timeTv.setTextColor(context.getResources().getColor(R.color.white_gray));
            	hodler.seatTv.setTextColor(context.getResources().getColor(R.color.white_gray));
            	hodler.ruleTv.setTextColor(context.getResources().getColor(R.color.white_gray));
            	hodler.priceTv.setTextColor(context.getResources().getColor(R.color.white_gray));
            	hodler.discountFlagTv.setTextColor(context.getResources().getColor(R.color.white_gray));
            	
            	hodler.discountFlagTv.setTextColor(context.getResources().getColor(R.color.white_gray));
            }else{
            	hodler.topGrayView.setVisibility(View.GONE);
            	hodler.topView.setVisibility(View.VISIBLE);
            }

            hodler.codeTv.setText(StringUtil.formatString(quanInfo.getCardNumber()));
            hodler.timeTv.setText(context.getString(R.string.spidercard_valuedate, StringUtil.formatString(quanInfo.getExpire())));

            // The third line shows the seat limit with its template for passes, and the platform
            // limit with another template for brand vouchers.
            hodler.seatTv.setText(context.getString(isTgq ? R.string.spidercard_limmit_seat : R.string.spidercard_limmit_platform, StringUtil.formatString(isTgq ? quanInfo.getLimitseat() : quanInfo.getLimitplatform())));

            // Each limit falls back to the "no limit" string when formatString yields empty text.
            String Limitshow=StringUtil.formatString(quanInfo.getLimitshow());
            hodler.ruleTv.setText(context.getString(R.string.spidercard_limmit_show, TextUtils.isEmpty(Limitshow)?context.getString(R.string.spidercard_nolimmit):Limitshow));

            String Limitcity=StringUtil.formatString(quanInfo.getLimitcity());
            hodler.limmitCityTv.setText(context.getString(R.string.spidercard_limmit_city,TextUtils.isEmpty(Limitcity)?context.getString(R.string.spidercard_nolimmit):Limitcity));

            String Limitfilm=StringUtil.formatString(quanInfo.getLimitfilm());
            hodler.limmitFilmTv.setText(context.getString(R.string.spidercard_limmit_film,TextUtils.isEmpty(Limitfilm)?context.getString(R.string.spidercard_nolimmit):Limitfilm));

            String Limitcinema=StringUtil.formatString(quanInfo.getLimitcinema());
            hodler.limmitCinemaTv.setText(context.getString(R.string.spidercard_limmit_cinema,TextUtils.isEmpty(Limitcinema)?context.getString(R.string.spidercard_nolimmit):Limitcinema));

            String usereadme=StringUtil.formatString(quanInfo.getUsereadme());
            String tips=StringUtil.formatString(quanInfo.getTip());
            // Read-me and tip are joined with a space, and only when both are empty does the "no
            // limit" text appear. For example, read-me "A" with an empty tip gives "A ".
            hodler.instructionsTv.setText(context.getString(R.string.spidercard_instructions,(TextUtils.isEmpty(usereadme)&&TextUtils.isEmpty(tips))?context.getString(R.string.spidercard_nolimmit): usereadme+" "+tips));
            // The package note appears only for brand vouchers that carry one.
            if (isTgq || TextUtils.isEmpty(quanInfo.getPackageticket()) ) {
                hodler.packageticketTv.setVisibility(View.GONE);
            } else {
                hodler.packageticketTv.setVisibility(View.VISIBLE);
                hodler.packageticketTv.setText(StringUtil.formatString(quanInfo.getPackageticket()));
            }
           
            // Storing the check image on the row lets the click listener pass the view of the row
            // actually clicked, even when that row was recycled.
            convertView.setTag(R.id.check, hodler.check);
            if(canClick){
				// Each bind sets a new listener that captures the current position, replacing the
				// one from the row's previous position.
				convertView.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						listViewItemOnClick.setOnItemClick((View) v.getTag(R.id.check),  position);
					}
				});
            }
            

			// These tags let the toggle listener reach this row's explain area, label and arrow
			// through the clicked view instead of through a captured holder.
			hodler.more_layout.setTag(R.id.explain_lay,  hodler.explain_layout);
			hodler.more_layout.setTag(R.id.tv_more,  hodler.moreTv);
			hodler.more_layout.setTag(R.id.arrow,  hodler.arrowImage);
			hodler.more_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(R.id.more_lay== v.getId()){
						
						// The toggle flips the stored state and updates the visible views at once,
						// so the list needs no refresh. The block below makes the same choice
						// again when the row is rebound.
						if (!moreOpen.get(position)) {
							moreOpen.put(position, true);
							((RelativeLayout)v.getTag(R.id.explain_lay)).setVisibility(View.VISIBLE);
							((TextView)v.getTag(R.id.tv_more)).setText((context.getString(R.string.spidercard_voucher_arrowup)));
							((ImageView)v.getTag(R.id.arrow)).setBackgroundResource(R.drawable.voucherarrow_up);
						}else{
							moreOpen.put(position, false);
							((RelativeLayout)v.getTag(R.id.explain_lay)).setVisibility(View.GONE);
							((TextView)v.getTag(R.id.tv_more)).setText((context.getString(R.string.more)));
							((ImageView)v.getTag(R.id.arrow)).setBackgroundResource(R.drawable.voucher_arrow_down);
						}
					}
				}
			});
			
			// Expansion is restored from moreOpen, so a recycled row shows the state of its new
			// position rather than the old one.
			if (moreOpen.get(position)) {
				hodler.explain_layout.setVisibility(View.VISIBLE);
				hodler.moreTv.setText((context.getString(R.string.spidercard_voucher_arrowup)));
				hodler.arrowImage.setBackgroundResource(R.drawable.voucherarrow_up);
			}else{
				hodler.explain_layout.setVisibility(View.GONE);
				hodler.moreTv.setText((context.getString(R.string.more)));
				hodler.arrowImage.setBackgroundResource(R.drawable.voucher_arrow_down);
			}
            // 1 可用
            if ("1".equals(StringUtil.formatString(quanInfo.getValid()))) {
                hodler.check.setVisibility(View.VISIBLE);
                if (selectPosition == position) {
                    hodler.check.setBackgroundResource(R.drawable.voucher_icon_selected);
                } else {
                    hodler.check.setBackgroundResource(R.drawable.voucher_icon_unselected);
                }
            } else {
                hodler.check.setVisibility(View.GONE);
                hodler.check.setBackgroundResource(R.drawable.voucher_icon_unselected);
            }
            // canClick sets visibility last and overrides the validity check above, so validity
            // only chooses which icon is shown.
            if(canClick){
            	hodler.check.setVisibility(View.VISIBLE);
            }else{
            	hodler.check.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Child views of one row, found once on inflation and kept in the row's tag.
     */
    private class HodlerView {

        public TextView ruleTv;

        public TextView limmitCityTv;

        public TextView limmitFilmTv;

        public TextView limmitCinemaTv;

        public TextView moreTv;

        public TextView discountFlagTv;

        ImageView arrowImage;

        public TextView instructionsTv;

        RelativeLayout explain_layout;

        RelativeLayout more_layout;

        ImageView check;

        DottedLine line_view;

        public ImageView quanLogoImage;

        public LinearLayout content_layout;

        public LinearLayout money_layout;

        TextView timeTv;

        TextView codeTv;

        TextView seatTv;

        TextView priceTv;

        View topGrayView;

        View topView;
        
        TextView packageticketTv;// 套餐券说明
    }
}
