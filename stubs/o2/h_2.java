// Stand-in for Google datatransport's Uploader (R8 o2.h): its event stores c and i.
package o2;

public class h_2 {
    public Object c;
    public Object i;
}
