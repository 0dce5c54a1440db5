// Stand-in for a Firebase Crashlytics internal callback (obfuscated f2.f_2) that gets an Exception or
// null when a step ends; app.billing.PurchaseCallback's second role implements it.
package f2;

public interface f_2 {
    void c(Exception exc);
}
