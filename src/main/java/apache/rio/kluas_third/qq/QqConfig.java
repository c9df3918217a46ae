package apache.rio.kluas_third.qq;

/**
 * Desc: qq配置项
 */
public class QqConfig {
    /**
     * A value for the req_type key. It shares a message card built from the title, summary and
     * targetUrl keys, which are required.
     */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    /**
     * A value for the req_type key. It shares a single image given by imageUrl or imageLocalUrl
     * instead of a card.
     */
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
    //关于类型的key
    //  title 必需	String	标题，最多30个字符。
    public static final String SHARE_TO_QQ_TITLE = "title";
    //  summary 必需	String	摘要，最多40个字
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    //  targetUrl 必需	String	这条分享消息被好友点击后的跳转URL。
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    //  imageUrl 非必需	String	分享图片的URL或者本地路径
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    //  imageLocalUrl 非必需	String	(分享本地图片)分享图片的URL或者本地路径
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    //  appName 必需	String	手Q客户端顶部，替换“返回”按钮文字，如果为空，用返回代替
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    //  cflag 必需	Int	0x00 表示分享的消息带有分享按钮，0x01 表示分享的消息不带有分享按钮
    public static final String SHARE_TO_QQ_EXT_INT = "cflag";
    // req_type 必需	int	请求类型，必须填TYPE_DEFAULT
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /**
     * QQZone自动启动
     */
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 0x01;
    /**
     * 分享的消息不带QQ分享按钮,只有分享到QQ时使用
     */
    public static final int SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE = 0x02;
    /**
     * QQ 类型
     */
    public static final String QQ_TYPE = "qq";
    /**
     * 默认Q链接
     */
    public static final String Q_TARGET_URL = "http://www.baidu.com";
    /**
     * 默认Q标题
     */
    public static final String Q_SHARE_TITLE = "私密相册，你的好友都在使用！";

    /**
     * 默认Q摘要
     */
    public static final String Q_SHARE_SUMMARY = "私密相册是一款针对图片和视频加密的软件，双重加密、安全可靠";
    /**
     * 默认Q icon
     */
    public static final String Q_APK_ICON = "/data/user/0/com.kluas.vectormm/files/app_icon.png ";
    /**
     * 操作失败提示
     */
    public static final String Q_APK_JSON = "操作失败，请安装微信客户端！";

}
