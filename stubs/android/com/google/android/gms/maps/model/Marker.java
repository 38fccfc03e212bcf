// Stands for play-services-maps' Marker (com.google.android.gms.maps.model): a small view of the
// map view (its icon's bitmap, or a red dot), which the map view places at the marker's position.
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class Marker {
    private final ImageView view;
    private LatLng position;

    /** The marker's view joins [map]; a tap on it goes to [onTap]. */
    public Marker(MarkerOptions options, ViewGroup map, View.OnClickListener onTap) {
        position = options.position;
        view = new ImageView(map.getContext());
        if (options.icon != null) {
            view.setImageDrawable(new BitmapDrawable(map.getResources(), options.icon.bitmap));
        } else {
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.RED);
            dot.setIntrinsicWidth(24);
            dot.setIntrinsicHeight(24);
            view.setImageDrawable(dot);
        }
        view.setTag(this);
        view.setOnClickListener(onTap);
        map.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getView() {
        return view;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.requestLayout();
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void remove() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
