// Stand-in for Google datatransport's Uploader, built by app.bridge2.MultiTypeHandler.get().
package scheduling;

public class EventUploader {
    public EventUploader(time.TimeSource firstClock, time.TimeSource secondClock, time.TimeSource thirdClock, time.TimeSource fourthClock,
            EventScheduler scheduler, WorkQueue workQueue, headers.BatteryStatusReader statusReader) {
    }
}
