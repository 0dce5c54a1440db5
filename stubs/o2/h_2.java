// Stand-in for Google datatransport's Uploader (R8 o2.h): its event stores c and i. Kept: those fields
// (eventStore, clientHealthMetricsStore) are private in transport-runtime 3.1.9.
package o2;

public class h_2 {
    public Object c;
    public Object i;
}
