// Stand-in for Firebase Instance ID (not served by any registry): only the members this app calls.
package com.google.firebase.iid;

public interface InstanceIdResult {
  String getToken();
}
