// Stand-in for gRPC's ManagedChannelImpl (package-private in grpc-core 1.62.2, as are the members used): the
// shutdown state and helpers that app.bridge2.MultiTypeHandler's transport-listener branch uses.
package channel;

import java.util.concurrent.atomic.AtomicBoolean;

public class ClientChannel {
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public boolean terminating;
    /** ManagedChannelImpl's inUseStateAggregator (the class is public in grpc-core 1.62.2; its handlers do nothing here). */
    public final io.grpc.internal.InUseStateAggregator<Object> inUseState = new io.grpc.internal.InUseStateAggregator<Object>() {
        @Override
        protected void handleInUse() {
        }

        @Override
        protected void handleNotInUse() {
        }
    };
    public Object delayedTransport;

    public void shutdownResolver(boolean restart) {
    }

    public static void shutdownSubchannels(ClientChannel channel) {
    }

    public static void maybeTerminate(ClientChannel channel) {
    }
}
