/*
 * Collects general helpers shared across the app: JVM system-property parsing, stream copying and
 * raw-deflate inflation, polyline coding, a 16-byte block doubling step, small array and set
 * helpers, and CardView padding math. It also holds composer-driven state helpers that remember a
 * mutable state across recompositions and feed it from values, animations or flows. Mavericks
 * subscriptions are wrapped so delivery follows the owner's lifecycle. The class also implements
 * several one-method interfaces, so one instance can serve as a key-agreement source, a
 * string-to-bytes function, a component factory or a JSON settings parser. The companion holds
 * shared attribute arrays and ready-made instances, and all its functions are stateless apart from
 * the composer or observer stack passed in.
 */
package app.common

import android.os.Looper
import android.text.Spanned
import android.util.Log

import androidx.cardview.widget.CardViewDelegate
import androidx.cardview.widget.RoundRectDrawable
import androidx.cardview.widget.RoundRectDrawableWithShadow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import animation.AnimationVector
import animation.animateDpAsState
import animation.tween

import builders.SetBuilder

import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksRepository
import com.airbnb.mvrx.MavericksTestOverrides
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.collectWith
import com.airbnb.mvrx.isNotYetDelivered
import com.airbnb.mvrx.mapToProperty
import com.airbnb.mvrx.recordDelivered
import com.airbnb.mvrx.refuseDuplicateId
import com.airbnb.mvrx.releaseIdOnDestroy
import com.airbnb.mvrx.whileStarted
import com.drivmiiz.userapp.R
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.a8_2
import com.google.android.gms.internal.firebase_auth_api.fg_2
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.e6_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

import f9.e_2

import foundation.BorderStroke
import foundation.InteractionSource
import foundation.collectIsFocusedAsState

import g0.e1_2

import graphics.Color
import graphics.SolidColor

import ib.b2_2
import ib.c0_2

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

import javax.crypto.KeyAgreement

import ke.d_2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.experimental.or
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.reflect.KProperty1

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import layout.UnionInsets
import layout.WindowInsets

import material.TextFieldColors

import n9.j_2

import org.json.JSONException
import org.json.JSONObject

import runtime.CollectFlowIntoState
import runtime.Composer
import runtime.DerivedSnapshotState
import runtime.EmitBlockValue
import runtime.LaunchedEffect
import runtime.MutableState
import runtime.MutableVector
import runtime.ProduceStateEffect
import runtime.SnapshotMutableState
import runtime.SnapshotMutationPolicy
import runtime.State
import runtime.derivedStateObservers
import runtime.structuralEqualityPolicy

import serialization.CharMappings

import unit.Dp

import vd.l0_2
import vd.q_2
import vd.y_2
import vd.z_2

import xd.g0_2

/**
 * Implements several unrelated single-purpose interfaces, so any instance, including the three
 * companion instances, can be handed to whichever of them a caller needs; no instance state is
 * kept.
 */
class SharedUtils() : a8_2, d_2, ah.b_2, b2_2, e_2, ComponentFactory {

    constructor(variant: Int) : this()

