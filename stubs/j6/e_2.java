// Stand-in for FirebaseRemoteConfigFetchThrottledException (R8 j6.e).
package j6;

public class e_2 extends Exception {
}
