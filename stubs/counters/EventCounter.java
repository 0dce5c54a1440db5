// Stand-in for a library counter interface (an AtomicLong-backed increment) implemented by
// app.bridge2.MultiTypeHandler.
package counters;

public interface EventCounter {
    void increment();
}
