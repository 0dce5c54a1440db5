// Stand-in for a gRPC channel callback type that app.bridge2.MultiTypeHandler declares; no member of it
// is called, so it can't be matched to a class of the served grpc 1.62.2.
package channel;

public interface ChannelCallback {
}
