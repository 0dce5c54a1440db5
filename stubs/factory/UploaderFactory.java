// Stand-in for what looks like Google datatransport's Uploader_Factory: the seven fields that
// app.bridge2.MultiTypeHandler.get() reads as plain values.
// Kept: no class of transport-runtime 3.1.9 matches (its Uploader_Factory keeps its providers private and
// Uploader's constructor takes Context, BackendRegistry, EventStore, WorkScheduler, Executor,
// SynchronizationGuard, two Clocks and ClientHealthMetricsStore), so the uploader cannot be pointed there.
package factory;

public class UploaderFactory {
    public Object firstClock;
    public Object scheduler;
    public Object workQueue;
    public Object secondClock;
    public Object thirdClock;
    public Object fourthClock;
    public Object statusReader;
}
