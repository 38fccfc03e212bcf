// Stand-in for play-services-vision (not served by any registry): only the members this app calls.
// Decodes a frame's luminance (the Y plane of NV21) with ZXing; a frame with no code yields none.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;
import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeDetector extends Detector<Barcode> {
  private final MultiFormatReader reader = new MultiFormatReader();

  private BarcodeDetector() {
  }

  @Override
  protected SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
    SparseArray<Barcode> found = new SparseArray<>();
    try {
      Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
          new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false))));
      Barcode barcode = new Barcode();
      barcode.displayValue = result.getText();
      found.put(0, barcode);
    } catch (ReaderException e) {
      // no code in this frame
    } finally {
      reader.reset();
    }
    return found;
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
