/*
 * Adapts one captured target to several client callbacks, where the constructor used fixes kind
 * and the type of target. f writes a request into a parcel and sends it as a one-way binder
 * transaction, then completes the caller's task with null. The int constructor stores a new
 * JSONObject for kind 5, null for kind 6, or otherwise an asynchronous handler on the main looper.
 * logEvent reads a ServiceContainer's log config, picks a logger by level and flags, then calls it
 * according to how many arguments were supplied. get wraps the context from another supplier, and
 * toString prints the JSON only for kind 5.
 */
package api.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import binder.ServiceConstants;
import binder.ServiceWrapper;

import client.ApiConstants;
import client.ServiceClient;
import client.ServiceStub;

import com.google.android.gms.tasks.TaskCompletionSource;

import common.ApiClient;
import common.ParcelableRequest;
import common.ParcelableResult;
import common.Preconditions;

import context.ClientContext;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import logs.LogTags;

import org.json.JSONObject;

import provider.ContextSupplier;

import service.ApiCallback;
import service.ClientHolder;
import service.EventLogger;
import service.LogConfig;
import service.ServiceContainer;
import service.ServiceHandle;

import settings.ClientSettings;

import sources.TaskSource;

public class CompatAdapter implements com.google.android.gms.common.api.internal.m_2, ApiCallback, ContextSupplier {
    /**
     * Selector: 3 from the container constructor, the given value from the other two; toString
     * reads it, and the int constructor uses it to pick the target.
     */
    public final int kind;
    /**
     * Its type depends on the caller: a request for f, a ClientHolder for logEvent, a
     * ServiceContainer for shutdown, a ContextSupplier for get, or a JSONObject, Handler or null
     * from the int constructor.
     */
    public final Object target;

