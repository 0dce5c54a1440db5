// Stand-in for Google datatransport's Priority enum (R8 f2.c).
package f2;

public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
