/*
 * Collects app-wide constants as static fields that other classes read directly: fixed arrays of
 * display labels, string keys for SharedPreferences entries and Intent extras, list position and
 * paging values, product type codes and payment codes. No field is computed; each value is written
 * inline. JiaYouApp reads KEY_MSG_ALERT at start-up, and ClientManagementAdapter uses
 * DEFAULT_PORTRAIT_URL when a client has no head image.
 */
package com.bellelia.zhonghua.zhdj;

public class Constant {

/*  全局配置 */


	public static final String TimeUrl="http://app.example/";
	public static final int START_LOGIN_FLAG = 0X65;
	/**
	 * Ten labels, of which the last two are ranges, so from index 8 onward an index is not a day
	 * count: index 8 holds "9-11" and index 9 holds ">12".
	 */
	public static final String[] dayList = { "1", "2", "3", "4", "5","6","7","8","9-11",">12" };
	public static final String[] region={"国内","国外"};
	public static final String[] timeRange={"一周内","一月内","三月内","三月外"};
	/**
	 * Labels are positional, so reordering the array changes which label any index selects.
	 */
	public static final String[] order_status = { "待确认", "待付款", "未出行", "已完成", "已取消" };
	public static final String[] styleList={"跟团游","自由行"};
	public static final String[] portList={"杭州","北京","厦门","福建","云南","上海","成都","哈哈"};
	public static final String[] daysList={"day1","day2","day3","day4","day5","day6"};

	public static final String KEY_PREF_TIME = "system_time_slop";
	public static final String KEY_FROM_RECOMMENDATION="key_from_recommendation";

	public static final String VersionCode ="v1.4.3";
/* ------------------------------------------------------------------- */
	/*  SP 配置 */

	public static final String EDIT_PREF_NAME = "com.eagle.jiayou.jiayou";
    public static String  KEY_PREF_USER_AVATAR="avatar";//用户头像
	public static final String  KEY_PREF_USER_BEAN="user_bean";
	public static final String  KEY_PREF_TOKEN="token";
    public static final String  KEY_RECOMMENDATION="key_recommendation";
	public static final String  KEY_MAP_INFO="key_map_info";
	public static final String  KEY_MAP_INFO_DETAIL="key_map_info_detail";
	public static final String  KEY_ROUTE_LIST_FILTER="key_route_list_filter";
	public static final String  KEY_NOTE_LIST_FILTER="key_note_list_filter";
	public static final String  KEY_PRODUCT_TYPE="key_product_type";

	/**
	 * JiaYouApp.onCreate reads this key as a boolean and gets true when it is absent.
	 */
	public static final String  KEY_MSG_ALERT="key_msg_alert";

/* ------------------------------------------------------------------- */
	/*  存储 */

	public static final String SERVER_URL_UPYUN = "";

	//又拍云
	public static final String BUCKET_UPYUN = "";
	public static final String KEY_UPYUN_FORMAPI="YOUR_UPYUN_FORM_API_KEY";

	// Activity 传递信息用的key
	public static final String KEY_LOGIN_BODY = "key_login_body";
    public static final String KEY_COOKIES = "key_cookies";

/* ------------------------------------------------------------------- */

    /*  列表配置 */
	public static final int LIST_AT_BOTTOM = -1;
	public static final int LIST_AT_MID = 0;
	public static final int LIST_AT_TOP = 1;
    public static final int DEFAULT_LOAD_DATA_CNT = 10;
    public static final int SOME_BIG_PAGE_SIZE_DUE_TO_LACK_OF_PAGING_FUNCTION_IN_CONTACT_LIST=500;
    public static final int DEFAULT_STOCK_NUM_VISIBLE_NUM = 15;

	/**
	 * Paging starts at 1, not 0.
	 */
	public static final int DEFAULT_START_PAGE_NUM = 1;

    /*  列表配置 */


	/**********           商品类型                     ***********/

	public static final int PRODUCT_TYPE_ROUTE = 9527;
	public static final int PRODUCT_TYPE_TICKETS = 9528;
	public static final int PRODUCT_TYPE_RECOMMENDATION = 9529;
	public static final int PRODUCT_TYPE_PROMOTION = 9530;
    public static final int PRODUCT_TYPE_NOTE = 9531;
    public static final int PRODUCT_TYPE_OTHER=9999;

	/**
	 * This is a relative path, not a full URL; ClientManagementAdapter passes it to ImageLoader
	 * when getHeadImgUrl() returns null.
	 */
	public static final String DEFAULT_PORTRAIT_URL ="/user_portrait/default_portrait.png";


	/**
	 * The string payment codes carry the same numbers as the int codes below (ali 1, wechat 2,
	 * jiayou 3), so changing one set means changing the other to keep them in step.
	 */
	public static final String PAY_WECHAT_PAY = "2";
	public static final String PAY_ALI_PAY = "1";
	public static final String PAY_JIAYOU_PAY = "3";

	public static final int PAY_TYPE_WECHAT_PAY =2;
	public static final int PAY_TYPE_ALI_PAY = 1;
	public static final int PAY_TYPE_JIAYOU_PAY = 3;




}
