// Stand-in for play-services-vision (not served by any registry): only the members this app calls.
// Detects nothing: CameraSource never delivers a frame.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {
  private BarcodeDetector() {
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public Builder setBarcodeFormats(int formats) {
      return this;
    }

    public BarcodeDetector build() {
      return new BarcodeDetector();
    }
  }
}
