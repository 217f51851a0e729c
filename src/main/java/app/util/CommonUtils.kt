/*
 * Gathers unrelated helpers as static members of one class's companion: Compose modifier and
 * remember helpers, branch-free integer comparisons feeding a Base64 character encoder, UTF-8
 * multi-byte decoding into UTF-16 chars, AES-GCM encryption with a second cipher path, and
 * text-range, selection, reflection and elliptic-curve checks. The class itself implements several
 * interfaces, and each override is a small adapter that builds or maps one value. The instant-app
 * check keeps its cached answer and the context it belongs to in companion fields, and reads and
 * writes them under its lock. The remember helpers must run inside composition and close every
 * replaceable group they open, in reverse order.
 */
package app.util

import aesgcm.LegacyAesGcm

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.view.View

import androidx.compose.ui.graphics.graphicsLayer

import androidx.lifecycle.CoroutineLiveData

import animation.Animatable
import animation.DecaySpec
import animation.DefaultDecaySpec
import animation.VectorConverters

import api.StatusExceptionMapper

import base.Component

import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.a8_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.internal.measurement.x4_2

import config.FeatureFlags
import config.SessionData
import config.SessionLimits
import config.Settings

import core.JvmUtils
import core.OffsetOps
import core.RangePacking
import core.Rect
import core.SizeOps

import cryptoerrors.InvalidCipherTextException

import events.Event
import events.Listener
import events.Source

import foundation.AndroidOverscrollEffect
import foundation.BackgroundElement
import foundation.NoOverscroll
import foundation.OverscrollConfiguration
import foundation.OverscrollEffect
import foundation.OverscrollLocals

import gestures.SplineFlingDecay

import graphics.Brush
import graphics.Shape
import graphics.Shapes
import graphics.SolidColor
import graphics.TextBreaks

import holders.Container

import input.TextFieldValue

import interop.ViewInteropState

import intmath.IntegerOverflowException

import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.security.spec.EllipticCurve
import java.security.spec.InvalidParameterSpecException
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import jose.CryptoException

import json.ObjectConstructor

import jwe.AuthenticatedCipherText

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.FlowCollector

import layout.OffsetElement

import measurement.FlagSupplier
import measurement.Flags

import modes.GcmCipher

import modifier.Modifier

import org.json.JSONException
import org.json.JSONObject

import platform.AndroidLocals
import platform.CompositionLocals
import platform.Inspection

import positioning.GloballyPositionedModifier

import runtime.Composer
import runtime.CompositionContext

import scroll.FlingBehavior

import semantics.SemanticsElement

import serialization.SerializationException

import settings.SettingsJsonTransform

import statuses.StatusExceptions

import text.AnnotatedString
import text.TextRanges

import time.TimeProvider

import types.ClassRef

import unit.Density

import versions.PlatformVersion

