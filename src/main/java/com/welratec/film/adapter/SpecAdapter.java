/*
 * Shows film comments as list rows with author, time, like count, text and avatar, and lets a
 * logged-in user like or unlike a comment. Like state per row lives in isMare, filled from each
 * comment's flag when the list is set and updated after the server accepts a change; getView
 * chooses the highlighted or normal like icon from it. A tap either opens the login screen or
 * sends the opposite flag through submitComment. On success that method updates the count text,
 * shows a toast and plays an animation in one of two popup windows that the constructor builds and
 * the animation views close when they finish.
 */
package com.welratec.film.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welratec.film.LoginActivity;
import com.welratec.film.R;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.BaseEntity;
import com.welratec.film.entity.FilmComment;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.PixelUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.CircularImageView;
import com.welratec.film.view.ZambiaLoveView;
import com.welratec.film.view.ZambiaView;
import com.welratec.lib.logger.SpiderLogger;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * 影评Adapter
 */
public class SpecAdapter extends BaseAdapter implements ZambiaView.OnFinishMove, ZambiaLoveView.OnLoveFinishMove {
    /**
     * 影评信息
     */
    private List<FilmComment> filmCommentInfo;

    /**
     * Like flag per row position, copied from FilmComment.getFlag; "1" means liked and selects the
     * highlighted icon.
     */
    public SparseArray<String> isMare = new SparseArray<String>();
    /**
     * 电影id
     */
    private String filmId = "";
    /**
     * 上下文
     */
    private Context context;
    /**
     * inflater
     */
    private LayoutInflater inflater;

    /**
     * The popups are created here so like and unlike can show them without checking for null.
     */
    public SpecAdapter(Context context, List<FilmComment> filmCommentInfo, String filmId) {
        this.filmId = filmId;
        this.context = context;
        this.setFilmCommentInfo(filmCommentInfo);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupWindow();
        lovePop();
    }

    public List<FilmComment> getFilmCommentInfo() {
        return filmCommentInfo;
    }

    public void setFilmCommentInfo(List<FilmComment> filmCommentInfo) {
        this.filmCommentInfo = filmCommentInfo;
        // Each comment's flag is stored under its list index; a null or empty list leaves isMare
        // unchanged.
        if (filmCommentInfo != null && filmCommentInfo.size() > 0) {
            for (int i = 0; i < filmCommentInfo.size(); i++) {
                isMare.put(i, filmCommentInfo.get(i).getFlag());
            }
        }
    }

