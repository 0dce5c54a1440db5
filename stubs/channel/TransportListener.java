// Stand-in for gRPC's ManagedClientTransport.Listener (the channel's delayed-transport listener) in the later
// form that app.bridge2.MultiTypeHandler implements: it has filterTransport and no transportReady. The build's
// grpc-core 1.52.1 has no filterTransport; the served 1.62.2 to 1.76.1 add it (as a default method) but keep
// transportReady abstract, which the merged class lacks (R8 dropped its empty body); from 1.81.0 transportShutdown
// also takes (Status, DisconnectError). Parameters are the real io.grpc.Attributes and io.grpc.Status.
package channel;

public interface TransportListener {
    io.grpc.Attributes filterTransport(io.grpc.Attributes attributes);

    void transportShutdown(io.grpc.Status status);

    void transportTerminated();

    void transportInUse(boolean inUse);
}
