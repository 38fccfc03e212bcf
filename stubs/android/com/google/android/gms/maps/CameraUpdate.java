// Stands for play-services-maps' CameraUpdate (com.google.android.gms.maps): the camera a move
// ends at, worked out for the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraUpdate {
    CameraPosition positionFor(MapView view);
}
