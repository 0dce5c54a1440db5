// Stand-in for gms measurement's queued trigger URI (key and value).
package app.measurement;

public class PendingUri {
    public int uriKey;
    public Object uriValue;
}
