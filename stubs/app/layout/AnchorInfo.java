// Stand-in for RecyclerView's ViewBoundsCheck.BoundFlags (package-private): bounds of the parent
// and child and the flag mode tested by matches(), used by app.bridge2.Dispatcher kind 6.
package app.layout;

public class AnchorInfo {
    public int mode;
    public int start;
    public int end;
    public int childStart;
    public int childEnd;

    public boolean matches() {
        if ((mode & 7) != 0 && (mode & (compare(childStart, start) << 0)) == 0) {
            return false;
        }
        if ((mode & 112) != 0 && (mode & (compare(childStart, end) << 4)) == 0) {
            return false;
        }
        if ((mode & 1792) != 0 && (mode & (compare(childEnd, start) << 8)) == 0) {
            return false;
        }
        if ((mode & 28672) != 0 && (mode & (compare(childEnd, end) << 12)) == 0) {
            return false;
        }
        return true;
    }

    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }
}
