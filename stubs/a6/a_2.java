// Stand-in for Firebase's Deferred (R8 a6.a): whenAvailable b(handler).
package a6;

public interface a_2 {
    void b(a6.b_2 handler);
}
