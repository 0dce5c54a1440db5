// Stand-in for OMID's ad-session registry read by app.bridge2.MultiTypeHandler.iterateChildren.
package registry;

import java.util.ArrayList;
import java.util.Collection;

public class SessionRegistry {
    public static SessionRegistry instance;
    public final Collection sessions = new ArrayList();
}
