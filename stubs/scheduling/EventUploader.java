// Stand-in for what looks like Google datatransport's Uploader, built by app.bridge2.MultiTypeHandler.get()
// from four clocks, a scheduler, a work queue and a status reader.
// Kept: no class of transport-runtime 3.1.9 matches (its Uploader_Factory keeps its providers private and
// Uploader's constructor takes Context, BackendRegistry, EventStore, WorkScheduler, Executor,
// SynchronizationGuard, two Clocks and ClientHealthMetricsStore), so the uploader cannot be pointed there.
package scheduling;

public class EventUploader {
    public EventUploader(time.TimeSource firstClock, time.TimeSource secondClock, time.TimeSource thirdClock, time.TimeSource fourthClock,
            EventScheduler scheduler, WorkQueue workQueue, headers.BatteryStatusReader statusReader) {
    }
}
