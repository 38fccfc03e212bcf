// Stand-in for Firebase Instance ID (not served by any registry): only the members this app calls.
// One push token for the install, made on first use, as the service hands out.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseInstanceId {
  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

  public static FirebaseInstanceId getInstance() {
    return INSTANCE;
  }

  private final String token = "fcm-" + UUID.randomUUID();

  public Task<InstanceIdResult> getInstanceId() {
    return Tasks.forResult(() -> token);
  }

  public String getToken() {
    return token;
  }
}
