/*
 * A grab bag of stateless helpers sits in a companion object, alongside a class that satisfies
 * several interfaces with fixed or empty answers. The helpers cover split APK file names,
 * null-safe equality, callback-driven filter and reduce over an indexed array, saturating atomic
 * arithmetic for requested-versus-produced counts, a run-length penalty over a module matrix,
 * argument checks, coroutine exception routing, set builders, ASCII case conversion, tagged
 * logging, and attribute ID arrays. None of these helpers shares mutable state; the only mutable
 * shared field is cachedHolder.
 */
package app.util

import analytics.ConfigSource
import analytics.FlagDefinitions
import analytics.FlagSupplier
import android.os.IBinder
import android.os.IInterface
import android.util.Log
import com.google.android.gms.internal.ads.ga1
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.x9_2
import androidx.core.R
import context.ExecutionContext
import coroutines.ExceptionHandler
import coroutines.ExceptionHandling
import plugins.ErrorPlugins
import providers.DefaultProvider
import providers.Provider
import qrcode.ModuleMatrix
import review.BinderConverter
import review.InAppReviewService
import review.InAppReviewServiceProxy
import review.InAppReviewServiceStub
import sizing.CollectionSizing
import java.io.BufferedReader
import java.io.File
import java.io.StringWriter
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong

/**
 * The flag setters ignore their argument and resolveString returns null for every input, so
 * instances carry no state and only a few methods compute anything.
 */
class CoreUtils : com.google.gson.internal.n_2, BinderConverter, ConfigSource, FlagSupplier, DialogClickListener {
    fun setEnabledFlag(z: Boolean) {
    }

    override fun resolveString(str: String?, fallback: String?): String? {
        return null
    }

    /**
     * The list read from FlagDefinitions.all is not used further; the returned value comes
     * entirely from the chain on x9_2.d.
     */
    override fun getConfigValues(): Any? {
        val list = FlagDefinitions.all
        return x9_2.d.zza().zzm()
    }

    fun setActiveFlag(z: Boolean) {
    }

    /**
     * A null binder yields null. Otherwise an in-process service object registered under the
     * review descriptor is used as is, and any other binder is wrapped in InAppReviewServiceProxy.
     */
    override fun asReviewService(binder: IBinder?): Any? {
        val marker = InAppReviewServiceStub.marker
        return if (binder == null) {
            null
        } else {
            // queryLocalInterface returns non-null only when the binder was created in this
            // process and registered this exact descriptor, so cross-process binders always take
            // the proxy branch.
            val service: IInterface? =
                    binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
            (if (service is InAppReviewService) service else InAppReviewServiceProxy(binder))
        }
    }

    /**
     * Each call returns a new empty set that keeps insertion order.
     */
    override fun r(): Any {
        return LinkedHashSet<Any>()
    }

    override fun identity(index: Int): Int {
        return index
    }

    companion object {
        /**
         * It starts as null, and nothing in this file assigns it.
         */
        var cachedHolder: CachedHolder? = null

        /**
         * These are four distinct objects, but CoreUtils declares no fields, so they behave
         * identically.
         */
        val instanceOne = CoreUtils()

        val instanceTwo = CoreUtils()

        val instanceThree = CoreUtils()

        val instanceFour = CoreUtils()

        /**
         * Maps a split APK file name to a config name. For example, base-master.apk gives an empty
         * string, base-xxhdpi.apk gives config.xxhdpi, feature-de.apk gives feature.config.de, and
         * feature-master_2.apk is trimmed to feature-master, becomes feature.config.master, and
         * ends as feature.
         */
        fun splitConfigName(file: File): String {
            if (!file.name.endsWith(".apk")) {
                throw IllegalArgumentException("Non-apk found in splits directory.")
            }

            // Removes the first .apk, together with an optional underscore-and-digits suffix in
            // front of it. For example, base-main_12.apk becomes base-main.
            val name = file.name.replaceFirst("(_\\d+)?\\.apk".toRegex(), "")
            return when {
                name == "base-master" || name == "base-main" -> ""
                // replace rewrites every occurrence of base- in the name, not only the leading
                // one.
                name.startsWith("base-") -> name.replace("base-", "config.")
                else -> name.replace("-", ".config.").replace(".config.master", "")
                    .replace(".config.main", "")
            }
        }

        /**
         * The identity check handles two nulls and the same instance; past it, a null a is false
         * and a non-null a defers to equals.
         */
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            if (a === b) {
                return true
            }
            return a != null && a == b
        }

