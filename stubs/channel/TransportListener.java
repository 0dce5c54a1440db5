// Stand-in for gRPC's ManagedClientTransport.Listener (the channel's delayed-transport listener) in the later
// form that app.bridge2.MultiTypeHandler implements: it has filterTransport and no transportReady, which the
// served grpc-core 1.52.1 interface does not match. Parameters are the real io.grpc.Attributes and io.grpc.Status.
package channel;

public interface TransportListener {
    io.grpc.Attributes filterTransport(io.grpc.Attributes attributes);

    void transportShutdown(io.grpc.Status status);

    void transportTerminated();

    void transportInUse(boolean inUse);
}
