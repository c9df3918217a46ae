/*
 * Lists search results with name, district plus address, and distance from the stored device
 * location, using BaseQuickAdapter over a list passed in at construction.
 */
package com.mineno.mndy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mineno.mndy.R;
import com.mineno.mndy.data.AddressData;
import com.mineno.mndy.data.SearchData;
import com.mineno.mndy.util.DistanceUtil;
import com.mineno.ui.app.RootAppImpl;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SearchDataAdapter extends BaseQuickAdapter<SearchData, BaseViewHolder> {

  /**
   * Loaded lazily on the first bind and then kept, so later location changes are not reflected.
   */
  private AddressData addressData;

  public SearchDataAdapter(List<SearchData> list) {
    super(R.layout.adapter_search_data, list);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder holder, SearchData searchData) {
    holder.setText(R.id.name, searchData.getName());
    holder.setText(R.id.address, String.format("%s%s", searchData.getDistrict(), searchData.getAddress()));
    holder.setText(R.id.dis, getDistance(searchData));
  }

  private String getDistance(SearchData searchData) {
    if (addressData == null) {
      addressData = AddressData.getLocationData(RootAppImpl.getContext());
    }
    // The result is treated as metres; for example 1234.5 becomes "1.23km" after dividing by 1000
    // and formatting to two decimals.
    double distance = DistanceUtil.gpsDistance(searchData.getLatitude(), searchData.getLongitude(), addressData.getLatitude(), addressData.getLongitude());
    return String.format("%.2fkm", distance / 1000);
  }
}
