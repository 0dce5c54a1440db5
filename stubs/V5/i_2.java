// Stand-in for Firestore's MutationBatch (R8 V5.i): batch id a, mutations d, keys a().
package V5;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class i_2 {
    public int a;
    public List d = new ArrayList();

    public Set a() {
        return new HashSet();
    }
}
