/*
 * Runs one of many small jobs chosen by kind against a single target object. The jobs include a
 * Room invalidation refresh, bottom-sheet settling, starting queued tasks, blocking reference
 * cleanup, scroll and fade animations, timer and dot tickers, popup tour steps, menu rebuilding, a
 * realtime connection retry and a drawer peek. run() casts target to the type its kind expects, so
 * a target of another type fails with ClassCastException. Several jobs post this same instance
 * again (through postDelayed or postOnAnimation), which makes one object act as a repeating tick
 * until a flag or limit stops it. collectInvalidatedTables serves only the Room refresh and runs
 * inside that job's transaction and read lock.
 */
package app.runner

import androidx.sqlite.db.SimpleSQLiteQuery

import room.InvalidationTracker
import room.ObserverWrapper

import scheduler.QueueScheduler
import queue.QueuedTask
import queue.StartTask
import taskqueue.TaskQueue

import refs.ReferenceCleaner
import resources.ResourceReference

import fastscroll.FastScroller

import state.StateController
import state.LoadState
import signals.Signals

import androidx.core.graphics.drawable.DrawableCompat

import toolbar.ToolbarMenuHolder

import app.ui.ColorUpdater
import app.ui.ClingOverlayView
import app.ui.PopupRunnable
import app.ui.PopupClickListener
import app.ui.PopupState
import app.ui.DismissListener
import app.ui.TourStep as ClingStep

import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils

import drawer.DrawerLayout
import androidx.lifecycle.E_2
import staggered.StaggeredGridLayoutManager
import pagerx.ViewPager
import work.Worker

import androidx.work.ListenableWorker

import com.google.android.gms.common.api.internal.N_2
import com.google.android.gms.tasks.Tasks
import sheets.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.torrenex.batterychargealarm.activity.MainActivity
import com.torrenex.batterychargealarm.flow.view.AppRunningView
import com.torrenex.batterychargealarm.flow.view.FloatingTimerView
import com.torrenex.batterychargealarm.util.GreenCode
import com.torrenex.batterychargealarm.view.FloatWaveView

import appmenu.MenuCallbackHolder
import androidx.appcompat.view.menu.MenuBuilder

import java.io.Closeable
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Date
import java.util.concurrent.TimeUnit

import app.ads.dialog.InterstitialAdController
import app.settings.listeners.AlertSettingsFragment
import autoscroll.ListAutoScroller
import com.google.android.gms.common.ConnectionResult
import drag.DragHelper
import drawer.DrawerDragCallback
import drawer.DrawerParams
import com.google.android.gms.internal.ads.a_2
import token.TokenProvider
import realtime.RealtimeConnection
import continuations.MultiTaskContinuation
import handlers.TaskCallback

