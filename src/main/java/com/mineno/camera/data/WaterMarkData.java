/*
 * Holds the full state of one watermark: a group of WaterMarkTypeModel slots for project text,
 * place, coordinates, altitude, weather, temperature, time, date and weekday, plus metadata copied
 * from a WaterMarkConfigModel and two flags. The constructor gives every slot an instance, and
 * five project slots also get placeholder content. setMarkConfigModel is the one setter with side
 * effects: it also overwrites name, class type, value type and input type from the config.
 * toString renders the whole object as JSON with Gson.
 */
package com.mineno.camera.data;

import com.google.gson.Gson;
import com.mineno.tools.support.SerializableSupport;

public class WaterMarkData extends SerializableSupport {

    /**
     * These four fields are overwritten together by setMarkConfigModel. Setting one of them
     * directly afterwards makes it differ from the stored config until the next setMarkConfigModel
     * call.
     */
    private String watermarkName;
    private String classType;
    private int valueType;
    private int inputType;

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isVip = false;
    private boolean isNetWater = false;

    /**
     * These two are created at declaration with no content set, unlike the five project slots that
     * the constructor fills with placeholder text.
     */
    private WaterMarkTypeModel pro_theme = new WaterMarkTypeModel();
    private WaterMarkTypeModel pro_name = new WaterMarkTypeModel();
    private WaterMarkTypeModel pro_content, pro_location, pro_remark, company_name, pro_default;

    private WaterMarkTypeModel location, latAndLong, latitude, langitude;

    private WaterMarkTypeModel altitude;

    private WaterMarkTypeModel weather;
    private WaterMarkTypeModel temp, time, date, week;

    /**
     * The constructor does not create this, so it stays null and getMarkConfigModel returns null
     * until setMarkConfigModel is called.
     */
    private WaterMarkConfigModel markConfigModel;

    /**
     * Every WaterMarkTypeModel field holds an instance after construction, so the getters return
     * null only if a setter was later given null.
     */
    public WaterMarkData() {
        pro_content = new WaterMarkTypeModel();
        // pro_content, pro_location, pro_remark, company_name and pro_default start with this same
        // placeholder content string.
        pro_content.setContent("未填写");
        pro_location = new WaterMarkTypeModel();
        pro_location.setContent("未填写");
        pro_remark = new WaterMarkTypeModel();
        pro_remark.setContent("未填写");
        company_name = new WaterMarkTypeModel();
        company_name.setContent("未填写");
        pro_default = new WaterMarkTypeModel();
        pro_default.setContent("未填写");
        // The location, coordinate, altitude, weather and time-related slots start as default
        // models with no content set here.
        location = new WaterMarkTypeModel();
        latAndLong = new WaterMarkTypeModel();
        latitude = new WaterMarkTypeModel();
        langitude = new WaterMarkTypeModel();
        altitude = new WaterMarkTypeModel();
        weather = new WaterMarkTypeModel();
        temp = new WaterMarkTypeModel();
        time = new WaterMarkTypeModel();
        date = new WaterMarkTypeModel();
        week = new WaterMarkTypeModel();
    }

    /**
     * The plain setters store their argument as given, including null, and replace the instance
     * the constructor created.
     */
    public void setPro_default(WaterMarkTypeModel pro_default) {
        this.pro_default = pro_default;
    }

    public WaterMarkTypeModel getPro_default() {

        return pro_default;
    }

    public WaterMarkTypeModel getCompany_name() {

        return company_name;
    }

    public void setCompany_name(WaterMarkTypeModel company_name) {
        this.company_name = company_name;
    }

    public WaterMarkTypeModel getPro_theme() {
        return pro_theme;
    }

    public void setPro_theme(WaterMarkTypeModel pro_theme) {
        this.pro_theme = pro_theme;
    }

    public WaterMarkTypeModel getPro_name() {
        return pro_name;
    }

    public void setPro_name(WaterMarkTypeModel pro_name) {
        this.pro_name = pro_name;
    }

    public WaterMarkTypeModel getPro_content() {
        return pro_content;
    }

    public void setPro_content(WaterMarkTypeModel pro_content) {
        this.pro_content = pro_content;
    }

    public WaterMarkTypeModel getPro_location() {
        return pro_location;
    }

    public void setPro_location(WaterMarkTypeModel pro_location) {
        this.pro_location = pro_location;
    }

    public WaterMarkTypeModel getPro_remark() {
        return pro_remark;
    }

    public void setPro_remark(WaterMarkTypeModel pro_remark) {
        this.pro_remark = pro_remark;
    }

    public WaterMarkTypeModel getLatitude() {
        return latitude;
    }

    public void setLatitude(WaterMarkTypeModel latitude) {
        this.latitude = latitude;
    }

    public WaterMarkTypeModel getLangitude() {
        return langitude;
    }

    public void setLangitude(WaterMarkTypeModel langitude) {
        this.langitude = langitude;
    }

    public WaterMarkTypeModel getLatAndLong() {
        return latAndLong;
    }

    public void setLatAndLong(WaterMarkTypeModel latAndLong) {
        this.latAndLong = latAndLong;
    }

    public WaterMarkTypeModel getAltitude() {
        return altitude;
    }

    public void setAltitude(WaterMarkTypeModel altitude) {
        this.altitude = altitude;
    }

    public WaterMarkTypeModel getWeather() {
        return weather;
    }

    public void setWeather(WaterMarkTypeModel weather) {
        this.weather = weather;
    }

    public WaterMarkTypeModel getTemp() {
        return temp;
    }

    public void setTemp(WaterMarkTypeModel temp) {
        this.temp = temp;
    }

    public WaterMarkTypeModel getTime() {
        return time;
    }

    public void setTime(WaterMarkTypeModel time) {
        this.time = time;
    }

    public WaterMarkTypeModel getDate() {
        return date;
    }

    public void setDate(WaterMarkTypeModel date) {
        this.date = date;
    }

    public WaterMarkTypeModel getWeek() {
        return week;
    }

    public void setWeek(WaterMarkTypeModel week) {
        this.week = week;
    }

    public String getWatermarkName() {
        return watermarkName;
    }

    public void setWatermarkName(String watermarkName) {
        this.watermarkName = watermarkName;
    }

    public WaterMarkConfigModel getMarkConfigModel() {
        return markConfigModel;
    }

    /**
     * The argument is stored before it is read, so a null config is kept in the field, then
     * getName throws NullPointerException and the four copied fields keep their old values.
     */
    public void setMarkConfigModel(WaterMarkConfigModel markConfigModel) {
        this.markConfigModel = markConfigModel;
        // Copies name, type, value type and input type from the config, in that order, into this
        // object's own fields.
        setWatermarkName(markConfigModel.getName());
        setClassType(markConfigModel.getType());
        setValueType(markConfigModel.getValueType());
        setInputType(markConfigModel.getInputType());
    }


    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public WaterMarkTypeModel getLocation() {
        return location;
    }

    public void setLocation(WaterMarkTypeModel location) {
        this.location = location;
    }

    public boolean isNetWater() {
        return isNetWater;
    }

    public void setNetWater(boolean netWater) {
        isNetWater = netWater;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Gson writes fields under their Java field names, such as "isVip" and "isNetWater", recurses
     * into the nested models and by default leaves out null fields, such as an unset
     * markConfigModel.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
