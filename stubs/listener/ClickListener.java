// Stand-in for Play Billing's QueryProductDetailsParams.Builder as read by the kind 7 constructor
// of app.bridge2.MultiTypeHandler: its product list. Kept: billing 7.1.1 keeps that list private
// (zza) with no public getter.
package listener;

public class ClickListener {
    public Object products;
}
