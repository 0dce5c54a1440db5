// Stand-in for kotlinx.coroutines' CancellableContinuation as ActionRunnable kind 22 (ListenableFuture
// await) resumes or cancels it.
package coroutines;

public interface ResumableContinuation {
    void resumeWith(Object result);

    boolean cancel(Throwable cause);
}
