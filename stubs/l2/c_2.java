// Stand-in for Google datatransport's LogEventDropped.Reason (R8 l2.c).
package l2;

public enum c_2 {
    REASON_UNKNOWN,
    INVALID_PAYLOD
}
