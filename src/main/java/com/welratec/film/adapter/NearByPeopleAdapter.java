/*
 * Builds list rows for people entries entirely in code and binds each entry's fields into them;
 * tapping a row opens the profile screen. getView calls createRow only when no recycled view is
 * passed, and keeps the row's child views in a ViewHolder tag so reused rows are only rebound. The
 * list reference and the sayHi flag are shared by every row, and setNearbyList swaps the list and
 * redraws.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.R;
import com.welratec.film.UserInfoActivity;
import com.welratec.film.entity.NearByPeople;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.view.CircularImageView;

import java.util.List;

/**
 * 附近的人列表（也用于向我打招呼的人）：头像、昵称、性别年龄、签名和距离，点击进入个人资料
 */
public class NearByPeopleAdapter extends BaseAdapter {

	private Context context;
	/**
	 * May be null; getCount then reports no rows, so getItem and getView are not asked for any.
	 */
	private List<NearByPeople> nearbyList;
	/**
	 * True for the people who said hello; their rows show no distance.
	 */
	private boolean isSayHi;

	public NearByPeopleAdapter(Context context, List<NearByPeople> nearbyList, boolean isSayHi) {
		this.context = context;
		this.nearbyList = nearbyList;
		this.isSayHi = isSayHi;
	}

	/**
	 * Takes the current list and redraws.
	 */
	public void setNearbyList(List<NearByPeople> nearbyList) {
		this.nearbyList = nearbyList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return nearbyList == null ? 0 : nearbyList.size();
	}

	@Override
	public Object getItem(int position) {
		return nearbyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createRow(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener below captures this binding's entry; each bind sets a new
		// listener, replacing the one a recycled row had.
		final NearByPeople people = nearbyList.get(position);
		holder.name.setText(StringUtil.formatString(people.getNickname()));
		// Only "f" gives the woman icon; any other value, including null or empty, shows the man
		// icon.
		holder.sex.setImageResource("f".equals(people.getSex()) ? R.drawable.icon_woman : R.drawable.icon_man);
		String age = people.getAge();
		// A null or empty age shows the default age string instead.
		holder.age.setText(!TextUtils.isEmpty(age) ? age : context.getString(R.string.user_age_default));
		holder.signature.setText(StringUtil.formatString(people.getSignature()));
		// Both branches set the visibility because rows are recycled; without setting VISIBLE
		// again, a row once hidden would stay hidden for an entry that has a distance.
		if (isSayHi || TextUtils.isEmpty(people.getDistance())) {
			holder.distance.setVisibility(View.GONE);
		} else {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(people.getDistance());
		}
		// Setting the placeholder directly also replaces a picture left on a recycled row.
		if (TextUtils.isEmpty(people.getHead())) {
			holder.head.setImageResource(R.drawable.nopicture);
		} else {
			ImageLoader.getInstance().displayImage(people.getHead(), holder.head,
					DisplayImageOptionsUtil.getImageOptions());
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// user_whitch 0 opens the user's own profile, 1 someone else's by userId.
				String userId = StringUtil.formatString(people.getUserId());
				Intent intent = new Intent(context, UserInfoActivity.class);
				// The formatted id is compared with the id kept in shared preferences; a match
				// sends mode 0, anything else sends 1.
				intent.putExtra("user_whitch", userId.equals(SharedPreferencesUtil.getUserId(context)) ? 0 : 1);
				intent.putExtra("userId", userId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Head on the left, name with sex and age over the signature in the middle, distance on the right.
	 */
	private View createRow(ViewHolder holder) {
		// Converts dp to px: at density 2.0, 10dp gives 20px, with the int cast dropping any
		// fraction.
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (10 * density);

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, padding, padding, padding);
		// AbsListView.LayoutParams is used because the row becomes a direct child of the list
		// view.
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		holder.head = new CircularImageView(context);
		holder.head.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int headSize = (int) (50 * density);
		row.addView(holder.head, new LinearLayout.LayoutParams(headSize, headSize));

		LinearLayout middle = new LinearLayout(context);
		middle.setOrientation(LinearLayout.VERTICAL);
		// Width 0 with weight 1 gives the middle column all the space left between head and
		// distance, so a long name or signature cannot push the distance out of the row.
		LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		middleParams.leftMargin = padding;
		row.addView(middle, middleParams);

		LinearLayout nameLine = new LinearLayout(context);
		nameLine.setOrientation(LinearLayout.HORIZONTAL);
		nameLine.setGravity(Gravity.CENTER_VERTICAL);
		middle.addView(nameLine);

		holder.name = new TextView(context);
		holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		holder.name.setTextColor(Color.parseColor("#333333"));
		holder.name.setSingleLine(true);
		nameLine.addView(holder.name);

		holder.sex = new ImageView(context);
		int iconSize = (int) (12 * density);
		LinearLayout.LayoutParams sexParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		sexParams.leftMargin = (int) (6 * density);
		nameLine.addView(holder.sex, sexParams);

		holder.age = new TextView(context);
		holder.age.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		holder.age.setTextColor(Color.parseColor("#999999"));
		LinearLayout.LayoutParams ageParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ageParams.leftMargin = (int) (2 * density);
		nameLine.addView(holder.age, ageParams);

		holder.signature = new TextView(context);
		holder.signature.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		holder.signature.setTextColor(Color.parseColor("#999999"));
		holder.signature.setSingleLine(true);
		// The signature is cut with an ellipsis at its end; the name is single-line but has no
		// ellipsis set.
		holder.signature.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		signParams.topMargin = (int) (4 * density);
		middle.addView(holder.signature, signParams);

		holder.distance = new TextView(context);
		holder.distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		holder.distance.setTextColor(Color.parseColor("#999999"));
		// Added last with wrap-content size, so the distance sits at the right end of the row.
		row.addView(holder.distance);
		return row;
	}

	/**
	 * Holds the child views made by createRow; stored as the row's tag so getView only rebinds
	 * them.
	 */
	static class ViewHolder {
		CircularImageView head;
		TextView name;
		ImageView sex;
		TextView age;
		TextView signature;
		TextView distance;
	}
}
