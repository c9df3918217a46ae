/*
 * Plain holder of a user profile reply whose field names match the reply's keys, underscores
 * included. Most fields have only setters, so of the stored values only nickname and
 * figureurl_qq_1 can be read back directly; the rest reach the outside only through toString, and
 * several not even there.
 */
package apache.rio.kluas_third.qq.bean;

/**
 * The QQ get_user_info reply, filled by TencentLoginActivity.
 */
public class QQUserInfo {
    private String city;
    private String province;
    private String gender;
    private String nickname;
    /**
     * ret and is_lost are ints and stay 0 when their setters are never called, which cannot be
     * told apart from a reply carrying 0.
     */
    private int is_lost;
    /**
     * Five avatar address fields are kept side by side; none is derived from another.
     */
    private String figureurl;
    private String figureurl_1;
    private String figureurl_2;
    private String figureurl_qq_1;
    private String figureurl_qq_2;
    private String level;
    private String msg;
    private String vip;
    private int ret;
    /**
     * The yellow-VIP flags and level are kept as strings, not parsed into booleans or numbers.
     */
    private String is_yellow_year_vip;
    private String yellow_vip_level;
    private String is_yellow_vip;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIs_lost(int is_lost) {
        this.is_lost = is_lost;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setFigureurl_1(String figureurl_1) {
        this.figureurl_1 = figureurl_1;
    }

    public void setFigureurl_2(String figureurl_2) {
        this.figureurl_2 = figureurl_2;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setIs_yellow_year_vip(String is_yellow_year_vip) {
        this.is_yellow_year_vip = is_yellow_year_vip;
    }

    public void setYellow_vip_level(String yellow_vip_level) {
        this.yellow_vip_level = yellow_vip_level;
    }

    public void setIs_yellow_vip(String is_yellow_vip) {
        this.is_yellow_vip = is_yellow_vip;
    }

    @Override
    public String toString() {
        // Prints a subset only: nickname, gender, province, city, the first QQ avatar, level, vip
        // and ret; msg, is_lost, the other avatars and the yellow-VIP fields are left out.
        return "QQUserInfo{nickname='" + nickname + "', gender='" + gender + "', province='" + province
                + "', city='" + city + "', figureurl_qq_1='" + figureurl_qq_1 + "', level='" + level
                + "', vip='" + vip + "', ret=" + ret + "}";
    }
}
