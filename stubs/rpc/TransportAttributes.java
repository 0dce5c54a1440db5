// Stand-in for gRPC's transport Attributes, passed through app.bridge2.MultiTypeHandler.filterTransport.
package rpc;

public class TransportAttributes {
}
