// Stand-in for WorkManager's internal WorkGenerationalId (obfuscated l1.j): a work spec id and its
// generation.
package l1;

public class j {
    public final String a;
    public final int b;

    public j(String workSpecId, int generation) {
        this.a = workSpecId;
        this.b = generation;
    }
}
