// Stand-in for WorkManager 2.8's WorkGenerationalId (obfuscated l1.j; not in the served 2.7.1): a work
// spec id and its generation.
package l1;

public class j {
    public final String a;
    public final int b;

    public j(String workSpecId, int generation) {
        this.a = workSpecId;
        this.b = generation;
    }
}