    companion object {
        // Mutable and shared by every caller, starting as null until something assigns it.
        @JvmField
        var cachedValue: c0_2? = null

        @JvmField
        val measurementOptions = d6_2()

        @JvmField
        val measurementConfig = e6_2()

        // The second argument is passed to j_2 as given, alongside the name string.
        @JvmField
        val RESUME_TOKEN = j_2("RESUME_TOKEN", 1)

        // instanceA, instanceB and instanceC are separate objects built with the no-arg
        // constructor; the class has no fields, so they behave the same.
        @JvmField
        val instanceA = SharedUtils()

        // Attribute arrays like this one are handed to obtainStyledAttributes, so the index of
        // each attribute in the returned TypedArray is its position here, and reordering the
        // entries shifts those indexes.
        @JvmField
        val circularProgressAttrs = intArrayOf(
            R.attr.border_color, R.attr.border_overlay, R.attr.border_width,
            R.attr.centercircle_diammterer, R.attr.draw_anticlockwise, R.attr.fill_color, R.attr.progress_color,
            R.attr.progress_startAngle
        )

        @JvmField
        val customFontTextAttrs = intArrayOf(R.attr.fontName, R.attr.textStyle)

        @JvmField
        val dateTimePickerAttrs = intArrayOf(
            R.attr.picker_curved, R.attr.picker_cyclic, R.attr.picker_displayDays,
            R.attr.picker_displayDaysOfMonth, R.attr.picker_displayHours, R.attr.picker_displayMinutes,
            R.attr.picker_displayMonth, R.attr.picker_displayMonthNumbers, R.attr.picker_displayYears,
            R.attr.picker_mustBeOnFuture, R.attr.picker_selectedTextColor, R.attr.picker_selectorColor,
            R.attr.picker_selectorHeight, R.attr.picker_textColor, R.attr.picker_textSize, R.attr.picker_todayText,
            R.attr.picker_visibleItemCount
        )

        @JvmField
        val wheelPickerAttrs = intArrayOf(
            R.attr.wheel_atmospheric, R.attr.wheel_curtain, R.attr.wheel_curtain_color,
            R.attr.wheel_curved, R.attr.wheel_cyclic, R.attr.wheel_data, R.attr.wheel_indicator,
            R.attr.wheel_indicator_color, R.attr.wheel_indicator_size, R.attr.wheel_item_align, R.attr.wheel_item_space,
            R.attr.wheel_item_text_color, R.attr.wheel_item_text_size, R.attr.wheel_maximum_width_text,
            R.attr.wheel_maximum_width_text_position, R.attr.wheel_same_width, R.attr.wheel_selected_item_position,
            R.attr.wheel_selected_item_text_color, R.attr.wheel_visible_item_count
        )

        // Lowercase digits indexed by nibble value, so HEXDIGITS[11] is 'b'.
        @JvmField
        val HEXDIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val elevationAttrs = intArrayOf(com.stripe.android.R.attr.elevation)

        @JvmField
        val instanceB = SharedUtils()

        @JvmField
        val instanceC = SharedUtils()

        @JvmField
        val colorStateListItemAttrs = intArrayOf(
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            butterknife.R.attr.alpha, com.stripe.android.R.attr.lStar
        )

        @JvmField
        val fontFamilyAttrs = intArrayOf(
            butterknife.R.attr.fontProviderAuthority, butterknife.R.attr.fontProviderCerts,
            butterknife.R.attr.fontProviderFetchStrategy, butterknife.R.attr.fontProviderFetchTimeout,
            butterknife.R.attr.fontProviderPackage, butterknife.R.attr.fontProviderQuery,
            com.stripe.android.R.attr.fontProviderSystemFontFamily
        )

        @JvmField
        val fontFamilyFontAttrs = intArrayOf(
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, butterknife.R.attr.font,
            butterknife.R.attr.fontStyle, butterknife.R.attr.fontVariationSettings, butterknife.R.attr.fontWeight,
            butterknife.R.attr.ttcIndex
        )

        @JvmField
        val gradientColorAttrs = intArrayOf(
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
            android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
            android.R.attr.endY
        )

        @JvmField
        val gradientColorItemAttrs = intArrayOf(android.R.attr.color, android.R.attr.offset)

        // Bit 4 of usage raises the lower bound to 1 and bit 8 lifts the upper bound to
        // Int.MAX_VALUE; for example usage 12 with min 0 and max 10 accepts 1..2147483647. The
        // result is narrowed with toInt, which is exact because both bounds stay inside the Int
        // range.
        @JvmStatic
        fun getIntProperty(name: String, defaultValue: Int, min: Int, max: Int, usage: Int): Int {
            val effMin = if (usage and 4 != 0) 1L else min.toLong()
            val effMax = if (usage and 8 != 0) Int.MAX_VALUE.toLong() else max.toLong()
            return getLongProperty(name, defaultValue.toLong(), effMin, effMax).toInt()
        }

        @JvmStatic
        fun getLongProperty(name: String, defaultValue: Long, rangeMin: Long, rangeMax: Long): Long {
            // The default is returned unchecked; only a value actually read from the property is
            // range-checked.
            var namedValue = defaultValue
            var string: String? = null
            try {
                // A SecurityException is swallowed and leaves string null, so a denied read falls
                // back to the default.
                string = System.getProperty(name)
            } catch (ignored: SecurityException) {}
            if (string != null) {
                // A set but non-numeric property fails with IllegalStateException, and an
                // out-of-range one fails through check, which throws the same type.
                namedValue = string.toLongOrNull()
                    ?: throw IllegalStateException("System property '$name' has unrecognized value '$string'")
                check(rangeMin <= namedValue && namedValue <= rangeMax) { "System property '$name' should be in range $rangeMin..$rangeMax, but is '$namedValue'" }
            }
            return namedValue
        }

        @JvmStatic
        fun unsignedLongToDouble(l: Long): Double {
            // Treats l as unsigned 64-bit: the top 53 bits are converted and scaled by 2048 and
            // the low 11 bits are added, so -1L gives about 1.8446744e19 rather than -1.0.
            return (l ushr 11).toDouble() * (1 shl 11) + (l and 0x7ff).toDouble()
        }

        @JvmStatic
        fun logDebug(args: Any?, clazz: String, format: String) {
            // args is passed as a single format argument, and the tag always carries the
            // TransportRuntime. prefix from prefixTag.
            Log.d(prefixTag(clazz), String.format(format, args))
        }

        @JvmStatic
        fun prefixTag(tag: String) = "TransportRuntime.$tag"

        @JvmStatic
        @Throws(IOException::class)
        fun inflate(input: ByteArray): ByteArray {
            var decompressor: Inflater? = null
            var decompressedStream: InflaterInputStream? = null
            try {
                // The true flag selects raw deflate data with no zlib header or checksum.
                decompressor = Inflater(true)
                decompressedStream = InflaterInputStream(ByteArrayInputStream(input), decompressor)
                return ByteArrayOutputStream().use { out ->
                    val buffer = ByteArray(1024)
                    var count: Int
                    // Copies until read returns 0 or -1, in 1 KB chunks.
                    while (decompressedStream.read(buffer).also { count = it } > 0) {
                        out.write(buffer, 0, count)
                    }
                    out.toByteArray()
                }
            } finally {
                // Both are released in finally even when reading throws; end() frees the
                // inflater's native memory, which close() alone does not do for an inflater passed
                // in from outside.
                decompressedStream?.close()
                decompressor?.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, out: OutputStream) {
            // Copies until read reports end of stream (-1) and neither flushes nor closes either
            // stream, so the caller keeps ownership of both.
            val buffer = ByteArray(8192)
            var bytesRead = input.read(buffer)
            while (bytesRead >= 0) {
                out.write(buffer, 0, bytesRead)
                bytesRead = input.read(buffer)
            }
        }

        @JvmStatic
        fun decodePolyline(encoded: String): ArrayList<LatLng> {
            // Each point is read as a latitude value and then a longitude value, each a run of
            // characters holding 5 bits apiece; the decoded numbers are deltas added to running
            // totals, so every point builds on the previous one.
            val poly = ArrayList<LatLng>()
            var index = 0
            val len = encoded.length
            var lat = 0
            var lng = 0
            while (index < len) {
                var shift = 0
                var result = 1
                var b: Int
                do {
                    // Subtracts 64 from each character code, and the loop continues while the
                    // chunk is at least 0x1f; a string that ends inside a value makes the index
                    // run past the end and throws.
                    b = encoded[index++].code - 63 - 1
                    result += b shl shift
                    shift += 5
                } while (b >= 0x1f)
                // Zigzag step: an odd result decodes to the negative number ~(result shr 1), an
                // even one to result shr 1.
                lat += if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)
                shift = 0
                result = 1
                do {
                    b = encoded[index++].code - 63 - 1
                    result += b shl shift
                    shift += 5
                } while (b >= 0x1f)
                lng += if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)
                // The running totals are integers scaled by 1e-5, so a total of 3850000 becomes
                // 38.5 degrees.
                poly.add(LatLng(lat * 1e-5, lng * 1E-5))
            }
            return poly
        }

