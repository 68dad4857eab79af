/*
 * For both preview view managers, checks that startPreview binds the view to one remote user and
 * that the paired module's stopPreview and openPreviewAcceptance drive the video engine. Engine
 * calls are compared from a count taken per view, so the two loop passes don't see each other's
 * calls. freshEngine resets the engine state after the test.
 */
package com.norretia.cocalero.react_native_bridge.screen_share

import com.norretia.cocalero.foregroundservice.engineCalls
import com.norretia.cocalero.foregroundservice.engineState
import com.norretia.cocalero.foregroundservice.freshEngine
import com.norretia.cocalero.startApp
import io.agora.rtc2.video.VideoCanvas
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreviewViewTest {
    private val js = startApp()
    private val app = js.app

    @After fun end() = freshEngine(app)

    @Test
    fun previewViewsShowOneUserAndTheirModulesStopOrOpenPreviews() {
        listOf("ObserveGameView" to "ObserveGameViewModule", "ScreenAudienceView" to "ScreenAudienceViewModule").forEach { (name, module) ->
            val view = js.context.createView(name)
            // Only calls made after this point belong to this view.
            val before = js.engineCalls().size
            js.context.dispatchViewManagerCommand(view, "startPreview", null)
            // startPreview without a uid makes no engine call.
            assertEquals(before, js.engineCalls().size)
            js.context.dispatchViewManagerCommand(view, "startPreview", listOf(42.0))
            // Uid 42.0 comes in as a double, while the canvas map is keyed by the integer 42.
            assertSame(view, engineState<Map<Int, VideoCanvas>>(app, "remoteCanvases")[42]!!.view)
            js.call(module, "stopPreview")
            js.call(module, "openPreviewAcceptance")
            val all = "muteAllRemoteVideoStreams"
            // The recorded calls must match this list in order, ending with every remote stream
            // unmuted.
            assertEquals(listOf(all to mapOf("param_muted" to true),
                "muteRemoteVideoStream" to mapOf("param_uid" to 42.0, "param_muted" to false),
                "setupRemoteVideo" to mapOf("param_uid" to 42.0), all to mapOf("param_muted" to true),
                all to mapOf("param_muted" to true), all to mapOf("param_muted" to false)), js.engineCalls().drop(before))
        }
    }
}
