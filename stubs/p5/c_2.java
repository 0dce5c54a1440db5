// Stand-in for a Firebase App Check/Remote Config source (R8 p5.c) with its field c.
package p5;

public class c_2 {
    public Object c;
}
