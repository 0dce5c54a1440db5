// Stand-in for Firebase Crashlytics' Utils (obfuscated k5.A_2): its shared executor `a`.
package k5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class A_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private A_2() {
    }
}
