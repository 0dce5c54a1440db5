// Stand-in for a Firebase Crashlytics kind-switch runnable (obfuscated f5.a_2). Kind 7, the one
// app.billing.PurchaseCallback starts, releases the given latch when its work is done.
package f5;

import java.util.concurrent.CountDownLatch;

public final class a_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object latch;

    public a_2(int kind, Object owner, Object latch) {
        this.kind = kind;
        this.owner = owner;
        this.latch = latch;
    }

    @Override
    public void run() {
        ((CountDownLatch) latch).countDown();
    }
}
