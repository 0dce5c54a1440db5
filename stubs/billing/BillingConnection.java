// Stand-in for Play Billing's BillingClientImpl as used by ActionRunnable kinds 7-10: event
// logging and the broadcast manager's purchases listener. Kept: in billing 7.1.1 the class is
// package-private and both members are private (zzbe, zze), with no public equivalent.
package billing;

public class BillingConnection {
    public final BroadcastManager broadcastManager = new BroadcastManager();

    public void logEvent(Object event) {
    }

    /** Stands in for the billing broadcast manager. */
    public static class BroadcastManager {
        public Object listener;
    }
}
