// Stand-in for Play Billing's QueryProductDetailsParams.Builder as read by the kind 7 constructor
// of app.bridge2.MultiTypeHandler: its product list.
package listener;

public class ClickListener {
    public Object products;
}
