// Stand-in for play-services-vision (not served by any registry): only the members this app calls.
package com.google.android.gms.vision.barcode;

public class Barcode {
  public static final int ALL_FORMATS = 0;

  public String displayValue;
}
