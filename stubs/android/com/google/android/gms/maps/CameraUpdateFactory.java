// Stands for play-services-maps' CameraUpdateFactory (com.google.android.gms.maps).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return view -> position;
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return view -> new CameraPosition(target, zoom);
    }

    /** The bounds' middle at the greatest zoom (2 to 21) that shows them within the view less padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // A view not yet laid out still gets a position here; the maps library's update throws
        // IllegalStateException then.
        return view -> {
            double west = Projection.x(bounds.southwest), east = Projection.x(bounds.northeast);
            double south = Projection.y(bounds.southwest), north = Projection.y(bounds.northeast);
            double tile = Projection.TILE_DP * view.getResources().getDisplayMetrics().density;
            double scale = Math.min((view.getWidth() - 2 * padding) / ((east - west) * tile), (view.getHeight() - 2 * padding) / ((south - north) * tile));
            float zoom = (float) Math.max(2, Math.min(21, Math.log(scale) / Math.log(2)));
            return new CameraPosition(Projection.latLng((west + east) / 2, (south + north) / 2), zoom);
        };
    }
}
