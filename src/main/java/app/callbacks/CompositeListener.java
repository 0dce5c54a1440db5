/*
 * Packs many unrelated callback interfaces into one final class: the integer kind picks the
 * behaviour, and the two untyped slots, first and second, hold the objects that behaviour casts
 * and works on. Several interface methods switch on kind and then cast first and second to the
 * types that branch expects, so a kind given the wrong payload fails with a ClassCastException
 * only when the callback runs. The behaviours cover main-screen layout margins, consent and in-app
 * update results, and loading and deleting persisted transport events. They also cover applying a
 * write batch, an LRU collection pass, component factories, Remote Config fetch and realtime
 * handling, and ad flags. Apart from the three final fields, nothing is kept between calls.
 */
package app.callbacks;

import listeners.WaveAnimationListener;
import app.billing.NotificationSheet;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.util.Log;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.google.android.ump.ConsentInformation;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.torrenex.batterychargealarm.activity.MainActivity;
import com.torrenex.batterychargealarm.util.GreenCode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

import z7.S_2;

import app.dialogs.FlowUtil;
import app.dialogs.SettingsPrefs;
import app.ui.CustomToast;

public final class CompositeListener implements OnSuccessListener, WaveAnimationListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, Y5.l_2, Y5.j, Continuation, e5.d_2, a6.a_2, OnCompleteListener, SynchronizationGuard.CriticalSection, p2.i_2 {
    // Selects which of the callback behaviours this instance provides
    public final int kind;
    /**
     * Primary payload, cast differently per branch: the activity, store, handler or factory that
     * the callback acts on.
     */
    public final Object first;
    /**
     * Secondary payload whose type depends on kind, for example layout params, a transport
     * context, an id collection, a map or a task.
     */
    public final Object second;
    /**
     * No checks are made here; the kind and payload types are only tested by the casts when a
     * callback runs.
     */
    public CompositeListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    /**
     * Moves the main activity's shape layout. When isSwipeDown is set, the bottom margin is the
     * padding truncated to int plus 65, so 30.7 gives 95; otherwise it is a fixed 20. Second must
     * hold the layout's FrameLayout.LayoutParams, which are mutated and then reapplied.
     */
    @Override
public void adjustBottomMargin(float bottomPadding , boolean isSwipeDown) {
    MainActivity main = (MainActivity) this.first;
    int flag = MainActivity.DEFAULT_FLAG;
    // getClass() throws a NullPointerException at this point if first is null, before any layout
    // change.
    main.getClass();
    FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) this.second;
    if (isSwipeDown) {
        p.setMargins(0, 0, 0, (int) bottomPadding + 65);
    } else {
        p.setMargins(0, 0, 0, 20);
    }
    main.shapeLayout.setLayoutParams(p);
}

    /**
     * Kind 6 is a predicate on a document. Every other kind treats obj as an open SQLiteDatabase
     * and loads persisted events for the transport context in second, together with their
     * metadata.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 6:
                // True when the object in first accepts the document, or when the document's key
                // (its field a) is in the set held in second.
                return Boolean.valueOf(((R5.y_2) this.first).e((U5.l_2) obj) || ((Set) this.second).contains(((U5.l_2) obj).a));
            default: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                p2.k eventStore = (p2.k) this.first;
                p2.a_2 config = eventStore.d;
                int maxEvents = config.b;
                TransportContext transportContext = (TransportContext) this.second;
                // First reads up to config.b events at the context's own priority.
                ArrayList events = eventStore.f(database, transportContext, maxEvents);
                // Then tops up from the other priorities in enum order, each query asking only for
                // the room left. For example, a limit of 100 with 70 already found asks the next
                // priority for 30. The loop stops as soon as no room is left.
                for (Priority priority : Priority.values()) {
                    TransportContext currentContext = transportContext;
                    if (priority != currentContext.getPriority()) {
                        int size = events.size();
                        int limit = config.b;
                        if (limit - size <= 0) {
                            break;
                        }
                        events.addAll(eventStore.f(database, currentContext.withPriority(priority), limit - size));
                    }
                }
                HashMap metadata = new HashMap();
                // Builds an IN clause of the collected ids: events with ids 4, 9 and 12 give
                // event_id IN (4,9,12). With no events the text is event_id IN ().
                StringBuilder selection = new StringBuilder("event_id IN (");
                for (int index = 0; index < events.size(); index++) {
                    selection.append(((PersistedEvent) events.get(index)).getId());
                    if (index < events.size() - 1) {
                        selection.append(',');
                    }
                }
                selection.append(')');
                Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
                try {
                    // Groups the metadata rows by event id into sets of name/value pairs. The
                    // cursor is closed in finally even if reading fails.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set values = (Set) metadata.get(Long.valueOf(eventId));
                        if (values == null) {
                            values = new HashSet();
                            metadata.put(Long.valueOf(eventId), values);
                        }
                        values.add(new p2.j(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    cursor.close();
                }
                // Events that have metadata are replaced in place with a rebuilt copy that keeps
                // the same id and transport context. Events without metadata are returned unchanged, and the
                // order is kept.
                ListIterator listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent event = (PersistedEvent) listIterator.next();
                    if (metadata.containsKey(Long.valueOf(event.getId()))) {
                        EventInternal.Builder eventBuilder = event.getEvent().toBuilder();
                        long eventId = event.getId();
                        for (p2.j entry : (Set<p2.j>) metadata.get(Long.valueOf(eventId))) {
                            eventBuilder.addMetadata(entry.a, entry.b);
                        }
                        listIterator.set(PersistedEvent.create(eventId, event.getTransportContext(), eventBuilder.build()));
                    }
                }
                return events;
            }
        }
    }

    /**
     * Registers the same callback with both delegates, first before second.
     */
    @Override
    public void b(a6.b_2 callback) {
        ((a6.a_2) this.first).b(callback);
        ((a6.a_2) this.second).b(callback);
    }

    /**
     * Kind 15 deletes the events whose ids are in second; every other kind records dropped-event
     * counts. Both branches return null.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 15: {
                p2.k eventStore = (p2.k) ((o2.h_2) this.first).c;
                eventStore.getClass();
                Iterable iterable = (Iterable) this.second;
                // Runs no statement for an empty id collection, so no empty IN list is ever
                // executed.
                if (iterable.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + p2.k.t(iterable);
                    eventStore.a().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                o2.h_2 uploader = (o2.h_2) this.first;
                uploader.getClass();
                // Each entry maps a log source name to the number of events dropped for it, and
                // each is recorded with reason INVALID_PAYLOD.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.second).entrySet()) {
                    ((ClientHealthMetricsStore) uploader.i).recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Kind 4 applies an acknowledged write batch to the local store and returns the documents it
     * touched. Every other kind runs one LRU collection pass and returns a new T5.j.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 4: {
                T5.g_2 localStore = (T5.g_2) this.first;
                localStore.getClass();
                A1.i_2 batchResult = (A1.i_2) this.second;
                V5.i_2 batch = (V5.i_2) batchResult.b;
                localStore.c.a(batch, (com.google.protobuf.ByteString) batchResult.e);
                V5.i_2 appliedBatch = (V5.i_2) batchResult.b;
                List mutations = appliedBatch.d;
                List mutationResults = (List) batchResult.d;
                Iterator iterator = appliedBatch.a().iterator();
                while (iterator.hasNext()) {
                    U5.h_2 documentKey = (U5.h_2) iterator.next();
                    Q1.y_2 documentCache = localStore.e;
                    U5.l_2 document = documentCache.w(documentKey);
                    U5.o_2 docVersion = (U5.o_2) ((w5.d_2) batchResult.f).r(documentKey);
                    // Every key written by the batch must have a version in the result's version
                    // map; the assertion fails otherwise.
                    e4.a_2.y(docVersion != null, "docVersions should contain every doc in the write.");
                    // Results are only applied to documents whose stored version compares lower
                    // than the acknowledged version.
                    if (document.c.a(docVersion) < 0) {
                        int size = mutations.size();
                        // Mutations and results are paired by index, so the two lists must have
                        // the same length.
                        e4.a_2.y(mutationResults.size() == size, "Mismatch between mutations length (%d) and results length (%d)", size, mutationResults.size());
                        for (int index = 0; index < size; index++) {
                            V5.h_2 mutation = (V5.h_2) mutations.get(index);
                            // Only the mutations that target this document's key are applied to
                            // it.
                            if (mutation.a.equals(document.a)) {
                                mutation.b(document, (V5.j) mutationResults.get(index));
                            }
                        }
                        if (!y.e_2.b(document.b, 1)) {
                            documentCache.f(document, (U5.o_2) batchResult.c);
                        }
                    }
                }
                localStore.c.A(appliedBatch);
                localStore.c.z();
                localStore.d.T(appliedBatch.a);
                T5.d_2 localDocuments = localStore.f;
                HashSet changedKeys = new HashSet();
                // Collects the keys of mutations whose result has a non-empty b list and
                // recomputes local documents for just those keys.
                for (int index = 0; index < mutationResults.size(); index++) {
                    if (!((V5.j) mutationResults.get(index)).b.isEmpty()) {
                        changedKeys.add(((V5.h_2) mutations.get(index)).a);
                    }
                }
                localDocuments.g(localDocuments.a.x(changedKeys));
                // Returns the local documents for every key in the batch, not only the changed
                // ones.
                return localStore.f.b(batch.a());
            }
            default: {
                SparseArray activeTargets = ((T5.g_2) this.first).j;
                T5.l_2 collector = (T5.l_2) this.second;
                R5.v_2 params = collector.b;
                long minThreshold = params.a;
                // A threshold of -1 turns collection off and returns at once.
                if (minThreshold == -1) {
                    a.a_2.h("LruGarbageCollector", "Garbage collection skipped; disabled", 1);
                    return new T5.j();
                }
                L1.c_2 delegate = collector.a;
                long cacheSize = delegate.d();
                long threshold = params.a;
                // Skips the pass while the size reported by delegate.d() is below the threshold.
                if (cacheSize < threshold) {
                    a.a_2.h("LruGarbageCollector", v3.m0_2.c("Garbage collection skipped; Cache size ", " is lower than threshold ", cacheSize).append(threshold).toString(), 1);
                    return new T5.j();
                }
                long startTime = System.currentTimeMillis();
                // Targets 10% of the count from delegate.h(), capped at 1,000: a count of 25,000
                // gives 2,500, which is then cut to 1,000.
                int sequenceCount = (int) (10 / 100.0F * delegate.h());
                if (sequenceCount > 1000) {
                    a.a_2.h("LruGarbageCollector", com.google.android.gms.internal.ads.a_2.g(sequenceCount, "Capping sequence numbers to collect down to the maximum of 1000 from "), 1);
                    sequenceCount = 1000;
                }
                long countedTime = System.currentTimeMillis();
                long upperBound = -1L;
                // With a target of 0 the cutoff stays -1. Otherwise a priority queue sized to the
                // target is filled by two delegate passes, and the queue's head becomes the cutoff
                // sequence number.
                if (sequenceCount != 0) {
                    T5.k buffer = new T5.k();
                    buffer.a = sequenceCount;
                    buffer.b = new PriorityQueue<>(sequenceCount, T5.k.c);
                    delegate.c(new T5.i_2(buffer, 0));
                    delegate.b(new T5.i_2(buffer, 1));
                    upperBound = (Long) ((PriorityQueue) buffer.b).peek();
                }
                long determinedTime = System.currentTimeMillis();
                // Removes targets using the cutoff and the active-targets map, then documents
                // using the cutoff. The timestamps taken around each step feed the report.
                int removedTargets = delegate.o(upperBound, activeTargets);
                long targetsRemovedTime = System.currentTimeMillis();
                int removedDocuments = delegate.l(upperBound);
                long documentsRemovedTime = System.currentTimeMillis();
                StringBuilder report = y.e_2.c(R.b_2.m(new StringBuilder("LRU Garbage Collection:\n\tCounted targets in "), countedTime - startTime, "ms\n"));
                Locale locale = Locale.ROOT;
                // The report gives each phase's duration as the difference between consecutive
                // timestamps, and the total as the span from start to document removal.
                a.a_2.h("LruGarbageCollector", y.e_2.c(y.e_2.c(y.e_2.c(report.append("\tDetermined least recently used " + sequenceCount + " sequence numbers in " + (determinedTime - countedTime) + "ms\n").toString()).append("\tRemoved " + removedTargets + " targets in " + (targetsRemovedTime - determinedTime) + "ms\n").toString()).append("\tRemoved " + removedDocuments + " documents in " + (documentsRemovedTime - targetsRemovedTime) + "ms\n").toString()).append("Total Duration: " + (documentsRemovedTime - startTime) + "ms").toString(), 1);
                return new T5.j();
            }
        }
    }

    /**
     * Component factory. Kind 8 builds b5.e_2 from a container lookup plus two executors resolved
     * from first and second. Kind 11 pairs the string in first with a version computed from the
     * container's Context by the object in second. Other kinds wrap another factory call in a
     * trace section.
     */
    @Override
    public Object h(B2.o_2 container) {
        switch (this.kind) {
            case 8:
                return new b5.e_2((P4.h_2) container.a(P4.h_2.class), (Executor) container.c((e5.r) this.first), (Executor) container.c((e5.r) this.second));
            case 11: {
                Context context = (Context) container.a(Context.class);
                String version = ((B4.l_2) this.second).f(context);
                return new i6.a_2((String) this.first, version);
            }
            default: {
                String sectionName = (String) this.first;
                e5.b_2 component = (e5.b_2) this.second;
                try {
                    // endSection runs in finally, so begin and end stay balanced even if the
                    // wrapped factory throws.
                    Trace.beginSection(sectionName);
                    return component.f.h(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    /**
     * Shows the consent fragment only when a form is available and the status is 2, which is
     * ConsentStatus.REQUIRED in the UMP SDK.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        MainActivity main = (MainActivity) this.first;
        int flag = MainActivity.DEFAULT_FLAG;
        main.getClass();
        ConsentInformation consentInformation = (ConsentInformation) this.second;
        if (consentInformation.isConsentFormAvailable()) {
            if (consentInformation.getConsentStatus() == 2) {
                FlowUtil.showFragment(main, "consentFragment");
            }
        }
    }

    /**
     * Handles an AppUpdateInfo result, with second holding the AppUpdateManager. Kind 0 starts an
     * update from the main activity with no feedback. Other kinds do the same from the
     * notification sheet and show toasts for start, failure and no update.
     */
    @Override
    public void onSuccess(Object obj) {
        Object first = this.first;
        Object second = this.second;
        int kind = this.kind;
        AppUpdateManager updateManager = (AppUpdateManager) second;
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        switch (kind) {
            case 0: {
                MainActivity main = (MainActivity) first;
                int flag = MainActivity.DEFAULT_FLAG;
                main.getClass();
                // An updateAvailability of 2 is UpdateAvailability.UPDATE_AVAILABLE.
                if (updateInfo.updateAvailability() == 2) {
                    try {
                        byte setFlags = (byte) ((byte) ((byte) (0 | 1) | 2) | 2);
                        if (setFlags != 3) {
                            StringBuilder missing = new StringBuilder();
                            if ((setFlags & 1) == 0) {
                                missing.append(" appUpdateType");
                            }
                            if ((setFlags & 2) == 0) {
                                missing.append(" allowAssetPackDeletion");
                            }
                            throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                        }
                        // newBuilder(1) selects AppUpdateType.IMMEDIATE, and the result is
                        // delivered through the activity's batteryLauncher.
                        updateManager.startUpdateFlowForResult(updateInfo, main.batteryLauncher, AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(false).build());
                    } catch (Exception e) {
                    }
                }
                break;
            }
            default: {
                NotificationSheet notificationSheet = (NotificationSheet) first;
                Random random = NotificationSheet.random;
                notificationSheet.getClass();
                if (updateInfo.updateAvailability() == 2) {
                    try {
                        // The initiated toast shows before the flow starts, so if starting throws,
                        // the failure toast follows it.
                        CustomToast.showToast(false, notificationSheet.context, notificationSheet.getString(com.torrenex.batterychargealarm.R.string.update_initiated), 1, 4);
                        byte setFlags = (byte) ((byte) ((byte) (0 | 1) | 2) | 2);
                        if (setFlags != 3) {
                            StringBuilder missing = new StringBuilder();
                            if ((setFlags & 1) == 0) {
                                missing.append(" appUpdateType");
                            }
                            if ((setFlags & 2) == 0) {
                                missing.append(" allowAssetPackDeletion");
                            }
                            throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                        }
                        updateManager.startUpdateFlowForResult(updateInfo, notificationSheet.launcher, AppUpdateOptions.newBuilder(1).setAllowAssetPackDeletion(false).build());
                    } catch (Exception e) {
                        CustomToast.showToast(false, notificationSheet.context, notificationSheet.getString(com.torrenex.batterychargealarm.R.string.update_failed), 1, 4);
                    }
                } else {
                    CustomToast.showToast(false, notificationSheet.context, notificationSheet.getString(com.torrenex.batterychargealarm.R.string.no_update_available), 1, 4);
                }
                break;
            }
        }
    }

    /**
     * Task continuation whose behaviour depends on kind. Kinds 12 and 13 return the task they are
     * given or a task derived from it; kinds 7 and default wrap a value in an already-complete
     * task.
     */
    @Override
    public Object then(Task task) throws Exception {
        switch (this.kind) {
            case 7: {
                p5.c_2 source = (p5.c_2) this.first;
                source.getClass();
                // Kind 7 transforms the task's S_2 result using the value in second and source's c
                // field.
                return Tasks.forResult(((S_2) task.getResult()).o((Z2.b_2) this.second, (z7.c_2) source.c));
            }
            case 12: {
                k6.i_2 fetchHandler = (k6.i_2) this.first;
                Date date = (Date) this.second;
                fetchHandler.getClass();
                // Kind 12 records the fetch outcome in metadata under its lock. Success stores
                // status -1 plus the fetch time from second. A j6.e_2 failure stores 2, and any
                // other exception stores 1. A failed task with no exception changes nothing.
                if (task.isSuccessful()) {
                    k6.l_2 metadata = fetchHandler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        if (exception instanceof j6.e_2) {
                            k6.l_2 metadata = fetchHandler.g;
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            k6.l_2 metadata = fetchHandler.g;
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;
            }
            case 13: {
                k6.i_2 fetchHandler = (k6.i_2) this.first;
                HashMap customHeaders = (HashMap) (Map) this.second;
                // Kind 13 hands the task to fetchHandler.c with 0L and the header map held in
                // second.
                return fetchHandler.c(task, 0L, customHeaders);
            }
            default: {
                k6.n_2 realtimeHandler = (k6.n_2) this.first;
                Task connectionTask = (Task) this.second;
                realtimeHandler.getClass();
                Integer responseCode = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    // A failed connection task is turned into an IOException, so it takes the same
                    // catch and finally path as a network error, leaving responseCode null.
                    if (!connectionTask.isSuccessful()) {
                        throw new IOException(connectionTask.getException());
                    }
                    // b is true only while a connection is being handled; it is set and cleared
                    // under the handler's lock.
                    synchronized (realtimeHandler) {
                        realtimeHandler.b = true;
                    }
                    httpURLConnection = (HttpURLConnection) connectionTask.getResult();
                    responseCode = Integer.valueOf(httpURLConnection.getResponseCode());
                    // Only a 200 response resets c to 8 and starts reading from the open
                    // connection.
                    if (responseCode.intValue() == 200) {
                        synchronized (realtimeHandler) {
                            realtimeHandler.c = 8;
                        }
                        realtimeHandler.o.d(0, k6.l_2.f);
                        realtimeHandler.j(httpURLConnection).g();
                    }
                } catch (IOException e) {
                    Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                } finally {
                    k6.n_2.b(httpURLConnection);
                    synchronized (realtimeHandler) {
                        realtimeHandler.b = false;
                    }
                    // A null code, meaning no response was obtained, counts as retryable;
                    // otherwise k6.n_2.d decides from the status code.
                    boolean retryable = responseCode == null || k6.n_2.d(responseCode.intValue());
                    if (retryable) {
                        realtimeHandler.n.getClass();
                        // Retryable outcomes schedule a reconnect based on the current time.
                        realtimeHandler.k(new Date(System.currentTimeMillis()));
                    }
                    // A code that is neither retryable nor 200 leads to g(); for a 403, the
                    // message is read from the error stream instead of the generic text. All other
                    // outcomes call h().
                    if (!retryable && responseCode.intValue() != 200) {
                        String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                        if (responseCode.intValue() == 403) {
                            message = k6.n_2.f(httpURLConnection.getErrorStream());
                        }
                        new j6.f_2(responseCode.intValue(), message, 0);
                        realtimeHandler.g();
                    } else {
                        realtimeHandler.h();
                    }
                }
                // Always completes with a null result, so callers learn nothing about the
                // connection from the returned task.
                return Tasks.forResult(null);
            }
        }
    }

    /**
     * After a successful fetch, activates the config and stores three ad switches from the
     * slash-separated value of Sisa_ad_code. Parts 0, 1 and 2 map to StAdConfig, GoAdConfig and
     * UnAdConfig, each true only when the part is exactly "1", so "1/0/1" stores true, false,
     * true. AdConfigTime is written last.
     */
    @Override
    public void onComplete(Task task) {
        GreenCode greenCode = (GreenCode) this.first;
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.second;
        boolean adsEnabled = GreenCode.adsEnabled;
        greenCode.getClass();
        if (task.isSuccessful()) {
            remoteConfig.activate();
            try {
                // A value with fewer than three parts throws ArrayIndexOutOfBoundsException inside
                // the try. The flags already written stay saved, and AdConfigTime is not updated.
                String[] split = FirebaseRemoteConfig.getInstance().getString("Sisa_ad_code").split("/");
                String str = split[0];
                if (str != null) {
                    SettingsPrefs settings = greenCode.prefs;
                    boolean enabled = str.equals("1");
                    SharedPreferences.Editor editor = settings.prefs.edit();
                    editor.putBoolean("StAdConfig", enabled);
                    editor.apply();
                }
                String str2 = split[1];
                if (str2 != null) {
                    SettingsPrefs settings = greenCode.prefs;
                    boolean enabled = str2.equals("1");
                    SharedPreferences.Editor editor = settings.prefs.edit();
                    editor.putBoolean("GoAdConfig", enabled);
                    editor.apply();
                }
                String str3 = split[2];
                if (str3 != null) {
                    SettingsPrefs settings = greenCode.prefs;
                    boolean enabled = str3.equals("1");
                    SharedPreferences.Editor editor = settings.prefs.edit();
                    editor.putBoolean("UnAdConfig", enabled);
                    editor.apply();
                }
                SettingsPrefs settingsPrefs = greenCode.prefs;
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editorEdit = settingsPrefs.prefs.edit();
                editorEdit.putLong("AdConfigTime", currentTimeMillis);
                editorEdit.apply();
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }
}
