// Stand-in for a library Consumer (accept) called by ActionRunnable kind 19.
package consumers;

public interface ResultConsumer {
    void accept(Object value);
}