        // Appends one value in the 5-bit, offset-63 character form, with the lowest chunk first.
        @JvmStatic
        fun appendEncodedValue(value: Long, stringBuffer: StringBuffer) {
            // Zigzag step: doubling and then inverting negatives puts the sign in bit 0, so 1
            // becomes 2 and -1 becomes 1.
            var low = value shl 1
            if (value < 0) low = low.inv()
            // Every chunk except the last carries 0x20 as a continuation flag; for 17, low is 34,
            // so 'a' (97) is appended and then '@' (64) for the remaining 1.
            while (low >= 0x20) {
                val nextValue = (0x20 or (low.toInt() and 0x1f)) + 63
                stringBuffer.append(Character.toChars(nextValue))
                low = low shr 5
            }
            val finalValue = low + 63
            stringBuffer.append(Character.toChars(finalValue.toInt()))
        }

        // Doubles a 16-byte big-endian block in GF(2^128): every byte shifts left one bit and
        // takes the top bit of the byte after it, and the final xor uses sign extension of
        // value[0] (shr 7 gives -1 when the top bit is set, 0 otherwise) so that masking with 0x87
        // applies the reduction constant only when a bit fell off the left.
        @JvmStatic
        fun doubleBlock(value: ByteArray): ByteArray {
            require(value.size == 16) { "value must be a block." }
            val doubledValue = ByteArray(16)
            for (i in doubledValue.indices) {
                doubledValue[i] = value[i].toInt().shl(1).and(0xfe).toByte()
                if (i < 15) {
                    // Carries the top bit of the next byte into bit 0; the last byte has no next
                    // byte, and its low bit is set by the reduction step instead.
                    doubledValue[i] = doubledValue[i] or (value[i + 1].toInt().shr(7) and 0x1).toByte()
                }
            }
            // Xor with 0x87 if top bit is 1.
            doubledValue[15] = (doubledValue[15].toInt() xor (value[0].toInt().shr(7) and 0x87)).toByte()
            return doubledValue
        }

