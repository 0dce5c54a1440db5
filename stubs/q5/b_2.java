// Stand-in for a Firebase Crashlytics settings controller (obfuscated q5.b_2), the owner of
// app.billing.PurchaseCallback's second role. No member is called on it.
package q5;

public class b_2 {
}
