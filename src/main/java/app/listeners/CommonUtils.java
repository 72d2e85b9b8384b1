/*
 * Static helpers for mapping small integer codes, building strings, making an unmodifiable map
 * copy and logging, plus three interface callbacks. The integer mappers accept only the values
 * they list. Most reject any other value with an exception rather than returning a default;
 * fromIndex is the exception and returns 0.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.applovin.impl.mediation.g;
import com.applovin.impl.sdk.w_2;

import app.events.EventDispatcher;
import app.events.Logger;

import coroutines.ExceptionHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import components.ComponentContainer;
import components.ComponentFactory;

import app.executors.MainThreadExecutor;
import app.functions.ItemConsumer;
import app.messaging.FetchResult;

import app.util.CoreUtils;

import app.playback.RecordWriter;

import lantevik.tamilaudiopro.activity.DownloadActivity;
import lantevik.tamilaudiopro.activity.OfflineMusicActivity;

public final class CommonUtils implements EventDispatcher.Event, ItemConsumer, ComponentFactory {
    public CommonUtils() {}

    /**
     * Rejects 6 with a clear message and passes every other value to toOrdinal. For example,
     * toNumber(3) returns 2, and toNumber(9) throws from toOrdinal.
     */
    public static final int toNumber(int i) {
        if (i == 6) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return toOrdinal(i);
    }

    /**
     * Maps 0 to 4 onto 1 to 5, so fromIndex(2) is 3. Any other input returns 0 instead of
     * throwing. toOrdinal(fromIndex(2)) gives back 2.
     */
    public static int fromIndex(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            return 3;
        }
        if (i != 3) {
            return i != 4 ? 0 : 5;
        }
        return 4;
    }

    /**
     * The result always has bit 0x80 set, for example combineFlags(1, 2, 4) is 0x87, or 135.
     */
    public static int combineFlags(int i, int i1, int i2) {
        return i | i1 | i2 | 0 | 0x80;
    }

    /**
     * Swaps the pairs 1 and 2 and 3 and 4 into 1, 0, 3, 2. Any other input throws
     * NullPointerException.
     */
    public static int mapValue(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 0;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 2;
        }
        throw null;
    }

    /**
     * Returns one less than the input for 1 to 5, and -1 for 6. Any other input throws
     * NullPointerException.
     */
    public static int toOrdinal(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        if (i == 5) {
            return 4;
        }
        if (i == 6) {
            return -1;
        }
        throw null;
    }

    /**
     * Int arithmetic wraps on overflow, and a null string throws.
     */
    public static int hashWith(String str, int i, int i1) {
        return (str.hashCode() + i) * i1;
    }

    public static View inflateLayout(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void openActivityDownload(Context context) {
        context.startActivity(new Intent(context, DownloadActivity.class));
    }

    public static void openActivityMyMusic(Context context) {
        context.startActivity(new Intent(context, OfflineMusicActivity.class));
    }

    /**
     * The first argument is only null-checked through getClass(). The transaction is built on the
     * second.
     */
    public static androidx.fragment.app.a_2 beginTransaction(FragmentManager supportFragmentManager, FragmentManager fragmentManager) {
        supportFragmentManager.getClass();
        return new androidx.fragment.app.a_2(fragmentManager);
    }

    public static StringBuilder buildString(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder buildLongString(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    /**
     * Always yields exactly one handler. Any failure while building it is rethrown as
     * ServiceConfigurationError.
     */
    public static Iterator exceptionHandlers() {
        try {
            return Arrays.asList(new ExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th2) {
            throw new ServiceConfigurationError(th2.getMessage(), th2);
        }
    }

    /**
     * Copies first, so later changes to the source map do not show through the returned view.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void logBundle(g adapter, StringBuilder sb, String str, Bundle bundle, w_2 logger, String str2) {
        sb.append(g.b(adapter));
        sb.append(str);
        sb.append(bundle);
        logger.c(str2, sb.toString());
    }

    public static void throwNull(Object obj) {
        throw null;
    }

    public static void logNumber(String str, int i, String tag) {
        Logger.log(tag, new StringBuilder(str).append(i).toString());
    }

    /**
     * Names levels 1 to 7 from NONE to VERBOSE. Any other value throws NullPointerException.
     */
    public static String levelName(int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i == 2) {
            return "FATAL";
        }
        if (i == 3) {
            return "ERROR";
        }
        if (i == 4) {
            return "WARN";
        }
        if (i == 5) {
            return "INFO";
        }
        if (i == 6) {
            return "DEBUG";
        }
        if (i == 7) {
            return "VERBOSE";
        }
        throw null;
    }

    /**
     * Accepts only "L", "M", "Q" and "H", mapped to 1 to 4. null and any other name throw, with
     * different exception types.
     */
    public static int errorCorrectionLevel(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("L")) {
            return 1;
        }
        if (str.equals("M")) {
            return 2;
        }
        if (str.equals("Q")) {
            return 3;
        }
        if (str.equals("H")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".concat(str));
    }

    /**
     * The cast fails on anything that is not a FetchResult. Only a fixed debug line is logged.
     */
    @Override
    public void accept(Object obj) {
        FetchResult result = (FetchResult) obj;
        CoreUtils.logDebug("Fetched from cache");
    }

    /**
     * Ignores the container and returns the same shared executor instance on every call.
     */
    @Override
    public Object create(ComponentContainer container) {
        return MainThreadExecutor.INSTANCE;
    }

    @Override
    public void invoke(Object target) {
        ((RecordWriter) target).onEvent();
    }

    public CommonUtils(RecordWriter.Entry entry, int i) {}
}
