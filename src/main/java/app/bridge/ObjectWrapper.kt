/*
 * ObjectWrapper pairs an integer kind with an untyped target and implements many unrelated
 * callback interfaces, so one class can serve as a menu hover listener, font content query, task
 * continuation, token refresh failure listener, logger bridge and more. Each method casts target
 * to the one type it needs, so a caller must build the wrapper with a matching target or get a
 * ClassCastException. The kind only changes behaviour in then() and in the secondary constructors,
 * which pick or build the target. Apart from the hover handler and the state cell, instances keep
 * no state of their own beyond these two fields.
 */
package app.bridge

import adapter.LayoutCallback

import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.profileinstaller.ProfileInstallReceiver

import authapi.ActionSettings
import authapi.ActionSettingsBuilder
import tokens.TokenResult

import authcore.AuthSession
import authcore.RecaptchaConfigException
import authcore.RefreshFailureHandler
import authcore.TokenRefresher
import authcore.UserHolder
import authcore.UserImpl

import base.Preconditions

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.components.ComponentDiscoveryService

import encoding.EncoderConfig
import encoding.JsonReportEncoder

import errors.UnhandledStateException

import firebase.AppInstance
import firebase.ConnectionException

import flow.StateCell
import flow.StateSource

import flowinternal.FlowSymbols

import fontprovider.FontInfo

import fragments.FragmentHost
import fragments.HostManager

import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerBase
import insets.InsetsHelperApi30
import insets.InsetsHelperBase

import java.io.BufferedWriter
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.KClass

import layout.ConsumerHandler
import layout.ListenerSubscription

import measurement.AppComponent
import measurement.ComponentHolder
import measurement.ConsentCodes
import measurement.ConsentStatus
import measurement.Logger
import measurement.MeasurementService
import measurement.NetworkCallback

import menu.CascadingPopup
import menu.HoverRunnable
import menu.MenuEntry
import menu.MenuInfo
import menu.MenuModel

import profile.DiagnosticsCallback
import profile.ProfileDiagnostics

import provider.ContentQuery

import reports.Report

import states.Finished
import states.Initial
import states.Pending
import states.ProgressState
import states.Running

import support.TypedArrayWrapper

import typeface.StyleExtractor

import util.Utils

import widget.ListPopup
import widget.MenuHoverListener

/**
 * Both fields are public and mutable, so a constructor or caller can swap the target after
 * creation; every method reads it again on each call.
 */
