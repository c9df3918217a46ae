/*
 * Binds search results on AbsRecycleAdapter with the same row layout and distance text as
 * SearchDataAdapter, and shows a flag icon on checked items.
 */
package com.mineno.mndy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mineno.mndy.R;
import com.mineno.mndy.data.AddressData;
import com.mineno.mndy.data.SearchData;
import com.mineno.mndy.util.DistanceUtil;
import com.mineno.ui.adapter.AbsRecycleAdapter;
import com.mineno.ui.app.RootAppImpl;

public class SearchResultAdapter extends AbsRecycleAdapter<SearchData> {

  private Context mContext;
  /**
   * Read from AddressData on the first bind and reused for every row after that.
   */
  private AddressData addressData;

  public SearchResultAdapter(Context mContext) {
    this.mContext = mContext;
  }

  @Override
  public void convert(VH holder, SearchData data, int position) {
    holder.setText(R.id.name, data.getName());
    holder.setText(R.id.address, String.format("%s%s", data.getDistrict(), data.getAddress()));
    holder.setText(R.id.dis, getDistance(data));
    ImageView flag = (ImageView) holder.getView(R.id.flag);
    // Only the item's isChecked decides the flag, so the caller changes the items and refreshes
    // the list to move it.
    flag.setVisibility(data.isChecked() ? View.VISIBLE : View.GONE);
  }

  private String getDistance(SearchData data) {
    if (addressData == null) {
      addressData = AddressData.getLocationData(RootAppImpl.getContext());
    }
    // Distance is divided by 1000 as metres to kilometres with two decimals, so 850 gives
    // "0.85km".
    double distance = DistanceUtil.gpsDistance(data.getLatitude(), data.getLongitude(), addressData.getLatitude(), addressData.getLongitude());
    return String.format("%.2fkm", distance / 1000);
  }

  @Override
  public int getLayoutId(int viewType) {
    // Shares adapter_search_data with SearchDataAdapter, which provides the name, address, dis and
    // flag views.
    return R.layout.adapter_search_data;
  }
}
