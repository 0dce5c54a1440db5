// Stand-in for Guava's ListenableFuture under the name ActionRunnable kinds 22 and 26 use.
package concurrent;

public interface ObservableFuture extends java.util.concurrent.Future {
}
