/*
 * Unit-tests the SharedUtils and CommonUtils helpers, called through S and C and through the
 * instances su and cu. Each test feeds known inputs and compares the results with a reference: JDK
 * ciphers and key generators, a Deflater, the platform JSON classes, Robolectric's log and
 * application shadows, or values worked out by hand. The thr helper wraps assertThrows, so a test
 * can check the exception type and then read its message.
 */
package app.utility

import android.animation.*
import android.content.pm.ApplicationInfo
import android.graphics.Matrix
import android.os.Parcelable
import android.text.*
import android.text.style.*
import androidx.cardview.widget.CardView
import app.common.SharedUtils
import app.util.CommonUtils
import com.google.android.gms.common.api.*
import com.google.android.gms.internal.firebase_auth_api.fg_2
import com.google.android.gms.internal.measurement.x4_2
import config.*
import holders.Container
import input.TextFieldValue
import java.io.*
import java.security.*
import java.security.interfaces.ECPublicKey
import java.util.HexFormat
import java.util.zip.Deflater
import javax.crypto.*
import javax.crypto.spec.*
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import measurement.Flags
import org.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import serialization.SerializationException
import text.AnnotatedString
import types.ClassRef

private typealias ISE = IllegalStateException
private typealias IAE = IllegalArgumentException

@RunWith(RobolectricTestRunner::class)
class UtilityTest {
    private val S = SharedUtils
    private val C = CommonUtils
    private val hex = HexFormat.of()
    private val su = SharedUtils()
    private val cu = CommonUtils()

    /**
     * The reified T lets a call name only the expected exception type; the caught exception is
     * returned for further checks.
     */
    private inline fun <reified T : Throwable> thr(crossinline block: () -> Unit): T = assertThrows(T::class.java) { block() }

    @Test
    fun polyline() {
        val sb = StringBuffer()
        // Each value is a coordinate delta in units of 1e-5 degrees: the first point is 38.5,
        // -120.2 and the second adds 2.2 and -0.75.
        longArrayOf(3850000, -12020000, 220000, -75000).forEach { S.appendEncodedValue(it, sb) }
        assertEquals("_p~iF~ps|U_ulLnnqC", "$sb")
        val points = S.decodePolyline("$sb").flatMap { listOf(it.latitude, it.longitude) }
        // Decoded points are rounded to five decimals, which removes floating error before
        // comparing.
        assertEquals(listOf(38.5, -120.2, 40.7, -120.95), points.map { Math.round(it * 1e5) / 1e5 })
    }

    @Test
    fun systemProperties() {
        val n = "t5.prop"
        val get = { v: String, usage: Int -> S.getIntProperty(n.also { System.setProperty(it, v) }, 7, 0, 10, usage) }
        try {
            // An unset property gives the default 7, 0 lies inside 0 to 10, and 20 is accepted
            // only with usage 8, which lifts the maximum.
            assertEquals(listOf(7, 0, 20), listOf(S.getIntProperty("t5.unset", 7, 0, 10, 0), get("0", 0), get("20", 8)))
            // usage bit 4: minimum 1; bit 8: maximum Int.MAX_VALUE
            for ((v, usage) in listOf("0" to 4, "20" to 0, "x" to 0)) thr<ISE> { get(v, usage) }
        } finally {
            // Cleared so the property does not leak into later tests in the same JVM.
            System.clearProperty(n)
        }
    }

    @Test
    fun inflateAndCopy() {
        val data = ByteArray(20000) { (it % 7).toByte() }
        // nowrap true gives a raw deflate stream with no zlib header; the test relies on 999 bytes
        // holding the whole stream of this repetitive data.
        val d = Deflater(9, true).apply { setInput(data); finish() }
        assertArrayEquals(data, S.inflate(ByteArray(999).let { it.copyOf(d.deflate(it)) }))
        val out = ByteArrayOutputStream()
        S.copyStream(ByteArrayInputStream(data), out)
        assertArrayEquals(data, out.toByteArray())
    }