    @Override
    public int getCount() {
        // A null comment list yields zero rows.
        return filmCommentInfo == null ? 0 : filmCommentInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.film_story_spec_item, null);
            viewHolder.content_textView = (TextView) convertView.findViewById(R.id.user_spec);// 内容
            viewHolder.count_textView = (TextView) convertView.findViewById(R.id.count);// 点赞数
            viewHolder.time_textView = (TextView) convertView.findViewById(R.id.spec_time);// 时间
            viewHolder.userName_textView = (TextView) convertView.findViewById(R.id.spec_user_name);// 名字
            viewHolder.head_imageView = (CircularImageView) convertView.findViewById(R.id.spec_user_pic);// 头像
            viewHolder.space_view = (View) convertView.findViewById(R.id.line_view);// 间隔
            viewHolder.space1_view = (View) convertView.findViewById(R.id.line1_view);// 间隔
            viewHolder.zambia_imageView = (ImageView) convertView
                    .findViewById(R.id.zambia);   //点赞
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final FilmComment filmComment = filmCommentInfo.get(position);
        if (null != filmComment) {
            // An empty author name shows a placeholder string resource instead.
            if (TextUtils.isEmpty(filmComment.getAuthor())) {
                viewHolder.userName_textView.setText(context.getString(R.string.road_one));
            } else {
                viewHolder.userName_textView.setText(StringUtil.formatString(filmComment.getAuthor()));// 用户名
            }
            viewHolder.time_textView.setText(StringUtil.formatString(filmComment.getTimeDesc()));// 时间
            viewHolder.count_textView.setText(StringUtil.formatString(filmComment.getLikeCount()));// 点赞数
            viewHolder.content_textView.setText(StringUtil.formatString(filmComment.getContent()));// 内容
            // The avatar URL is loaded asynchronously into the circular image with the shared
            // display options.
            ImageLoader.getInstance().displayImage(StringUtil.formatString(
                    filmComment.getHead()), viewHolder.head_imageView, DisplayImageOptionsUtil
                    .getImageOptions());
            // The icon is set on every bind because row views are reused across positions.
            if ("1".equals(isMare.get(position))) {
                viewHolder.zambia_imageView.setImageResource(R.drawable.btn_like_h);
            } else {
                viewHolder.zambia_imageView.setImageResource(R.drawable.btn_like_n);
            }
            // Copied to a final local so the click listener can update this row's icon and count.
            final ViewHolder holder = viewHolder;
            viewHolder.zambia_imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to the login screen and no request is
                    // made.
                    if (!SharedPreferencesUtil.isLogin(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        String comId = filmComment.getId();
                        // A stored "0" sends "1" (like); any other value, including no entry,
                        // sends "0" (unlike).
                        if ("0".equals(isMare.get(position))) {
                            submitComment(comId, "1", position, holder.zambia_imageView, holder.count_textView);
                        } else {
                            submitComment(comId, "0", position, holder.zambia_imageView, holder.count_textView);
                        }
                    }
                }
            });
        }
        // The last row swaps which of the two separator views is visible.
        if (position == filmCommentInfo.size() - 1) {
            viewHolder.space_view.setVisibility(View.GONE);
            viewHolder.space1_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.space_view.setVisibility(View.VISIBLE);
            viewHolder.space1_view.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void submitComment(String commentId, final String flag, final int index, final ImageView imageView, final TextView textView) {
        // Without network the tap does nothing and the icon keeps its state.
        if (!DeviceInfo.isNetAvailable(context)) {
            return;
        }
        MainApplication.getRequestUtil().flagComment(context, filmId, commentId, flag, new FastJsonTextHttpRespons<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(int responseCode, BaseEntity baseEntity) {
                // State changes only after HTTP 200 with result "0"; otherwise the server message
                // is shown if a body was parsed.
                if (HttpURLConnection.HTTP_OK == responseCode && baseEntity != null && "0".equals(baseEntity.getResult())) {
                    isMare.put(index, flag);
                    toastMessage(flag);
                    // The count is read back from the text view rather than the model, e.g. "5"
                    // becomes "6" on like and "4" on unlike.
                    int count = StringToInt(textView.getText().toString().trim());
                    if ("0".equals(flag)) {
                        imageView.setImageResource(R.drawable.btn_like_n);
                        unlike(imageView);
                        // Unparseable text gives -1, which both guards skip, so the count text is
                        // left as it was; a count of 0 is not lowered further.
                        if (count > 0) {
                            textView.setText("" + (count - 1) + "");
                        }
                    } else if ("1".equals(flag)) {
                        imageView.setImageResource(R.drawable.btn_like_h);
                        like(imageView);
                        if (count >= 0) {
                            textView.setText("" + (count + 1) + "");
                        }
                    }

                } else if (baseEntity != null) {
                    ToastUtil.showToast(context, baseEntity.getMessage(), 2000);
                }
            }

            @Override
            public void onFailure(int responseCode, Throwable throwable) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Returns -1 when the text is not an integer, and logs the error.
     */
    private int StringToInt(String count) {
        int i = -1;
        try {
            i = Integer.valueOf(count);
        } catch (Exception e) {
            SpiderLogger.getLogger().e("SpecAdapter", e.toString());
        }
        return i;
    }

    /**
     * Liking uses the two-line toast layout and unliking the single-line one, both centred.
     */
    private void toastMessage(String flag) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if ("1".equals(flag)) {
            View view = inflater.inflate(R.layout.toast_twoline_msg, null);
            ((TextView) view.findViewById(R.id.msg_up_textview)).setText("蛛丝点赞成功");
            toast.setView(view);
            toast.show();
        } else {
            View view = inflater.inflate(R.layout.toast_singleline_msg, null);
            ((TextView) view.findViewById(R.id.msg_textview)).setText("点赞取消成功");
            toast.setView(view);
            toast.show();
        }
    }

    class ViewHolder {
        TextView userName_textView;
        TextView time_textView;
        TextView count_textView;
        TextView content_textView;
        ImageView zambia_imageView;
        CircularImageView head_imageView;
        View space_view;
        View space1_view;
    }

    /**
     * Animation views and the popups that hold them, created once in the constructor and shared by
     * all rows.
     */
    private ZambiaView zabiaView;
    private ZambiaLoveView zabiaLoveView;
    private PopupWindow popupWindow;
    private PopupWindow lovePopupWindow;

    /**
     * 点赞动画
     *
     * @param view
     */
    private void like(View view) {
        zabiaLoveView.like(context);
        // The popup is placed above the tapped icon, shifted left by 40 dp and up by the icon
        // height plus 75 dp.
        lovePopupWindow.showAsDropDown(view, -PixelUtil.dp2px(40), -(view.getHeight() + PixelUtil.dp2px(75)), Gravity.CENTER);
    }

    private void unlike(View view) {
        zabiaView.unlike(context);
        // Shifted left by 50 dp and up by the icon height plus 80 dp.
        popupWindow.showAsDropDown(view, -PixelUtil.dp2px(50), -(view.getHeight() + PixelUtil.dp2px(80)), Gravity.CENTER);
    }

    private void popupWindow() {
        zabiaView = new ZambiaView(context);
        zabiaView.setOnFinishMove(this);
        // Created unfocusable with wrap-content size so the list keeps receiving input while the
        // animation plays.
        popupWindow = new PopupWindow(zabiaView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
    }

    private void lovePop() {
        zabiaLoveView = new ZambiaLoveView(context);
        zabiaLoveView.setOnLoveFinishMove(this);
        lovePopupWindow = new PopupWindow(zabiaLoveView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        lovePopupWindow.setTouchable(true);
    }

    /**
     * Called by ZambiaView when its animation ends, closing the unlike popup.
     */
    @Override
    public void onFinishMove() {
        popupWindow.dismiss();
    }

    @Override
    public void onLoveFinishMove() {
        // Called by ZambiaLoveView when its animation ends, closing the like popup.
        lovePopupWindow.dismiss();
    }

    /**
     * Callback type that receives one measured height value.
     */
    public interface MeasureHeightListener {
        void onMeasureHeightListener(int height);
    }
}