class ObjectWrapper(@JvmField var kind: Int, @JvmField var target: Any?) :
    MenuHoverListener, StyleExtractor, ContentQuery, DiagnosticsCallback, zzr, NetworkCallback,
    Continuation<Any?, Any?>,
    OnFailureListener,
    OnSuccessListener<Any?> {

    companion object {
        /**
         * Volatile, so a write from one thread is seen by readers on other threads without
         * locking.
         */
        @JvmField
        @Volatile
        var instance: ObjectWrapper? = null

        /**
         * Only a string of exactly one character is decoded, through ConsentCodes.fromCode on that
         * character; null, empty or longer strings all give UNINITIALIZED, and the result is
         * wrapped with kind 18.
         */
        @JvmStatic
        fun ofConsent(s: String?): ObjectWrapper {
            val status: ConsentStatus =
                if (!TextUtils.isEmpty(s) && s != null && s.length <= 1) {
                    ConsentCodes.fromCode(s[0])
                } else {
                    ConsentStatus.UNINITIALIZED
                }
            return ObjectWrapper(18, status)
        }
    }

    constructor() : this(
        28, ComponentDiscoveryService::class.java
    )

    /**
     * Passes every argument unchanged to the MeasurementService held as target.
     */
    override fun onNetworkResult(
        appId: String,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<String, String>?
    ) {
        (this.target as MeasurementService).handleNetworkResult(appId, status, error, body, headers)
    }

    /**
     * The selection is fixed to one placeholder, so selectionArgs supplies its value; a null uri
     * throws NullPointerException before the query is made.
     */
    override fun query(
        uri: Uri?,
        projection: Array<String>?,
        selectionArgs: Array<String>?
    ): Cursor? {
        // A null target, such as when no provider client could be acquired, gives a null cursor
        // instead of an exception.
        val contentProviderClient =
            this.target as ContentProviderClient? ?: return null
        return try {
            contentProviderClient.query(
                uri!!,
                projection,
                "query = ?",
                selectionArgs,
                null,
                null
            )
        } catch (e: RemoteException) {
            // Only RemoteException is caught and turned into a null cursor; any other exception
            // from the provider still propagates.
            Log.w(
                "FontsProvider",
                "Unable to query the content provider",
                e
            )
            null
        }
    }


    override fun onItemHoverExit(
        menu: MenuModel?,
        item: MenuItem?
    ) {
        val popup = (this.target as CascadingPopup)
        // The menu is the token that onItemHoverEnter posts with, so this cancels only the delayed
        // hover runnable queued for the menu being left.
        popup.subMenuHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Releases the provider client; a null target makes this a no-op.
     */
    override fun close() {
        (this.target as ContentProviderClient?)?.release()
    }

    /**
     * Reads from the argument, not from target, so any target works for getWeight and isItalic.
     */
    override fun getWeight(o1: Any?): Int {
        return (o1 as FontInfo).weight

    }

    override fun isItalic(o1: Any?): Boolean {
        return (o1 as FontInfo).italic
    }

    override fun onDiagnostic() {
        ProfileDiagnostics.loggingCallback.onDiagnostic()
    }

    /**
     * The logging callback is told first, then the receiver held as target gets the same code as
     * its result.
     */
    override fun onResultReceived(i: Int, data: Any?) {
        ProfileDiagnostics.loggingCallback.onResultReceived(i, data)
        val receiver = this.target as ProfileInstallReceiver
        receiver.setResultCode(i)
    }

    override fun onItemHoverEnter(
        menu: MenuModel?,
        item: MenuEntry?
    ) {
        val handler = (this.target as CascadingPopup).subMenuHandler
        // A null token removes every pending callback and message, so at most one hover runnable
        // is ever queued.
        handler.removeCallbacksAndMessages(null)
        val size = (this.target as CascadingPopup).showingMenus.size
        // Linear search for the hovered menu among the showing menus, leaving -1 when it is
        // absent.
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === ((this.target as CascadingPopup).showingMenus[i] as MenuInfo).menu) {
                break
            }
            i++
        }
        if (i == -1) {
            // A menu that is not showing queues nothing.
            return
        }
        i++
        // The menu shown after the hovered one, if any, goes to the delayed runnable.
        val nextInfo: MenuInfo? =
            if (i < (this.target as CascadingPopup).showingMenus.size) {
                (this.target as CascadingPopup).showingMenus[i] as MenuInfo
            } else {
                null
            }
        // Example: with three showing menus and the hovered one at index 1, nextInfo is the menu
        // at index 2; hovering the last one gives null.
        val runnable = HoverRunnable(this, nextInfo, item, menu, 0)
        // Runs 200 ms after now on the uptime clock, which is the clock postAtTime expects, and
        // uses the menu as token so onItemHoverExit can cancel it.
        val time = SystemClock.uptimeMillis() + 200L
        (this.target as CascadingPopup).subMenuHandler.postAtTime(runnable, menu, time)
    }

    /**
     * Needs a ClassLoader target; the proxy implements java.util.function.Consumer loaded from it,
     * and ConsumerHandler gets valueClass and callback to handle its calls.
     */
    fun addLayoutListener(obj: Any, valueClass: KClass<*>, activity: Activity, callback: LayoutCallback): ListenerSubscription {
        val handler = ConsumerHandler(valueClass, callback)
        val loader = (this.target as ClassLoader)
        val consumer = Proxy.newProxyInstance(
            loader,
            arrayOf(this.consumerClass()),
            handler
        )

        val targetClass = obj.javaClass
        val consumerType = this.consumerClass()

        // Found and invoked by reflection, so a target object without this exact signature throws
        // NoSuchMethodException.
        val add =
            targetClass.getMethod("addWindowLayoutInfoListener", *arrayOf(Activity::class.java, consumerType))
        add.invoke(obj, activity, consumer)


        val removeOwner = obj.javaClass
        val remove = removeOwner.getMethod("removeWindowLayoutInfoListener", this.consumerClass())
        // The subscription keeps the same proxy instance, since removal must pass the consumer
        // that was registered.
        return ListenerSubscription(remove, obj, consumer)
    }

    /**
     * Needs an EncoderConfig target; the writer is flushed but not closed, so the caller keeps
     * ownership of it.
     */
    @Throws(IOException::class)
    fun writeReport(report: Report, bufferedWriter: BufferedWriter?) {
        val config = (this.target as EncoderConfig)


        val encoder = JsonReportEncoder(
            bufferedWriter,

            config.objectEncoders,
            config.valueEncoders,
            config.fallbackEncoder,
            config.ignoreNullValues
        )
        // encode writes the report, finish completes the output, and only then does flush push
        // buffered text to the writer's destination.
        encoder.encode(report)
        encoder.finish()
        encoder.writer.flush()
    }


    fun currentState(): ProgressState? {
        val cell = this.target as StateCell
        // The cell stores a sentinel in place of null, so it is turned back into null here.
        val nullValue = FlowSymbols.NULL_VALUE
        val current: Any? = StateCell.STATE_UPDATER.get(cell)
        val result: ProgressState?
        if (current === nullValue) {
            result = null
        } else {
            result = current as ProgressState?
        }
        return result
    }


    @Suppress("UNCHECKED_CAST")
    fun snapshot(): Set<Any?> {
        // Needs a Set target; the result is a read-only view, not a copy, so later changes to the
        // set show through it.
        val set = this.target as Set<Any?>
        // The lock covers only creating the view; reads through it later are not synchronized.
        synchronized(set) {
            return Collections.unmodifiableSet(set)
        }
    }

    fun getManager(): HostManager? {
        val host = this.target as FragmentHost
        return host.manager
    }

    fun runPendingActions() {
        val host = this.target as FragmentHost

        // Runs the host manager's queued actions at once on the calling thread.
        host.manager.executePendingActions()
    }

    /**
     * Lock-free update: reads the state, works out the next one and retries the compare-and-set
     * until no other thread changed the cell in between.
     */
    fun updateState(newState: ProgressState) {
        val source = this.target as StateSource
        var cell: StateCell
        var update: Any
        var current: Any?
        do {
            cell = source as StateCell
            update = FlowSymbols.NULL_VALUE
            current = StateCell.STATE_UPDATER.get(cell)
            if (current === update) {
                current = null
            }
            var next = current as ProgressState?
            if (next !is Pending && next != Initial.INSTANCE) {
                if (next !is Running) {
                    if (next !is Finished) {
                        throw UnhandledStateException()
                    }
                } else {
                    // A running state only moves forward to a higher level.
                    val level = next.level
                    // Example: Running at level 2 with newState level 3 becomes newState; newState
                    // level 2 or lower leaves the cell holding the same Running value.
                    if (newState.level > level) {
                        next = newState
                    }
                }
            } else {
                next = newState
            }
            if (current == null) {
                current = update
            }
            if (next != null) {
                update = next
            }
        } while (!cell.compareAndSetState(current, update))
    }

    /**
     * Only ConnectionException reschedules a refresh; any other failure is ignored here.
     */
    override fun onFailure(e: Exception) {
        if (e is ConnectionException) {
            val logger = TokenRefresher.LOGGER
            logger.debug("Failure to refresh token; scheduling refresh after failure")
            val refresher = (this.target as RefreshFailureHandler).refresher
            val seconds = refresher.retrySeconds.toInt()
            // Doubles the delay up to 960 seconds; any other value starts over at 30.
            refresher.retrySeconds =
                if (seconds != 30 && seconds != 60 && seconds != 120 && seconds != 240 && seconds != 480) {
                    if (seconds != 960) 30L else 960L
                } else {
                    2L * refresher.retrySeconds
                }
            // Example: a delay of 240 becomes 480, so the next refresh is now plus 480000 ms, and
            // 960 stays at 960.
            val currentTimeMillis = System.currentTimeMillis()
            refresher.nextRefreshMillis = refresher.retrySeconds * 1000L + currentTimeMillis
            logger.debug(Utils.concat("Scheduling refresh for ", refresher.nextRefreshMillis))
            // The refresh task is posted with a relative delay; nextRefreshMillis records the same
            // moment in wall-clock time.
            refresher.handler.postDelayed(refresher.refreshTask, refresher.retrySeconds * 1000L)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // Needs a String result and a TaskCompletionSource target; setResult throws if that source
        // has already been completed.
        val value = result as String
        val source = this.target as TaskCompletionSource<Any?>
        val wrapper = TypedArrayWrapper(15)
        wrapper.value = value
        source.setResult(wrapper.build())
    }

    @Throws(ClassNotFoundException::class)
    fun consumerClass(): Class<*> {
        val loader = this.target as ClassLoader
        // Throws ClassNotFoundException when the loader cannot provide this class.
        return loader.loadClass("java.util.function.Consumer")
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // A failed token task passes its exception on as a failed task; on success an empty
            // token fails the precondition check before any session is built.
            22 -> {

                if (!task.isSuccessful) {
                    Tasks.forException<Any>(task.exception!!)
                } else {
                    val token = (task.result as TokenResult).token
                    val holder = (this.target as UserHolder)
                    val user = holder.user
                    Preconditions.checkNotEmpty(token)

                    val session = AuthSession()
                    session.token = token
                    session.user = user
                    Tasks.forResult(session)

                }
            }

            // Always returns the target Uri, rebuilt without changes; a failed task is only
            // logged.
            24 -> {

                val builder = (this.target as Uri).buildUpon()
                if (task.isSuccessful) {
                    Utils.inspect(task.result)
                } else {
                    val localizedMessage = task.exception!!.message
                    Log.e("RecaptchaActivity", "Unexpected error getting App Check token: $localizedMessage")
                }
                builder.build()
            }

            // On success the client runs the target action; a RecaptchaConfigException becomes an
            // empty string result so the chain goes on, and any other exception fails the returned
            // task.
            25 -> {
                if (task.isSuccessful) {
                    val client = (task.result as RecaptchaTasksClient)
                    client.executeTask((this.target as RecaptchaAction))
                } else {
                    val exception =
                        task.exception
                    Preconditions.checkNotNull(exception)
                    if (exception is RecaptchaConfigException) {
                        // Level 4 is Log.INFO, so the message only appears when info logging is
                        // enabled for this tag.
                        if (Log.isLoggable("RecaptchaHandler", 4)) {
                            val message = exception.message
                            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - $message")
                        }
                        Tasks.forResult("")
                    } else {
                        Tasks.forException<Any>(exception!!)
                    }
                }
            }

            else -> {
                // getResult throws if the task failed, so failures surface as exceptions here, not
                // as a failed task.
                val tokenResult = (task.result as TokenResult)

                val firebaseAuth =
                    FirebaseAuth.getInstance(AppInstance.forName((this.target as UserImpl).appName))
                val token = tokenResult.token
                Preconditions.checkNotNull(token)
                Preconditions.checkNotEmpty(token)

                // Settings are only built when a language code is set; otherwise null is passed to
                // the backend.
                var settings: ActionSettings? = null
                val languageCode = firebaseAuth.languageCode
                if (languageCode != null) {
                    settings = ActionSettings(ActionSettingsBuilder(0))
                    settings.languageCode = languageCode
                }
                firebaseAuth.backend.zza(firebaseAuth.app, settings, token)
            }

        }
    }

    override fun zza(level: Int, message: String, args: List<Any?>, internal: Boolean, monitored: Boolean) {

        // Level codes are 1-based: 1 debug, 2 error, 4 verbose, 5 warning, anything else info. For
        // errors and warnings, internal picks the internal logger, else !monitored picks the
        // unmonitored one.
        val logger: Logger = when (level - 1) {
            0 -> {
                // Each branch checks that diagnostics is initialized before it picks a logger from
                // it.
                val diagnostics = ((this.target as ComponentHolder).component as AppComponent).diagnostics
                AppComponent.checkInitialized(diagnostics)
                diagnostics.debug
            }

            1 -> {
                val component = ((this.target as ComponentHolder).component as AppComponent)
                val diagnostics = component.diagnostics
                AppComponent.checkInitialized(diagnostics)
                when {
                    // Example: level 2 with internal false and monitored false gives the
                    // unmonitored error logger.
                    internal -> diagnostics.internalError
                    !monitored -> diagnostics.unmonitoredError
                    else -> diagnostics.error
                }
            }

            3 -> {
                val diagnostics = ((this.target as ComponentHolder).component as AppComponent).diagnostics
                AppComponent.checkInitialized(diagnostics)
                diagnostics.verbose
            }

            4 -> {
                val component = ((this.target as ComponentHolder).component as AppComponent)
                val diagnostics = component.diagnostics
                AppComponent.checkInitialized(diagnostics)
                when {
                    internal -> diagnostics.internalWarning
                    !monitored -> diagnostics.unmonitoredWarning
                    else -> diagnostics.warn
                }
            }

            else -> {
                val diagnostics = ((this.target as ComponentHolder).component as AppComponent).diagnostics
                AppComponent.checkInitialized(diagnostics)
                diagnostics.info
            }
        }


        // One to three args go to the matching overload; with none or more than three only the
        // message is logged and the args are dropped.
        when (args.size) {
            1 -> {
                logger.logValue(args[0], message)
                return
            }

            2 -> {
                logger.logTwo(message, args[0], args[1])
                return
            }

            3 -> {
                logger.logThree(message, args[0], args[1], args[2])
                return
            }

            else -> {
                logger.log(message)
                return
            }
        }
    }

    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            // Starts in Initial, which updateState accepts, whereas an empty cell would make it
            // throw.
            9 -> {
                val initial = Initial.INSTANCE

                target = StateCell(initial)
            }

            16 -> {
                this.target = null
            }

            else -> {
                // Any other kind gets an empty set, which is what snapshot expects.
                this.target = HashSet<Any?>()
            }
        }
    }

    /**
     * The client can be null when no provider matches the uri; query and close both handle that.
     */
    constructor(context: Context, uri: Uri?) : this(5, null) {
        val contentProviderClient = context.contentResolver.acquireUnstableContentProviderClient(uri!!)
        this.target = contentProviderClient
    }


    constructor(view: View?, kind: Int) : this(kind, null) {
        // Kind 14 takes the view's overlay and needs a non-null view; other kinds get an insets
        // helper chosen by SDK level 30.
        target = if (kind != 14) {
            if (Build.VERSION.SDK_INT >= 30) InsetsHelperApi30() else InsetsHelperBase()
        } else {
            view!!.overlay
        }
    }

    constructor(
        window: Window?,
        view: View?,
    ) : this(7, null) {
        ObjectWrapper(view, 6)
        // The controller is chosen by SDK level: 30 and above, 26 to 29, or the base one below
        // that.
        target = if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30(window)
        } else if (Build.VERSION.SDK_INT >= 26) {
            InsetsControllerApi26(window)
        } else {
            InsetsControllerBase(window)
        }
    }

    constructor(activity: SignInHubActivity?) : this(17, null) {
        target = activity
    }

    constructor(loader: ClassLoader?) : this(15, null) {
        target = loader
    }

    /**
     * Same as the primary constructor with the arguments in the other order.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)

    constructor(popup: ListPopup?) : this(3, null) {
        target = popup
    }

    constructor(value: Boolean) : this(10, null) {
        // The value sits in an AtomicBoolean so it can be read and changed atomically across
        // threads.
        target = AtomicBoolean(value)
    }

}
