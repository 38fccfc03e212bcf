package ru.ralvodex.switips.ui.shops.pages.shopsmap

import com.google.android.gms.maps.model.LatLng

/**
 * Fixed point in central Moscow, latitude then longitude in degrees.
 */
private val moscowCenter = LatLng(55.752106, 37.617528)
