/*
 * Callback with two roles chosen by owner type. As a PurchasesResponseListener it forwards a
 * successful purchase query for PurchaseDialogFragment to the UI thread, to SettingsUiTask for
 * kind 0 or UiRefreshTask otherwise. As a Continuation over an X4.d_2 it returns the cached token
 * if still valid, or else a shared in-flight task chained through W0.k.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import tasks.SettingsUiTask;

import java.util.List;
import java.util.concurrent.Executor;

public final class QueryCallback implements PurchasesResponseListener, Continuation {
    public final int kind;
    public final Object owner;
    public final boolean refresh;

    public QueryCallback(Object owner, boolean refresh,  int kind) {
        this.kind = kind;
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List list) {
        switch (kind) {
            case 0:
                PurchaseDialogFragment settingsFragment = (PurchaseDialogFragment) owner;
                settingsFragment.getClass();
                // Only response code 0 (OK) forwards; failures are dropped without any UI change.
                if (result.getResponseCode() == 0) {
                    settingsFragment.activity.runOnUiThread(new SettingsUiTask(2, settingsFragment, list, refresh));
                }
                return;
            default:
                PurchaseDialogFragment settingsFragment2 = (PurchaseDialogFragment) owner;
                settingsFragment2.getClass();
                if (result.getResponseCode() == 0) {
                    settingsFragment2.activity.runOnUiThread(new UiRefreshTask(settingsFragment2, list, refresh));
                }

        }


    }

    @Override
    public Object then(Task task) {
        X4.d_2 appCheck = (X4.d_2) owner;
        // refresh forces a new fetch; without it, m is reused while b plus c is more than 300000
        // ms (five minutes) after System.currentTimeMillis. Example: b+c equal to now plus 400000
        // returns m; now plus 200000 fetches again.
        if (!refresh) {
            X4.b_2 cachedToken = appCheck.m;
            if (cachedToken != null) {
                long expiry = cachedToken.b + cachedToken.c;
                appCheck.k.getClass();
                if (expiry - System.currentTimeMillis() > 300000) {
                    return Tasks.forResult(X4.c_2.a(appCheck.m));
                }
            }
        }
        Task task2;
        if (appCheck.l == null) {
            P4.j exception = new P4.j("No AppCheckProvider installed.");
            // With l absent the task still succeeds, carrying an X4.c_2 built from a fixed string
            // and this exception, so callers read the error from the result.
            task2 = Tasks.forResult(new X4.c_2("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", exception));
        } else {
            Task task3 = appCheck.n;
            // n is reused while still running, so concurrent calls share one b() call; a missing,
            // completed or cancelled task is replaced by a fresh one.
            if (task3 == null || task3.isComplete() || appCheck.n.isCanceled()) {
                appCheck.n = appCheck.b();
            }
            Task task4 = appCheck.n;
            W0.k continuation = new W0.k(2);
            Executor executor = appCheck.h;
            task2 = task4.continueWithTask(executor, continuation);
        }
        return task2;

    }
}
