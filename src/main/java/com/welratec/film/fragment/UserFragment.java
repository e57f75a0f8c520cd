/*
 * Drives the member-centre screen: login state, profile header, unread counts, dating summary,
 * order badge and avatar upload. After binding, onCreateView sizes the poster, wires the menu
 * list, may fetch user info and registers two broadcast receivers. onResume then picks the
 * logged-in or logged-out layout and refreshes dynamic info, the latest order and user info if the
 * stored fetched flag is false. Network callbacks fill the cached userInfo and dynamicInfo, which
 * setUserViewData and setCustomerDynamicInfo render. An avatar change runs pick or capture, then
 * crop, then a background upload whose result returns through handler.
 */
package com.welratec.film.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welratec.film.BindingPhoneActivity;
import com.welratec.film.LoginActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.MessageActivity;
import com.welratec.film.MyFavoriteCinemaActivity;
import com.welratec.film.MyWalletActivity;
import com.welratec.film.OrderListActivity;
import com.welratec.film.OrderListSplitActivity;
import com.welratec.film.R;
import com.welratec.film.SafeSettingActivity;
import com.welratec.film.TicketsTabsActivity;
import com.welratec.film.adapter.UserListAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.DynamicInfo;
import com.welratec.film.entity.DynamicInfoList;
import com.welratec.film.entity.OrderInfo;
import com.welratec.film.entity.OrderList;
import com.welratec.film.entity.UserImageInfo;
import com.welratec.film.entity.UserInfo;
import com.welratec.film.entity.UserInfoList;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.film.util.ActivityController;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.InterfaceNameUtil;
import com.welratec.film.util.DateUtil;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.DisplayImageOptionsUtil;
import com.welratec.film.util.DoubleUtil;
import com.welratec.film.util.FastBlur;
import com.welratec.film.util.FastJsonTextHttpRespons;
import com.welratec.film.util.FileUtil;
import com.welratec.film.util.GeoUtil;
import com.welratec.film.util.GetPictureUrlUtil;
import com.welratec.film.util.MD5Util;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.StringUtil;
import com.welratec.film.util.ToastUtil;
import com.welratec.film.view.CircularImageView;
import com.welratec.film.view.ImageCenterTextView;
import com.welratec.film.view.MyListView;
import com.welratec.film.view.RedDotTextView;
import com.welratec.lib.logger.SpiderLogger;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 会员中心
 */