        /**
         * Visits the indices from array.o(), skipping any index where array.w(index) is false, and
         * calls the callback with the element, the index wrapped as an i_2 double, and the array.
         * The stored value is the callback's result, placed at the same index, not the original
         * element.
         */
        inline fun filterArray(
            array: f_2,
            scope: ga1,
            callback: o_2,
            start: Boolean?,
            end: Boolean?
        ): f_2 {
            val result = f_2()

            val iter = array.o()
            while (iter.hasNext()) {
                val index = iter.next() as Int
                if (array.w(index)) {
                    val value = callback.a(
                        scope, listOf(
                            array.g(index), i_2(index.toDouble()), array
                        )
                    )
                    // The start test runs before the end test, so a result matching start ends the
                    // scan without being stored. With start true and end null, every result before
                    // the first true one is kept and later indices are never visited.
                    if (value.zzg() == start) {
                        break
                    } else if (end == null || value.zzg() == end) {
                        result.u(index, value)
                    }
                }
            }

            return result
        }

        /**
         * list[0] must evaluate to a j_2, and an optional list[1] is the initial value. Without an
         * initial value, the first element in the chosen direction seeds the accumulator and the
         * loop begins one step past it.
         */
        fun reduceArray(
            array: f_2, scope: ga1, list: ArrayList<p_2>,
            forward: Boolean
        ): p_2 {
            p4_2.i(list, 1, "reduce")
            p4_2.j(list, 2, "reduce")
            val callback = scope.d(list[0])

            if (callback !is j_2) {
                throw IllegalArgumentException("Callback should be a method")
            }

            var accumulator: p_2?
            if (list.size == 2) {
                accumulator = scope.d(list[1])
                // An initial value that evaluates to h_2 is rejected before any element is
                // visited.
                if (accumulator is h_2) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else {
                // With no initial value, an empty array cannot produce a seed, so it throws
                // instead of returning.
                if (array.f() == 0) {
                    throw IllegalStateException("Empty array with no initial value error")
                }

                accumulator = null
            }

            val method = callback
            val size = array.f()
            // For a backward pass over size 3 with no initial value, first is 2, last is 0 and
            // step is -1, so the seed is element 2 and index starts at 1.
            val first = if (forward) 0 else size - 1
            val last = if (forward) size - 1 else 0
            val step = (if (forward) 1 else -1)
            var index = if (accumulator != null) {
                first
            } else {
                accumulator = array.g(first)
                first + step
            }

            // This guard skips the loop when index has already passed last. For size 1 forward
            // with no seed, index is 1 and last is 0, so step times (last minus index) is -1 and
            // element 0 is returned unchanged.
            if (!(step * (last - index) < 0)) {
                while (true) {
                    // Indices where array.w is false are stepped over without calling the
                    // callback, but they still count toward reaching last.
                    if (array.w(index)) {
                        accumulator = method.a(
                            scope, listOf(
                                accumulator!!, array.g(index), i_2(index.toDouble()),
                                array
                            )
                        )
                        // Any callback result of type h_2 aborts the whole reduce instead of being
                        // carried forward.
                        if (accumulator is h_2) {
                            throw IllegalStateException("Reduce operation failed")
                        }
                    }

                    if (index == last) {
                        break
                    }

                    index += step
                }
            }

            return (accumulator)!!
        }

        /**
         * A compare-and-set loop that returns the value held before the addition. For example, a
         * value of 5 plus 3 stores 8 and returns 5. Long.MAX_VALUE is treated as unbounded: it is
         * returned at once and never changed.
         */
        fun addSaturated(atomicLong: AtomicLong, j: Long): Long {
            var l: Long
            var l2: Long
            do {
                l = atomicLong.get()
                if (l == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                l2 = saturatedAdd(l, j)
            } while (!atomicLong.compareAndSet(l, l2))
            return l
        }

        /**
         * Relies on non-negative inputs, since a wrapped sum turns negative and is replaced. For
         * example, MAX_VALUE plus 1 wraps to MIN_VALUE and yields MAX_VALUE. Any other negative
         * sum is also replaced by MAX_VALUE.
         */
        fun saturatedAdd(a: Long, b: Long): Long {
            val naiveSum = a + b
            return if (naiveSum < 0L) Long.MAX_VALUE else naiveSum
        }

        /**
         * A transform always takes priority. A null element matches the CharSequence? branch, so
         * append receives null; a Char is appended as a character, not as its numeric code; every
         * other type goes through toString.
         */
        fun <T> StringBuilder.appendElement(element: T, transform: ((T) -> CharSequence)?) {
            when {
                transform != null -> append(transform(element))
                element is CharSequence? -> append(element)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }

        // Penalty for every run of five or more equal cells in a row (or column): 3 plus the excess length.
        fun runPenalty(matrix: ModuleMatrix, isHorizontal: Boolean): Int {
            // m1 counts the lines scanned and m2 the cells in each line. Horizontal mode walks
            // rows of cells[i][j], and vertical mode walks columns through cells[j][i].
            val m1 = if (isHorizontal) matrix.height else matrix.width
            val m2 = if (isHorizontal) matrix.width else matrix.height
            var sScore = 0
            var currentRunColor: Byte
            var currentRunLength: Int

            for (i in 0 until m1) {
                // Resetting to -1 per line makes the first cell start a fresh run unless that cell
                // itself holds -1.
                currentRunColor = (-1).toByte()
                currentRunLength = 0
                for (j in 0 until m2) {
                    val bitColor = if (isHorizontal) matrix.cells[i][j] else matrix.cells[j][i]

                    if (bitColor == currentRunColor) {
                        currentRunLength++
                    } else if (currentRunLength >= 5) {
                        sScore += 3 + (currentRunLength - 5)
                        currentRunColor = bitColor
                        currentRunLength = 1
                    } else {
                        currentRunColor = bitColor
                        currentRunLength = 1
                    }
                }
                // Scores a qualifying run that reaches the end of the line, because no differing
                // cell followed it to trigger the earlier branch.
                if (currentRunLength >= 5) {
                    sScore += 3 + (currentRunLength - 5)
                }
            }
            return sScore
        }

        /**
         * Ensures that an expression checking an argument is true.
         *
         * @param expression the expression to check
         * @throws IllegalArgumentException if `expression` is false
         */
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        fun checkArgument(expression: Boolean, msg: String) {
            if (!expression) {
                throw IllegalArgumentException(msg)
            }
        }

        /**
         * Zero passes; only negative values throw.
         */
        fun checkArgumentNonnegative(reference: Int) {
            if (reference < 0) {
                throw IllegalArgumentException()
            }
        }

        fun checkNotNull(reference: Any?, msg: String) {
            if (reference == null) {
                throw NullPointerException(msg)
            }
        }

        /**
         * Behaves exactly like checkNotNull and throws NullPointerException, not
         * IllegalArgumentException.
         */
        fun checkNotNullArgument(reference: Any?, msg: String) {
            if (reference == null) {
                throw NullPointerException(msg)
            }
        }

        /**
         * When DefaultProvider.instance is null, a new DefaultProvider is returned. When it is
         * non-null, the instance itself is not returned; an e_2 built with 4 is returned instead.
         */
        fun createProvider(): Provider {
            return with(DefaultProvider.instance) {
                if (this == null) {
                    DefaultProvider()
                } else {
                    com.facebook.appevents.e_2(4)
                }
            }
        }

        /**
         * Both the handler lookup and the handler call sit inside the try, so a failure in either
         * is caught. With no handler, the original exception goes straight to handleUncaught.
         */
        inline fun handleCoroutineException(context: ExecutionContext, exception: Throwable) {
            try {
                val handler = context.get(ExceptionHandler.Key.instance)
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (throwable: Throwable) {

                // If the handler rethrew the same exception, it is passed on unchanged. Otherwise
                // the handler's failure becomes the cause of a new RuntimeException, and the
                // original is attached as suppressed, so both stack traces survive.
                val thisException = if (exception !== throwable) {
                    RuntimeException(
                            "Exception while trying to handle coroutine exception",
                            throwable
                    )
                        .apply { addSuppressed(exception) }
                } else {
                    exception
                }

                ExceptionHandling.handleUncaught(context, thisException)
                return
            }
            ExceptionHandling.handleUncaught(context, exception)
        }

        /**
         * Presizes the set through CollectionSizing.mapCapacity for the element count; duplicates
         * collapse and iteration order is not kept.
         */
        fun newHashSetOf(vararg elements: Any): HashSet<Any> {
            return elements.toCollection(HashSet<Any>(CollectionSizing.mapCapacity(elements.size)))
        }

        /**
         * Writes only when the tag is loggable at DEBUG, whereas logWarning writes without
         * checking.
         */
        @JvmStatic
        fun logDebug(message: String) {
            if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
                Log.d("FIAM.Headless", message)
            }
        }

        @JvmStatic
        fun logInfo(message: String) {
            if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
                Log.i("FIAM.Headless", message)
            }
        }

        fun logWarning(message: String) {
            Log.w("FIAM.Headless", message)
        }

        /**
         * Subtracts the produced count atomically and retries when another thread changed the
         * value in between. Long.MAX_VALUE means unbounded and is never decremented. For example,
         * requested 5 and produced 7 give -2, which is reported to ErrorPlugins and stored as 0.
         */
        fun produceRequested(requested: AtomicLong, produced: Long) {
            while (true) {
                val current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                var update = current - produced
                if (update < 0) {
                    ErrorPlugins.onError(IllegalStateException("More produced than requested: $update"))
                    update = 0L
                }
                if (requested.compareAndSet(current, update)) {
                    return
                }
            }
        }

        /**
         * Reads 8192-char chunks until read returns -1, with no upper bound on the result size.
         * The reader is left open, so the caller owns closing it.
         */
        fun BufferedReader.readFully(): String {
            val stringWriter = StringWriter()
            val temp = CharArray(8 * 1024)
            var charsRead = read(temp)

            while (charsRead >= 0) {
                stringWriter.write(temp, 0, charsRead)
                charsRead = read(temp)
            }

            return stringWriter.toString()
        }

        /**
         * Zero elements give an empty read-only set, and one element gives an immutable singleton.
         * More elements give a LinkedHashSet in first-occurrence order, so callers must not assume
         * the result is mutable.
         */
        fun newLinkedSetOf(vararg elements: Any): Set<Any> = when {
            elements.size <= 0 -> setOf()
            elements.size == 1 -> Collections.singleton(elements[0])
            else -> elements.toCollection(LinkedHashSet<Any>(CollectionSizing.mapCapacity(elements.size)))
        }

        /**
         * When no ASCII uppercase letter exists, the same String instance is returned without
         * copying. Otherwise only characters from the first match onward are examined, and XOR
         * with 32 maps 'A' (65) to 'a' (97). Non-ASCII letters are left as they are.
         */
        fun toLowerCaseAscii(str: String): String {
            var s = str
            var i = 0
            while (true) {
                if (i >= s.length) return s
                if (s[i] in 'A'..'Z') break
                i++
            }
            val cArr = s.toCharArray()
            var i2 = i
            while (i2 < cArr.size) {
                val c = cArr[i2]
                if (c in 'A'..'Z') {
                    cArr[i2] = (c.toInt() xor 32).toChar()
                }
                i2++
            }
            s = String(cArr)
            return s
        }

        /**
         * Mirrors toLowerCaseAscii: XOR with 0x20 maps 'a' (97) to 'A' (65), and a string with no
         * ASCII lowercase letter is returned as the same instance.
         */
        fun toUpperCaseAscii(str: String): String {
            var s = str
            var i = 0
            while (true) {
                if (i >= s.length) return s
                if (s[i] in 'a'..'z') break
                i++
            }
            val cArr = s.toCharArray()
            var i2 = i
            while (i2 < cArr.size) {
                val c = cArr[i2]
                if (c in 'a'..'z') {
                    cArr[i2] = (c.toInt() xor 0x20).toChar()
                }
                i2++
            }
            s = String(cArr)
            return s
        }

        /**
         * Framework, androidx core and app attributes sit side by side, and the position of each
         * ID is the index used to read its value, so reordering entries changes which value each
         * index returns.
         */
        val colorStyleable = intArrayOf(
                android.R.attr.color,
                android.R.attr.alpha,
                android.R.attr.lStar,
                R.attr.alpha,
                com.vmstudio.masstamilanpro.R.attr.lStar
        )

        /**
         * Seven androidx core font provider attributes, listed alphabetically by name.
         */
        val fontProviderAttrs = intArrayOf(
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery,
                R.attr.fontProviderSystemFontFamily
        )

        /**
         * The five font properties appear twice, first from android.R.attr at indexes 0 to 4, then
         * from androidx core at 5 to 9, in a different order.
         */
        val fontAttrs = intArrayOf(
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,
                R.attr.font,
                R.attr.fontStyle,
                R.attr.fontVariationSettings,
                R.attr.fontWeight,
                R.attr.ttcIndex
        )

        /**
         * Twelve framework gradient attributes; their index positions are fixed by this order.
         */
        val gradientAttrs = intArrayOf(
                android.R.attr.startColor,
                android.R.attr.endColor,
                android.R.attr.type,
                android.R.attr.centerX,
                android.R.attr.centerY,
                android.R.attr.gradientRadius,
                android.R.attr.tileMode,
                android.R.attr.centerColor,
                android.R.attr.startX,
                android.R.attr.startY,
                android.R.attr.endX,
                android.R.attr.endY
            )

        /**
         * Pairs a color with an offset at indexes 0 and 1.
         */
        val colorOffsetAttrs = intArrayOf(
                android.R.attr.color,
                android.R.attr.offset
            )

        /**
         * The eighteen bt_ attributes from the app's own R.attr, in alphabetical order.
         */
        val bottomTabAttrs = intArrayOf(
                com.vmstudio.masstamilanpro.R.attr.bt_active,
                com.vmstudio.masstamilanpro.R.attr.bt_badgeBackgroundColor,
                com.vmstudio.masstamilanpro.R.attr.bt_badgeText,
                com.vmstudio.masstamilanpro.R.attr.bt_badgeTextColor,
                com.vmstudio.masstamilanpro.R.attr.bt_badgeTextSize,
                com.vmstudio.masstamilanpro.R.attr.bt_colorActive,
                com.vmstudio.masstamilanpro.R.attr.bt_colorInactive,
                com.vmstudio.masstamilanpro.R.attr.bt_duration,
                com.vmstudio.masstamilanpro.R.attr.bt_icon,
                com.vmstudio.masstamilanpro.R.attr.bt_iconHeight,
                com.vmstudio.masstamilanpro.R.attr.bt_iconWidth,
                com.vmstudio.masstamilanpro.R.attr.bt_padding,
                com.vmstudio.masstamilanpro.R.attr.bt_shape,
                com.vmstudio.masstamilanpro.R.attr.bt_shapeColor,
                com.vmstudio.masstamilanpro.R.attr.bt_showShapeAlways,
                com.vmstudio.masstamilanpro.R.attr.bt_title,
                com.vmstudio.masstamilanpro.R.attr.bt_titlePadding,
                com.vmstudio.masstamilanpro.R.attr.bt_titleSize
        )

        /**
         * Three app attributes: fill_color, pause_bg and play_bg.
         */
        val playPauseAttrs = intArrayOf(
                com.vmstudio.masstamilanpro.R.attr.fill_color,
                com.vmstudio.masstamilanpro.R.attr.pause_bg,
                com.vmstudio.masstamilanpro.R.attr.play_bg
        )
        /**
         * Seven smoothCheckBox_ attributes from the app's R.attr, listed alphabetically.
         */
        val smoothCheckBoxAttrs = intArrayOf(
                com.vmstudio.masstamilanpro.R.attr.smoothCheckBox_color_checked,
                com.vmstudio.masstamilanpro.R.attr.smoothCheckBox_color_tick,
                com.vmstudio.masstamilanpro.R.attr.smoothCheckBox_color_unchecked,
                com.vmstudio.masstamilanpro.R.attr.smoothCheckBox_color_unchecked_stroke,
                com.vmstudio.masstamilanpro.R.attr.smoothCheckBox_duration,
                com.vmstudio.masstamilanpro.R.attr.smoothCheckBox_is_rect,
                com.vmstudio.masstamilanpro.R.attr.smoothCheckBox_stroke_width
        )
        /**
         * Twenty sb_ attributes from the app's R.attr, in alphabetical order.
         */
        val switchButtonAttrs = intArrayOf(
                com.vmstudio.masstamilanpro.R.attr.sb_background,
                com.vmstudio.masstamilanpro.R.attr.sb_border_width,
                com.vmstudio.masstamilanpro.R.attr.sb_button_color,
                com.vmstudio.masstamilanpro.R.attr.sb_checked,
                com.vmstudio.masstamilanpro.R.attr.sb_checked_color,
                com.vmstudio.masstamilanpro.R.attr.sb_checkedbutton_color,
                com.vmstudio.masstamilanpro.R.attr.sb_checkline_color,
                com.vmstudio.masstamilanpro.R.attr.sb_checkline_width,
                com.vmstudio.masstamilanpro.R.attr.sb_effect_duration,
                com.vmstudio.masstamilanpro.R.attr.sb_enable_effect,
                com.vmstudio.masstamilanpro.R.attr.sb_shadow_color,
                com.vmstudio.masstamilanpro.R.attr.sb_shadow_effect,
                com.vmstudio.masstamilanpro.R.attr.sb_shadow_offset,
                com.vmstudio.masstamilanpro.R.attr.sb_shadow_radius,
                com.vmstudio.masstamilanpro.R.attr.sb_show_indicator,
                com.vmstudio.masstamilanpro.R.attr.sb_uncheck_color,
                com.vmstudio.masstamilanpro.R.attr.sb_uncheckbutton_color,
                com.vmstudio.masstamilanpro.R.attr.sb_uncheckcircle_color,
                com.vmstudio.masstamilanpro.R.attr.sb_uncheckcircle_radius,
                com.vmstudio.masstamilanpro.R.attr.sb_uncheckcircle_width
        )
        /**
         * Twelve chart_ attributes from the app's R.attr, listed alphabetically, ending with
         * chart_typeface.
         */
        val chartAttrs = intArrayOf(
                com.vmstudio.masstamilanpro.R.attr.chart_axisBorderSpacing,
                com.vmstudio.masstamilanpro.R.attr.chart_axisColor,
                com.vmstudio.masstamilanpro.R.attr.chart_axisThickness,
                com.vmstudio.masstamilanpro.R.attr.chart_axisTopSpacing,
                com.vmstudio.masstamilanpro.R.attr.chart_fontSize,
                com.vmstudio.masstamilanpro.R.attr.chart_labelColor,
                com.vmstudio.masstamilanpro.R.attr.chart_labels,
                com.vmstudio.masstamilanpro.R.attr.chart_shadowColor,
                com.vmstudio.masstamilanpro.R.attr.chart_shadowDx,
                com.vmstudio.masstamilanpro.R.attr.chart_shadowDy,
                com.vmstudio.masstamilanpro.R.attr.chart_shadowRadius,
                com.vmstudio.masstamilanpro.R.attr.chart_typeface
        )
    }
}
