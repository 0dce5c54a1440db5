/*
 * Serves two unrelated flows through shared fields. As a ProductDetailsResponseListener for
 * PurchaseDialogFragment it records the returned products, posts per-product UI tasks and, when a
 * requested product came back and the billing client is ready, queries the user's purchases of
 * that type through a QueryCallback. As an f2.f_2 for q5.b_2, its c method completes a
 * TaskCompletionSource, optionally after a bounded wait. The four fields hold different things in
 * each role, so each constructor fits only its own method; calling the other one fails with
 * ClassCastException.
 */
package app.billing;

import app.ads.dialog.ItemFilter;
import app.tasks.DeferredHighlight;
import app.ui.CustomToast;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.torrenex.batterychargealarm.R;
import models.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public final class PurchaseCallback implements ProductDetailsResponseListener, f2.f_2 {
    /**
     * First constructor: fragment, requested Product list, type string. Second: q5.b_2 owner,
     * TaskCompletionSource, and the k5.a_2 result kept in productType.
     */
    public final Object target, items, productType;
    /**
     * Passed on to QueryCallback in the first role; in the second it decides whether c waits
     * before completing.
     */
    public final boolean refresh;

    public PurchaseCallback(PurchaseDialogFragment settingsFragment, List items, String productType, boolean refresh) {
        this.target = settingsFragment;
        this.items = items;
        this.productType = productType;
        this.refresh = refresh;
    }

    public PurchaseCallback(q5.b_2 owner, TaskCompletionSource<k5.a_2> taskCompletionSource, boolean refresh, k5.a_2 result) {
        this.target = owner;
        this.items = taskCompletionSource;
        this.refresh = refresh;
        this.productType = result;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List list) {
        int typeIndex;
        PurchaseDialogFragment settingsFragment = (PurchaseDialogFragment) this.target;
        settingsFragment.getClass();
        // Response code 0 is BillingResponseCode.OK; an error code or an empty list leaves the
        // fragment unchanged.
        if (result.getResponseCode() == 0 && !list.isEmpty()) {
            Objects.toString(list.get(0));
            // Raw details and mapped ProductItems are appended, not replaced, so repeated queries
            // accumulate entries in both lists.
            settingsFragment.subscriptionDetails.addAll(list);
            // ProductMapper throws IllegalStateException for types other than subs or inapp; this
            // happens before the try below, so that exception leaves the callback.
            List<ProductItem> subscriptionList = (List<ProductItem>) list.stream().map(new ProductMapper(settingsFragment)).collect(Collectors.toList());

            settingsFragment.productDetailsList.addAll(subscriptionList);

            // Returned ids are set against the requested ids (items holds
            // QueryProductDetailsParams.Product objects); isAvailable is true when ItemFilter
            // accepts any returned id against the requested ones.
            List<String> productIds = (List<String>) subscriptionList.stream().map(new FieldExtractor(0)).collect(Collectors.toList());
            List<String> itemIds = (List<String>) ((List) this.items).stream().map(new FieldExtractor(1)).collect(Collectors.toList());

            Objects.requireNonNull(itemIds);
            boolean isAvailable = productIds.stream().anyMatch(new ItemFilter(itemIds, 1));

            productIds.toString();
            if (!productIds.isEmpty()) {
                // Each id goes into pendingProductIds, which UiRefreshTask later matches against
                // button transition names, and a DeferredHighlight for it is posted to the UI
                // thread.
                for (String str : productIds) {
                    settingsFragment.pendingProductIds.add(str);
                    productIds.size();
                    if (productType.equals("subs")) {
                    }
                    settingsFragment.activity.runOnUiThread(new DeferredHighlight(settingsFragment, (String) productType, str, 13));
                }
            }
            try {
                if (isAvailable && settingsFragment.getBillingClient().isReady()) {
                    // The hash check is followed by equals, so only the exact strings "inapp" (0)
                    // and "subs" (1) select a branch; anything else reaches the default throw,
                    // which the catch turns into the billing error toast.
                    int hashCode = ((String) productType).hashCode();
                    if (hashCode != 3541555) {
                        if (hashCode == 100343516 && ((String) productType).equals("inapp")) {
                            typeIndex = 0;
                        } else {
                            typeIndex = -1;
                        }
                    } else {
                        if (((String) productType).equals("subs")) {
                            typeIndex = 1;
                        } else {
                            typeIndex = -1;
                        }
                    }
                    switch (typeIndex) {
                        case 0:
                            BillingClient billingClient = settingsFragment.getBillingClient();
                            QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
                            paramsBuilder.setProductType((String) productType);
                            // QueryCallback kind 0 hands the purchases to SettingsUiTask; kind 1,
                            // used in the subs branch, hands them to UiRefreshTask.
                            billingClient.queryPurchasesAsync(paramsBuilder.build(), new QueryCallback(settingsFragment, refresh, 0));
                            break;
                        case 1:
                            // Subscriptions are queried only when checkBillingAvailability returns
                            // 1; otherwise nothing is queried and no toast is shown.
                            if (settingsFragment.checkBillingAvailability() == 1) {
                                BillingClient billingClient2 = settingsFragment.getBillingClient();
                                QueryPurchasesParams.Builder paramsBuilder2 = QueryPurchasesParams.newBuilder();
                                paramsBuilder2.setProductType("subs");
                                billingClient2.queryPurchasesAsync(paramsBuilder2.build(), new QueryCallback(settingsFragment, refresh, 1));
                            }
                            break;
                        default:
                            throw new IllegalStateException("Product type is not implemented");
                    }
                }
            } catch (Exception e) {
                // Any exception in the query setup, including the unknown-type throw, ends here
                // and shows the billing error toast through the fragment's context.
                e.getMessage();
                CustomToast.showToast(true, settingsFragment.context, settingsFragment.getString(R.string.billing_error_message), 0, 6);
            }
            // The price tasks are posted while the purchase query is still running, and its result
            // arrives asynchronously, so the two sets of UI updates can run in either order.
            if (!subscriptionList.isEmpty()) {
                // One ProductUiUpdater per item, each holding its index into the same list.
                for (int i = 0; i < subscriptionList.size(); i++) {
                    settingsFragment.activity.runOnUiThread(new ProductUiUpdater(settingsFragment, subscriptionList, i));
                }
            }
        }
    }

    @Override
    public void c(Exception exc) {
        q5.b_2 owner = (q5.b_2) this.target;
        owner.getClass();
        TaskCompletionSource<k5.a_2> taskCompletionSource = (TaskCompletionSource) this.items;
        // A non-null exception fails the task at once, skipping any wait.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
            return;
        }
        // With refresh set, an f5.a_2 task gets the latch on a new thread and c blocks for up to 2
        // seconds, returning earlier once the latch reaches zero; the result is set either way.
        if (this.refresh) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new f5.a_2(7, owner, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = k5.A_2.a;
            int byServerDelay = 2;

            boolean wasInterrupted = false; // Track if the thread was interrupted
            try {
                // Wait up to the delay for the countdown latch to reach 0, even across interruptions
                long waitTimeNanos = timeUnit.toNanos(byServerDelay); // Convert byServerDelay to nanoseconds
                long deadline = System.nanoTime() + waitTimeNanos; // Calculate the deadline time
                while (true) {
                    try {
                        // Wait for the remaining time for the countdown latch to reach 0
                        countDownLatch.await(waitTimeNanos, TimeUnit.NANOSECONDS);                        break; // Exit the loop once the wait has finished
                    } catch (InterruptedException e) {
                        // Handle interruption and recalculate remaining wait time
                        waitTimeNanos = deadline - System.nanoTime(); // Adjust waitTime to account for elapsed time
                        // After an interrupt the remaining time can be zero or negative; await
                        // then returns at once and the loop ends, so the total wait stays within
                        // the deadline.
                        wasInterrupted = true; // Flag as interrupted but continue waiting
                    }
                }
            } finally {
                // If interrupted, set the interrupt flag for the current thread
                if (wasInterrupted) {
                    Thread.currentThread().interrupt(); // Re-set the interrupted status
                }
            }
        }

        // trySetResult leaves an already completed task as it is instead of throwing, as setResult
        // would.
        taskCompletionSource.trySetResult((k5.a_2) productType);
    }
}
