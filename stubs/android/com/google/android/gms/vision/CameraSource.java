// Stand-in for play-services-vision (not served by any registry): only the members this app calls.
// Opens the platform Camera, shows its preview on the holder and hands each preview frame (NV21,
// the camera's preview size) to the detector.
package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import java.io.IOException;

public class CameraSource {
  private final Detector<?> detector;
  private final int requestedWidth;
  private final int requestedHeight;
  private final boolean autoFocus;
  private Camera camera;

  private CameraSource(Detector<?> detector, int requestedWidth, int requestedHeight, boolean autoFocus) {
    this.detector = detector;
    this.requestedWidth = requestedWidth;
    this.requestedHeight = requestedHeight;
    this.autoFocus = autoFocus;
  }

  public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
    camera = Camera.open();
    if (camera == null) throw new IOException("Could not open camera");
    Camera.Parameters parameters = camera.getParameters();
    Camera.Size best = null;
    for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
      if (best == null || Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight)
          < Math.abs(best.width - requestedWidth) + Math.abs(best.height - requestedHeight)) best = size;
    }
    if (best != null) parameters.setPreviewSize(best.width, best.height);
    if (autoFocus && parameters.getSupportedFocusModes() != null
        && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }
    camera.setParameters(parameters);
    camera.setPreviewDisplay(surfaceHolder);
    Camera.Size size = camera.getParameters().getPreviewSize();
    // Frames are detected here on the camera's callback thread; the library's CameraSource hands
    // only the newest frame to its own thread and drops those that arrive while it is busy.
    camera.setPreviewCallback((data, c) -> detector.receiveFrame(data, size.width, size.height));
    camera.startPreview();
    return this;
  }

  public void stop() {
    if (camera == null) return;
    camera.setPreviewCallback(null);
    camera.stopPreview();
    camera.release();
    camera = null;
  }

  public void release() {
    stop();
    detector.release();
  }

  public static class Builder {
    private final Detector<?> detector;
    /**
     * Unset, width and height stay 0, so start() picks the preview size with the smallest width
     * plus height; the library's builder defaults to 1024x768.
     */
    private int width;
    private int height;
    private boolean autoFocus;

    public Builder(Context context, Detector<?> detector) {
      this.detector = detector;
    }

    public Builder setRequestedPreviewSize(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder setAutoFocusEnabled(boolean enabled) {
      autoFocus = enabled;
      return this;
    }

    public CameraSource build() {
      return new CameraSource(detector, width, height, autoFocus);
    }
  }
}