    @Test
    fun aesGcm() {
        val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
        val (iv, pt, aad) = listOf(ByteArray(12) { 1 }, "ride to the airport".toByteArray(), "hdr".toByteArray())
        val r = C.encryptAesGcm(key, Container(iv), pt, aad, null)
        // Mode 2 is Cipher.DECRYPT_MODE; the JDK decrypting ciphertext plus tag shows the helper's
        // output is standard GCM with a 128-bit tag.
        val jdk = Cipher.getInstance("AES/GCM/NoPadding").apply { init(2, key, GCMParameterSpec(128, iv)); updateAAD(aad) }
        assertArrayEquals(pt, jdk.doFinal(r.cipherText + r.authenticationTag))
        // no cipher class: the legacy path
        val missing = object : Provider("Missing", "1", "") {
            init {
                putService(object : Service(this, "Cipher", "AES/GCM/NoPadding", "x", null, null) {
                    override fun newInstance(p: Any?) = throw NoClassDefFoundError()
                })
            }
        }
        val legacy = C.encryptAesGcm(key, Container(iv), pt, aad, missing)
        // Both paths must give the same ciphertext and tag for the same key, IV and AAD.
        assertArrayEquals(r.cipherText, legacy.cipherText)
        assertArrayEquals(r.authenticationTag, legacy.authenticationTag)
        // A 16-byte IV is rejected, because this path needs 12 bytes (96 bits).
        val e = thr<jose.CryptoException> { C.encryptAesGcm(key, Container(ByteArray(16)), pt, aad, null) }.message
        assertEquals("IV length of 96 bits is required, got 128", e)
    }

    @Test
    fun crypto() {
        // RFC 4493: L to K1, K1 to K2
        val k1 = S.doubleBlock(hex.parseHex("7df76b0c1ab899b33e42f047b91b546f"))
        assertEquals("fbeed618357133667c85e08f7236a8de", hex.formatHex(k1))
        assertEquals("f7ddac306ae266ccf90bc11ee46d513b", hex.formatHex(S.doubleBlock(k1)))
        // Only 16-byte blocks are accepted.
        thr<IAE> { S.doubleBlock(ByteArray(15)) }
        val pub = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair().public as ECPublicKey
        assertTrue(C.isOnEllipticCurve(pub.w.affineX, pub.w.affineY, pub.params))
        // Adding one to y moves the point off the curve.
        assertFalse(C.isOnEllipticCurve(pub.w.affineX, pub.w.affineY.inc(), pub.params))
        val (min, max) = Int.MIN_VALUE to Int.MAX_VALUE
        // Each comparison returns 1 for true and 0 for false; the MIN_VALUE and MAX_VALUE pairs
        // test the ends of the Int range, where min minus max overflows.
        val cmp = listOf(C.isEqual(-3, -3), C.isEqual(min, 0), C.isGreater(max, min), C.isGreater(2, 2), C.isLess(min, max), C.isLess(2, 2))
        assertEquals(listOf(1, 0, 1, 0, 1, 0), cmp)
        // Values 0 to 63 map to the URL-safe Base64 alphabet, which ends in - and _.
        assertEquals((('A'..'Z') + ('a'..'z') + ('0'..'9') + '-' + '_').joinToString(""), String(ByteArray(64) { C.encodeBase64Char(it) }))
        assertEquals("ECDH", (su.a("ECDH", null) as KeyAgreement).algorithm)
        assertEquals("EC", (cu.a("EC", null) as KeyPairGenerator).algorithm)
        // SUN has neither: the provider is used
        val sun = Security.getProvider("SUN")
        thr<NoSuchAlgorithmException> { su.a("ECDH", sun) }
        thr<NoSuchAlgorithmException> { cu.a("EC", sun) }
    }

