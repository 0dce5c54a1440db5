// Stand-in for Firestore's RollingSequenceNumberBuffer (R8 T5.k): capacity a, queue b, comparator c.
package T5;

import java.util.Comparator;

public class k {
    public static final Comparator c = Comparator.reverseOrder();
    public int a;
    public Object b;
}
