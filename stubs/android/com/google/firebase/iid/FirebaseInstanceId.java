// Stand-in for Firebase Instance ID (not served by any registry): only the members this app calls.
// A push token source that has none: getToken() gives null, getInstanceId() fails.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseInstanceId {
  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

  public static FirebaseInstanceId getInstance() {
    return INSTANCE;
  }

  public Task<InstanceIdResult> getInstanceId() {
    return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
  }

  public String getToken() {
    return null;
  }
}
