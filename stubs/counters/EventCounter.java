// Stand-in for a library counter interface (an AtomicLong-backed increment) implemented by
// app.bridge2.MultiTypeHandler in its gRPC code (gRPC is not served; no served library has it).
package counters;

public interface EventCounter {
    void increment();
}