        @JvmStatic
        fun String.interleave(other: String): String {
            // The receiver must be equal in length to other or exactly one longer, since the loop
            // only walks the receiver; "ace".interleave("bd") gives "abcde".
            require(length - other.length in 0..1) { "Invalid input received" }
            val interleaved = StringBuilder(this.length + other.length)
            for (i in this.indices) {
                interleaved.append(this[i])
                if (other.length > i) interleaved.append(other[i])
            }
            return interleaved.toString()
        }

        // Returns the Int value of one hex digit in either case, so 'b' and 'B' both give 11; any
        // other character throws.
        @JvmStatic
        fun toDecimal(ch: Char) = when (ch) {
            in '0'..'9' -> ch - '0'
            in 'a'..'f' -> ch - 'a' + 10
            in 'A'..'F' -> ch - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $ch")
        }

        @JvmStatic
        fun WindowInsets.applyInsets(insets: WindowInsets): UnionInsets = UnionInsets(this, insets)

        @JvmStatic
        fun Spanned.hasSpanOfType(type: Class<*>): Boolean {
            // nextSpanTransition returns the limit when no span of the type starts inside the
            // range, so any other result means at least one span of that type exists.
            return nextSpanTransition(-1, length, type) != length
        }

        @JvmStatic
        fun createMutableState(value: Any?, policy: SnapshotMutationPolicy<Any?>): SnapshotMutableState<Any?> {
            return SnapshotMutableState(value, policy)
        }

        // The state uses structural equality, so setting an equal value is not treated as a
        // change.
        @JvmStatic
        fun createState(value: Any?): SnapshotMutableState<Any?> = createMutableState(value, structuralEqualityPolicy())

        @JvmStatic
        fun newVectorInstance(vector: AnimationVector): AnimationVector = vector.newVector()

        // Registers the start/done callbacks for the duration of the block.
        @JvmStatic
        fun withDerivedStateObservers(start: (Any?) -> Unit, done: (Any?) -> Unit, block: () -> Any?) {
            // The observer vector is created lazily with room for 16 entries and then stored back,
            // so later calls reuse it.
            val observers = derivedStateObservers
            @Suppress("UNCHECKED_CAST")
            var vector = observers.get() as MutableVector<Pair<(Any?) -> Unit, (Any?) -> Unit>>?
            if (vector == null) {
                vector = MutableVector(arrayOfNulls<Pair<(Any?) -> Unit, (Any?) -> Unit>>(16))
                observers.set(vector)
            }
            val entry = Pair(start, done)
            // Entries act as a stack: nested calls push in order, and the finally pops the last
            // entry even when block throws, so an exception cannot leave a stale observer pair
            // behind.
            try {
                vector.add(entry)
                block.invoke()
            } finally {
                vector.removeAt(vector.size - 1)
            }
        }