public class UserFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "UserFragment";
    /**
     * Request code for every launch of the login screen. onActivityResult has no case for it, so a
     * login result only reaches the superclass.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * Pixel width and height requested from the crop activity, so a cropped head comes back as a
     * 500 by 500 image.
     */
    private static final int CROP = 500;
    /**
     * onActivityResult routes on these codes: 1 is a gallery pick, 5 a camera capture and 3 the
     * crop that both of them lead to.
     */
    public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 1;
    public static final int REQUEST_CODE_GETIMAGE_BYCROP = 3;
    public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 5;
    @Bind(R.id.tv_user_nick)
    TextView tvUserName;
    @Bind(R.id.rtv_zhuy)
    RedDotTextView rtvTicket;
    @Bind(R.id.tv_user_age)
    TextView tvUserAge;
    @Bind(R.id.tv_msg_count)
    TextView tvMsgCount;
    @Bind(R.id.iv_film)
    ImageView ivFilm;
    @Bind(R.id.tv_user_order)
    RedDotTextView rtvOrder;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.civ_user_pic)
    CircularImageView civUserPic;
    @Bind(R.id.ll_login_state)
    RelativeLayout llLoginState;
    @Bind(R.id.user_info_lay)
    ImageCenterTextView ictvUserInfo;
    @Bind(R.id.tv_user_message)
    TextView tvUserMessage;
    @Bind(R.id.ll_user_order)
    LinearLayout llUserOrder;
    @Bind(R.id.mlv_user)
    MyListView mlvUser;
    @Bind(R.id.tv_ofen)
    TextView tvOfen;
    @Bind(R.id.tv_bdphone)
    TextView tvBandphone;
    @Bind(R.id.scl_menu)
    ScrollView svMenu;
    @Bind(R.id.fl_user)
    FrameLayout flUser;
    @Bind(R.id.tv_nologin_state)
    TextView tvLoginState;
    @Bind(R.id.ll_myposted_date)
    LinearLayout llMypostedDate;
    @Bind(R.id.ll_mysigned_up_date)
    LinearLayout llMysigned;
    @Bind(R.id.ll_myposted_film_time)
    LinearLayout llMypostedFilmTime;
    /**
     * Both receivers are created and registered with mContext in initData and unregistered in
     * onDestroy, so each must be non-null exactly when registered.
     */
    private TicketCodeStateBroadcast ticketCodeStateCast;
    private UserInfoChangeBroadcast userInfoChangeBroadcast;
    /**
     * Sent to the login screen as "isFromLogin": true when the user asked only to log in, false
     * when login guards a feature whose class name goes along as "fromClass".
     */
    private boolean isFromLogin = false;
    /**
     * Filled only by a successful user-info fetch, so it stays null until then; the dating entries
     * pass it as it stands.
     */
    private UserInfo userInfo;
    /**
     * File names are appended to this string directly, with no separator added, to form
     * mProtraitPath.
     */
    private String mSavepathfile = ConfigUtil.CACHEPATH;
    /**
     * Kept in step with mProtraitPath. getCameraTempFile sets both and getUploadTempFile
     * overwrites both, so after a crop they name the crop output that onActivityResult uploads.
     */
    private File mProtraitFile;
    /** 用来保存客户端上传头像后保存的本地路径 */
    private String mProtraitPath;
    /** 是否上传成功客户端本地头像标识 */
    private boolean isUploadSuccess;
    /** 内存中的头像 */
    private Bitmap bitmapProtrait;
    /** 用户获取到的头像 */
    private Bitmap bitmapUserHead;
    private View contentView;

    /**
     * Stored by setCustomerDynamicInfo and handed with mUnReadChatMsgCount to the message screen
     * when the message entry is tapped.
     */
    private String mUnReadSysteMessage;// 未读的系统消息
    private int mUnReadChatMsgCount;
    private TicketCodeStateBroadcast mBroadcastTicketCodeState;
    private UserInfoChangeBroadcast mBroadcastUserInfoChange;
    private Context mContext;
    private String mUserhead = "";
    /**
     * Kept across fetches: a failed or empty reply leaves the previous value, which onFinish
     * renders again.
     */
    private DynamicInfo dynamicInfo = null;
    private File protraitFile;
    /**
     * mUriOrig is set only by getCameraTempFile and is the capture file that gets cropped.
     * mUriCrop ends up naming whichever file was chosen last.
     */
    private Uri mUriOrig;
    private Uri mUriCrop;
    private MainActivity mainActivity;
    /**
     * Computed in initView from the screen width and applied to the dating-film poster view.
     */
    private int mPosterWidth;
    private int mPosterHeight;
    /**
     * Built on the main thread, so messages run on the UI thread. uploadUserImage hands it to the
     * upload, and setHeadAndBackground uses it for a delayed post.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            MainActivity main_activity = (MainActivity) getActivity();
            // A reply can arrive after the fragment has left its activity; returning here keeps it
            // from touching the dialog or the views of a detached fragment.
            if (main_activity == null) {
                return;
            }
            switch (msg.what) {
            case 1:
                main_activity.closeLoadingDialog();
                UserImageInfo imagerInfo = (UserImageInfo) msg.obj;
                // Only what 1 with a result of "0" counts as success. The avatar then shows the
                // cropped thumbnail, and the header shows a blurred copy of it made by FastBlur.
                if (imagerInfo != null && "0".equals(imagerInfo.getResult())) {
                    ToastUtil.showToast(getActivity(), getString(R.string.userfragment_head_upsuccess), 2000);
                    civUserPic.setImageBitmap(bitmapProtrait);
                    flUser.setBackgroundDrawable(new BitmapDrawable(FastBlur.doBlur(bitmapProtrait, 10, false)));
                    // click reads this flag on the next tap of the user-info entry and then resets
                    // it.
                    isUploadSuccess = true;
                } else {
                    ToastUtil.showToast(getActivity(),
                            getString(R.string.userfragment_head_upfailed), 2000);
                    isUploadSuccess = false;
                }
                break;
            // what 2 carries no payload; it only closes the loading dialog and reports failure.
            case 2:
                main_activity.closeLoadingDialog();
                ToastUtil.showToast(getActivity(), getString(R.string.userfragment_head_upfailed), 2000);
                isUploadSuccess = false;
                break;
            default:
                break;
            }

        }
    };

    /**
     * 当fragment添加到Activity时被调用
     */
    @Override
    public void onAttach(Activity activity) {
        // Stored before super so that dialogs, receivers and preference calls have a context from
        // the moment of attach.
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment;
    }

    @Override
    protected void onCreateView(View contentView) {

        // The root view is kept so that views not bound as fields, such as iv_famous and the count
        // labels, can be found later.
        this.contentView = contentView;
        initView();
        initData();
    }

    private void initView() {

        // Poster width is the screen width divided by 6.4, and height is 1.55 times that; a 1080
        // px screen gives 168 by 260 after truncation.
        mPosterWidth = (int) (DeviceInfo.getScreentWidth(getActivity()) / 6.4);
        mPosterHeight = (int) (mPosterWidth * 1.55);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFilm
                .getLayoutParams();
        layoutParams.height = mPosterHeight;
        layoutParams.width = mPosterWidth;
        ivFilm.setLayoutParams(layoutParams);
        // Seeds bitmapProtrait with the default head until a cropped thumbnail replaces it; a
        // decode error is only logged and leaves it null.
        try {
            bitmapProtrait = BitmapFactory.decodeResource(getResources(),
                    R.drawable.head_for_boy);
        } catch (Exception e) {
            SpiderLogger.getLogger().e(TAG, e.toString());
        }

        // Positions follow the rows of UserListAdapter. Only row 3 checks login and sends a
        // logged-out user to the login screen instead.
        mlvUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                switch (position) {
                case 0:
                    ActivityController.startPhone(getActivity());
                    break;
                case 1:
                    ActivityController.startFeedBackActivity(getActivity());
                    break;
                case 2:
                    ActivityController.startAppListActivity(getActivity());
                    break;
                case 3:
                    if (SharedPreferencesUtil.isLogin(mContext)) {
                        SafeSettingActivity.start(getActivity());
                    } else {
                        ActivityController.startLoginActivity(getActivity());
                    }
                    break;
                case 4:
                    ActivityController.startMoreActivity(getActivity());
                    break;
                default:
                    break;

                }

            }

        });

    }

    private void initData() {

        mainActivity = (MainActivity) getActivity();
        // Fetches now only when the user is both logged in and set to auto-login; otherwise
        // onResume fetches once the stored fetched flag is false.
        if (SharedPreferencesUtil.isLogin(getActivity())
            && SharedPreferencesUtil.getAutoLogin(getActivity())) {
            getUserInfoData();
        }

        // The adapter is set after the click listener from initView, so the rows are clickable
        // from the first layout pass.
        mlvUser.setAdapter(new UserListAdapter(getActivity()));
        registerReceiver();
        registerCodeReceiver();

    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Each time the fragment is shown again, the menu scrolls to a vertical offset of 20
            // px.
            svMenu.smoothScrollTo(0, 20);
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        userInfoChangeBroadcast = new UserInfoChangeBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welratec.film.datestate");
        filter.addAction("com.welratec.film.userchanged");
        mContext.registerReceiver(userInfoChangeBroadcast, filter);
    }

    private void registerCodeReceiver() {
        ticketCodeStateCast = new TicketCodeStateBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welratec.film.ticketcode_state");
        mContext.registerReceiver(ticketCodeStateCast, filter);

    }

    @Override
    public void onResume() {
        SpiderLogger.getLogger().i(TAG, TAG);
        // A logged-in user gets three refreshes on every resume. User info is fetched again only
        // while the stored fetched flag is false; that flag is set by a successful fetch and
        // cleared by onDestroy and logout.
        if (SharedPreferencesUtil.isLogin(getActivity())) {
            getCustomerDynamicInfo();
            getUserOrderData();
            loginStateLayout();
            if (!SharedPreferencesUtil.getUserInfoState(getActivity())) {
                getUserInfoData();
            }
        } else {
            notLoginStateLayout();
        }

        if (MainApplication.isHaveTong == 0) { }

        if (MainApplication.isHaveDi == 0) { }
        super.onResume();
    }

    @OnClick({R.id.user_info_lay, R.id.civ_user_pic, R.id.tv_nologin_state, R.id.ll_user_order, R.id.user_ticket_lay,
        R.id.user_ticketcode_lay, R.id.ll_myposted_date, R.id.ll_mysigned_up_date, R.id.tv_user_message,
        R.id.tv_bdphone, R.id.tv_ofen, R.id.btn_login})
    void click(View v) {
        // Single dispatcher for all twelve ids bound to click. The blank intent is filled in by
        // login when a case needs the login screen.
        Intent intent = new Intent();
        switch (v.getId()) {
        case R.id.user_info_lay:// 用户信息昵称
            // Right after a successful upload the user-info screen gets null instead of the cached
            // userInfo, which predates the new head. The flag is then cleared, so only the first
            // open after an upload gets null.
            ActivityController.startUserInfoActivity(getActivity(), isUploadSuccess ? null : userInfo);
            isUploadSuccess = false;
            break;
        case R.id.civ_user_pic:// 用户头像
            // Item order matters: imageChooseItem treats index 0 as the gallery and index 1 as the
            // camera.
            CharSequence[] items = { getString(R.string.userfragment_photo),
                getString(R.string.userfragment_camera) };
            imageChooseItem(items);
            break;
        case R.id.tv_nologin_state:// 未登陆状态
            isFromLogin = true;
            login(intent, null, REQUEST_CODE, isFromLogin);
            break;
        case R.id.ll_user_order:// 订单
            if (SharedPreferencesUtil.isLogin(mContext)) {
                Intent intent1 = new Intent();
                // A logged-in user opens OrderListSplitActivity, while the login path names
                // OrderListActivity as its target.
                intent1.setClass(mContext, OrderListSplitActivity.class);
                startActivity(intent1);
            } else {
                isFromLogin = false;
                login(intent, OrderListActivity.class.getName(), REQUEST_CODE, isFromLogin);
            }
            break;
        case R.id.user_ticket_lay:// 优惠券
            if (SharedPreferencesUtil.isLogin(getActivity())) {
                MyWalletActivity.start(getActivity());

            } else {
                isFromLogin = false;
                login(intent, TicketsTabsActivity.class.getName(), REQUEST_CODE, isFromLogin);
            }
            break;
        case R.id.user_ticketcode_lay: //取票码
            if (SharedPreferencesUtil.isLogin(getActivity())) {
                ActivityController.startNewTicketCodeActivity(getActivity());
                getActivity().overridePendingTransition(R.anim.ticketcode_open_in, R.anim.ticketcode_open_out);
            } else {
                ActivityController.startLoginActivity(getActivity());
            }
            break;
        case R.id.ll_myposted_date:
            // The last argument is 0 for posted dates and 1 for signed-up dates. No login check is
            // made, and userInfo may still be null if no fetch has succeeded.
            ActivityController.startDateFilmActivity(getActivity(), userInfo, 0);
            break;
        case R.id.ll_mysigned_up_date:
            ActivityController.startDateFilmActivity(getActivity(), userInfo, 1);
            break;
        case R.id.tv_user_message: // 消息中心
            if (SharedPreferencesUtil.isLogin(mContext)) {
                ActivityController.startMessageActivity(getActivity(), mUnReadSysteMessage, mUnReadChatMsgCount);
            } else {
                isFromLogin = false;
                login(intent, MessageActivity.class.getName(), REQUEST_CODE,
                        isFromLogin);
            }
            break;
        case R.id.tv_bdphone: // 绑定手机
            if (SharedPreferencesUtil.isLogin(mContext)) {
                ActivityController.startBindingPhoneActivity(getActivity());
            } else {
                isFromLogin = false;
                login(intent, BindingPhoneActivity.class.getName(),
                        REQUEST_CODE, isFromLogin);
            }
            break;
        case R.id.tv_ofen: // 常去影院
            if (SharedPreferencesUtil.isLogin(mContext)) {
                ActivityController.startMyFavoriteCinemaActivity(getActivity());
            } else {
                isFromLogin = false;
                login(intent, MyFavoriteCinemaActivity.class.getName(), REQUEST_CODE, isFromLogin);
            }
            break;
        case R.id.btn_login: // 登录/登出
            // The same button logs out after confirmation when logged in, and starts a plain login
            // otherwise.
            if (SharedPreferencesUtil.isLogin(getActivity())) {
                exitDialog();
            } else {
                isFromLogin = true;
                login(intent, null, REQUEST_CODE,
                        isFromLogin);
            }
            break;
        case R.id.tv_more:
            ActivityController.startMoreActivity(getActivity());
            break;
        default:
            // Ids that match no case are only logged.
            SpiderLogger.getLogger().d(TAG, String.valueOf(v.getId()));
            break;
        }
    }

    public void imageChooseItem(CharSequence[] items) {
        // 图片单击事件
        AlertDialog imageDialog = new AlertDialog.Builder(getActivity(), R.style.PauseDialog).setTitle(getString(R.string.userfragment_dialog_title))
                .setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {

                        // Indices match the order of items built in click; any other index does
                        // nothing.
                        if (item == 0) {
                            // 本地相册
                            startImagePick();
                        } else if (item == 1) {
                            // 直接调用相机
                            // 激活相机
                            startActionCamera();
                        }
                    }
                }).create();
        imageDialog.show();

    }

    /**
     * 本地图库(sd卡中获取图片)
     */
    private void startImagePick() {
        // The gallery opens only after this confirmation dialog; cancel, or a touch outside,
        // closes it without starting anything.
        final Dialog msgDialog = new Dialog(mContext, R.style.dialog);
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.setContentView(R.layout.msg_choose_dialog);
        msgDialog.show();
        ((TextView) msgDialog.findViewById(R.id.msg_textview)).setText(getResources().getString(R.string.camera_open));
        ((TextView) msgDialog.findViewById(R.id.sure)).setText(getResources().getString(R.string.positive));
        ((TextView) msgDialog.findViewById(R.id.cancel)).setText(getResources().getString(R.string.nagtive));
        msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //程式 启动相册代码
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");//相片类型
                // The chooser result comes back under request code 1, and its data URI is then
                // cropped.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.userfragment_choosephoto)), REQUEST_CODE_GETIMAGE_BYSDCARD);
                msgDialog.dismiss();
            }
        });
        msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
    }

    /**
     * 直接调用相机拍照获取照片
     */
    private void startActionCamera() {
        // The output file is chosen before the dialog appears, so getCameraTempFile has already
        // reset mUriOrig and mProtraitPath even if the user cancels. With no mounted storage the
        // extra is null.
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
        final Dialog msgDialog = new Dialog(mContext, R.style.dialog);
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.setContentView(R.layout.msg_choose_dialog);
        msgDialog.show();
        ((TextView) msgDialog.findViewById(R.id.msg_textview)).setText(getResources().getString(R.string.camera_open));
        ((TextView) msgDialog.findViewById(R.id.sure)).setText(getResources().getString(R.string.positive));
        ((TextView) msgDialog.findViewById(R.id.cancel)).setText(getResources().getString(R.string.nagtive));
        msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);
                msgDialog.dismiss();
            }
        });
        msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
    }

    /**
     * 返回相机拍照url
     */
    private Uri getCameraTempFile() {
        Uri myUri = null;
        // Returns null, and leaves the fields unchanged, when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File savedir = new File(mSavepathfile);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }

            // The name uses a yyyyMMddHHmmss timestamp, so two captures within the same second
            // share one file name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String timestamp = timeStampFormat.format(new Date());
            String cropFileName = "spider_film_head_" + timestamp + ".jpg";
            mProtraitPath = mSavepathfile + cropFileName;
            mProtraitFile = new File(mProtraitPath);

            mUriCrop = Uri.fromFile(mProtraitFile);
            // mUriOrig records the capture file so that the camera result can crop it; mUriCrop is
            // replaced again once the crop target is chosen.
            mUriOrig = mUriCrop;
            myUri = mUriCrop;
        }
        return myUri;
    }

    /**
     * 调用系统裁剪功能
     *
     */
    private void startActionCrop(Uri data) {
        // If GetPictureUrlUtil.getMedia maps the URI to another one, the crop reads from that;
        // otherwise the original URI is used.
        if (GetPictureUrlUtil.getMedia(data) != null) {
            data = GetPictureUrlUtil.getMedia(data);
        }
        Intent mIntent = new Intent("com.android.camera.action.CROP");
        mIntent.setDataAndType(data, "image/*");
        // getUploadTempFile resets mProtraitPath to the crop output, which is where
        // onActivityResult later looks for the file to upload.
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
        mIntent.putExtra("crop", "true");
        // A 1:1 crop frame with a CROP by CROP output, scaled up if the selection is smaller.
        mIntent.putExtra("aspectX", 1);// 裁剪框比例
        mIntent.putExtra("aspectY", 1);
        mIntent.putExtra("outputX", CROP);//输出图片大小
        mIntent.putExtra("outputY", CROP);
        mIntent.putExtra("scale", true);
        mIntent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(mIntent, REQUEST_CODE_GETIMAGE_BYCROP);
    }

    /**
     * 返回上传头像路径
     */
    private Uri getUploadTempFile(Uri uri) {
        Uri myUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File savedir = new File(mSavepathfile);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }

            String fileName = "";

            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String timestamp = timeStampFormat.format(new Date());

            // Resolves a file path first from a non-standard URI and then through a media lookup,
            // only to borrow its extension.
            String thePath = FileUtil.getAbsolutePathFromNoStandardUri(uri);
            if (StringUtil.isEmpty(thePath)) {
                thePath = FileUtil.getAbsoluteImagePath(getActivity(), uri);
            }

            String ext = FileUtil.getFileFormat(thePath);
            // An empty extension falls back to jpg, so a .png source yields osc_crop_ plus the
            // timestamp plus .png, and an unresolved one yields .jpg.
            ext = StringUtil.isEmpty(ext) ? "jpg" : ext;

            fileName = "osc_crop_" + timestamp + "." + ext;

            mProtraitPath = mSavepathfile + fileName;
            mProtraitFile = new File(mProtraitPath);

            mUriCrop = Uri.fromFile(mProtraitFile);
            myUri = mUriCrop;
        }
        return myUri;
    }

    /**
     * 未登陆状态
     */
    private void notLoginStateLayout() {
        // Hides the profile block and signed-up entry and shows the login prompt. Login-button
        // colours are the reverse of loginStateLayout's, and the default header background is
        // restored.
        llLoginState.setVisibility(View.GONE);
        llMysigned.setVisibility(View.GONE);
        tvLoginState.setVisibility(View.VISIBLE);
        flUser.setBackgroundResource(R.drawable.user_bg);
        btnLogin.setBackgroundColor(getResources().getColor(R.color.eva_select));
        btnLogin.setTextColor(getResources().getColor(R.color.white));
        contentView.findViewById(R.id.iv_famous).setVisibility(View.GONE);
        btnLogin.setText(getString(R.string.user_login));
    }

    /**
     * 登陆状态
     */
    private void loginStateLayout() {
        // Changes only visibility and the button. The header image, name and age come later from
        // setUserViewData once user info arrives.
        llLoginState.setVisibility(View.VISIBLE);
        tvLoginState.setVisibility(View.GONE);
        btnLogin.setBackgroundColor(getResources().getColor(R.color.white));
        btnLogin.setTextColor(getResources().getColor(R.color.eva_select));
        btnLogin.setText(getString(R.string.exit));
    }

    /**
     * 设置基本信息状态
     *
     * @param visible
     */
    private void setUserInfoState(int visible) {
        // Takes one of the View visibility constants and applies it to both the name and the age
        // labels.
        tvUserName.setVisibility(visible);
        tvUserAge.setVisibility(visible);
    }

    /**
     * 设置头像和背景
     *
     */
    private void setHeadAndBackground(UserInfo userinfo) {
        if (userinfo != null) {
            // Logs in to chat with the user's IM id each time a profile is rendered;
            // setUserViewData makes the same call again.
            HXIMHelper.loginHX(mContext, userinfo.getImUserId(), null);
            String userSex = userinfo.getSex();
            String userHead = userinfo.getHead();
            String age = userinfo.getAge();
            // 设置年龄大小
            if (TextUtils.isEmpty(age)) {
                tvUserAge.setText(getString(R.string.userfragment_privary));
                tvUserAge.setTextSize(10);
            } else if ("0".equals(age)) {
                tvUserAge.setText(getString(R.string.userfragment_privary));
                tvUserAge.setTextSize(10);
            } else {
                tvUserAge.setText(age);
                tvUserAge.setTextSize(12);
            }
            // 设置男女背景
            if (!TextUtils.isEmpty(userSex)) {
                // 上一次登陆记住用户的性别
                SharedPreferencesUtil.saveUserSex(getActivity(), userSex);
                // 设置男女背景
                if ("m".equals(userSex)) {
                    tvUserAge.setBackgroundResource(R.drawable.bg_man);
                } else {
                    tvUserAge.setBackgroundResource(R.drawable.bg_woman);
                }
            } else {// 服务器没有返回用户性别
                // With no sex from the server, the saved one is used, defaulting to "m". This
                // affects only the image options and default avatar, not the age background.
                userSex = SharedPreferencesUtil.getUserSex(getActivity().getApplicationContext());
                if (TextUtils.isEmpty(userSex)) {
                    userSex = "m";
                }
            }
            // 设置头像和背景
            if (!TextUtils.isEmpty(userHead)) {
                // The test is inverted: it asks whether either default system-image URL ends with
                // userHead, so a head that is a suffix of one of those URLs counts as a default
                // head.
                if (!"http://pic.cinema.example/pic/albumpic/systemimage/boy.jpg".endsWith(userHead)
                        && !"http://pic.cinema.example/pic/albumpic/systemimage/girl.jpg".endsWith(userHead)) {
                    ImageLoader.getInstance().displayImage(userHead, civUserPic,
                            DisplayImageOptionsUtil.getImageOptions(userSex),
                            new ImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view,
                                                            FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view,
                                                              final Bitmap loadedImage) {
                                    // The callback can fire after the fragment has left its
                                    // activity, so it is skipped then. Otherwise the blur is
                                    // posted to the UI thread through the activity.
                                    if (loadedImage != null && getActivity() != null) {
                                        bitmapUserHead = loadedImage;
                                        getActivity().runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (bitmapUserHead != null) {
                                                    Bitmap bBlur = null;
                                                    Drawable drawable = null;
                                                    bBlur = FastBlur.doBlur(bitmapUserHead, 10, false);
                                                    drawable = new BitmapDrawable(bBlur);
                                                    flUser.setBackgroundDrawable(drawable);
                                                }
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                    // The custom head URL is saved, so a later default-head path reuses it.
                    SharedPreferencesUtil.saveUserHeadUrl(getActivity(),
                            userHead);
                } else { //直接设置头像
                    // A previously saved head URL takes priority over the default one, and an
                    // empty saved value falls back to the server's value.
                    mUserhead = SharedPreferencesUtil.getUserHeadUrl(getActivity().getApplicationContext());
                    if ("".equals(mUserhead)) {
                        mUserhead = userHead;
                    }
                    ImageLoader.getInstance().displayImage(mUserhead, civUserPic,
                            DisplayImageOptionsUtil
                                    .getImageOptions(userSex));
                    //延时设置背景
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            ImageLoader.getInstance().loadImage(mUserhead, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // The guard stops a late load from setting a background after
                                    // unbind has cleared flUser.
                                    if (loadedImage == null || flUser == null) {
                                        return;
                                    }
                                    bitmapUserHead = loadedImage;
                                    Bitmap bBlur = null;
                                    Drawable drawable = null;
                                    bBlur = FastBlur.doBlur(bitmapUserHead, 10, false);
                                    drawable = new BitmapDrawable(bBlur);
                                    flUser.setBackgroundDrawable(drawable);
                                }
                            });
                        }
                    }, 500);

                    SharedPreferencesUtil.saveUserHeadUrl(getActivity(), mUserhead);
                }

            } else {
                // 设置默认头像
                civUserPic.setBackgroundResource("m".equals(userSex) ? R.drawable.head_for_boy : R.drawable.head_for_gril);
                }
        }
    }

    /**
     * 设置用户界面相关信息
     */
    private void setUserViewData(UserInfo userinfo) {

        // Renders nothing unless the user is still logged in and a profile exists, so a reply that
        // arrives after logout leaves the view alone.
        if (SharedPreferencesUtil.isLogin(getActivity()) && userinfo != null) {
            // 设置基本信息
            setUserInfoState(View.VISIBLE);
            // 设置头像和背景
            setHeadAndBackground(userinfo);
            // 设置昵称
            if (TextUtils.isEmpty(userinfo.getNickname())) {
                if (MainApplication.isOtherAccountLogin) {
                    tvUserName.setText(SharedPreferencesUtil
                            .getUserName(mContext));
                } else {
                    tvUserName.setText("");
                }
                if (TextUtils.isEmpty(SharedPreferencesUtil.getUserName(getActivity()
                        .getApplicationContext()))) {
                    setUserInfoState(View.GONE);
                    }
            } else {
                // A nickname from the server is shown unless the stored flag marks an
                // other-account login, in which case the stored user name wins.
                if (SharedPreferencesUtil.getisOtherAccountLogin(mContext)) {
                    tvUserName.setText(SharedPreferencesUtil.getUserName(mContext));
                } else {
                    tvUserName.setText(userinfo.getNickname());
                }
            }
            // Only the value "1" shows the famous badge; an empty or any other value hides it.
            if (!TextUtils.isEmpty(userinfo.getFamous()) && "1".equals(userinfo.getFamous())) {
                contentView.findViewById(R.id.iv_famous).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.iv_famous).setVisibility(View.GONE);
            }

            HXIMHelper.loginHX(mContext, userinfo.getImUserId(), null);
        }
    }

    /**
     * Activity回传data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Gallery results lead to a crop, camera results lead to a crop of mUriOrig, and crop
        // results lead to the upload.
        switch (requestCode) {
        case REQUEST_CODE_GETIMAGE_BYSDCARD:
            // A null intent means the picker was closed without a choice, so only the cancel toast
            // is shown.
            if (data == null) {
                ToastUtil.showToast(getActivity(), getString(R.string.userfragment_cancel), 2000);
                return;
            }
            if (data.getData() != null) {
                startActionCrop(data.getData());
            } else {
                return;
            }
            break;
        case REQUEST_CODE_GETIMAGE_BYCROP:
            // Uploads only if the crop file named by mProtraitPath exists, so a cancelled crop
            // does nothing. The file is first read as a thumbnail of about 200 by 200 for display.
            if (!StringUtil.isEmpty(mProtraitPath) && mProtraitFile.exists()) {
                bitmapProtrait = FileUtil.loadImgThumbnail(mProtraitPath, 200, 200);
                uploadUserImage(bitmapProtrait, "0");
            }
            break;
        case REQUEST_CODE_GETIMAGE_BYCAMERA:
            // The camera returns no data, so only the result code tells a capture from a cancel.
            if (resultCode == Activity.RESULT_OK) {
                startActionCrop(mUriOrig);	//拍照后裁剪
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.userfragment_cancel), 2000);
            }
            break;
        default:
            break;
        }
        // Every handled code, apart from the early returns above, falls through to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 广播接收器
     */
    public class UserInfoChangeBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                // Both extras are checked independently, so a single intent can trigger both
                // refreshes; missing extras default to false.
                boolean isSendDate = intent.getBooleanExtra("senddate", false);
                if (isSendDate) {
                    getCustomerDynamicInfo();
                }
                boolean isModifyUserInfo = intent.getBooleanExtra("isModifyUserInfo", false);
                if (isModifyUserInfo) {
                    getUserInfoData();
                }
            }
        }
    }

    /**
     * 收到取票码状态广播
     */
    public class TicketCodeStateBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                // A missing extra counts as true, which clears the red dot; only an explicit false
                // shows it.
                boolean codeState = intent.getBooleanExtra("ticketcodestate", true);
                if (!codeState) {
                    rtvTicket.setDrawRedDot(true);
                } else {
                    rtvTicket.setDrawRedDot(false);
                }
            }

        }
    }

    /**
     * 退出dialog
     */
    private void exitDialog() {

        // Logout happens only through the confirm button; cancel, or a touch outside, closes the
        // dialog without changing anything.
        final Dialog msgDialog = new Dialog(mContext, R.style.dialog);
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.setContentView(R.layout.msg_choose_dialog);
        msgDialog.show();
        ((TextView) msgDialog.findViewById(R.id.msg_textview)).setText(getResources().getString(R.string.issure_exit));
        ((TextView) msgDialog.findViewById(R.id.sure)).setText(getResources().getString(R.string.sure));
        ((TextView) msgDialog.findViewById(R.id.cancel)).setText(getResources().getString(R.string.cancel));
        msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local state is cleared before the flag and broadcast are sent, so receivers of
                // the token-cancel broadcast already see a logged-out user.
                exitState();
                MainApplication.userExit = true;
                msgDialog.dismiss();
                // 用户退出广播
                Intent intent = new Intent();
                intent.setAction("com.welratec.film.main.token");
                intent.putExtra("token_cancel", MainApplication.TOKEN_CANCEL);
                getContext().sendBroadcast(intent);
            }
        });
        msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });

    }

    /**
     * 跳转系统设置dialog
     */
    private void cameraDialog() {

        // The confirm button opens this app's system details page in a new task.
        final Dialog msgDialog = new Dialog(mContext, R.style.dialog);
        msgDialog.setCanceledOnTouchOutside(true);
        msgDialog.setContentView(R.layout.msg_choose_dialog);
        msgDialog.show();
        ((TextView) msgDialog.findViewById(R.id.msg_textview)).setText(getResources().getString(R.string.camera_open));
        ((TextView) msgDialog.findViewById(R.id.sure)).setText(getResources().getString(R.string.positive));
        ((TextView) msgDialog.findViewById(R.id.cancel)).setText(getResources().getString(R.string.nagtive));
        msgDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                getContext().startActivity(i);
                msgDialog.dismiss();
            }
        });
        msgDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });

    }

    /**
     * 退出状态
     */
    private void exitState() {
        // Wipes stored identity, bound phone, head URL, IM id and friend list, and ends a chat
        // login only if one was recorded.
        SharedPreferencesUtil.setUserInfo(mContext, "", "", "", "");
        SharedPreferencesUtil.saveUserBindPhone(mContext, "");
        SharedPreferencesUtil.saveUserHeadUrl(mContext, "");
        SharedPreferencesUtil.saveImUserId(mContext, "");
        if (SharedPreferencesUtil.getImLoginStatus(getActivity())) {
            EMChatManager.getInstance().logout();
        }
        SharedPreferencesUtil.saveHXIMFriends(mContext, "");
        SharedPreferencesUtil.saveImLoginStatus(mContext, false);
        SharedPreferencesUtil.logout(mContext);
        notLoginStateLayout();
        // Clearing the fetched flag makes the next logged-in onResume fetch user info again.
        SharedPreferencesUtil.saveGetUserInfo(getActivity(), false);
        flUser.setBackgroundResource(R.drawable.user_bg);
        llMypostedDate.setVisibility(View.GONE);
        llMysigned.setVisibility(View.GONE);

        MainApplication.isHaveTong = 1;

        MainApplication.isHaveDi = 1;
        setUserInfoState(View.GONE);
        tvUserName.setText("");
        tvUserAge.setText("");
        tvUserAge.setTextSize(12);

        tvMsgCount.setText("");
        tvMsgCount.setVisibility(View.GONE);
        civUserPic.setImageResource(R.drawable.head_for_boy);

        // The push alias goes back to the device's MAC address, replacing the user id set after
        // login, and the stored applications and notice dot are cleared.
        JPushInterface.setAlias(mContext, DeviceInfo.getLocalMacAddress(mContext), null);
        MainApplication.getApplyMap().clear();
        mainActivity.getNoticeDot_view().setVisibility(View.INVISIBLE);
    }

    /**
     * 设置用户客户端动态信息
     *
     */
    private void setCustomerDynamicInfo(DynamicInfo dynamicInfo) {
        int countEm;
        // With no dynamic info, the badge counts only unread chat messages, which keeps the badge
        // right even when no fetch has succeeded.
        if (dynamicInfo == null) {
            countEm = EMChatManager.getInstance().getUnreadMsgsCount();
            if (countEm > 0) {
                tvMsgCount.setVisibility(View.VISIBLE);
                // A count above 99 is shown as "99+", so 150 unread reads "99+" and 42 reads "42".
                if (Integer.valueOf(countEm) > 99) {
                    tvMsgCount.setText("99+");
                } else {
                    tvMsgCount.setText(String.valueOf(countEm));
                }
                mainActivity.getNoticeDot_view().setVisibility(View.VISIBLE);
            } else {
                tvMsgCount.setVisibility(View.GONE);
                mainActivity.getNoticeDot_view().setVisibility(View.INVISIBLE);
            }
        } else {
            String isBind = StringUtil.formatString(dynamicInfo.getIsmobileverify());
            String bindmobile = dynamicInfo.getMobile();
            // Only "y" keeps the returned mobile as the bound phone; any other value clears it.
            if ("y".equals(isBind)) {
                // 是否绑定手机
                SharedPreferencesUtil.saveUserBindPhone(getActivity().getApplicationContext(), StringUtil.formatString(bindmobile));
            } else {
                SharedPreferencesUtil.cleanUserBindPhone(getActivity());
            }
            // 获取消息
            // 消息中心未读数
            String unreadMsgCount = dynamicInfo.getCustomerUnreadSysMsgCount();
            // The badge adds unread chat messages to the server's unread system messages; 95 chat
            // plus "10" system gives 105 and shows "99+".
            countEm = EMChatManager.getInstance()
                    .getUnreadMsgsCount()
                    + DoubleUtil.strToInteger(unreadMsgCount);// 加上环信消息中心未读的数目
            if (countEm > 0) {
                tvMsgCount.setVisibility(View.VISIBLE);
                if (Integer.valueOf(countEm) > 99) {
                    tvMsgCount.setText("99+");
                } else {
                    tvMsgCount.setText(String.valueOf(countEm));
                }
                mainActivity.getNoticeDot_view().setVisibility(
                        View.VISIBLE);
            } else {
                tvMsgCount.setVisibility(View.GONE);
                mainActivity.getNoticeDot_view().setVisibility(
                        View.INVISIBLE);
            }
            // 约会个数
            String sendDateCount = dynamicInfo.getAllPublishDatingCount();
            String signedDateCount = dynamicInfo.getApplyDatingCount();

            // The posted-dates entry appears only when the posted count parses above zero, and its
            // label is built from the raw count string.
            if (DoubleUtil.strToInteger(sendDateCount) > 0) {
                llMypostedDate.setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.my_posted_date_count)).setText(getResources().getString(
                        R.string.date_count, sendDateCount));

            } else {
                llMypostedDate.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(dynamicInfo.getLatestDatingFilmname()))
                ((TextView) contentView.findViewById(R.id.tv_film_name)).setText(dynamicInfo
                        .getLatestDatingFilmname());
            // 设置海报
            if (!TextUtils.isEmpty(dynamicInfo.getLatestDatingFilmpicture()))
                ImageLoader.getInstance().displayImage(dynamicInfo.getLatestDatingFilmpicture(), ivFilm,
                        DisplayImageOptionsUtil.getImageOptions());
            // 电影播放时间（有开始和结束）
            if (!TextUtils.isEmpty(dynamicInfo.getLatestDatingFilmshowDate())) {
                llMypostedFilmTime.setVisibility(View.VISIBLE);
                // Turns the show date from yyyy-MM-dd into its MM-dd part for the time label.
                String playDay = DateUtil.formatDate(dynamicInfo.getLatestDatingFilmshowDate(), "yyyy-MM-dd",
                        "MM-dd");
                String playEndTime = "";
                String showTime = null;
                // The time label is written only when both start time and duration exist;
                // otherwise the row is visible but keeps its previous text.
                if (!TextUtils.isEmpty(dynamicInfo.getLatestDatingFilmshowTime())
                    && !TextUtils.isEmpty(dynamicInfo.getLatestDatingFilmDuration())) {
                    // The end time comes from the start time, formatted with ':' separators, plus
                    // the film duration.
                    playEndTime = StringUtil.formatString(DateUtil
                        .predictFinishTime(
                                    StringUtil.formatSign(dynamicInfo.getLatestDatingFilmshowTime(), ":"),
                                    dynamicInfo.getLatestDatingFilmDuration()));
                    // 电影开始时间
                    showTime = dynamicInfo.getLatestDatingFilmshowTime();

                    try {
                        // Reformats the start time from HHmm to HH:mm, so "1930" becomes "19:30";
                        // an unparsable value leaves it empty.
                        showTime = new SimpleDateFormat("HH:mm")
                                .format(new SimpleDateFormat("HHmm").parse(showTime));
                    } catch (Exception e) {
                        showTime = "";
                        SpiderLogger.getLogger().e(TAG, e.toString());
                    }

                    ((TextView) contentView.findViewById(R.id.film_time_tv)).setText(getResources().getString(R.string.film_begin_and_end_time, playDay,
                            showTime, playEndTime));
                }
            } else {
                llMypostedFilmTime.setVisibility(View.GONE);
            }

            // 获取消息
            mUnReadSysteMessage = StringUtil.formatString(dynamicInfo.getCustomerUnreadSysMsgCount());
            mUnReadChatMsgCount = EMChatManager.getInstance().getUnreadMsgsCount();

            try {
                // An empty, zero, negative or non-numeric signed-up count hides the entry; a
                // number that fails to parse is caught below and also hides it.
                if (TextUtils.isEmpty(signedDateCount) || Integer.valueOf(signedDateCount) <= 0) {
                    llMysigned.setVisibility(View.GONE);
                } else {
                    llMysigned.setVisibility(View.VISIBLE);
                    ((TextView) contentView.findViewById(R.id.tv_mysigned_update_count)).setText(getResources().getString(
                            R.string.date_count,
                            signedDateCount));
                }
            } catch (Exception e) {
                llMysigned.setVisibility(View.GONE);
                SpiderLogger.getLogger().e(TAG, e.toString());
            }

            // Logs in to chat again whenever the reply carries an IM user id.
            if (!TextUtils.isEmpty(dynamicInfo.getImUserId())) {
                HXIMHelper.loginHX(mContext, dynamicInfo.getImUserId(), null);
            }

        }

    }

    /**
     * 获取用户信息
     *
     */
    private void getUserInfoData() {
        String queryUserId = SharedPreferencesUtil.getUserId(getActivity());
        MainApplication
                .getRequestUtil()
                .getUserInfoData(getActivity(), queryUserId,
                    new FastJsonTextHttpRespons<UserInfoList>(UserInfoList.class) {

                        @Override
                        public void onSuccess(int responseCode, UserInfoList t) {
                            // Only HTTP 200 with a result of "0" updates the profile. A 200 with
                            // another result changes nothing, while any other code hides name and
                            // age.
                            if (HttpURLConnection.HTTP_OK == responseCode) {
                                if (t != null && "0".equals(t.getResult())) {
                                    userInfo = t.getUserDetail();
                                    // 设置jpush tags
                                    MainApplication.getInstances().tagSet.add(userInfo.getUserId());
                                    // 替换之前的值
                                    JPushInterface.setAlias(getActivity(), userInfo.getUserId(), null);
                                    JPushInterface.setAliasAndTags(getActivity(), null,
                                            MainApplication.getInstances().tagSet);
                                    // Marks user info as fetched, so onResume stops refetching
                                    // until the flag is cleared.
                                    SharedPreferencesUtil.saveGetUserInfo(getActivity(), true);
                                        //设置用户信息基本信息界面
                                    setUserViewData(userInfo);
                                }
                            } else {
                                // 设置基本信息
                                setUserInfoState(View.GONE);
                            }
                        }
                    });
    }

    /**
     * 获取用户客户端动态信息
     *
     */
    public void getCustomerDynamicInfo() {
        // Nothing is requested while logged out, so the badge and dating entries keep their last
        // state.
        if (SharedPreferencesUtil.isLogin(getActivity())) {
            MainApplication.getRequestUtil().getCustomerDynamicInfo(mContext, "",
                    new FastJsonTextHttpRespons<DynamicInfoList>(DynamicInfoList.class) {

                        @Override
                        public void onSuccess(int responseCode, DynamicInfoList t) {
                            if (HttpURLConnection.HTTP_OK == responseCode) {
                                if (null != t && "0".equals(t.getResult())) {
                                    if (t.getCustomerDynamicInfo() != null) {
                                        dynamicInfo = t.getCustomerDynamicInfo();
                                    }
                                }
                            }
                        }

                        // Called on success and failure alike, so the view always redraws from the
                        // last stored dynamicInfo, or from chat counts alone if none has arrived.
                        @Override
                        public void onFinish() {
                            setCustomerDynamicInfo(dynamicInfo);
                        }
                    });
        }
    }

    /**
     * 获取用户订单信息
     *
     */
    private void getUserOrderData() {
        // Requests orders with the fixed arguments shown and inspects only the first order
        // returned.
        MainApplication.getRequestUtil().getUserOrderData(mContext, "", "1", "5",
            new FastJsonTextHttpRespons<OrderList>(OrderList.class) {

                @Override
                public void onSuccess(int responseCode, OrderList orderList) {
                    if (HttpURLConnection.HTTP_OK == responseCode) {
                        if (null != orderList && "0".equals(orderList.getResult())
                                && orderList.getOrderinfo() != null
                                && orderList.getOrderinfo().size() > 0) {
                            OrderInfo orderInfo = orderList.getOrderinfo().get(0);
                            if (orderInfo != null) {
                                if (!TextUtils.isEmpty(orderInfo.getOrderStatus())) {
                                    // A first order with status "2" shows the red dot on the order
                                    // entry, and any other non-empty status clears it; an empty
                                    // status leaves the dot as it was.
                                    if ("2".equals(orderInfo.getOrderStatus())) {
                                        rtvOrder.setDrawRedDot(true);
                                    } else {
                                        rtvOrder.setDrawRedDot(false);
                                    }
                                }
                            }
                        }
                    }
                }
            });
    }

    private void uploadUserImage(final Bitmap bitmap, final String imageType) {
        // Without a network, only a toast is shown; no dialog opens and nothing is uploaded.
        if (DeviceInfo.isNetAvailable(getActivity())) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.loadingDialog(getString(R.string.userfragment_uploading));

            // 签名: userId + imageType + key + secret 的MD5
            StringBuilder bufferKey = new StringBuilder();
            bufferKey.append(SharedPreferencesUtil.getUserId(getActivity())).append(imageType).append("APP_KEY_PLACEHOLDER")
                    .append("SIGN_SECRET_PLACEHOLDER");
            // The signature, userId, imageType and key are sent as query parameters, while the
            // file itself is the crop output at mProtraitPath.
            final String url = ConfigUtil.getUrl(InterfaceNameUtil.API_UPLOADUSERIMAGE)
                    + "?key=" + "APP_KEY_PLACEHOLDER"
                    + "&sign=" + MD5Util.getMd5(bufferKey.toString())
                    + "&userId" + "=" + SharedPreferencesUtil.getUserId(getActivity())
                    + "&" +
                    "imageType=" + imageType
                    + "&" + "filetype=json"
                    + "&version=410";
            // The upload runs off the main thread and reports back through handler, which closes
            // the loading dialog opened above.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GeoUtil.uploadFile(url, "image.jpg", mProtraitPath, handler, -1);
                }
            }).start();
        } else {
            ToastUtil.showToast(getActivity(), getString(R.string.no_net), 2000);

        }
    }



    /** 去登陆页面 */
    private void login(Intent intent, String fromClass, int requestCode, boolean isFromLogin) {
        // Fills the caller's intent for LoginActivity. fromClass is added only when not null, and
        // the result comes back under requestCode.
        intent.setClass(mContext, LoginActivity.class);
        intent.putExtra("isFromLogin", isFromLogin);
        if (fromClass != null) {
            intent.putExtra("fromClass", fromClass);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        // Clears the fetched flag so that a new instance fetches user info again, then unregisters
        // each receiver that was created.
        SharedPreferencesUtil.saveGetUserInfo(getActivity(), false);
        if (null != mBroadcastTicketCodeState) {
            getActivity().unregisterReceiver(mBroadcastTicketCodeState);
        }
        if (null != ticketCodeStateCast) {
            getActivity().unregisterReceiver(ticketCodeStateCast);
        }
        if (null != userInfoChangeBroadcast) {
            getActivity().unregisterReceiver(userInfoChangeBroadcast);
        }
        if (null != mBroadcastUserInfoChange) {
            getActivity().unregisterReceiver(mBroadcastUserInfoChange);
        }
        super.onDestroy();
        // Releases the bound views after the superclass has finished tearing down.
        ButterKnife.unbind(this);
    }

    @Override
    public String getPage() {
        return TAG;
    }
}
