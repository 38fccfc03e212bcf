// Stand-in for play-services-safetynet: the reCAPTCHA check runs in the device's Google Play
// services, which this host has not got. Only the members this app calls.
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
  private SafetyNet() {}

  public static SafetyNetClient getClient(Activity activity) {
    return new SafetyNetClient();
  }
}
