/*
 * Shows one film's positive and negative comments side by side: each row puts the positive comment
 * at that index in the left layout and the negative one in the right, so the row count is the
 * longer list's size. The "flag" of every comment is copied into isUsefulLeft or isUsefulRight
 * under its list index, and markedNum counts the "1" flags. A tap on a side toggles that comment's
 * mark: it updates the bean's likeCount and the flag map, then calls submitComment, which shows a
 * toast, adjusts markedNum and sends the change on a background thread. After that,
 * notifyDataSetChanged redraws the rows. addPosItems and addNegItems append later pages and keep
 * the map keys in line with the list indexes.
 */
package com.welratec.film.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welratec.film.LoginActivity;
import com.welratec.film.R;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.core.NetWorkTools.ResponseState;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.Constant;
import com.welratec.film.store.AppSetting;
import com.welratec.film.util.MD5Util;

import java.util.HashMap;
import java.util.List;

public class FilmEvaListAdapter extends BaseAdapter {

	/**
	 * Used for resources, toasts, dialogs, the user settings lookups and starting LoginActivity.
	 */
	private Context context;
	/**
	 * Sent as the filmId query parameter and included in the signed string in submitComment.
	 */
	private String filmId;
	/**
	 * Held by reference, not copied; addPosItems appends to this same list, so the caller's list
	 * grows too.
	 */
	private List<BaseBean> posData;
	private List<BaseBean> negData;
	/**
	 * Full login name; getView compares it with each author to show the user's own comments in
	 * green, and the tap handlers re-read it on every tap.
	 */
	private String username = "";
	private String userId = "";
	private String usernamePre = "";

	private LayoutInflater inflater = null;
	/**
	 * Last value returned by getCount.
	 */
	private int size = 0;
	/**
	 * Marks this user holds on the film's comments; the tap handlers refuse a new mark once it
	 * reaches 5.
	 */
	private int markedNum = 0;

	/**
	 * The four label colors are resolved once in the constructor so getView only applies them: the
	 * press colors for marked labels and the normal colors for unmarked ones.
	 */
	private int goodColor_press;
	private int goodColor_normal;
	private int badColor_press;
	private int badColor_normal;

	// 左侧好评是否已标注有用
	public HashMap<Integer, String> isUsefulLeft;
	// 右侧差评是否已标注有用
	public HashMap<Integer, String> isUsefulRight;

	/**
	 * Stores both lists by reference, then walks each one to seed the flag maps with index keys
	 * and to count the existing "1" flags into markedNum.
	 */
	public FilmEvaListAdapter(Context context, String filmId,
			List<BaseBean> posData, List<BaseBean> negData) {
		this.context = context;
		this.filmId = filmId;
		inflater = LayoutInflater.from(context);

		this.posData = posData;
		this.negData = negData;

		isUsefulLeft = new HashMap<Integer, String>();
		isUsefulRight = new HashMap<Integer, String>();

		for (int i = 0; i < posData.size(); i++) {
			if ("1".equals(posData.get(i).getStr("flag"))) {
				markedNum++;
			}
			isUsefulLeft.put(i, posData.get(i).getStr("flag"));
		}

		for (int i = 0; i < negData.size(); i++) {
			if ("1".equals(negData.get(i).getStr("flag"))) {
				markedNum++;
			}
			isUsefulRight.put(i, negData.get(i).getStr("flag"));
		}

		goodColor_press = context.getResources()
				.getColor(R.color.useful_red_press);
		goodColor_normal = context.getResources().getColor(
				R.color.useful_red_normal);
		badColor_press = context.getResources().getColor(
				R.color.useful_blue_press);
		badColor_normal = context.getResources().getColor(
				R.color.useful_blue_normal);

		if (AppSetting.isLogin(context)) {
			username = AppSetting.getUserName(context);

			try {
				// Without "@", indexOf returns -1 and substring throws, so the catch leaves the
				// prefix empty.
				usernamePre = username.substring(0, username.indexOf("@"));
			} catch (Exception e) {
				// 用户名不含@时前缀保持为空
			}

		}
	}

