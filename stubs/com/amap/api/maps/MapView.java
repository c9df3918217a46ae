/*
 * Stand-in for the AMap map SDK's MapView (not the SDK's code). It draws a plain placeholder map:
 * a flat background (light for the normal map, dark green for satellite) with a grid, and the
 * circles, polylines and markers the app added, placed around the camera target with a Web
 * Mercator scale (256 px tiles). A tap is turned back into a LatLng for the map-click listener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Overlay;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends View {
    private final AMap map = new AMap(this::invalidate);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing and onDestroy only drops the overlays, while the SDK's
     * MapView needs them to create, pause and free the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.overlays.clear();
    }

    /** Pixels per degree of longitude at the camera's zoom. */
    private double scale() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom) / 360.0;
    }

    private float[] toScreen(LatLng p) {
        CameraPosition c = map.getCameraPosition();
        double s = scale();
        float x = (float) (getWidth() / 2.0 + (p.longitude - c.target.longitude) * s);
        // Latitude is scaled by the target's cosine only, so points far north or south of the
        // target stray from a true Mercator projection; tilt and bearing are ignored.
        float y = (float) (getHeight() / 2.0 - (p.latitude - c.target.latitude) * s / Math.cos(Math.toRadians(c.target.latitude)));
        return new float[]{x, y};
    }

    private LatLng fromScreen(float x, float y) {
        CameraPosition c = map.getCameraPosition();
        double s = scale();
        return new LatLng(c.target.latitude - (y - getHeight() / 2.0) * Math.cos(Math.toRadians(c.target.latitude)) / s,
                c.target.longitude + (x - getWidth() / 2.0) / s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean satellite = map.getMapType() == AMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? Color.rgb(46, 74, 52) : Color.rgb(238, 234, 222));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(satellite ? Color.rgb(70, 100, 76) : Color.rgb(214, 208, 194));
        for (int i = 0; i < getWidth(); i += 64) {
            canvas.drawLine(i, 0, i, getHeight(), paint);
        }
        for (int i = 0; i < getHeight(); i += 64) {
            canvas.drawLine(0, i, getWidth(), i, paint);
        }
        CameraPosition c = map.getCameraPosition();
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(c.target.latitude)) / Math.pow(2, c.zoom);
        for (Overlay o : map.overlays) {
            if (!o.isVisible()) {
                continue;
            }
            if (o instanceof Circle) {
                Circle circle = (Circle) o;
                float[] p = toScreen(circle.getCenter());
                float r = (float) (circle.getRadius() / metresPerPixel);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(p[0], p[1], r, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(p[0], p[1], r, paint);
            } else if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                List<LatLng> points = line.getPoints();
                Path path = new Path();
                for (int i = 0; i < points.size(); i++) {
                    float[] p = toScreen(points.get(i));
                    if (i == 0) {
                        path.moveTo(p[0], p[1]);
                    } else {
                        path.lineTo(p[0], p[1]);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.getWidth());
                paint.setColor(line.getColor());
                canvas.drawPath(path, paint);
            } else if (o instanceof Marker) {
                Marker marker = (Marker) o;
                float[] p = toScreen(marker.getPosition());
                Bitmap icon = marker.getOptions().getIcon() == null ? null : marker.getOptions().getIcon().getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
                } else {
                    // A marker without an icon is a plain dot here, not the SDK's default pin.
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(235, 70, 113));
                    canvas.drawCircle(p[0], p[1], 12, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // There are no pan or zoom gestures: every lift of a finger, even after a drag, counts as
        // a map click.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            if (map.clickListener != null) {
                map.clickListener.onMapClick(fromScreen(event.getX(), event.getY()));
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
