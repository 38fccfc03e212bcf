// Stands for play-services-maps' Projection (com.google.android.gms.maps): Web Mercator, the world
// 256 dp square at zoom 0 and twice as wide at each step, the camera's target at the view's centre.
// It keeps the camera and the view's size of the moment it was taken, so it may be read on another thread.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final int TILE_DP = 256;

    private final double centerX, centerY, worldSize;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, float density) {
        centerX = x(camera.target);
        centerY = y(camera.target);
        worldSize = TILE_DP * density * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(width / 2.0 + (x(point) - centerX) * worldSize), (int) Math.round(height / 2.0 + (y(point) - centerY) * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        return latLng(centerX + (point.x - width / 2.0) / worldSize, centerY + (point.y - height / 2.0) / worldSize);
    }

    /** The point's place across the world, from 0 (180° west) to 1. */
    static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** The point's place down the world, from 0 (the north edge) to 1. */
    static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