	/**
	 * E.g. 3 positive and 5 negative comments give 5 rows; rows 3 and 4 then hide the left layout.
	 */
	@Override
	public int getCount() {
		// 取两个评论列表中较大的那个
		if (posData.size() > negData.size()) {
			size = posData.size();
		} else {
			size = negData.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a bean; the tap handlers read the bean from the layout
		// tag instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appended flags continue the index keys, e.g. 10 existing plus 5 new gives keys 10 to 14.
	 * Nothing is redrawn here, so the caller has to call notifyDataSetChanged.
	 */
	public void addPosItems(List<BaseBean> items) {
		int index = posData.size();
		posData.addAll(items);

		for (int i = 0; i < items.size(); i++) {
			String flag = items.get(i).getStr("flag");

			if ("1".equals(flag)) {
				markedNum++;
			}
			isUsefulLeft.put(i + index, flag);

		}
	}

	public void addNegItems(List<BaseBean> items) {

		int index = negData.size();
		negData.addAll(items);

		for (int i = 0; i < items.size(); i++) {
			String flag = items.get(i).getStr("flag");

			if ("1".equals(flag)) {
				markedNum++;
			}
			isUsefulRight.put(i + index, flag);

		}
	}

	/**
	 * Caches one row's child views and the name views' original text colors, so a recycled row can
	 * drop the green override.
	 */
	class Hodler {
		RelativeLayout layoutL;
		TextView nameL;
		TextView dateL;
		TextView contentL;
		TextView usefulL;

		RelativeLayout layoutR;
		TextView nameR;
		TextView dateR;
		TextView contentR;
		TextView usefulR;

		ImageView axle;

		ColorStateList nameColorL;
		ColorStateList nameColorR;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Hodler holder;
		// Listeners are attached only when a row is first inflated. Rows are recycled, so each
		// handler reads its comment from the layout tag set on every bind rather than from the
		// captured position.
		if (convertView == null) {
			holder = new Hodler();
			convertView = inflater.inflate(R.layout.film_evalist_item, null);
			holder.nameL = (TextView) convertView
					.findViewById(R.id.left_eva_name);
			holder.dateL = (TextView) convertView
					.findViewById(R.id.left_eva_date);
			holder.contentL = (TextView) convertView
					.findViewById(R.id.left_eva_content);
			holder.usefulL = (TextView) convertView
					.findViewById(R.id.left_eva_useful);
			holder.layoutL = (RelativeLayout) convertView
					.findViewById(R.id.left_layout);

			holder.nameR = (TextView) convertView
					.findViewById(R.id.right_eva_name);
			holder.dateR = (TextView) convertView
					.findViewById(R.id.right_eva_date);
			holder.contentR = (TextView) convertView
					.findViewById(R.id.right_eva_content);
			holder.usefulR = (TextView) convertView
					.findViewById(R.id.right_eva_useful);
			holder.layoutR = (RelativeLayout) convertView
					.findViewById(R.id.right_layout);

			holder.axle = (ImageView) convertView.findViewById(R.id.eva_axle_iv);
			// Captured before any green color is applied, while the views still carry their layout
			// colors.
			holder.nameColorL = holder.nameL.getTextColors();
			holder.nameColorR = holder.nameR.getTextColors();
			convertView.setTag(holder);

			holder.layoutL.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Login state and user details are re-read on each tap, because the user may
					// have logged in after the adapter was built.
					if (AppSetting.isLogin(context)) {
						userId = AppSetting.getUserId(context);
						username = AppSetting.getUserName(context);
						usernamePre = username.indexOf("@") >= 0 ? username.substring(0, username.indexOf("@")) : "";
						BaseBean bean = (BaseBean) v.getTag();
						// 视图会被复用，按当前绑定的评论取位置
						int index = posData.indexOf(bean);
						String comId = bean.getStr("commentId");
						String author = bean.getStr("author");
						// Only "0" counts as unmarked; any other value takes the unmark branch.
						if ("0".equals(isUsefulLeft.get(index))) {
							if (markedNum < 5) {
								if (author.equals(usernamePre)) {
									msgDialog("暂不支持自己发布的蛛丝！");
								} else {
									// likeCount is stored as a string, so it is parsed, raised by
									// one and stored back, e.g. "7" becomes "8"; a non-numeric
									// value throws NumberFormatException.
									bean.set(
											"likeCount",
											String.valueOf(Integer
													.parseInt(bean
															.getStr("likeCount")) + 1));
									isUsefulLeft.put(index, "1");
									// The mark is recorded locally before the request starts, and
									// submitComment also raises markedNum through its toast.
									submitComment(comId, "1");
									notifyDataSetChanged();
								}

							} else {
								msgDialog("同一影片最多标注5个有用蛛丝！");
							}
						} else {
							// Unmarking skips the limit and author checks and lowers likeCount by
							// one, e.g. "8" becomes "7".
							bean.set("likeCount", String.valueOf(Integer
									.parseInt(bean.getStr("likeCount")) - 1));
							isUsefulLeft.put(index, "0");
							submitComment(comId, "0");
							notifyDataSetChanged();

						}
					} else {

						Intent intent = new Intent(context,
								LoginActivity.class);
						context.startActivity(intent);

					}

				}
			});

			// Same flow as the left handler, but for negative comments, using negData and
			// isUsefulRight.
			holder.layoutR.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (AppSetting.isLogin(context)) {

						userId = AppSetting.getUserId(context);
						username = AppSetting.getUserName(context);
						usernamePre = username.indexOf("@") >= 0 ? username.substring(0, username.indexOf("@")) : "";
						BaseBean bean = (BaseBean) v.getTag();
						// 视图会被复用，按当前绑定的评论取位置
						int index = negData.indexOf(bean);
						String comId = bean.getStr("commentId");
						String author = bean.getStr("author");
						if ("0".equals(isUsefulRight.get(index))) {
							if (markedNum < 5) {
								if (author.equals(usernamePre)) {
									msgDialog("暂不支持自己发布的蛛丝！");
								} else {
									bean.set(
											"likeCount",
											String.valueOf(Integer
													.parseInt(bean
															.getStr("likeCount")) + 1));
									isUsefulRight.put(index, "1");
									submitComment(comId, "1");
									notifyDataSetChanged();
								}

							} else {
								msgDialog("同一影片最多标注5个有用蛛丝！");

							}
						} else {
							bean.set("likeCount", String.valueOf(Integer
									.parseInt(bean.getStr("likeCount")) - 1));
							isUsefulRight.put(index, "0");
							submitComment(comId, "0");
							notifyDataSetChanged();

						}
					} else {

						Intent intent = new Intent(context,
								LoginActivity.class);
						context.startActivity(intent);

					}

				}
			});
		} else {
			holder = (Hodler) convertView.getTag();
		}

		// 分别给两个布局绑定对应的评论
		if (position < posData.size()) {
			holder.layoutL.setTag(posData.get(position));
		}

		if (position < negData.size()) {
			holder.layoutR.setTag(negData.get(position));
		}

		if (position < posData.size()) {
			holder.layoutL.setVisibility(View.VISIBLE);
			BaseBean posBean = posData.get(position);
			holder.nameL.setText(posBean.getStr("author"));
			holder.dateL.setText(posBean.getStr("time"));
			holder.contentL.setText(posBean.getStr("content"));
			holder.usefulL.setText(posBean.getStr("likeCount") + " 有用");
			// Compares the full login name here, while the tap handlers compare only the prefix
			// before "@".
			if (username.equals(posBean.getStr("author"))) {
				holder.nameL.setTextColor(Color.GREEN);
			} else {
				holder.nameL.setTextColor(holder.nameColorL);
			}
		} else {
			holder.layoutL.setVisibility(View.INVISIBLE);
		}

		if (position < negData.size()) {
			holder.layoutR.setVisibility(View.VISIBLE);
			BaseBean negBean = negData.get(position);
			holder.nameR.setText(negBean.getStr("author"));
			holder.dateR.setText(negBean.getStr("time"));
			holder.contentR.setText(negBean.getStr("content"));
			holder.usefulR.setText(negBean.getStr("likeCount") + " 有用");
			if (username.equals(negBean.getStr("author"))) {
				holder.nameR.setTextColor(Color.GREEN);
			} else {
				holder.nameR.setTextColor(holder.nameColorR);
			}
		} else {
			holder.layoutR.setVisibility(View.INVISIBLE);
		}

		// 左边设置标注
		if ("0".equals(isUsefulLeft.get(position))) {
			holder.usefulL.setTextColor(goodColor_normal);
			holder.usefulL.setBackgroundResource(R.drawable.eva_good_rectabgle_normal);
		} else {
			holder.usefulL.setTextColor(goodColor_press);
			holder.usefulL.setBackgroundResource(R.drawable.eva_good_rectabgle_press);
		}

		// 设置右边标注
		if ("0".equals(isUsefulRight.get(position))) {
			holder.usefulR.setTextColor(badColor_normal);
			holder.usefulR.setBackgroundResource(R.drawable.eva_bad_rectabgle_normal);
		} else {
			holder.usefulR.setTextColor(badColor_press);
			holder.usefulR.setBackgroundResource(R.drawable.eva_bad_rectabgle_press);
		}

		// The first row hides the axle image; every later row shows it.
		if (0 == position) {
			holder.axle.setVisibility(View.INVISIBLE);
		} else {
			holder.axle.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	// 发送标注蛛丝给服务器
	private void submitComment(final String commentId, final String flag) {

		toastMessage(flag);

		new Thread() {
			public void run() {

				BasicHandler basicHandler = new BasicHandler();
				String url = context.getString(R.string.api_flagFilmComment)
						+ "?filmId=" + filmId + "&username=" + username
						+ "&userId=" + userId + "&commentId=" + commentId
						+ "&flag=" + flag + "&sign="
						+ MD5Util.getMD5Encoding(userId + filmId + commentId + flag + "YOUR_PARTNER" + "YOUR_SECRET")
						+ Constant.JSON;

				if (NetWorkTools.getInstance().requestToParse(url,
						basicHandler) == ResponseState.NORMAL) {
					if (basicHandler.getMap().get("result").equals("0")) {

					}

				}
			}

		}.start();
	}

	/**
	 * Shows a centered toast with a custom view. Flag "1" uses the two-line layout and raises
	 * markedNum; any other flag uses the single-line layout and lowers it.
	 */
	private void toastMessage(String flag) {
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);

		// 支持
		if ("1".equals(flag)) {
			View view = inflater.inflate(R.layout.toast_twoline_msg, null);
			((TextView) view.findViewById(R.id.msg_up_textview)).setText("标注成功");
			((TextView) view.findViewById(R.id.msg_down_textview))
					.setText("本条蛛丝对我很有用！");
			toast.setView(view);
			toast.show();
			markedNum++;

		} else {
			View view = inflater.inflate(R.layout.toast_singleline_msg, null);
			((TextView) view.findViewById(R.id.msg_textview)).setText("取消标注成功");
			toast.setView(view);
			toast.show();
			markedNum--;

		}
	}

	/**
	 * Shows a modal message that touches outside do not close; the close button in msg_dialog
	 * dismisses it.
	 */
	private void msgDialog(String string) {
		final Dialog msgDialog = new Dialog(context, R.style.dialog);
		msgDialog.setCanceledOnTouchOutside(false);
		msgDialog.show();
		msgDialog.setContentView(R.layout.msg_dialog);
		TextView title = (TextView) msgDialog.findViewById(R.id.msg_textview);
		title.setText(string);

		msgDialog.findViewById(R.id.close).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						msgDialog.dismiss();
					}
				});
	}

}