        @JvmStatic
        fun rememberUpdatedValue(value: Any?, composer: Composer): MutableState<Any?> {
            // The group keys must stay paired with the two endReplaceableGroup() calls below. Changing the call
            // order breaks composer group bookkeeping.
            composer.startReplaceableGroup(-1058319986)
            composer.startReplaceableGroup(-492369756)
            // The state is created only on the first composition; later calls get the same object
            // back from the composer's remembered slot.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = createState(value)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val state = remembered as MutableState<Any?>
            // Written on every call, so the returned state always holds the latest value while
            // readers keep one stable reference.
            state.value = value
            composer.endReplaceableGroup()
            return state
        }

        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

        @JvmStatic
        fun setOfElements(vararg elements: Any?): Set<Any?> =
            if (elements.isNotEmpty()) elements.toSet() else emptySet()

        // The block is wrapped in an EmitBlockValue passed to the flow builder; the flow is cold,
        // so nothing runs until it is collected.
        @JvmStatic
        fun snapshotFlowOf(block: () -> Any?): Flow<Any?> = flow(EmitBlockValue(block, null))

        @JvmStatic
        fun toAssertionRequest(credential: vd.c_2, token: String?): fg_2 {
            // Classes are tested in order and the first assignable one wins, so a subclass of an
            // earlier type never reaches a later branch.
            Preconditions.checkNotNull(credential)
            if (vd.r::class.java.isAssignableFrom(credential.javaClass)) {
                val google = credential as vd.r
                return fg_2(google.i, google.X, "google.com", null, null, token, null, null)
            }
            if (vd.e_2::class.java.isAssignableFrom(credential.javaClass)) {
                val facebook = credential as vd.e_2
                return fg_2(null, facebook.i, "facebook.com", null, null, token, null, null)
            }
            if (z_2::class.java.isAssignableFrom(credential.javaClass)) {
                val twitter = credential as z_2
                return fg_2(null, twitter.i, "twitter.com", twitter.X, null, token, null, null)
            }
            if (q_2::class.java.isAssignableFrom(credential.javaClass)) {
                val github = credential as q_2
                return fg_2(null, github.i, "github.com", null, null, token, null, null)
            }
            if (y_2::class.java.isAssignableFrom(credential.javaClass)) {
                val playGames = credential as y_2
                return fg_2(null, null, "playgames.google.com", null, playGames.i, token, null, null)
            }
            // Any credential that matches none of the listed classes is rejected with
            // IllegalArgumentException.
            if (!l0_2::class.java.isAssignableFrom(credential.javaClass)) {
                throw IllegalArgumentException("Unsupported credential type.")
            }
            val oauth = credential as l0_2
            // A request already stored in Z is returned as-is, and the token argument is then not
            // used; only when Z is null is a new request built from the other fields.
            val request = oauth.Z
            return request ?: fg_2(oauth.X, oauth.Y, oauth.i, oauth.U0, null, token, oauth.T0, oauth.V0)
        }

        // Compares loopers, so it is true only on the thread that runs the main looper.
        @JvmStatic
        fun isMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()

