// Stands for play-services-maps' MapView (com.google.android.gms.maps), whose map runs only inside
// the device's Google Play services: a plain view that hands its GoogleMap on the main thread and
// places the markers' views (and an open info window, above its marker) at their projected points.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void getMapAsync(OnMapReadyCallback callback) {
        map.handler.post(() -> callback.onMapReady(map));
    }

    /** The visible region changes with the size, as with a camera move. */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        map.cameraMoved();
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Marker marker = (Marker) child.getTag();
            Point point = projection.toScreenLocation(marker.getPosition());
            int y = child == marker.getView() ? point.y : point.y - marker.getView().getMeasuredHeight();
            int x = point.x - child.getMeasuredWidth() / 2;
            child.layout(x, y - child.getMeasuredHeight(), x + child.getMeasuredWidth(), y);
        }
    }
}
