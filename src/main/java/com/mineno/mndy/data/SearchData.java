/*
 * Carries one input-tip search result: id, name, address, district, region code, coordinates and
 * key. It also has a checked flag through Checkable, so a list can mark the result as selected.
 * trans fills the object from a Tip, and AddressData.transFromSearchData later turns it into a
 * storable address.
 */
package com.mineno.mndy.data;

import android.widget.Checkable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.mineno.tools.support.JsonSupport;

public class SearchData extends JsonSupport implements Checkable {

  private String poiID;
  private String name;
  private String address;
  private String district;
  private String adcode;
  private double longitude;
  private double latitude;
  private String key;

  /**
   * Copies the Tip field by field. The key is not set here and stays null until setKey is called.
   */
  public static SearchData trans(Tip tip) {
    SearchData data = new SearchData();
    data.setPoiID(tip.getPoiID());
    data.setName(tip.getName());
    data.setAddress(tip.getAddress());
    data.setAdcode(tip.getAdcode());
    LatLonPoint latLng = tip.getPoint();
    // A tip without a point leaves both coordinates at 0.0. AddressData.isEmpty would then call
    // the converted address empty only if its address text is empty too.
    if (latLng != null) {
      data.setLongitude(latLng.getLongitude());
      data.setLatitude(latLng.getLatitude());
    }
    data.setDistrict(tip.getDistrict());
    return data;
  }

  public String getPoiID() {
    return poiID;
  }

  public SearchData setPoiID(String poiID) {
    this.poiID = poiID;
    return this;
  }

  public String getName() {
    return name;
  }

  public SearchData setName(String name) {
    this.name = name;
    return this;
  }

  public String getAddress() {
    return address;
  }

  public SearchData setAddress(String address) {
    this.address = address;
    return this;
  }

  public String getDistrict() {
    return district;
  }

  public SearchData setDistrict(String district) {
    this.district = district;
    return this;
  }

  public String getAdcode() {
    return adcode;
  }

  public SearchData setAdcode(String adcode) {
    this.adcode = adcode;
    return this;
  }

  public double getLongitude() {
    return longitude;
  }

  public SearchData setLongitude(double longitude) {
    this.longitude = longitude;
    return this;
  }

  public double getLatitude() {
    return latitude;
  }

  public SearchData setLatitude(double latitude) {
    this.latitude = latitude;
    return this;
  }

  public String getKey() {
    return key;
  }

  public SearchData setKey(String key) {
    this.key = key;
    return this;
  }

  /**
   * Selection state starts unchecked for every new object and lives only on this instance.
   */
  private boolean mChecked = false;
  @Override
  public void setChecked(boolean checked) {
    mChecked = checked;
  }

  @Override
  public boolean isChecked() {
    return mChecked;
  }

  @Override
  public void toggle() {
    // Goes through setChecked rather than writing the field, so a subclass overriding setChecked
    // also sees toggles.
    setChecked(!mChecked);
  }
}
