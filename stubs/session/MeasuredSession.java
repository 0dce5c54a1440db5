// Stand-in for an OMID ad session and its view reference.
package session;

public class MeasuredSession {
    public java.lang.ref.WeakReference viewRef;
}
