// Stand-in for a Firebase Crashlytics settings result (obfuscated k5.a_2) that
// app.billing.PurchaseCallback's second role delivers through a TaskCompletionSource.
package k5;

public class a_2 {
}
