package app.executor;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import tasks.TaskWrapper;

/**
 * An Executor that queues submitted Runnables and hands a single worker to the
 * provided Executor to run them.
 */
public final class SequentialExecutor implements Executor {
  public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());

  // The executor we use as a backend.
  public final Executor executor;
  // The queue of tasks to run. Also used as the lock for the worker state.
  public final ArrayDeque queue = new ArrayDeque<>();

  /**
   * The queue doubles as the lock for workerRunningState and workerRunCount, so every read or
   * write of those fields that must be consistent takes this lock.
   */
  public SequentialExecutor(Executor executor) {
    Preconditions.checkNotNull(executor);
    this.executor = executor;
  }

  // State of the worker: starts at 1, is 2 while the worker is being handed to
  // the executor and 3 once that succeeded.
  public int workerRunningState = 1;

  // Compared after the worker was handed over, so that the state is only
  // advanced if no other run happened in between.
  public long workerRunCount = 0L;

  public final WorkerRunnable worker = new WorkerRunnable(this);

  @Override
  public final void execute(final Runnable task) {
    final TaskWrapper submittedTask;
    final long oldRunCount;

    Preconditions.checkNotNull(task);

    // A task added in state 3 or 4 goes in unwrapped, and no new worker is handed over.
    synchronized (queue) {
      // In states 3 and 4 the task is only queued and no worker is submitted.
      if (workerRunningState == 4 || workerRunningState == 3) {
        queue.add(task);
        return;
      }

      // Snapshot the run count so that the check after the hand-off can tell whether a run
      // happened in between.
      oldRunCount = workerRunCount;
      submittedTask = new TaskWrapper(1, task);
      queue.add(submittedTask);
      workerRunningState = 2;
    }

    try {
      // Called outside the lock, so the backend executor never runs while the queue lock is held.
      executor.execute(worker);
    } catch (RuntimeException | Error e) {
      synchronized (queue) {
        // Take the task back out of the queue if the worker has not picked it up.
        boolean removed = (workerRunningState == 1 || workerRunningState == 2)
            && queue.removeLastOccurrence(submittedTask);
        // A RejectedExecutionException is only swallowed if the task could not be removed.
        if (!(e instanceof RejectedExecutionException) || removed) {
          // Rethrows any other failure. Also rethrows a rejection when the wrapped task was taken
          // back out of the queue.
          throw e;
        }
      }
      // A rejection is swallowed when the task could not be removed.
      return;
    }

    // Unlocked fast exit. The state is checked again under the lock.
    if (workerRunningState != 2) {
      return;
    }
    synchronized (queue) {
      // Only moves to 3 if no run changed the count since the snapshot.
      if (workerRunCount == oldRunCount && workerRunningState == 2) {
        workerRunningState = 3;
      }
    }
  }

  @Override
  public final String toString() {
    return "SequentialExecutor@" + System.identityHashCode(this) + "{" + executor + "}";
  }
}
