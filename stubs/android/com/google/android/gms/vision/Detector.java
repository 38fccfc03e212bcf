// Stand-in for play-services-vision (not served by any registry): only the members this app calls.
// A camera frame goes to detect(); what it finds, if anything, goes to the processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
  private Processor<T> processor;

  public void setProcessor(Processor<T> processor) {
    this.processor = processor;
  }

  public void release() {
    if (processor != null) {
      processor.release();
      processor = null;
    }
  }

  /** The items found in an NV21 frame of width x height. */
  protected abstract SparseArray<T> detect(byte[] nv21, int width, int height);

  void receiveFrame(byte[] nv21, int width, int height) {
    SparseArray<T> items = detect(nv21, width, height);
    if (processor != null && items.size() > 0) {
      processor.receiveDetections(new Detections<>(items));
    }
  }

  public interface Processor<T> {
    void release();

    void receiveDetections(Detections<T> detections);
  }

  public static class Detections<T> {
    private final SparseArray<T> detectedItems;

    public Detections(SparseArray<T> detectedItems) {
      this.detectedItems = detectedItems;
    }

    public SparseArray<T> getDetectedItems() {
      return detectedItems;
    }
  }
}
