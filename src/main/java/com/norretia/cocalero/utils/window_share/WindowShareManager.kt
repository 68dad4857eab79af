/*
 * Feeds captured window frames into an outgoing video broadcast. start builds an encoder
 * configuration from the requested size and frame rate, begins the broadcast and turns sharing on.
 * onFrame then copies each bitmap's pixels into a reused heap buffer and pushes that buffer's
 * backing array, together with the frame's stride, height and timestamp. stop ends that
 * broadcast, turns sharing off and drops the cached buffer, so frames that arrive before start or
 * after stop are ignored.
 */
package com.norretia.cocalero.utils.window_share

import com.welvonex.cocalerovoicechat.agora.AgoraManager
import com.norretia.cocalero.utils.window_capture.WindowCaptureManager
import io.agora.rtc2.video.VideoEncoderConfiguration
import java.nio.ByteBuffer

class WindowShareManager(private val agoraManager: AgoraManager) {

    private var sharing: Boolean = false
    private var byteBufferCache: ByteBuffer? = null

    fun start(width: Int, height: Int, frameRate: Int) {
        val config = generateEncoderConfig(width, height, frameRate)
        agoraManager.startVideoBroadcast(config)
        sharing = true
    }

    fun stop() {
        if (sharing) agoraManager.stopVideoBroadcast()
        sharing = false
        byteBufferCache = null
    }

    fun onFrame(frame: WindowCaptureManager.Frame) {
        if (!sharing) {
            return
        }
        val byteBuffer = getByteBuffer(frame.bitmap.byteCount)
        frame.bitmap.copyPixelsToBuffer(byteBuffer)
        byteBuffer.rewind()
        agoraManager.pushExternalVideoFrame(
            4,
            frame.stride,
            frame.height,
            frame.timeStamp,
            byteBuffer.array()
        )
    }

    /**
     * Reuses the cached buffer only when its capacity exactly equals the byte count, so an
     * 8,294,400-byte bitmap keeps one buffer across frames. Any change of size allocates a new
     * buffer, which replaces the cache.
     */
    private fun getByteBuffer(capacity: Int): ByteBuffer {
        val cachedBuffer = byteBufferCache
        if (cachedBuffer != null && cachedBuffer.capacity() == capacity) {
            cachedBuffer.position(0)
            return cachedBuffer
        }
        val newByteBuffer = ByteBuffer.allocate(capacity)
        byteBufferCache = newByteBuffer
        return newByteBuffer
    }

    /**
     * Bitrate and orientation mode are fixed; only the dimensions and frame rate come from start.
     */
    private fun generateEncoderConfig(width: Int, height: Int, frameRate: Int): VideoEncoderConfiguration {
        return VideoEncoderConfiguration(
            VideoEncoderConfiguration.VideoDimensions(width, height),
            agoraFrameRate(frameRate),
            VideoEncoderConfiguration.STANDARD_BITRATE,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
        )
    }

    private fun agoraFrameRate(frameRate: Int): VideoEncoderConfiguration.FRAME_RATE {
        return when (frameRate) {
            24 -> VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
            // Any other frame rate falls back to 24 fps
            else -> VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
        }
    }
}
