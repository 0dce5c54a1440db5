// Stand-in for Google datatransport's Uploader_Factory: the providers that
// app.bridge2.MultiTypeHandler.get() reads.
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
