// Stand-in for gRPC's ManagedClientTransport.Listener (the channel's delayed-transport listener),
// with the callbacks that app.bridge2.MultiTypeHandler implements.
package channel;

public interface TransportListener {
    rpc.TransportAttributes filterTransport(rpc.TransportAttributes attributes);

    void transportShutdown(rpc.CallStatus status);

    void transportTerminated();

    void transportInUse(boolean inUse);
}
