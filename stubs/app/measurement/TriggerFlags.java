// Stand-in for gms measurement's feature flags that gate async trigger registration.
package app.measurement;

public final class TriggerFlags {
    public static final Object ASYNC_ENABLED = new Object();
    public static final Object RETRY_CLASSIFY = new Object();
}
