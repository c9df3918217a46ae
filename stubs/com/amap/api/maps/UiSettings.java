/* Stand-in for the AMap map SDK's UiSettings (not the SDK's code): keeps what the app sets. */
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean compassEnabled;
    private boolean zoomControlsEnabled = true;
    private int logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT;

    /**
     * Only stored: no buttons, compass or logo are drawn, unlike the SDK.
     */
    public void setMyLocationButtonEnabled(boolean enabled) { this.myLocationButtonEnabled = enabled; }
    public void setCompassEnabled(boolean enabled) { this.compassEnabled = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { this.zoomControlsEnabled = enabled; }
    public void setLogoPosition(int position) { this.logoPosition = position; }
}