class CommonUtils() :
    Component,
    StatusExceptionMapper,
    a8_2,
    SettingsJsonTransform,
    FlagSupplier,
    ObjectConstructor,
    Listener {

    constructor(unused: Any?) : this()

    companion object {

        // Cached instant-app answer for the context held in appContext; null means it must be
        // computed again on the next isInstantApp2 call.
        @JvmField
        var instantAppCache: Boolean? = null

        @JvmField
        var sharedInstance: CommonUtils? = null

        // Application context that instantAppCache was computed for; isInstantApp2 compares it by
        // identity to decide whether the cache still applies.
        @JvmField
        var appContext: Context? = null

        @JvmField
        val INSTANCE = CommonUtils()

        @JvmStatic
        fun createLiveData(block: Function2<Any?, Any?, Any?>): CoroutineLiveData<Any?> {
            // The live data is created with a 5000 ms timeout and no extra coroutine context.
            return CoroutineLiveData<Any?>(EmptyCoroutineContext, 5000L, block)
        }

        // Each of these Modifier helpers appends exactly one element with then, so the new element
        // applies after everything already in the receiver chain.
        @JvmStatic
        fun Modifier.offsetModifier(x: Float, y: Float): Modifier {
            return this.then(OffsetElement(x, y))
        }

        @JvmStatic
        fun Modifier.onGloballyPositionedModifier(onGloballyPositioned: (Any?) -> Unit): Modifier {
            return this.then(GloballyPositionedModifier(onGloballyPositioned))
        }

        @JvmStatic
        fun Modifier.overscrollModifier(overscrollEffect: OverscrollEffect): Modifier {
            return this.then(overscrollEffect.effectModifier())
        }

        // The outer two groups are always opened and closed, whichever branch runs, so the group
        // structure around this call stays balanced.
        @JvmStatic
        fun rememberOverscrollEffect(composer: Composer): OverscrollEffect {
            composer.startReplaceableGroup(1809802212)
            composer.startReplaceableGroup(-81138291)
            val context = composer.consume(AndroidLocals.LocalContext) as Context
            val configuration = composer.consume(OverscrollLocals.LocalOverscrollConfiguration) as OverscrollConfiguration?
            val effect: OverscrollEffect
            // With no overscroll configuration provided, a shared no-op effect is returned and
            // nothing is remembered.
            if (configuration != null) {
                composer.startReplaceableGroup(511388516)
                // Uses the non-short-circuit or, so both changed calls run on every composition
                // and the composer reads the same slots each time; the effect is rebuilt when
                // either the context or the configuration differs from the last composition.
                val changed = composer.changed(context) or composer.changed(configuration)
                var value = composer.rememberedValue()
                if (changed || value === Composer.Companion.Empty) {
                    value = AndroidOverscrollEffect(context, configuration)
                    composer.updateRememberedValue(value)
                }
                composer.endReplaceableGroup()
                effect = value as OverscrollEffect
            } else {
                effect = NoOverscroll.EFFECT
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return effect
        }

        // Makes the set last at least as long as its longest child, counting start delays.
        // Example: children with delay 100 and duration 200, and delay 0 and duration 250, give a
        // total of 300 ms. An empty list yields a dummy of duration 0.
        @JvmStatic
        fun playAnimatorsTogether(set: AnimatorSet, list: ArrayList<Animator>) {
            var totalDuration: Long = 0
            val size = list.size
            for (index in 0 until size) {
                val anim: Animator = list.get(index)
                totalDuration = Math.max(totalDuration, anim.startDelay + anim.duration)
            }

            // Adds a pause event to AnimatorSet.
            val dummy: ValueAnimator = ValueAnimator.ofInt(0, 0)
            dummy.setDuration(totalDuration)
            // The dummy is inserted at the front of the caller's own list, so the list passed in
            // is changed and grows by one.
            list.add(0, dummy)

            set.playTogether(list)
        }

        // Wraps buildContext in its own replaceable group so the context is tied to this call site
        // in the composition.
        @JvmStatic
        fun rememberLocalDispatcher(composer: Composer): CompositionContext {
            composer.startReplaceableGroup(-1165786124)
            val context = composer.buildContext()
            composer.endReplaceableGroup()
            return context
        }

        // Remembers one interop state per host view; a new state is created only on first
        // composition or when LocalView returns a different view.
        @JvmStatic
        fun rememberViewInteropState(composer: Composer): ViewInteropState {
            composer.startReplaceableGroup(-1031410916)
            val view = composer.consume(AndroidLocals.LocalView) as View
            composer.startReplaceableGroup(1157296644)
            val changed = composer.changed(view)
            var value = composer.rememberedValue()
            if (changed || value === Composer.Companion.Empty) {
                value = ViewInteropState(view)
                composer.updateRememberedValue(value)
            }
            composer.endReplaceableGroup()
            val state = value as ViewInteropState
            composer.endReplaceableGroup()
            return state
        }

        // Passes clip and the properties lambda straight to a SemanticsElement, with no inspector
        // information attached.
        @JvmStatic
        fun Modifier.withLayoutProperties(clip: Boolean, properties: (Any?) -> Unit): Modifier {
            return this.then(SemanticsElement(clip, properties, Inspection.NO_INSPECTOR_INFO))
        }

        // Writes the 3x3 values of the matrix into a 4x4 column-major array.
        @JvmStatic
        fun setFrom4x4(matrix: Matrix, target: FloatArray) {
            // getValues fills the first 9 entries in row-major order, so target must hold at least
            // 16 floats. They are saved before being overwritten. Translation moves to 12 and 13,
            // perspective to 3 and 7, and the last value to 15. The z row and column become
            // identity, with 1 at index 10.
            matrix.getValues(target)
            val m0 = target[0]
            val m1 = target[1]
            val m2 = target[2]
            val m3 = target[3]
            val m4 = target[4]
            val m5 = target[5]
            val m6 = target[6]
            val m7 = target[7]
            val m8 = target[8]
            target[0] = m0
            target[1] = m3
            target[2] = 0f
            target[3] = m6
            target[4] = m1
            target[5] = m4
            target[6] = 0f
            target[7] = m7
            target[8] = 0f
            target[9] = 0f
            target[10] = 1f
            target[11] = 0f
            target[12] = m2
            target[13] = m5
            target[14] = 0f
            target[15] = m8
        }

        @JvmStatic
        fun throwSubtypeNotRegistered(
            subClassName: String?,
            baseClass: ClassRef,
        ): Nothing {
            // The base class name appears in both messages. Which message is used depends only on
            // whether a subclass name was supplied.
            val scope = "in the scope of '${baseClass.displayName()}'"
            throw SerializationException(
                when (subClassName) {
                    // A null name means no discriminator was found at all, as opposed to a
                    // discriminator naming an unregistered class.
                    null -> "Class discriminator was missing and no default polymorphic serializers were registered $scope"
                    else -> """
                        Class '$subClassName' is not registered for polymorphic serialization $scope.
                        To be registered automatically, class '$subClassName' has to be '@Serializable', and the base class '${baseClass.displayName()}' has to be sealed and '@Serializable'.
                        Alternatively, register the serializer for '$subClassName' explicitly in a corresponding SerializersModule.
                    """.trimIndent()
                }
            )
        }

        // Returns 1 when x equals y and 0 otherwise, without branching. diff is 0 only for equal
        // inputs, and then (diff - 1) and diff.inv() is -1, whose top bit is set. For any nonzero
        // diff the top bit of the result is clear. For an Int the shift count 63 is masked to 31,
        // so the top bit is read.
        @JvmStatic
        fun isEqual(x: Int, y: Int): Int {
            val diff = x xor y
            return ((diff - 1) and diff.inv()) ushr 63
        }

        // Returns 1 when x is greater than y, else 0. Widening to Long keeps the subtraction from
        // wrapping. For example, isGreater(Int.MAX_VALUE, -1) gives y - x of about -2^31 as a
        // Long, which is negative, so the result is 1.
        @JvmStatic
        fun isGreater(x: Int, y: Int): Int {
            // x > y <=> y - x < 0
            return ((y.toLong() - x) ushr 63).toInt()
        }

        // Returns 1 when x is less than y, else 0. Example: isLess(3, 5) computes -2L, whose sign
        // bit shifted down by 63 is 1. isLess(Int.MIN_VALUE, 1) stays negative in Long, where Int
        // subtraction would wrap to a positive value.
        @JvmStatic
        fun isLess(x: Int, y: Int): Int {
            // x < y <=> x - y < 0
            return ((x.toLong() - y) ushr 63).toInt()
        }

        // Low bits become (low or high), high bits stay set only where both were set.
        @JvmStatic
        fun spreadBits(x: Int): Int {
            // Worked on the lowest three bits: x = 4 gives 2, x = 2 gives 2, and x = 6 gives 6. So
            // a lone high bit moves down, and the high bit survives only when the low bit was also
            // set.
            val x01 = x and 0x12492492
            val x11 = x and 0x24924924
            return (x and 0xC9249249.toInt()) or ((x11 shr 1) or x01) or ((x01 shl 1) and x11)
        }

        @JvmStatic
        @Throws(x4_2::class)
        fun decodeThreeByteUtf8(b1: Byte, b2: Byte, b3: Byte, dest: CharArray, destOffset: Int) {
            // Bytes are signed, so comparisons such as b2 < 0xA0.toByte() compare values in
            // -128..127. Any failed check throws the exception from x4_2.i, and nothing is written
            // to dest.
            if (isNotContinuationByte(b2) ||  // overlong? 5 most significant bits must not all be zero
                b1 == 0xE0.toByte() && b2 < 0xA0.toByte() ||  // check for illegal surrogate codepoints
                b1 == 0xED.toByte() && b2 >= 0xA0.toByte() || isNotContinuationByte(b3)
            ) throw x4_2.i()
            // Takes 4 bits from the lead byte and 6 from each continuation byte. Example: 0xE2
            // 0x82 0xAC gives (2 shl 12) or (2 shl 6) or 0x2C = 0x20AC, written as one char at
            // destOffset.
            dest[destOffset] = (
                ((b1.toInt() and 0x0F) shl 12) or
                    ((b2.toInt() and 0x3F) shl 6) or
                    (b3.toInt() and 0x3F)
                ).toChar()
        }

        // Writes two chars, at destOffset and destOffset + 1, so dest needs room for both.
        @JvmStatic
        @Throws(x4_2::class)
        fun decodeFourByteUtf8(
            b1: Byte,
            b2: Byte,
            b3: Byte,
            b4: Byte,
            dest: CharArray,
            destOffset: Int,
        ) {
            // Check that 1 <= plane <= 16.
            if (isNotContinuationByte(b2) ||
                (((b2 + 0x70) + (b1.toInt() shl 28)) shr 30) != 0 ||
                isNotContinuationByte(b3) ||
                isNotContinuationByte(b4)
            ) {
                throw x4_2.i()
            }
            // Takes 3 bits from the lead byte and 6 from each continuation byte. Example: F0 9F 98
            // 80 gives 0x1F600. The high surrogate is (0x1F600 ushr 10) + 0xD7C0 = 0xD83D, and the
            // low one is 0x200 + 0xDC00 = 0xDE00. Adding 0xD7C0 equals 0xD800 minus 0x10000 ushr
            // 10, so no separate subtraction of 0x10000 is needed.
            val cp: Int = ((b1.toInt() and 0x07) shl 18) or
                ((b2.toInt() and 0x3F) shl 12) or
                ((b3.toInt() and 0x3F) shl 6) or
                (b4.toInt() and 0x3F)

            // Split the code point into a surrogate pair.
            dest[destOffset] = cp.ushr(10).plus(0xd7c0).toChar()
            dest[destOffset + 1] = (cp and 0x3ff).plus(0xdc00).toChar()
        }

        // Continuation bytes 0x80..0xBF are -128..-65 as signed bytes. Anything above -65, meaning
        // ASCII bytes and lead bytes 0xC0..0xFF, makes this return true.
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            return b > 0xBF.toByte()
        }

        @JvmStatic
        fun createAnimatable(initialValue: Float) =
            Animatable(initialValue, VectorConverters.FLOAT, 0.01f)

        // Right and bottom are offset plus size. Example: an offset of (10, 20) and a size of (30,
        // 40) give Rect(10, 20, 40, 60).
        @JvmStatic
        fun rectFrom(offset: Long, size: Long): Rect {
            val left = OffsetOps.x(offset)
            val top = OffsetOps.y(offset)
            val right = SizeOps.width(size) + OffsetOps.x(offset)
            val bottom = SizeOps.height(size) + OffsetOps.y(offset)
            return Rect(left, top, right, bottom)
        }

        // Float bits in the high word, the flag in the low word.
        @JvmStatic
        fun packFloatWithFlag(value: Float, flag: Boolean): Long {
            // Example: 1.0f with flag true packs to 0x3F800000_00000001. The sign extension from
            // toLong is shifted out by shl 32, so negative floats pack the same way.
            return ((if (flag) 1L else 0L) and 0xffffffffL) or (value.toBits().toLong() shl 32)
        }

        // If action succeeds, this returns normally even when cause is non-null, so cause is not
        // rethrown here. If action fails, its new throwable carries cause as a suppressed
        // exception, except when it is cause itself, and is then rethrown.
        @JvmStatic
        suspend fun FlowCollector<Any?>.invokeSafely(
            action: suspend FlowCollector<Any?>.(Throwable?) -> Unit,
            cause: Throwable?,
        ) {
            try {
                action(cause)
            } catch (e: Throwable) {
                if (cause != null && cause !== e) {
                    JvmUtils.addSuppressed(e, cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun Modifier.withAlpha(alpha: Float): Modifier {
            // An alpha of exactly 1.0f returns the receiver unchanged and adds no graphics layer.
            // Any other value adds a clipping layer with that alpha.
            return if (alpha != 1.0f) {
                graphicsLayer(alpha = alpha, clip = true)
            } else {
                this
            }
        }

        @JvmStatic
        fun isFieldOfType(field: Field, vararg types: ClassRef): Boolean {
            // Only types[0] is checked, and an empty vararg returns false. The result is whether
            // the field's declared type is that class or a subtype of it.
            if (types.isNotEmpty()) {
                val type = types[0]
                val fieldType = field.type
                val fieldTypeAny: Any = fieldType
                val assignableFrom: Boolean
                if (fieldTypeAny is ParameterizedType) {
                    val javaClass = JvmUtils.javaClassOf(type)
                    val rawType = fieldTypeAny.rawType
                    assignableFrom = javaClass.isAssignableFrom(rawType as Class<*>)
                } else {
                    assignableFrom = JvmUtils.javaClassOf(type).isAssignableFrom(fieldType)
                }
                return assignableFrom
            }
            return false
        }

        @JvmStatic
        fun Modifier.backgroundBrush(brush: Brush): Modifier {
            // Brush form: no solid color, alpha 1.0f and a rectangle shape. The color overloads
            // below pass a SolidColor and no brush instead.
            val shape = Shapes.RECTANGLE
            return this.then(BackgroundElement(null, brush, 1.0f, shape, 1))
        }

        @JvmStatic
        fun Modifier.backgroundColor(color: Long, shape: Shape): Modifier {
            // The single-argument overload below calls this one with a rectangle shape.
            val solidColor = SolidColor(color)
            return this.then(BackgroundElement(solidColor, null, 0.0f, shape, 6))
        }

        @JvmStatic
        fun Modifier.backgroundColor(color: Long): Modifier {
            return backgroundColor(color, Shapes.RECTANGLE)
        }

        // Fails with a message built from the class's canonical name, for example "pkg.Builder
        // must be set". A non-null value passes silently.
        @JvmStatic
        fun requireBuilderValue(value: Any?, type: Class<*>) {
            if (value == null) {
                throw IllegalStateException(type.canonicalName + " must be set")
            }
        }

        @JvmStatic
        fun requireProvidedValue(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // Branch-free mapping of a 6-bit value to the URL-safe Base64 alphabet.
        @JvmStatic
        fun encodeBase64Char(v: Int): Byte {
            // Example: v = 0 gives 65 ('A'), v = 26 gives 97 ('a'), v = 52 gives 48 ('0'), v = 62
            // gives '-' and v = 63 gives '_'. Each flag is 0 or 1 from the comparison helpers.
            // Values outside 0..63 match no flag and give 0.
            val ge_A = isLess(v, 26)
            val le_Z = isGreater(v, 25) and isLess(v, 52)
            val ge_a = isGreater(v, 51) and isLess(v, 62)
            val eq_plus = isEqual(v, 62)
            val eq_slash = isEqual(v, 63)
            val upper = v + 0 + 65
            val lower = v - 26 + 97
            val digit = v - 52 + 48
            // For each range, (flag - 1) is 0 when the flag is set and -1 when it is not, so the
            // masked xor keeps the candidate character or cancels it to 0. At most one term is
            // nonzero, and or-ing them picks it without branches.
            return (
                (digit xor ((0 xor digit) and (ge_a - 1))) or
                    ((((ge_A - 1) and (0 xor upper)) xor upper) or (((le_Z - 1) and (0 xor lower)) xor lower)) or
                    (((eq_plus - 1) and 0x2d) xor 0x2d) or
                    (((eq_slash - 1) and 0x5f) xor 0x5f)
                ).toByte()
        }

        // Produces the ciphertext and 16-byte tag. On the platform-cipher path it also writes the
        // IV that the cipher actually used back into iv.
        @JvmStatic
        @Throws(CryptoException::class)
        fun encryptAesGcm(
            rawAesKey: SecretKey?,
            iv: Container,
            plaintext: ByteArray,
            associatedData: ByteArray,
            firstInstance: Provider?,
        ): AuthenticatedCipherText {
            // A null key stays null and is handed to init as is. Otherwise the key's encoded bytes
            // are rewrapped as an AES key spec.
            val rawKeyBytes = when (rawAesKey) {
                null -> null
                else -> SecretKeySpec(rawAesKey.encoded, "AES")
            }
            // The container must already hold a ByteArray, or this cast throws.
            val ivBytes = iv.value as ByteArray
            // A provider that is passed in is asked for the cipher directly; otherwise the default
            // provider lookup is used. Every checked failure while creating or initialising the
            // cipher is rethrown as CryptoException with the cause kept.
            val cipher: Cipher = try {
                val instance =
                    if (firstInstance != null) Cipher.getInstance("AES/GCM/NoPadding", firstInstance) else Cipher.getInstance(
                        "AES/GCM/NoPadding"
                    )
                // The 128 is the tag length in bits.
                instance.init(Cipher.ENCRYPT_MODE, rawKeyBytes, GCMParameterSpec(128, ivBytes))
                instance
            } catch (e: NoSuchAlgorithmException) {
                throw CryptoException("Couldn't create AES/GCM/NoPadding cipher: " + e.message, e)
            } catch (e: NoSuchPaddingException) {
                throw CryptoException("Couldn't create AES/GCM/NoPadding cipher: " + e.message, e)
            } catch (e: InvalidKeyException) {
                throw CryptoException("Couldn't create AES/GCM/NoPadding cipher: " + e.message, e)
            } catch (e: InvalidAlgorithmParameterException) {
                throw CryptoException("Couldn't create AES/GCM/NoPadding cipher: " + e.message, e)
            } catch (noClassDefFound: NoClassDefFoundError) {
                // Used only when a class needed by the platform cipher is missing. This path
                // returns early and does not write the IV back into the container.
                val gcm: GcmCipher = LegacyAesGcm.createCipher(rawKeyBytes, true, ivBytes, associatedData)
                // Example: 20 bytes of plaintext, bufferOffset 0 and macSize 16 reserve 36 bytes,
                // enough for the ciphertext plus the tag.
                val inputLength = plaintext.size + gcm.bufferOffset
                val outputSize = if (gcm.forEncryption) {
                    inputLength + gcm.macSize
                } else {
                    if (inputLength < gcm.macSize) 0 else inputLength - gcm.macSize
                }
                val tmp = ByteArray(outputSize)
                val tmpLen = gcm.processBytes(plaintext, plaintext.size, tmp)
                val outputLen: Int = try {
                    gcm.doFinal(tmp, tmpLen)
                } catch (e: InvalidCipherTextException) {
                    throw CryptoException("Couldn't generate GCM authentication tag: " + e.message, e)
                }
                // processBytes and doFinal together write the ciphertext followed by the tag. The
                // last 16 bytes are split off as the tag, so 36 written bytes give 20 bytes of
                // ciphertext.
                val ciphertext = tmpLen + outputLen - 16
                val copy = ByteArray(ciphertext)
                val tag = ByteArray(16)
                System.arraycopy(tmp, 0, copy, 0, ciphertext)
                System.arraycopy(tmp, ciphertext, tag, 0, 16)
                return AuthenticatedCipherText(copy, tag)
            }
            // The associated data must be added before doFinal, because it is authenticated ahead
            // of the plaintext.
            cipher.updateAAD(associatedData)
            val ciphertextAndTag = try {
                cipher.doFinal(plaintext)
            } catch (e: IllegalBlockSizeException) {
                throw CryptoException("Couldn't encrypt with AES/GCM/NoPadding: " + e.message, e)
            } catch (e: BadPaddingException) {
                throw CryptoException("Couldn't encrypt with AES/GCM/NoPadding: " + e.message, e)
            }
            // doFinal returns the ciphertext with the 16-byte tag appended, so the tag is the
            // final 16 bytes.
            val ciphertextLength = ciphertextAndTag.size - 16
            val ciphertext = ciphertextAndTag.copyOfRange(0, ciphertextLength)
            val tag = ciphertextAndTag.copyOfRange(ciphertextLength, ciphertextLength + 16)
            // The cipher's parameters are read back so that the IV and tag length actually used
            // can be checked, not just assumed from the request.
            val parameters =
                cipher.parameters ?: throw CryptoException("AES GCM ciphers are expected to make use of algorithm parameters")
            val gcmParameterSpec: GCMParameterSpec = try {
                parameters.getParameterSpec(GCMParameterSpec::class.java)
            } catch (e: InvalidParameterSpecException) {
                throw CryptoException(e.message, e)
            }
            val actualIv: ByteArray? = gcmParameterSpec.iv
            val actualTagLengthInBits = gcmParameterSpec.tLen
            val actualIvLengthInBits: Int
            // Converts the IV length to bits in Long and fails if it does not fit in an Int. A
            // null IV counts as 0 bits.
            if (actualIv == null) {
                actualIvLengthInBits = 0
            } else {
                val bits = actualIv.size * 8L
                actualIvLengthInBits = bits.toInt()
                if (actualIvLengthInBits.toLong() != bits) {
                    throw IntegerOverflowException()
                }
            }
            // Only a 96-bit IV with a 128-bit tag is accepted. Example: a 12-byte IV passes, while
            // a 16-byte IV fails with "IV length of 96 bits is required, got 128".
            if (actualIvLengthInBits == 96) {
                if (actualTagLengthInBits != 128) {
                    throw CryptoException(
                        String.format(
                            "Authentication tag length of %d bits is required, got %d",
                            128, actualTagLengthInBits
                        )
                    )
                }
                // Stores the IV the cipher reports, so the caller's container holds the IV that
                // goes with this ciphertext.
                iv.value = actualIv
                return AuthenticatedCipherText(ciphertext, tag)
            }
            // The IV length is recomputed here only to report it in the exception message.
            var reportedIvLength = 0
            if (actualIv != null) {
                val bits = actualIv.size * 8L
                reportedIvLength = bits.toInt()
                if (reportedIvLength.toLong() != bits) {
                    throw IntegerOverflowException()
                }
            }
            throw CryptoException(String.format("IV length of %d bits is required, got %d", 96, reportedIvLength))
        }

        @JvmStatic
        fun getWordRange(
            text: String,
            offset: Int,
            end: Int,
            includingLeadingSpaces: Boolean,
            includingTrailingSpaces: Boolean,
        ): Long {
            // The result packs two offsets into one Long. An end of 0 gives a collapsed range at
            // offset.
            if (end == 0) {
                return RangePacking.pack(offset, offset)
            }
            // At the start of the text, the other end is the first break after 0.
            // includingLeadingSpaces decides whether the break or 0 is packed first.
            if (offset == 0) {
                return if (includingLeadingSpaces) {
                    RangePacking.pack(TextBreaks.nextBreak(0, text), 0)
                } else {
                    RangePacking.pack(0, TextBreaks.nextBreak(0, text))
                }
            }
            // When offset equals end, the other end is the break before end, packed in the same
            // order-dependent way as above.
            if (offset == end) {
                return if (includingLeadingSpaces) {
                    RangePacking.pack(TextBreaks.previousBreak(end, text), end)
                } else {
                    RangePacking.pack(end, TextBreaks.previousBreak(end, text))
                }
            }
            // Otherwise there are four outcomes. Leading only packs (previous break, offset).
            // Leading and trailing packs (next break, offset). Neither packs (offset, next break).
            // Trailing only packs (offset, previous break).
            return if (includingLeadingSpaces) {
                if (!includingTrailingSpaces) {
                    RangePacking.pack(TextBreaks.previousBreak(offset, text), offset)
                } else {
                    RangePacking.pack(TextBreaks.nextBreak(offset, text), offset)
                }
            } else {
                if (!includingTrailingSpaces) {
                    RangePacking.pack(offset, TextBreaks.nextBreak(offset, text))
                } else {
                    RangePacking.pack(offset, TextBreaks.previousBreak(offset, text))
                }
            }
        }

        // Two chained remembers: the decay spec is keyed on the density value, and the fling
        // behavior is keyed on that spec. The fling behavior is therefore rebuilt only after a
        // density change produces a new spec.
        @JvmStatic
        fun rememberDensityFlingState(composer: Composer): FlingBehavior {
            composer.startReplaceableGroup(1107739818)
            composer.startReplaceableGroup(904445851)
            val density = composer.consume(CompositionLocals.LocalDensity) as Density
            val densityValue: Any = density.density
            // The numeric density, not the Density object, is the key, so an equal density from a
            // new object keeps the remembered spec.
            composer.startReplaceableGroup(1157296644)
            val densityChanged = composer.changed(densityValue)
            var decayValue = composer.rememberedValue()
            if (densityChanged || decayValue === Composer.Companion.Empty) {
                decayValue = DefaultDecaySpec(SplineFlingDecay(density))
                composer.updateRememberedValue(decayValue)
            }
            composer.endReplaceableGroup()
            val decaySpec = decayValue as DecaySpec
            composer.endReplaceableGroup()
            // This key is the spec object itself, which stays the same instance for as long as the
            // first remember keeps it.
            composer.startReplaceableGroup(1157296644)
            val specChanged = composer.changed(decaySpec)
            var flingValue = composer.rememberedValue()
            if (specChanged || flingValue === Composer.Companion.Empty) {
                flingValue = FlingBehavior(decaySpec)
                composer.updateRememberedValue(flingValue)
            }
            composer.endReplaceableGroup()
            val flingBehavior = flingValue as FlingBehavior
            composer.endReplaceableGroup()
            return flingBehavior
        }

        // Uses the min and max of the selection, so a reversed selection such as (5, 2) still
        // yields the characters from 2 up to 5.
        @JvmStatic
        val TextFieldValue.selectedText: AnnotatedString
            get() = text.subSequence(
                TextRanges.min(selection),
                TextRanges.max(selection)
            )

        // The end is clamped to the text length. Example: length 10, selection end 8 and n = 5
        // give the range 8 to 10.
        @JvmStatic
        fun TextFieldValue.getTextAfterSelection(n: Int): AnnotatedString {
            return text.subSequence(
                TextRanges.max(selection),
                text.text.length.coerceAtMost(
                    TextRanges.max(selection) + n
                )
            )
        }

        // The start is clamped at 0. Example: selection start 2 and n = 5 give the range 0 to 2.
        @JvmStatic
        fun TextFieldValue.getTextBeforeSelection(n: Int): AnnotatedString {
            return text.subSequence(
                TextRanges.min(selection).minus(n).coerceAtLeast(0),
                TextRanges.min(selection)
            )
        }

        @JvmStatic
        fun throwInvalidApplier(): Nothing {
            throw IllegalStateException("Invalid applier")
        }

        // Synchronized so that the cache and its context are checked and updated together across
        // threads.
        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            // The cached answer is dropped whenever it was computed for a different application
            // context, compared by identity, or for none at all.
            if (appContext == null || appContext !== applicationContext) {
                instantAppCache = null
            }
            if (instantAppCache == null) {
                // Newer platforms are asked directly through the package manager. Older ones count
                // as instant apps only if the named runtime class can be loaded.
                if (PlatformVersion.supportsInstantApps()) {
                    instantAppCache = applicationContext.packageManager.isInstantApp
                } else {
                    try {
                        context.classLoader
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                        instantAppCache = true
                    } catch (e: ClassNotFoundException) {
                        instantAppCache = false
                    }
                }
                // Records which context the cached answer belongs to, so the next call can reuse
                // it.
                appContext = applicationContext
            }
            return instantAppCache!!
        }

        // Tests y² ≡ x³ + a·x + b (mod p). The cast requires a prime-field curve; any other field
        // type makes it throw. Example: with p = 23, a = 1 and b = 1, the point (3, 10) gives 100
        // mod 23 = 8 and 31 mod 23 = 8, so the result is true.
        @JvmStatic
        fun isOnEllipticCurve(
            affineX: BigInteger,
            affineY: BigInteger,
            spec: ECParameterSpec,
        ): Boolean {
            val curve: EllipticCurve = spec.curve
            val a = curve.a
            val b = curve.b
            val prime: BigInteger = (curve.field as ECFieldFp).p
            return (affineY.pow(2).mod(prime).equals(
                affineX.pow(3).add(a.multiply(affineX)).add(b).mod(prime)
            ))
        }
    }

    /**
     * Looks up a key pair generator for the algorithm name s. A null provider falls back to the
     * default provider search, and an unknown name throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun a(s: String, provider: Provider?): Any? {
        return when (provider) {
            null -> KeyPairGenerator.getInstance(s)
            else -> KeyPairGenerator.getInstance(s, provider)
        }
    }

    /**
     * Events are received and ignored.
     */
    override fun onEvent(first: Source, second: Event) {
    }

    /**
     * The keys fabric, app, app.status, fabric.bundle_id, fabric.org_id and features are read with
     * the get methods, which throw JSONException when a key is absent. The remaining keys have
     * defaults.
     */
    @Throws(JSONException::class)
    override fun buildFromJson(first: TimeProvider, second: JSONObject): Settings {
        val settingsVersion = second.optInt("settings_version", 0)
        val cacheDuration = second.optInt("cache_duration", 3600)
        val fabric = second.getJSONObject("fabric")
        val app = second.getJSONObject("app")
        val status: String = app.getString("status")
        val isNewApp = "new" == status
        val bundleId: String = fabric.getString("bundle_id")
        val orgId: String = fabric.getString("org_id")
        if (!isNewApp) {
            String.format(
                Locale.US,
                "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s",
                bundleId
            )
        }
        String.format(
            Locale.US,
            "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports",
            bundleId
        )
        String.format(
            Locale.US,
            "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps",
            bundleId
        )
        val updateRequired: Boolean = app.optBoolean("update_required", false)
        app.optInt("report_upload_variant", 0)
        app.optInt("native_report_upload_variant", 0)
        // Example: without expires_at, with cache_duration 60 and a provider time of 1,000,000 ms,
        // the expiry is 1,060,000 ms. collect_reports defaults to true when features lacks it.
        return Settings(
            when {
                // An explicit expiry wins; otherwise settings expire cacheDuration seconds from
                // the provider's now, 3600 by default, converted to milliseconds.
                second.has("expires_at") -> second.optLong("expires_at")
                else -> first.currentTimeMillis() + cacheDuration.toLong() * 1000L
            },
            SessionData(),
            SessionLimits(8),
            FeatureFlags(
                second.getJSONObject("features").optBoolean(
                    "collect_reports",
                    true
                )
            )
        )
    }

    /**
     * Maps a status to an exception by delegating to StatusExceptions.fromStatus.
     */
    override fun getException(status: Status): Exception {
        return StatusExceptions.fromStatus(status)
    }

    /**
     * Each call returns a new, empty sorted map that is safe for concurrent use.
     */
    override fun create(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    override fun get(): Any {
        val list = Flags.ALL
        return m7_2.X.zza().v().toInt()
    }
}