    @Test
    fun textAndNumbers(): Unit = with(S) {
        // The characters alternate, starting with the receiver; a with 12 is rejected.
        assertEquals("a1b2c", "abc".interleave("12"))
        thr<IAE> { "a".interleave("12") }
        // Hex digits in either case; g is rejected.
        assertEquals(listOf(9, 10, 15), "9aF".map { toDecimal(it) })
        thr<IAE> { toDecimal('g') }
        // -1 read as unsigned is 2^64 - 1, which rounds to 2^64 as a double.
        assertEquals(1.8446744073709552E19, unsignedLongToDouble(-1), 0.0)
        // 1 goes to the high 32 bits and -2 fills the low 32 bits as 0xfffffffe, without
        // sign-extending into the high half.
        assertEquals(0x1_ffff_fffeL, packInts(1, -2))
        // The bits of 1.5f, 0x3fc00000, go in the high half and the flag sets bit 0.
        assertEquals(0x3fc0_0000_0000_0001L, C.packFloatWithFlag(1.5f, true))
        assertEquals(0b110_010_001, C.spreadBits(0b110_100_001))
        // 1.2 rounds up to 2.
        assertEquals(2, ceilToInt(1.2f))
        assertEquals(listOf<Byte>(6, 7, 0), "{}~".map { charTokenClass(it) })
        // f: 2 leading, 1 trailing spaces
        val w = { o: Int, e: Int, f: Int -> C.getWordRange("ab cd", o, e, f > 1, f % 2 == 1).let { "${it shr 32}-${it.toInt()}" } }
        val ranges = listOf(w(1, 0, 3), w(0, 5, 2), w(0, 5, 0), w(5, 5, 2), w(5, 5, 0), w(1, 5, 2), w(1, 5, 3), w(1, 5, 0), w(1, 5, 1))
        // Each result prints its high 32 bits, a dash, then its low 32 bits.
        assertEquals("1-1 2-0 0-2 3-5 5-3 0-1 2-1 1-2 1-0", ranges.joinToString(" "))
        // 8 in the high half and 2 in the low half select indexes 2 to 8 of hello world, llo wo;
        // the after and before calls ask for 5 characters but get only what lies past the
        // selection's ends, rld and he.
        val v = TextFieldValue(AnnotatedString("hello world"), 8L shl 32 or 2)
        val texts = with(C) { listOf(v.selectedText, v.getTextAfterSelection(5), v.getTextBeforeSelection(5)) }
        assertEquals(listOf("llo wo", "rld", "he"), texts.map { it.text })
        // Style 1 is bold, set over de.
        val span = SpannableString("ride").apply { setSpan(StyleSpan(1), 2, 4, 0) }
        assertEquals(listOf(true, false), listOf(span.hasSpanOfType(StyleSpan::class.java), span.hasSpanOfType(URLSpan::class.java)))
    }

    @Test
    fun utf8() {
        // Shared output: the three-byte sequence writes one char at index 0 and the four-byte one
        // writes a surrogate pair at indexes 1 and 2.
        val d = CharArray(3)
        val dec = { h: String, at: Int ->
            val x = hex.parseHex(h)
            if (x.size == 3) C.decodeThreeByteUtf8(x[0], x[1], x[2], d, at) else C.decodeFourByteUtf8(x[0], x[1], x[2], x[3], d, at)
        }
        dec("e282ac", 0)
        dec("f09f9a95", 1)
        assertEquals("€\uD83D\uDE95", String(d))
        // overlong, surrogate, not a continuation; above U+10FFFF
        for (h in listOf("e08080", "eda080", "e228ac", "f4908080")) thr<x4_2> { dec(h, 0) }
    }

    @Test
    fun arraysAndSets() {
        val a = arrayOf<Any?>("k1", 1, "k3", 3)
        // Entries are key and value pairs in a flat array; index 2 is an element position, so the
        // new pair lands between the first and second pairs.
        val ins = S.insertEntryAt(a, 2, "k2", 2)
        assertEquals(listOf("k1", 1, "k2", 2, "k3", 3), ins.toList())
        // Removing the entry at 2 gives back the original contents.
        assertEquals(a.toList(), S.removeEntryAt(ins, 2).toList())
        // removeElementAt drops a single element, here the value 1, not a pair.
        assertEquals(listOf("k1", "k3", 3), S.removeElementAt(a, 1).toList())
        // Duplicates collapse and a call with no arguments gives an empty set.
        assertEquals(listOf(setOf(1, 2), setOf(), setOf("x")), listOf(S.setOfElements(1, 2, 1), S.setOfElements(), S.singletonSet("x")))
        // After markReadOnly, add throws, while the existing content stays readable.
        val f = S.markReadOnly(builders.SetBuilder().apply { add("a") })
        thr<ISE> { f.add("b") }
        assertTrue("a" in f && f.size == 1)
    }

