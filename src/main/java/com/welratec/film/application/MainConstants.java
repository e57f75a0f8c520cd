/*
 * Shared constants for the app: charset names, password length bounds and gender filter codes. It
 * also holds Intent and Fragment argument keys, request and result codes, list loading directions,
 * a broadcast action and module ids. Because this is an interface, classes that implement it can
 * use these names without qualification.
 */
package com.welratec.film.application;

public interface MainConstants {
    
    /**
     * Charset names in the form expected by String and Charset lookups.
     */
    public static final String UTF_8                        = "UTF-8";

    public static final String GBK                          = "GBK";

    public static final String GB2312                       = "GB2312";

    /**
     * Preference key, so renaming the value loses history times already stored under the old key.
     */
    public static final String PKEY_MANDARA_HIS_TIME        = "mandaraHistoryTime";

    // 最小密码位数
    public static final int    PASSWORD_MIN                 = 6;

    // 最大密码位数
    public static final int    PASSWORD_MAX                 = 16;

    // 筛选性别 -- 男
    public static final String FILTER_FLAT_MALE             = "m";

    // 筛选性别 -- 女
    public static final String FILTER_FLAT_FEMALE           = "f";

    // 筛选性别 -- 不限
    public static final String FILTER_FLAT_ALL              = "n";

    // Fragment参数，传递标题参数
    public static final String IKEY_TITLE                   = "title";

    // Fragment参数，传递url参数
    public static final String IKEY_URL                     = "url";

    // Fragment参数，传递type参数
    public static final String IKEY_TYPE                    = "type";

    // Fragment参数，传递index(当前fragment在ViewPager中的位置)
    public static final String IKEY_INDEX                   = "index";

    // Fragment参数，传递来源(发现模块传递)
    public static final String IKEY_MOUDLE                  = "moudle";

    /**
     * Key for passing user info between screens.
     */
    public static final String IKEY_USER_INFO               = "userInfo";

    /**
     * The message, chat and system-message keys below are plain strings, so sender and receiver
     * must use the same constant.
     */
    public static final String IKEY_MESSAGE_INFO            = "messageInfo";

    public static final String IKEY_CHAT_MSG                = "chatMsg";

    public static final String IKEY_SYS_MSG                 = "systemMsg";

    // 请求代码
    public static final int    REQ_CODE_DELAY               = 1;

    // 验证邮箱请求码和注册成功后直接登录界面请求码保持一致返回时进行popBackStack 操作
    public static final int    RES_CODE_REG_SUC_AND_LOGIN   = 2;

    // 第三方登录（微信，手机号码），场景值
    public static final int    RES_CODE_THIRD_LOGIN         = 3;
    
    // Fragment req参数，用户个人信息中的用户id传递
    public static final String IKEY_USER_ID                 = "userid";

    // Fragment参数，传递类名参数
    public static final String IKEY_FROM_CLASS             = "fromClass";
    
    // 根据电影id获取影院列表跳转过来，传递影院详情及经纬度
    public static final String IKEY_CINEMA_INFO             = "cinemainfo";
    /**
     * These four keys go alongside IKEY_CINEMA_INFO to pass the cinema's name, address and
     * coordinates.
     */
    public static final String IKEY_CINEMA_NAME             = "cinemaName";
    public static final String IKEY_CINEMA_ADD              = "cinemaAdd";
    public static final String IKEY_CINEMA_LON              = "cinemaLongitude";
    public static final String IKEY_CINEMA_LAT              = "cinemaLatitude";
    
    // 收到私信/订单状态消息通知，这个key表示私信 
    public static final String IKEY_IS_PRIVATE_MSG   = "isPrivateMessage";
    
    // 一级列表初始化
    public static final int    LV_DIR_INIT                  = 0;
    
    // 一级列表加载更多
    public static final int    LV_DIR_LOAD_MORE             = 1;

    // 一级列表刷新
    public static final int    LV_DIR_REFRESH               = 2;

    /**
     * Equal to REQ_CODE_DELAY, so the two cannot be told apart in a shared handler.
     */
    public static final int    MSGW_DELAY                   = 1;

    // Fragment参数，Activity传递来源参数，1表示打开发布话题页面，2表示打开添加图片页面
    public static final String IKEY_FROM_WHICH             = "fromWhich";

    // 发布话题页面返回到TopicAty，点亮圆点参数 0 表示话题圆点亮 ，1表示心情圆点亮
    public static final String IKEY_IS_CHANGED              = "changeState";

    // 话题广场点击查看电影，遛街界面接收标示位
    public static final String IKEY_DATA                    = "data";

    // 切换Activity，选择时间界面显示当天业务字段
    public static final String IKEY_SHOW_DATE               = "showdate";

    // 切换Activity，播放电影中的电影id
    public static final String IKEY_FILM_ID                 = "filmId";

    // 切换Activity，播放电影中的电影名称
    public static final String IKEY_FILM_NAME               = "filmName";

    /**
     * Key for a film time, beside the film id and name keys above.
     */
    public static final String IKEY_FILM_TIME               = "filmtime";

    /**
     * Key for passing an order id.
     */
    public static final String IKEY_ORDER_ID                = "orderId";

    
    // 广播，删除日程
    public static final String IACTION_CAL_DEL_SCHEDULE     = "intent.action.calendar.deleteSchedule";

    // 从wap返回接收参数
    public static final String IKEY_FROM_WAP                = "fromwap";

    // 即时通讯获取聊天界面参数
    public static final String IKEY_SYS_IM                  = "systemim";

    /**
     * IKEY_IN_TYPE is a key, while FROM_WHICH_TYPE_IM_MSG below is one of its possible values.
     */
    public static final String IKEY_IN_TYPE                 = "intype";
    
    public static final String FROM_WHICH_TYPE_IM_MSG       = "immessage";
    
  //IM推送进来的消息，区分是不是系统消息，true为系统消息，所以客户端必须支持系统消息的显示
    public static final String IKEY_IS_PUSH                 = "isPush";
    
  //IM推送进来的消息，区分是不是打招呼，值为true，则为打招呼
    public static final String IKEY_IS_DATING                 = "isdating";
    
    /**
     * Module ids are strings, so they must be compared with equals, not as numbers.
     */
    public static final String MOUDLE_TICKETS_TABS_ATY      = "4";
    
    public static final String MOUDLE_ORDER_DETAIL          = "5";
    
    /**
     * Key for a flag marking a date film.
     */
    public static final String IKEY_IS_DATE_FILM     = "isDateFilm";
    
    /**
     * The date list, date id and date apply id keys share the "date" prefix; their string values
     * must match between sender and receiver.
     */
    public static final String IKEY_DATE_LIST       = "dateList";
    
    public static final String IKEY_DATE_ID         = "dateId";
    
    public static final String IKEY_DATE_APPLY_ID   = "dateApplyId";
}
