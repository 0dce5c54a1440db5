// Stand-in for a counter interface (an AtomicLong-backed increment) implemented by app.bridge2.MultiTypeHandler. It
// fits Guava's LongAddable, package-private in com.google.common.cache of the served Guava 33.7.2; grpc 1.62.2 has none.
package counters;

public interface EventCounter {
    void increment();
}