    @Test
    fun checksAndErrors() {
        thr<IAE> { S.checkArgument("bad", false) }
        thr<NullPointerException> { S.checkNotNullArgument(null) }
        thr<ISE> { C.requireBuilderValue(null, String::class.java) }
        thr<NullPointerException> { C.requireProvidedValue(null) }
        val n = ClassRef(Number::class.java)
        val msg = { name: String? -> thr<SerializationException> { C.throwSubtypeNotRegistered(name, n) }.message!!.lines() }
        assertTrue(msg(null).single().endsWith("serializers were registered in the scope of 'Number'"))
        val car = msg("Car")
        // With a name the message has three lines, and the first names both the class and the base
        // type.
        assertEquals(listOf(3, "Class 'Car' is not registered for polymorphic serialization in the scope of 'Number'."), listOf(car.size, car[0]))
        assertEquals("Invalid applier", thr<ISE> { C.throwInvalidApplier() }.message)
    }

    @Test
    fun settingsJson() {
        // An empty object, so only the interface's default members are used.
        val tp = object : time.TimeProvider {}
        val j = JSONObject(
            """{"app":{"status":"new","url":"u","reports_url":"r","ndk_reports_url":"n"},"fabric":{"bundle_id":"b","org_id":"o"},""" +
                """"session":{"max_custom_exception_events":5},"features":{"collect_reports":false},"cache_duration":60}"""
        )
        val t0 = System.currentTimeMillis()
        // cache_duration 60 seconds is added to the current time, so each result minus 60000 ms
        // must fall between the times read before and after.
        val a = su.c(tp, j).expiresAt - 60_000
        val b = cu.buildFromJson(tp, j).expiresAt - 60_000
        assertTrue(t0 <= a && a <= b && b <= System.currentTimeMillis())
        j.put("expires_at", 99)
        assertEquals(Settings(99, SessionData(0), SessionLimits(5), FeatureFlags(false)), su.c(tp, j))
        // buildFromJson keeps expires_at 99 as given and ends with a limit of 8, even though the
        // JSON says 5.
        assertEquals(Settings(99, SessionData(), SessionLimits(8), FeatureFlags(false)), cu.buildFromJson(tp, j))
        j.getJSONObject("app").remove("status")
        // Without app.status both calls reject the JSON with a JSONException.
        thr<JSONException> { su.c(tp, j) }
        thr<JSONException> { cu.buildFromJson(tp, j) }
    }

    @Test
    fun credentialsAndStatus() {
        val t = "tok"
        mapOf(
            vd.r("id", "acc") to fg_2("id", "acc", "google.com", null, null, t, null, null),
            vd.e_2("fb") to fg_2(null, "fb", "facebook.com", null, null, t, null, null),
            vd.z_2("tw", "sec") to fg_2(null, "tw", "twitter.com", "sec", null, t, null, null),
            vd.q_2("gh") to fg_2(null, "gh", "github.com", null, null, t, null, null),
            vd.y_2("code") to fg_2(null, null, "playgames.google.com", null, "code", t, null, null),
            vd.l0_2("oidc.x", "id", "acc", null, "n", "s", "p") to fg_2("id", "acc", "oidc.x", "s", null, t, "n", "p"),
        ).forEach { (c, r) -> assertEquals(r, S.toAssertionRequest(c, t)) }
        val pre = fg_2(null, null, "pre", null, null, null, null, null)
        assertSame(pre, S.toAssertionRequest(vd.l0_2("x", "id", null, pre, null, null, null), t))
        thr<IAE> { S.toAssertionRequest(object : vd.c_2() {}, t) }
        val app = com.google.firebase.FirebaseApp()
        assertSame(app, (su.create(com.google.firebase.components.ComponentContainer(app)) as xd.g0_2).app)
        val st = Status(7, "n")
        // getException wraps the Status in an ApiException that keeps the very same instance.
        assertSame(st, (cu.getException(st) as ApiException).status)
    }

