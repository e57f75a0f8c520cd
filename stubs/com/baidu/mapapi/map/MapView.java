// Stand-in for Baidu map's MapView: a plain View (no map tiles) that draws a grid around the map's centre,
// the centre's coordinates, and the "my location" point with its accuracy circle, from its BaiduMap's data.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Unlike Baidu's MapView, which renders map tiles and must be told of lifecycle changes to pause
 * and free them, this stub keeps no rendering state: onPause and onDestroy do nothing, and
 * onResume only redraws.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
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

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(70, 90, 60) : Color.rgb(242, 239, 233));
        // A grid, one line every 40 dp.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(220, 215, 205));
        float step = 40 * density;
        for (float x = 0; x < w; x += step) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (float y = 0; y < h; y += step) {
            canvas.drawLine(0, y, w, y, paint);
        }
        LatLng target = map.getTarget();
        if (target == null) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        // Metres per pixel at this zoom (256-pixel tiles, zoom 0 shows the whole earth).
        double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, map.getZoom()) / density;
        MyLocationData location = map.getShownLocation();
        if (location != null) {
            double dy = (location.latitude - target.latitude) * 111320.0 / metresPerPixel;
            double dx = (location.longitude - target.longitude) * 111320.0 * Math.cos(Math.toRadians(target.latitude)) / metresPerPixel;
            float px = (float) (cx + dx);
            float py = (float) (cy - dy);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(60, 30, 120, 230));
            canvas.drawCircle(px, py, (float) Math.max(location.accuracy / metresPerPixel, 8 * density), paint);
            paint.setColor(Color.rgb(30, 120, 230));
            canvas.drawCircle(px, py, 6 * density, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.rgb(220, 60, 50));
        canvas.drawLine(cx - 10 * density, cy, cx + 10 * density, cy, paint);
        canvas.drawLine(cx, cy - 10 * density, cx, cy + 10 * density, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f  z%.0f", target.latitude, target.longitude, map.getZoom()),
                8 * density, h - 8 * density, paint);
    }
}
