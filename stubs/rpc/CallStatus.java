// Stand-in for gRPC's Status handed to app.bridge2.MultiTypeHandler.transportShutdown.
package rpc;

public class CallStatus {
}