    @Test
    fun androidHelpers() {
        // The second animator spans a 200 delay plus a 150 duration, 350 in all, and after
        // playAnimatorsTogether the first one's duration is 350 too.
        val list = arrayListOf<Animator>(ValueAnimator().setDuration(300), ValueAnimator().apply { startDelay = 200; duration = 150 })
        val set = AnimatorSet()
        C.playAnimatorsTogether(set, list)
        assertEquals(350L, list[0].duration)
        assertEquals(list.toSet(), set.childAnimations.toSet())
        val t = FloatArray(16)
        C.setFrom4x4(Matrix().apply { setValues(FloatArray(9) { it + 1f }) }, t)
        // Matrix values 1 to 9 row by row give a column-major 4x4: the translation column moves to
        // column 3, the perspective row to row 3, and the z row and column hold identity.
        assertArrayEquals(floatArrayOf(1f, 4f, 0f, 7f, 2f, 5f, 0f, 8f, 0f, 0f, 1f, 0f, 3f, 6f, 0f, 9f), t, 0f)
        val ctx = RuntimeEnvironment.getApplication()
        val card = CardView(ctx).apply { useCompatPadding = true }
        val bg = androidx.cardview.widget.RoundRectDrawable(10f, 2f)
        val d = CardView.Delegate(card, bg)
        val pad = { listOf(card.paddingLeft, card.paddingTop, card.paddingRight, card.paddingBottom) }
        // Elevation 4 with compat padding and corner overlap prevention gives 7 horizontally and 9
        // vertically; turning off overlap prevention gives 4 and 6, and turning off compat padding
        // gives zero.
        su.updateElevation(d, 4f)
        assertEquals(listOf(7, 9, 7, 9), pad())
        card.preventCornerOverlap = false
        su.updatePadding(d)
        assertEquals(listOf(4, 6, 4, 6), pad())
        card.useCompatPadding = false
        su.updatePadding(d)
        assertEquals(listOf(0, 0, 0, 0), pad())
        var other = true
        // other starts true, so false can only come from the new thread; join makes the write
        // visible before the check.
        Thread { other = S.isMainThread() }.apply { start(); join() }
        assertEquals(listOf(true, false), listOf(S.isMainThread(), other))
        // Marks the application as an instant app through its private flags.
        ctx.applicationInfo.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT
        assertTrue(C.isInstantApp2(ctx))
        S.logDebug(3, "Upload", "retry %d")
        // The tag gets the TransportRuntime. prefix and the format argument is applied, giving
        // retry 3.
        assertEquals("retry 3", ShadowLog.getLogsForTag("TransportRuntime.Upload").single().msg)
    }

    @Test
    fun interfaceCalls(): Unit = with(C) {
        assertEquals("ride", String(su.apply("ride") as ByteArray))
        assertTrue(cu.create() is java.util.concurrent.ConcurrentSkipListMap<*, *>)
        // The flag values are saved and put back after the reads, so later code sees the
        // originals.
        val (count, enabled) = Flags.COUNT.value to Flags.ENABLED.value
        Flags.COUNT.value = 42L
        Flags.ENABLED.value = true
        val flags = listOf(cu.get(), su.zza())
        Flags.COUNT.value = count
        Flags.ENABLED.value = enabled
        assertEquals(listOf(42, true), flags)
        // a Bundle field; only the first type counts
        val (f, p, str) = Triple(ApplicationInfo::class.java.getField("metaData"), ClassRef(Parcelable::class.java), ClassRef(String::class.java))
        assertEquals(listOf(true, false), listOf(isFieldOfType(f, p, str), isFieldOfType(f, str, p)))
        val cause = Exception()
        // invokeSafely runs the failing block, and the given cause ends up as the one suppressed
        // exception on what it throws.
        val e = thr<ISE> { runBlocking { FlowCollector<Any?> {}.invokeSafely({ throw IllegalStateException() }, cause) } }
        assertSame(cause, e.suppressed.single())
    }
}
