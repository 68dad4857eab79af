/*
 * Tests trimVideo and generateThumbnail against media registered with Robolectric's shadows for
 * the clip path. The missing path has nothing registered. Each call is made twice: once to succeed
 * and write a file, and once or more to be rejected with a message naming the cause.
 */
package com.norretia.cocalero.react_native_bridge.video_processor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaFormat
import com.norretia.cocalero.startApp
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** Robolectric's extractor and retriever read no file: they serve what is registered for a path. */
@RunWith(RobolectricTestRunner::class)
class VideoProcessorModuleTest {
    private val js = startApp()
    private val dir = js.context.cacheDir
    private val clip = File(dir, "clip.mp4").path
    private val missing = File(dir, "missing.mp4").path
    private val vp = "VideoProcessor"

    @Test
    fun trimVideoCopiesTheSamplesOrRejects() {
        // a small video made here: one 320x240 H.264 track, as ShadowMediaExtractor serves it
        val samples = ByteArray(3000) { (it % 251).toByte() }
        // The bytes repeat 0 to 250 over 3000 samples and are registered as the clip's only track.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip), MediaFormat.createVideoFormat("video/avc", 320, 240), samples)
        val out = File(dir, "trimmed.mp4")
        // The last argument is a size limit; 320 matches the track's width, so the trim succeeds
        // with no code and no value.
        val done = js.ask(vp, "trimVideo", clip, out.path, 0.0, 30000.0, 320.0)
        assertEquals(null to null, done.code to done.value)
        // Equal bytes show the samples were copied unchanged into the output.
        assertArrayEquals(samples, out.readBytes())

        val big = File(dir, "big.mp4")
        val tooBig = js.ask(vp, "trimVideo", clip, big.path, 0.0, 30000.0, 240.0)
        // A limit of 240 is below the width of 320, so the call rejects with the two sizes in the
        // message.
        assertEquals("error" to "video size 320 exceeds 240", tooBig.code to tooBig.message)
        // A rejected trim leaves no output file behind.
        assertFalse(big.exists())
        assertEquals("no audio or video track in $missing", js.ask(vp, "trimVideo", missing, big.path, 0.0, 1000.0, 0.0).message)
    }

    @Test
    fun generateThumbnailWritesTheFirstFrameOrRejects() {
        val frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // A solid red frame at time 0 for the clip path.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip), 0, frame)
        val thumb = File(dir, "thumb.jpg")
        val done = js.ask(vp, "generateThumbnail", clip, thumb.path)
        assertEquals(null to null, done.code to done.value)
        val decoded = BitmapFactory.decodeFile(thumb.path)
        val pixel = decoded.getPixel(160, 120)
        // The colour check allows a margin because JPEG encoding shifts pixel values slightly.
        assertEquals(listOf(320, 240, true), listOf(decoded.width, decoded.height, Color.red(pixel) > 240 && Color.green(pixel) < 16))

        val none = js.ask(vp, "generateThumbnail", missing, thumb.path)
        assertEquals("error" to "no frame in $missing", none.code to none.message)
    }
}