        // Packs two ints into one long, the first in the high half.
        @JvmStatic
        fun packInts(first: Int, second: Int): Long = (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

        // Maps each state to one property and drops consecutive equal values, so action runs only
        // when that property changes, not on every state emission.
        @JvmStatic
        fun onEachProperty(
            repository: MavericksRepository,
            prop1: KProperty1<Any?, Any?>,
            action: suspend (Any?) -> Unit
        ): Job {
            val states = repository.stateFlow
            return repository.resolveSubscription(mapToProperty(states, prop1).distinctUntilChanged(), action)
        }

        @JvmStatic
        fun animateBorderState(
            enabled: Boolean,
            isError: Boolean,
            interactionSource: InteractionSource,
            colors: TextFieldColors,
            focusedThickness: Float,
            unfocusedThickness: Float,
            composer: Composer,
            changed: Int
        ): MutableState<Any?> {
            // Starts from the focused thickness and switches to the unfocused one when the focus
            // state reads false.
            var targetThickness = focusedThickness
            composer.startReplaceableGroup(1097899920)
            // Bits of changed are shifted and masked to fit each callee's own change-tracking
            // parameter.
            val focused: State<*> = interactionSource.collectIsFocusedAsState(composer, changed shr 6 and 0xe)
            val indicatorColor: State<Color> = colors.indicatorColor(
                enabled, isError, interactionSource, composer,
                changed and 0xe or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00)
            )
            if (!(focused.value as Boolean)) {
                targetThickness = unfocusedThickness
            }
            val thickness: State<*>
            // Enabled fields animate thickness changes over a 150 ms tween; disabled fields always
            // use the unfocused thickness with no animation.
            if (enabled) {
                composer.startReplaceableGroup(1685712066)
                // Each branch sits in its own replaceable group with a distinct key, so switching
                // between enabled and disabled swaps the remembered slots instead of mixing them.
                thickness = animateDpAsState(targetThickness, tween(150), composer)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1685712164)
                thickness = rememberUpdatedValue(Dp(unfocusedThickness), composer)
                composer.endReplaceableGroup()
            }
            // The border is rebuilt each composition from the current thickness and indicator
            // color and stored in one remembered state, so callers observe a single stable object.
            val border = rememberUpdatedValue(
                BorderStroke((thickness.value as Dp).value, SolidColor(indicatorColor.value.value)),
                composer
            )
            composer.endReplaceableGroup()
            return border
        }

        // Inserts a key and value as adjacent slots in a flat key/value array; for [k0, v0, k1,
        // v1] and index 2 the result is [k0, v0, key, value, k1, v1]. index must lie in 0..size,
        // and an even index keeps the pairs aligned.
        @JvmStatic
        fun insertEntryAt(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index + 2, index, array.size)
            result[index] = key
            result[index + 1] = value
            return result
        }

        // Inverse of insertEntryAt: drops the two slots starting at index, so the array must hold
        // at least index + 2 elements.
        @JvmStatic
        fun removeEntryAt(array: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        // Drops one element, so [a, b, c] with index 1 gives [a, c]; index must be a valid
        // position.
        @JvmStatic
        fun removeElementAt(array: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        // Freezes the builder's backing map so that further changes are rejected.
        @JvmStatic
        fun markReadOnly(builder: SetBuilder): SetBuilder {
            val backing = builder.backing
            // Calls checkIsMutable() before setting the flag, so that check runs while the map is still
            // writable.
            backing.checkIsMutable()
            // Setting the flag after checking means freezing an already read-only builder fails
            // inside checkIsMutable.
            backing.isReadOnly = true
            return builder
        }

        // Rounds up before converting, so 2.1 gives 3 and -2.5 gives -2; NaN makes roundToInt
        // throw.
        @JvmStatic
        fun ceilToInt(value: Float): Int = ceil(value.toDouble()).toFloat().roundToInt()

        // Characters below '~' are looked up in the mapping table and every other character, '~'
        // included, maps to 0.
        @JvmStatic
        fun charTokenClass(c: Char): Byte = if (c < '~') CharMappings.CHAR_TO_TOKEN[c.code] else (0).toByte()

        // message may be null, and the thrown exception then carries no message.
        @JvmStatic
        fun checkArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        // Throws NullPointerException rather than IllegalArgumentException, so callers catching
        // only the latter will not see it.
        @JvmStatic
        fun checkNotNullArgument(value: Any?) {
            if (value == null) {
                throw NullPointerException("Argument must not be null")
            }
        }

        @JvmStatic
        fun collectFlowAsState(
            flow: Flow<Any?>,
            initial: Any?,
            context: CoroutineContext?,
            composer: Composer,
            mask: Int
        ): MutableState<Any?> {
            var effectiveContext = context
            composer.startReplaceableGroup(-606625098)
            // Bit 2 of mask means no context was supplied, so the context argument is replaced
            // with EmptyCoroutineContext.
            if (mask and 2 != 0) {
                effectiveContext = EmptyCoroutineContext
            }
            val producer = CollectFlowIntoState(effectiveContext, flow, null)
            composer.startReplaceableGroup(-1703169085)
            composer.startReplaceableGroup(-492369756)
            // The state is created once from initial; later compositions keep it and initial is no
            // longer read.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = createState(initial)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val state = remembered as MutableState<Any?>
            // The effect is keyed on the flow and the context, and it runs the producer, which
            // writes each value collected from the flow into the remembered state.
            LaunchedEffect(flow, effectiveContext, ProduceStateEffect(producer, state, null), composer)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return state
        }

        @JvmStatic
        fun collectStateFlowAsState(flow: StateFlow<Any?>, composer: Composer): MutableState<Any?> {
            composer.startReplaceableGroup(-1439883919)
            // Starting from the flow's current value means the first composition already shows
            // real data rather than a placeholder.
            val state = collectFlowAsState(flow, flow.value, EmptyCoroutineContext, composer, 0)
            composer.endReplaceableGroup()
            return state
        }

        @JvmStatic
        fun collectWithLifecycle(
            flow: Flow<Any?>,
            lifecycleOwner: LifecycleOwner,
            lastDeliveredStates: ConcurrentHashMap<String, Any>,
            activeSubscriptions: MutableSet<String>,
            deliveryMode: DeliveryMode,
            action: suspend (Any?) -> Unit
        ): Job {
            var source = flow
            // With the test override set, the flow is collected as-is, with no lifecycle gating
            // and no de-duplication.
            val forceDisabled: Boolean = MavericksTestOverrides.FORCE_DISABLE_LIFECYCLE_AWARE_OBSERVER
            if (!forceDisabled) {
                // UniqueOnly subscriptions get the full pipeline: their id is released on destroy,
                // duplicates are refused at start, already-delivered states are filtered out, and
                // each delivered state is recorded.
                if (deliveryMode is UniqueOnly) {
                    val subscriptionId = deliveryMode.subscriptionId
                    // The observer is added before collection begins, so the id is freed when the
                    // owner is destroyed even if no value is ever delivered.
                    val lifecycleObserver = releaseIdOnDestroy(subscriptionId, activeSubscriptions)
                    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                    // Runs when collection starts and checks the id against activeSubscriptions,
                    // so a second subscription with the same id is refused instead of running in
                    // parallel.
                    val onStart = refuseDuplicateId(activeSubscriptions, subscriptionId, lifecycleOwner, lifecycleObserver)
                    val started = source.onStart(onStart)
                    // Compares against lastDeliveredStates, so a state already delivered under
                    // this id is not delivered again when the owner restarts.
                    val deliveredFilter = isNotYetDelivered(lastDeliveredStates, deliveryMode)
                    val filtered = started.filter(deliveredFilter)
                    // Gated by whileStarted so values flow only while the owner is started;
                    // distinctUntilChanged drops back-to-back repeats.
                    val lifecycleAware = flow(whileStarted(lifecycleOwner, filtered)).distinctUntilChanged()
                    val deliveredRecorder = recordDelivered(lastDeliveredStates, deliveryMode)
                    // Recording happens after filtering, so only states that actually reach action
                    // are remembered as delivered.
                    source = lifecycleAware.onEach(deliveredRecorder)
                } else {
                    // Other delivery modes get only the lifecycle gating, with no id tracking or
                    // de-duplication.
                    source = flow(whileStarted(lifecycleOwner, source))
                }
            }
            val scope = lifecycleOwner.lifecycleScope
            // Mavericks must be initialized before any subscription; otherwise this throws before
            // anything is launched.
            val config: MavericksViewModelConfigFactory = Mavericks.viewModelConfigFactory
                ?: throw IllegalStateException("You must initialize Mavericks. Add Mavericks.initialize(...) to your Application.onCreate().")
            // UNDISPATCHED starts collecting on the calling thread up to the first suspension; the
            // job belongs to the owner's lifecycleScope, so it is cancelled with that scope.
            return (scope + config.subscriptionCoroutineContextOverride).launch(start = CoroutineStart.UNDISPATCHED, block = collectWith(source, action, lifecycleOwner))
        }

        @JvmStatic
        fun copyVector(vector: AnimationVector): AnimationVector {
            // Makes a vector of the same kind with newVector and copies each component by index,
            // so the copy shares no storage with the source.
            val copy = newVectorInstance(vector)
            val size = copy.size
            for (index in 0 until size) {
                copy[index] = vector[index]
            }
            return copy
        }

        @JvmStatic
        fun derivedStateFrom(calculation: () -> Any?): DerivedSnapshotState<Any?> = DerivedSnapshotState(calculation)

    }

    /**
     * Writes elevation and the two inset flags to the background only when one of them differs,
     * which avoids a needless bounds update and redraw; padding is recomputed either way.
     */
    fun updateElevation(cardViewDelegate: CardViewDelegate, elevation: Float) {
        val background = cardViewDelegate.cardBackground as RoundRectDrawable
        val useCompatPadding = cardViewDelegate.useCompatPadding
        val preventCornerOverlap = cardViewDelegate.preventCornerOverlap
        if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
            background.padding = elevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        updatePadding(cardViewDelegate)
    }

    fun updatePadding(cardViewDelegate: CardViewDelegate) {
        // Without compat padding the shadow padding is zero on every side, whatever the elevation.
        if (!cardViewDelegate.useCompatPadding) {
            cardViewDelegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val background = cardViewDelegate.cardBackground as RoundRectDrawable
        val elevation = background.padding
        val radius = background.radius
        // With corner-overlap prevention the horizontal inset also covers the part of the rounded
        // corner outside the content: radius 10 and elevation 4 give 4 + (1 - about 0.707) x 10,
        // about 6.93, rounded up to 7.
        val horizontalPadding: Float = if (cardViewDelegate.preventCornerOverlap) {
            ((1.0 - RoundRectDrawableWithShadow.COS_45) * radius + elevation).toFloat()
        } else {
            elevation
        }
        // Both paddings are rounded up, so a fractional shadow is never clipped.
        val horizontal = ceil(horizontalPadding.toDouble()).toInt()
        val vertical = ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(elevation, radius, cardViewDelegate.preventCornerOverlap).toDouble()).toInt()
        cardViewDelegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * A null provider uses the default provider lookup; otherwise the instance must come from the
     * given provider, and an unknown algorithm throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun a(algorithm: String, provider: Provider?): Any {
        return if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(algorithm, provider)
    }

    /**
     * Encodes with the platform default charset, so the bytes depend on the device's setting.
     */
    override fun apply(input: Any): Any {
        return (input as String).toByteArray(Charset.defaultCharset())
    }

    /**
     * Builds g0_2 from the FirebaseApp that the component container resolves.
     */
    override fun create(container: ComponentContainer): Any {
        val app: FirebaseApp = container.get(FirebaseApp::class.java)
        return g0_2(app)
    }

    /**
     * Parses a settings JSON object: cache_duration defaults to 3600, max_custom_exception_events
     * to 8, and collect_reports to true.
     */
    @Throws(JSONException::class)
    override fun c(timeProvider: e1_2, json: JSONObject): le.e_2 {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        // The app, session and features objects are required, and getString throws JSONException
        // if any of the four app strings is missing, even though their values are not kept.
        val app = json.getJSONObject("app")
        app.getString("status")
        app.getString("url")
        app.getString("reports_url")
        app.getString("ndk_reports_url")
        app.optBoolean("update_required", false)
        val appData = le.a_2(0)
        val maxCustomExceptionEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
        val sessionData = le.c_2(maxCustomExceptionEvents)
        val collectReports = json.getJSONObject("features").optBoolean("collect_reports", true)
        val featureFlags = le.b_2(collectReports)
        val cacheDurationSeconds = cacheDuration.toLong()
        val expiresAt: Long = if (json.has("expires_at")) {
            // An explicit expires_at wins. Otherwise expiry is the provider's now plus the cache
            // duration in milliseconds: the default 3600 gives now + 3,600,000.
            json.optLong("expires_at")
        } else {
            cacheDurationSeconds * 1000L + timeProvider.currentTimeMillis()
        }
        return le.e_2(expiresAt, appData, sessionData, featureFlags)
    }

    /**
     * Returns m7_2.X.zza().y() with no further processing.
     */
    override fun zza(): Any {
        return m7_2.X.zza().y()
    }

}
