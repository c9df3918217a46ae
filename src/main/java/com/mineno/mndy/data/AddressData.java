/*
 * Holds one place as coordinates, address, region codes, altitude and an optional name and key,
 * and stores it in the private "initpolicy" preferences. Instances come from an AMap location fix
 * or from a SearchData result, and each copies only the fields its source carries, so the rest
 * stay null or 0. The preference file has two separate slots, the location and the fake address.
 * Each setter writes the object's toString() text under its own key, and the matching getter
 * parses that text back with Gson.
 */
package com.mineno.mndy.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.mineno.tools.support.JsonSupport;

/**
 * The setters return this, so calls can be chained.
 */
public class AddressData extends JsonSupport {

  private static final String TAG = "AddressData";

  private String address;
  private double longitude;
  private double latitude;
  private String city;
  private String cityCode;
  private String adCode;
  private double altitude;

  private String name;
  private String key;

  public AddressData() {
  }

  public AddressData(String city, String address, double longitude, double latitude) {
    this.city = city;
    this.address = address;
    this.longitude = longitude;
    this.latitude = latitude;
  }

  public String getAddress() {
    return address;
  }

  public AddressData setAddress(String address) {
    this.address = address;
    return this;
  }

  public double getLongitude() {
    return longitude;
  }

  public AddressData setLongitude(double longitude) {
    this.longitude = longitude;
    return this;
  }

  public double getLatitude() {
    return latitude;
  }

  public AddressData setLatitude(double latitude) {
    this.latitude = latitude;
    return this;
  }

  public String getCity() {
    return city;
  }

  public AddressData setCity(String city) {
    this.city = city;
    return this;
  }

  public String getCityCode() {
    return cityCode;
  }

  public AddressData setCityCode(String cityCode) {
    this.cityCode = cityCode;
    return this;
  }

  public String getAdCode() {
    return adCode;
  }

  public AddressData setAdCode(String adCode) {
    this.adCode = adCode;
    return this;
  }

  public String getName() {
    return name;
  }

  public AddressData setName(String name) {
    this.name = name;
    return this;
  }

  public String getKey() {
    return key;
  }

  public AddressData setKey(String key) {
    this.key = key;
    return this;
  }

  public double getAltitude() {
    return altitude;
  }

  public AddressData setAltitude(double altitude) {
    this.altitude = altitude;
    return this;
  }

  /**
   * Empty means a zero coordinate on either axis and no address text. For example, lat 0, lon 116
   * with address "" gives true, while lat 0 with address "X" gives false, because a non-empty
   * address alone makes the place count.
   */
  public boolean isEmpty() {
    return (this.latitude == 0f || this.longitude == 0) && TextUtils.isEmpty(this.address);
  }

  /**
   * Name and key are not in a location fix, so they stay null here.
   */
  public static AddressData transFromAMapLocation(AMapLocation aMapLocation) {
    AddressData data = new AddressData();
    data.setLatitude(aMapLocation.getLatitude());
    data.setLongitude(aMapLocation.getLongitude());
    data.setAddress(aMapLocation.getAddress());
    data.setCity(aMapLocation.getCity());
    data.setCityCode(aMapLocation.getCityCode());
    data.setAdCode(aMapLocation.getAdCode());
    data.setAltitude(aMapLocation.getAltitude());
    return data;
  }

  /**
   * City, cityCode and altitude are not carried over and stay null or 0.0.
   */
  public static AddressData transFromSearchData(SearchData data) {
    AddressData ret = new AddressData();
    ret.setLatitude(data.getLatitude());
    ret.setLongitude(data.getLongitude());
    // The district is prefixed with no separator, so district "A" and address "B" give "AB". A
    // null part is written as the text "null" by String.format.
    ret.setAddress(String.format("%s%s", data.getDistrict(), data.getAddress()));
    ret.setAdCode(data.getAdcode());
    ret.setName(data.getName());
    ret.setKey(data.getKey());
    return ret;
  }

  /**
   * 根据上下文从 sp 中取坐标信息。
   *
   * @param context 上下文
   * @return AddressData
   */
  @NonNull
  public static AddressData getLocationData(Context context) {
    // When the key was never written, the default is a fresh instance's string, so the parsed
    // result is an empty AddressData rather than null.
    String sp = context.getSharedPreferences("initpolicy", Context.MODE_PRIVATE).getString("LocationData", new AddressData().toString());
    Log.d(TAG, "getLocationData(), data = " + sp);
    // A new Gson is built on every call. The stored text must be what setLocationData wrote for
    // the fields to map back.
    return new Gson().fromJson(sp, AddressData.class);
  }

  /**
   * 将坐标信息保存到 SP
   *
   * @param context 上下文
   * @param data    地址信息
   */
  public static void setLocationData(@NonNull Context context, @Nullable AddressData data) {
    Log.d(TAG, "setLocationData(), data = " + data);
    // Null is replaced with an empty instance so the key always holds parseable text and later
    // reads don't fall back to the default.
    if (data == null)
      data = new AddressData();

    SharedPreferences.Editor editor = context.getSharedPreferences("initpolicy", Context.MODE_PRIVATE).edit();
    editor.putString("LocationData", data.toString());
    // apply() updates the in-memory preferences at once and writes to disk in the background. A
    // read right after sees the new value.
    editor.apply();
  }


  /**
   * Same file as the location slot but its own key, so the two values never overwrite each other.
   */
  public static AddressData getFakeAddressData(Context context) {
    String sp = context.getSharedPreferences("initpolicy", Context.MODE_PRIVATE).getString("FakeAddressData", new AddressData().toString());
    Log.d(TAG, "getFakeAddressData(), data = " + sp);
    return new Gson().fromJson(sp, AddressData.class);
  }

  public static void setFakeAddressData(@NonNull Context context, @Nullable AddressData data) {
    Log.d(TAG, "setFakeAddressData(), data = " + data);
    // As in setLocationData, null is stored as an empty instance.
    if (data == null)
      data = new AddressData();

    SharedPreferences.Editor editor = context.getSharedPreferences("initpolicy", Context.MODE_PRIVATE).edit();
    editor.putString("FakeAddressData", data.toString());
    editor.apply();
  }

}
