// Stand-in for a gRPC channel callback type that app.bridge2.MultiTypeHandler declares; no
// member of it is called.
package channel;

public interface ChannelCallback {
}
