// Stand-in for WorkManager's internal ExecutionListener (obfuscated d1.d_2): d = onExecuted.
package d1;

public interface d_2 {
    void d(l1.j id, boolean needsReschedule);
}
