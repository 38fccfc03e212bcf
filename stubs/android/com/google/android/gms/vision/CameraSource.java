// Stand-in for play-services-vision (not served by any registry): only the members this app calls.
// There is no camera to open: start() fails with IOException, so the detector never gets a frame.
package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import java.io.IOException;

public class CameraSource {
  private final Detector<?> detector;
  private Camera camera;

  private CameraSource(Detector<?> detector) {
    this.detector = detector;
  }

  public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
    throw new IOException("Could not open camera");
  }

  public void stop() {
  }

  public void release() {
    stop();
    detector.release();
  }

  public static class Builder {
    private final Detector<?> detector;

    public Builder(Context context, Detector<?> detector) {
      this.detector = detector;
    }

    public Builder setRequestedPreviewSize(int width, int height) {
      return this;
    }

    public Builder setAutoFocusEnabled(boolean enabled) {
      return this;
    }

    public CameraSource build() {
      return new CameraSource(detector);
    }
  }
}