/** Runnable that performs one of several tasks on [target], selected by [kind]. */
class TaskRunnable(@JvmField val target: Any, val kind: Int) : Runnable {
    /**
     * Reads column 0 of every row in Room's modification log whose invalidated flag is 1,
     * collecting them as table ids. Duplicates collapse in the set. If any ids were found it runs
     * the tracker's cleanupStatement as an update/delete before returning them. If none were found
     * the statement is left untouched and an empty set is returned. The read and the update share
     * the caller's transaction, so both commit or roll back together.
     */
    fun collectInvalidatedTables(): Set<Int> {
        val tracker = target as InvalidationTracker
        val tableIds = mutableSetOf<Int>()
        (tracker.database.query(SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null) as Closeable).use { closeable ->
            val cursor = closeable as Cursor
            while (cursor.moveToNext()) {
                tableIds.add(cursor.getInt(0))
            }
        }
        // Copied into a read-only Set so callers cannot alter the collection that was filled from
        // the cursor.
        val invalidatedTableIds = tableIds.toSet()
        if (!invalidatedTableIds.isEmpty()) {
            // A missing statement throws IllegalStateException, which the refresh job catches,
            // logs and treats as nothing invalidated.
            if (tracker.cleanupStatement == null) {
                throw IllegalStateException("Required value was null.".toString())
            }
            val statement = tracker.cleanupStatement
            requireNotNull(statement) { "Required value was null.".toString() }
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }

    /**
     * Each kind casts target to its own type. Any kind from 29 upward falls through to the final
     * drawer branch.
     */
    override fun run() {
        when(this.kind){
            0->{
                val settlingTracker=this.target as StateSettlingTracker
                // Cleared before the settling check so the flag reflects that this post has
                // already run.
                settlingTracker.isPosted=false
                val behavior = settlingTracker.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.M
                // While the drag helper still reports motion, settling continues toward
                // targetState. Otherwise K is called with targetState, but only when L equals 2.
                if (dragHelper!=null&&dragHelper.continueSettling(true)){
                    settlingTracker.continueSettlingToState(settlingTracker.targetState)
                }else if (behavior.L==2){
                    behavior.K(settlingTracker.targetState)
                }
                return
            }
            1->{
                // Adds a StartTask for the scheduler's host to the pending deque. runNext is
                // called only if no task is current, so a busy queue keeps the new task waiting
                // behind earlier ones.
                val host = (target as QueueScheduler).host
                val task: QueuedTask = StartTask(host)
                val taskQueue = host.taskQueue as TaskQueue
                // Assigned before enqueuing, so the task already has its queue by the time runNext
                // may pick it up.
                task.queue = taskQueue
                (taskQueue.pending as ArrayDeque<Any?>).add(task)
                if (taskQueue.current == null) {
                    taskQueue.runNext()
                }
                return
            }
            2->{
                var cleaner: ReferenceCleaner= this.target as ReferenceCleaner
                // Blocks on the reference queue and passes each dequeued reference to cleanup.
                // This branch returns only when the thread is interrupted.
                while (true){
                    try {
                        while (true) {
                            cleaner.cleanup((cleaner.referenceQueue as ReferenceQueue<*>).remove() as ResourceReference)
                        }
                    }catch(e: InterruptedException){
                        // Catching InterruptedException clears the thread's interrupt flag, so it
                        // is set again for the owning thread to see.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            3->{
                var fastScroller: FastScroller=this.target as FastScroller
                // Animates showHideAnimator down to 0 from state 1 (cancelling the running
                // animation first) or from state 2. Any other state returns without changes. State
                // 3 is recorded while the 500 ms animation runs.
                val animationState = fastScroller.animationState
                val animator = fastScroller.showHideAnimator
                if (animationState == 1) {
                    animator.cancel()
                } else if (animationState != 2) {
                    return
                }
                fastScroller.animationState=3
                // Starting from animatedValue avoids a jump: if the animator was cancelled at 0.6,
                // the new run goes from 0.6 to 0 over 500 ms.
                animator.setFloatValues(animator.animatedValue as Float,0.0f)
                animator.setDuration(500)
                animator.start()
                return
            }
            4->{
                var layoutManager: StaggeredGridLayoutManager=this.target as StaggeredGridLayoutManager
                layoutManager.Q0();
                return
            }
            5->{
                val tracker = target as InvalidationTracker
                // The read lock is held across the whole check and refresh, and the outer finally
                // releases it even on the early return.
                val lock = tracker.database.readWriteLock.readLock()
                lock.lock()
                val invalidated: Set<Int> = try {
                    // All three conditions must hold. compareAndSet consumes the pending flag, so
                    // several posts made before a run trigger only one refresh. The job also skips
                    // when a transaction is already open on the writable database.
                    if (tracker.ensureInitialized() && tracker.pendingRefresh.compareAndSet(true, false)
                        && !tracker.database.openHelper().writableDatabase().inTransaction()) {
                        val database = tracker.database.openHelper().writableDatabase()
                        database.beginTransaction()
                        // endTransaction in finally rolls back unless setTransactionSuccessful was
                        // reached, so a failed read leaves the invalidated flags as they were.
                        try {
                            val tables = collectInvalidatedTables()
                            database.setTransactionSuccessful()
                            tables
                        } finally {
                            database.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (e: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
                    emptySet()
                } catch (e2: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                if (!invalidated.isEmpty()) {
                    // Notification happens after the lock is released but inside observerMap's
                    // monitor, so the map cannot change while it is iterated. The return inside
                    // the block releases the monitor.
                    synchronized(tracker.observerMap) {
                        val iterator = tracker.observerMap.iterator()
                        while (true) {
                            if (!iterator.hasNext()) {
                                return
                            }
                            ((iterator.next() as Map.Entry<*, *>).value as ObserverWrapper).notifyByTableInvalidStatus(invalidated)
                        }
                    }
                }
                return
            }
            6->{
                val mainActivity: MainActivity=this.target as MainActivity
                try{
                    // Refreshes the ampere text. When the sheet behavior is present, its state is
                    // 3 and sheetMode is "Amp", the sheet view is updated and the job repeats
                    // every 3 s. Otherwise the main view is updated, and the job repeats every 10
                    // s only when the AmpAct preference is true.
                    val behavior=mainActivity.bottomSheetBehavior
                    if (behavior!=null && behavior.state==3 && mainActivity.sheetMode.equals("Amp")){
                        mainActivity.sheetAmpereView.setText(mainActivity.ampereText())
                        mainActivity.ampHandler.postDelayed(mainActivity.ampRunnable,3000L)

                    }else{
                        mainActivity.ampereView.setText(mainActivity.ampereText())
                        if (mainActivity.prefs.preferences.getBoolean("AmpAct",false)){
                            mainActivity.ampHandler.postDelayed(mainActivity.ampRunnable,10000L)
                        }

                    }
                }catch(e:Exception){return}
                return
            }
            7->{
                var adController:InterstitialAdController=this.target as InterstitialAdController
                // Clears this controller's pending flag and sets adLoadInProgress, which is shared
                // through the class rather than held per instance.
                adController.adPending=false
                InterstitialAdController.adLoadInProgress=true
                return
            }
            8->{
                val controller = target as StateController
                // The controller moves back to LoadState.Initial with Signals.NONE only when
                // shouldReset agrees, so a post made earlier cannot reset a state that no longer
                // qualifies.
                if (controller.shouldReset()) {
                    controller.moveTo(LoadState.Initial, Signals.NONE)
                }
                return
            }
            9->{
                var runningView: AppRunningView=this.target as AppRunningView
                // Each 500 ms tick gives all six dots the base tint and then the dot at step % 6
                // the highlight tint, before posting tickRunnable again. elapsedMillis grows by
                // 500 per tick. Starting from 0, ticks run at 0, 500 and so on up to 25000 (51
                // ticks), and the next call finds 25500 and calls finish().
                if(runningView.elapsedMillis<=25000L){
                    // For example, step 7 gives 1, which highlights dot2.
                    val step = runningView.step % 6
                    DrawableCompat.setTint(runningView.dot1, Color.parseColor("#AFE9AF"))
                    DrawableCompat.setTint(runningView.dot2, Color.parseColor("#AFE9AF"))
                    DrawableCompat.setTint(runningView.dot3, Color.parseColor("#AFE9AF"))
                    DrawableCompat.setTint(runningView.dot4, Color.parseColor("#AFE9AF"))
                    DrawableCompat.setTint(runningView.dot5, Color.parseColor("#AFE9AF"))
                    DrawableCompat.setTint(runningView.dot6, Color.parseColor("#AFE9AF"))
                    if(step!=0){
                        if(step!=1){
                            if(step!=2){
                                if(step!=3){
                                    if (step!=4){
                                        if (step==5){
                                            DrawableCompat.setTint(runningView.dot6, Color.parseColor("#c83737"))

                                        }
                                    }else{
                                        DrawableCompat.setTint(runningView.dot5, Color.parseColor("#c83737"))
                                    }
                                }else{
                                    DrawableCompat.setTint(runningView.dot4, Color.parseColor("#c83737"))
                                }
                            }else{
                                DrawableCompat.setTint(runningView.dot3, Color.parseColor("#c83737"))
                            }
                        }else{
                            DrawableCompat.setTint(runningView.dot2, Color.parseColor("#c83737"))
                        }
                    }else{
                        DrawableCompat.setTint(runningView.dot1, Color.parseColor("#c83737"))
                    }
                    runningView.step+=1
                    runningView.elapsedMillis+=500L
                    runningView.animationHandler.postDelayed(runningView.tickRunnable,500L)
                }else{
                    runningView.finish()
                }
                return
            }
            10->{
                var timerView: FloatingTimerView=this.target as FloatingTimerView
                val unit = TimeUnit.MILLISECONDS
                val progress: Int
                val rewardActive: Boolean
                try {
                    val session = timerView.session
                    // Without a session the tick ends here and is not re-posted.
                    if (session == null) {
                        return
                    }
                    // toSeconds truncates. For example, a session at 30 s plus 12,500 ms since
                    // the main screen resumed (lastAdActivityTime) gives 42 s. The result is
                    // clamped to 0..maxSeconds, so with maxSeconds 40 it shows 40.
                    val seconds = (session.elapsedSeconds() + unit.toSeconds(System.currentTimeMillis() - GreenCode.lastAdActivityTime)).toInt()
                    progress = if (seconds <= 0) 0 else Math.min(seconds, timerView.maxSeconds)
                    timerView.timerIndicator.setProgress(progress)
                    timerView.timerText.setText(progress.toString())
                    // testMode decides which countdown the second block drives: the ad countdown
                    // or the session countdown.
                    rewardActive = InterstitialAdController.testMode
                } catch (e2: Exception) {
                    e2.localizedMessage
                    return
                }
                try {
                    if (rewardActive){
                        timerView.adIndicator.max=GreenCode.adMaxSeconds.toInt()
                        var extraTime=timerView.settings.store.preferences.getLong("AdExtraTime",0L)
                        // Seconds since adStartTime plus the stored AdExtraTime, capped at the
                        // indicator's max, which was just set from adMaxSeconds. For example, 30 s
                        // elapsed with 10 extra and a max of 60 gives 40.
                        var adProgress=Math.min((unit.toSeconds(System.currentTimeMillis()- GreenCode.adStartTime)+extraTime).toInt(), timerView.adIndicator.max)
                        timerView.adIndicator.setProgress(adProgress)
                        timerView.timerText.setText(adProgress.toString())
                        // At the limit ticking stops. onTimeUp runs only when the session status
                        // is 1, and any queued tickRunnable is removed first so no further tick
                        // follows.
                        if(adProgress>= timerView.adIndicator.max){
                            timerView.isTicking=false
                            if (timerView.session.status().toInt()==1){
                                timerView.tickHandler.removeCallbacks(timerView.tickRunnable)
                                timerView.onTimeUp()
                            }
                        }else if (timerView.isTicking) {
                            // Posts this same runnable again, so the next tick runs this branch
                            // while isTicking holds.
                            timerView.tickHandler.postDelayed(this, 1000L)
                        }


                    }else{
                        // With no active ad, the ad indicator is shown full. The limit checked is
                        // timerIndicator.max, compared against the progress that was already
                        // clamped to maxSeconds.
                        timerView.adIndicator.setProgress(timerView.adIndicator.max)
                        if(progress>= timerView.timerIndicator.max){
                            timerView.isTicking=false
                            if (timerView.session.status().toInt()==1){
                                timerView.tickHandler.removeCallbacks(timerView.tickRunnable)
                                timerView.onTimeUp()
                            }
                        }else if (timerView.isTicking) {
                            timerView.tickHandler.postDelayed(this, 1000L)
                        }

                    }

                } catch (e2: Exception) {
                    e2.localizedMessage
                }
                return
            }
            11->{
                var clickListener: PopupClickListener=this.target as PopupClickListener
                clickListener.popup.contentView.setAlpha(1.0f)
                val popup: DismissListener = clickListener.popup
                // When customSteps is non-empty it takes precedence over steps, and its size
                // bounds the index.
                var currentSteps = if (!popup.customSteps.isEmpty()){
                    popup.customSteps
                }else{
                    popup.steps
                }
                var stepCount=currentSteps.size

                // The index is incremented before the check. From index 2 with 4 steps, step 3 is
                // shown; the next advance reaches 4 and ends the tour.
                val nextIndex = ++popup.index
                val config = clickListener.config
                if(nextIndex<stepCount){
                    if (!popup.customSteps.isEmpty()){
                        popup.customContainer.removeAllViews()
                        config.activity.layoutInflater
                        a_2.s(popup.customSteps[popup.index])
                        throw NullPointerException()
                    }
                    // Title and description come from the ClingStep at the new index. Style and
                    // indicator are refreshed afterwards so they match that step.
                    popup.titleView.text=(popup.steps[popup.index] as ClingStep).title
                    popup.descriptionView.text=(popup.steps[popup.index] as ClingStep).description
                    popup.applyStyle(config)

                    popup.updateIndicator()
                    val container = popup.overlayContainer
                    // The highlight is rebuilt only when a container exists and overlayColor is
                    // nonzero. The previous overlay is removed first, so a single highlight stays
                    // attached.
                    if (container != null && config.overlayColor != 0) {
                        val previousOverlay = popup.overlayView
                        if (previousOverlay != null) {
                            container.removeView(previousOverlay)
                        }
                        if (!popup.customSteps.isEmpty()){
                            a_2.s(popup.customSteps[popup.index])
                            throw NullPointerException()
                        }

                        val stepTarget = (popup.steps[popup.index] as ClingStep).target

                        var overlay = ClingOverlayView(config.activity, stepTarget)
                        overlay.drawableStyle = config.overlayShape

                        val padding = config.highlightShape
                        val cornerRadiusDp = config.cornerRadiusDp

                        overlay.rounded=true
                        overlay.padding=padding
                        // cornerRadiusDp is converted to pixels with the system density and then
                        // truncated. For example, 8 dp at density 2.75 gives 22 px.
                        overlay.cornerRadius=(cornerRadiusDp * Resources.getSystem().displayMetrics.density).toInt()
                        popup.overlayView = overlay
                        popup.overlayContainer.addView(popup.overlayView)

                        if (config.callback!=null){
                            val appLooper =  Looper.getMainLooper()


                            // PopupRunnable kind 0 is posted on the main looper 100 ms later,
                            // after the new overlay has been added.
                            Handler(appLooper).postDelayed(
                                PopupRunnable(this, config,0)

                                ,100L

                            )
                        }
                    }
                }else{
                    // Past the last step, PopupRunnable kind 1 is scheduled for 100 ms later while
                    // the dialog is dismissed at once, so the callback runs after the dismissal.
                    if (config.callback!=null){

                        val appLooper =  Looper.getMainLooper()


                    Handler(appLooper).postDelayed(
                        PopupRunnable(this, config,1)
                        ,100L
                    )

                    }
                    popup.dialog.dismiss()
                }
                return
            }
            12->{
                var colorUpdater: ColorUpdater=this.target as ColorUpdater
                // A null dialog, or one that is no longer showing, skips the whole update.
                colorUpdater.dialog?.let{dialog ->
                    if (!dialog.isShowing)return@let
                    try {
                        // The updater is marked done and changed before "success" is reported. A
                        // finish() deferred through finishPending runs once, with the flag cleared
                        // first so it cannot repeat.
                        colorUpdater.isDone = true
                        colorUpdater.changed = true
                        colorUpdater.successView.visibility = View.VISIBLE
                        if (colorUpdater.showMessage) {
                            colorUpdater.message?.let { text ->
                                colorUpdater.messageView.text = text
                            }
                        }
                        colorUpdater.report("success")
                        if (colorUpdater.finishPending) {
                            colorUpdater.finishPending = false
                            colorUpdater.finish()
                        }
                    } catch (e: Exception) {
                        // An exception skips the remaining steps, such as the report and the
                        // deferred finish, without rethrowing.
                        e.localizedMessage
                    }

                }
                return
            }
            13->{
                // Simulates a tap on the target view.
                var settingsFragment: AlertSettingsFragment=this.target as AlertSettingsFragment
                // Uses MotionEvent action 0 (down) at 0,0 with matching down and event times.
                val obtain = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    0,
                    0.0f,
                    0.0f,
                    0
                )
                settingsFragment.touchTarget.dispatchTouchEvent(obtain)
                // The up event (action 1) keeps the same down time and carries an event time 100
                // ms later, so the pair reads as one short press.
                val obtain2 = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis() + 100,
                    1,
                    0.0f,
                    0.0f,
                    0
                )
                settingsFragment.touchTarget.dispatchTouchEvent(obtain2)
                return
            }
            14->{
                var viewPager: ViewPager=this.target as ViewPager
                viewPager.setScrollState(0);
                viewPager.p();
                return
            }
            15->{
                var autoScroller: ListAutoScroller=this.target as ListAutoScroller
                // Handles one frame of list auto-scrolling. While animating stays true, the frame
                // posts itself again with postOnAnimation.
                if (autoScroller.animating) {
                    val needsReset = autoScroller.needsReset
                    val scroller = autoScroller.scroller
                    // A reset restarts the ramp from the current animation time. stopTime -1 fails
                    // the stopTime > 0 check below, so no stop is pending.
                    if (needsReset) {
                        autoScroller.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = startTime
                        scroller.stopTime = -1L
                        scroller.deltaTime = startTime
                        scroller.stopValue = 0.5f
                    }
                    // Stops once a requested stop plus rampDownDuration has passed, or when
                    // shouldAnimate is false. For example, stopTime 1000 with a rampDownDuration
                    // of 500 stops on the first frame after 1500.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false
                    } else {
                        val view = autoScroller.target
                        // A single cancel event (action 3) makes the view drop any touch gesture
                        // in progress before programmatic scrolling begins.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val obtain = MotionEvent.obtain(
                                uptimeMillis,
                                uptimeMillis,
                                3,
                                0.0f,
                                0.0f,
                                0
                            )
                            view.onTouchEvent(obtain)
                            obtain.recycle()
                        }
                        // A deltaTime of 0 means start time was never set, so there is no previous
                        // frame to measure from.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.valueAt(currentAnimationTimeMillis)
                        val elapsed = currentAnimationTimeMillis - scroller.deltaTime
                        scroller.deltaTime = currentAnimationTimeMillis
                        // Elapsed milliseconds are scaled by 4v minus 4v², which is 0 at v = 0 and
                        // v = 1 and peaks at 1 when v = 0.5. For example, 16 ms at v = 0.5 with
                        // targetVelocityY 2 scrolls by 32.
                        val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY).toInt()
                        autoScroller.listView.scrollListBy(delta)
                        view.postOnAnimation(this)
                    }
                }
                return
            }
            16->{
                var liveData: E_2<Any?> = this.target as E_2<Any?>
                val pending = synchronized(liveData.a) {
                    val value = liveData.f
                    liveData.f = E_2.k
                    value
                }
                liveData.i(pending)
                return
            }
            17->{
                var worker: Worker=this.target as Worker
                // Every Throwable from doWork, Errors included, is caught here, so a failure is
                // passed on rather than escaping this thread.
                try {
                    val result: ListenableWorker.Result = worker.doWork()
                    worker.a.i(result)
                } catch (th: Throwable) {
                    worker.a.j(th)
                }
                return
            }
            18->{
                var fbAuth: FirebaseAuth=this.target as FirebaseAuth

                var iterator= fbAuth.d.iterator();
                if (iterator.hasNext()){
                    a_2.s(iterator.next())
                    throw NullPointerException()
                }
                return
            }
            19->{
                var requestManager: com.bumptech.glide.m_2=this.target as com.bumptech.glide.m_2
                requestManager.c.i(requestManager)
                return
            }
            20->{
                var apiHolder: com.google.android.gms.common.api.internal.E_2=this.target as com.google.android.gms.common.api.internal.E_2
                apiHolder.e()
                return
            }
            21->{
                var holder: ToolbarMenuHolder=this.target as ToolbarMenuHolder

                val client = (holder.apiHolder as com.google.android.gms.common.api.internal.E_2).b
                // The disconnect reason is built from the client's runtime class name.
                client.disconnect("${client.javaClass.name} disconnecting because it was signed out.")
                return
            }
            22->{
                var apiCallback: N_2=this.target as N_2
                apiCallback.g.h(ConnectionResult(4))
                return
            }
            23->{
                var dragHelper: DragHelper=this.target as DragHelper
                dragHelper.setDragState(0);
                return
            }
            24->{
                var waveView: FloatWaveView=this.target as FloatWaveView
                waveView.isRunning=false
                return
            }
            25->{
                var menuHolder: MenuCallbackHolder=this.target as MenuCallbackHolder
                // Dispatch of item changes is paused when the menu is a MenuBuilder, so clearing
                // and refilling sends no per-item updates. It resumes in finally even if a
                // callback throws.
                var cb:Window.Callback= menuHolder.windowCallback
                val menu = menuHolder.obtainMenu()
                val panelMenu = if (menu is MenuBuilder) menu else null
                panelMenu?.stopDispatchingItemsChanged()

                try {
                    menu.clear()
                    // If the window callback declines to create or prepare panel 0, the menu is
                    // cleared again, dropping any items that were partly added.
                    if (!(cb.onCreatePanelMenu(0, menu)) || !(cb.onPreparePanel(0, null, menu))) {
                        menu.clear()
                    }
                } finally {
                    panelMenu?.startDispatchingItemsChanged()
                }
                return
            }
            26->{
                var til: TextInputLayout=this.target as TextInputLayout

                // The !! throws if the layout has no end icon view. jumpDrawablesToCurrentState
                // ends the pressed-state drawable animations started by the programmatic click.
                var fl= til.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!
                fl.performClick()
                fl.jumpDrawablesToCurrentState()
                return
            }
            27->{
                var cleaner: ReferenceCleaner=this.target as ReferenceCleaner

                // Only the thread running this job sees true, because every other thread keeps its
                // own ThreadLocal value.
                var threadMarker=cleaner.threadMarker as ThreadLocal<Boolean>
                threadMarker.set(true);
                return
            }
            28->{
                var connection: RealtimeConnection=this.target as RealtimeConnection
                // Nothing is done unless canConnect allows it. During an active backoff the job
                // defers to retryAfterBackoff instead of fetching credentials.
                if (connection.canConnect()) {
                    val backoff = connection.metadata.backoffInfo()
                    val currentTimeMillis = System.currentTimeMillis()
                    if (Date(currentTimeMillis).before(backoff.backoffEndTime)) {
                        connection.retryAfterBackoff()
                    } else {
                        var provider: TokenProvider = connection.installations as TokenProvider
                        val idTask = provider.idTask()
                        val tokenTask = provider.tokenTask()
                        // whenAllComplete finishes even when the id or token task fails, so either
                        // failure reaches MultiTaskContinuation instead of cutting the chain
                        // short.
                        val allComplete = Tasks.whenAllComplete(idTask, tokenTask)
                        val continuation = MultiTaskContinuation(connection, idTask, tokenTask, 4)
                        val executor = connection.executor
                        val connectTask = allComplete.continueWithTask(executor, continuation)
                        // Both continuations run on the connection's executor. TaskCallback kind
                        // 14 receives connectTask once that task completes.
                        Tasks.whenAllComplete(connectTask).continueWith(executor, TaskCallback(14, connection, connectTask))
                    }
                }

                return
            }
            else->{
                // Peeks the drawer on this callback's side.
                var dragCallback : DrawerDragCallback=this.target as DrawerDragCallback
                // edgeSize sets how many pixels of the drawer stay visible while it peeks.
                val edgeSize=dragCallback.dragHelper.edgeSize

                var gravity=dragCallback.gravity

                var isLeft=gravity==3

                var drawerLayout: DrawerLayout=dragCallback.drawerLayout
                val view: View?
                val peekLeft: Int
                // On the left side the drawer's left edge moves to minus its width plus edgeSize:
                // width 300 with edgeSize 20 gives -280. On the right side the left edge moves to
                // the layout width minus edgeSize.
                if (isLeft) {
                    view = drawerLayout.f(3)
                    peekLeft = (if (view != null) -view.width else 0) + edgeSize
                } else {
                    view = drawerLayout.f(5)
                    peekLeft = drawerLayout.width - edgeSize
                }
                // The drawer slides only while it sits further out than the peek position and
                // i(view) returns 0. A drawer already at or past that position is left alone.
                if (view != null && (isLeft && view.left < peekLeft || !isLeft && view.left > peekLeft)
                    && drawerLayout.i(view) == 0) {
                    val layoutParams = view.layoutParams as DrawerParams
                    dragCallback.dragHelper.smoothSlideViewTo(view, peekLeft, view.top)
                    layoutParams.isPeeking = true
                    drawerLayout.invalidate()
                    // The drawer on the opposite side is passed to c with true while this one
                    // peeks.
                    val otherDrawer = drawerLayout.f(if (gravity != 3) 3 else 5)
                    if (otherDrawer != null) {
                        drawerLayout.c(otherDrawer, true)
                    }
                    // The cancel event goes to every child only while q is false, and q is then
                    // set true, so it is sent once until q is cleared. The event is recycled after
                    // all children have received it.
                    if (!drawerLayout.q) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val obtain = MotionEvent.obtain(
                            uptimeMillis,
                            uptimeMillis,
                            3,
                            0.0f,
                            0.0f,
                            0
                        )
                        val childCount = drawerLayout.getChildCount()
                        for (i in 0 until childCount) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(obtain)
                        }
                        obtain.recycle()
                        drawerLayout.q = true
                    }
                }
                return
            }

        }
    }
}