    public CompatAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void f(com.google.android.gms.common.api.a_2.e_2 remoteClient, Object obj) {
        try {
            Parcelable parcelableRequest = (ParcelableRequest) this.target;
            ApiClient apiClient = (ServiceClient) remoteClient;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
            com.google.android.gms.common.api.a_2<ParcelableResult> api = ApiConstants.API;
            ServiceWrapper service = (ServiceStub) apiClient.getService();
            service.getClass();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            int state = ServiceConstants.STATE;
            // A leading 0 means no request follows and 1 means its fields come next, so the reader
            // checks the marker before reading a body.
            if (parcelableRequest == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                parcelableRequest.writeToParcel(parcel, 0);
            }
            // one-way transaction, no reply parcel
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY: the call does not wait for the remote side to
                // run, so no reply parcel is passed.
                service.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel to its pool even when transact throws.
                parcel.recycle();
            }
            // Completing here only means the request was sent; the remote side's outcome is not
            // reported.
            taskCompletionSource.setResult(null);
        } catch (Throwable th) {
            // Any failure, checked RemoteException included, is rethrown as is rather than
            // wrapped.
            throw sneakyThrow(th);
        }
    }

    public CompatAdapter(ServiceContainer serviceContainer) {
        this.kind = 3;
        // The container is checked for null before it is stored.
        Preconditions.checkNotNull(serviceContainer);
        this.target = serviceContainer;
    }

    public CompatAdapter(int i) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = i;
        switch (i) {
            case 5:
                this.target = new JSONObject();
                return;
            case 6:
                this.target = null;
                // Leaves target null; break and return both end the constructor here.
                break;
            default:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 Handler.createAsync gives a handler whose messages are not held back
                // by sync barriers.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        // Before API 28 the hidden (Looper, Callback, boolean) constructor is
                        // called by reflection, with async set to true.
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If reflection cannot reach it, a warning is logged and a plain handler
                        // is used, without async messages.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // If the constructor itself threw, its cause is unwrapped: runtime
                        // exceptions and errors are rethrown unchanged, and anything else is
                        // wrapped in a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
        }
    }

    public final void logError(Exception exc) {
        android.util.Log.e(LogTags.TAG, exc.toString());
        android.support.v4.media.d_2.o(this.target);
    }

    public final void logEvent(int level, String message, List args, boolean flagged, boolean alternate) {
        EventLogger eventLogger;
        // Levels start at 1: level 1 uses the level-one logger, 2 the level-two set, 4 the
        // level-four logger, 5 the level-five set; 3 and any other value use the default. In each
        // set flagged wins over alternate, e.g. level 2, not flagged, alternate gives
        // levelTwoAltLogger.
        int i2 = level - 1;
        Object obj = this.target;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        LogConfig logConfig = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
                        // Each branch checks the config with ensureInitialized before reading a
                        // logger from it.
                        ServiceContainer.ensureInitialized(logConfig);
                        eventLogger = logConfig.defaultLogger;
                    } else {
                        if (flagged) {
                            LogConfig logConfig2 = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
                            ServiceContainer.ensureInitialized(logConfig2);
                            eventLogger = logConfig2.levelFiveFlaggedLogger;
                        } else if (!alternate) {
                            LogConfig logConfig3 = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
                            ServiceContainer.ensureInitialized(logConfig3);
                            eventLogger = logConfig3.levelFiveLogger;
                        } else {
                            LogConfig logConfig4 = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
                            ServiceContainer.ensureInitialized(logConfig4);
                            eventLogger = logConfig4.levelFiveAltLogger;
                        }
                    }
                } else {
                    LogConfig logConfig5 = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
                    ServiceContainer.ensureInitialized(logConfig5);
                    eventLogger = logConfig5.levelFourLogger;
                }
            } else {
                if (flagged) {
                    LogConfig logConfig6 = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
                    ServiceContainer.ensureInitialized(logConfig6);
                    eventLogger = logConfig6.levelTwoFlaggedLogger;
                } else if (!alternate) {
                    LogConfig logConfig7 = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
                    ServiceContainer.ensureInitialized(logConfig7);
                    eventLogger = logConfig7.levelTwoLogger;
                } else {
                    LogConfig logConfig8 = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
                    ServiceContainer.ensureInitialized(logConfig8);
                    eventLogger = logConfig8.levelTwoAltLogger;
                }
            }
        } else {
            LogConfig logConfig9 = ((ServiceContainer) ((ClientHolder) obj).owner).logConfig;
            ServiceContainer.ensureInitialized(logConfig9);
            eventLogger = logConfig9.levelOneLogger;
        }
        // With 1 to 3 arguments the message goes second, e.g. [x, y] gives logTwoArgs(x, message,
        // y); with none or more than three only the message is logged and the arguments are
        // dropped.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    eventLogger.logMessage(message);
                    return;
                } else {
                    eventLogger.logThreeArgs(args.get(0), message, args.get(1), args.get(2));
                    return;
                }
            }
            eventLogger.logTwoArgs(args.get(0), message, args.get(1));
            return;
        }
        eventLogger.logOneArg(args.get(0), message);
    }

    public void shutdown() {
        // Needs a ServiceContainer target, as the kind-3 constructor stores; the handle is checked
        // before shutdown is called.
        ServiceHandle serviceHandle = ((ServiceContainer) this.target).serviceHandle;
        ServiceContainer.ensureInitialized(serviceHandle);
        serviceHandle.shutdown();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                return "ImmutableJSONObject{jsonObject=" + (JSONObject) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object get() {
        // Asks the wrapped supplier for a Context and builds a new ClientContext on each call.
        Context context = (Context) ((ContextSupplier) this.target).get();
        return new ClientContext(context);
    }

    @Override
    public final TaskSource getTaskSource() {
        throw null;
    }

    @Override
    public final LogConfig getLogConfig() {
        throw null;
    }

    @Override
    public final Context getContext() {
        throw null;
    }

    @Override
    public final ServiceHandle getServiceHandle() {
        throw null;
    }

    @Override
    public final ClientSettings getClientSettings() {
        throw null;
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing converts the throwable; the
        // RuntimeException return type lets callers write throw sneakyThrow(th) and end the catch
        // block.
        throw (T) thrown;
    }
}
