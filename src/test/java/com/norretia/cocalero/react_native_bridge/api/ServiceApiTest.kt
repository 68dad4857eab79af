/*
 * Drives several server-backed bridge modules in one Robolectric test and checks each JSON
 * response against data seeded through server just before. The order matters. Client config and
 * the WebSocket endpoint are read before any signIn. The friendship and the call logs are added
 * before the calls that read them. The invitation is approved only after signing in as b, the
 * recipient named by to_id.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.norretia.cocalero.startApp
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Client config, WebSocket endpoint, timeline, 2021 call time, stamp invitations and external apps. */
@RunWith(RobolectricTestRunner::class)
class ServiceApiTest {
    @Test
    fun configEndpointTimelineCallsInvitationsAndApps() {
        val js = startApp()
        val config = js.ok("ClientConfigApiModule", "fetchClientConfig").getJSONObject("client_config")
        assertEquals("1.0.0", config.getString("version"))
        assertFalse(config.getBoolean("force_update"))
        assertEquals("ws://127.0.0.1:8080/cable", js.ok("WebSocketApiModule", "fetchWebSocketEndpoint").getString("url"))

        val (a, b) = users("Ann", "Ben")
        server.addFriendship(a, b)
        js.signIn(a)
        val event = js.ok("TimelineApiModule", "getTimeline").getJSONArray("timeline").getJSONObject(0)
        // The first timeline event is checked as a friend event whose friend_id is the text form
        // of b.
        assertEquals(listOf("friend", "$b"), listOf("type", "friend_id").map(event::getString))
        // The two logs fall in different years. The call result covers only the earlier one, so
        // its year, total of 120 and count of 1 all come from that log and not from the 500-second
        // one.
        server.addCallLog(a, LocalDate.of(2021, 6, 1).atStartOfDay().toEpochSecond(ZoneOffset.UTC), 120, b)
        server.addCallLog(a, LocalDate.of(2022, 6, 1).atStartOfDay().toEpochSecond(ZoneOffset.UTC), 500, b)
        val calls = js.ok("TotalCallTimeApiModule", "callResult", a).getJSONObject("call_result")
        assertEquals(listOf(2021, 120, 1), listOf("year", "total_call_time", "call_count").map(calls::getInt))

        val sent = js.ok("SentInvitationApiModule", "postStampInvitation", a, b, 7).getJSONObject("stamp_invitation")
        assertEquals(listOf("$b", "7"), listOf("to_id", "sticker_id").map(sent::getString))
        js.signIn(b)
        // The id from the posted invitation ties the approval to it, and the true argument comes
        // back as approval.
        val answered = js.ok("SentInvitationApiModule", "approveStampInvitation", b, sent.getLong("id"), true).getJSONObject("stamp_invitation")
        assertTrue(answered.getBoolean("approval"))

        val app = server.addExternalApp("Quiz", "com.example.quiz")
        // The installation response holds exactly the posted ids, so its JSON text is a
        // one-element array holding app.
        assertEquals("[$app]", js.ok("RegisterGameApiModule", "postExternalApps", listOf(app))
            .getJSONObject("external_app_installation").getJSONArray("external_app_ids").toString())
        val apps = js.ok("RegisterGameApiModule", "fetchExternalApps").getJSONArray("external_apps")
        // single fails when the listing holds app zero times or more than once, so app must appear
        // exactly once and be marked installed.
        assertTrue(apps.objects().single { it.getLong("id") == app }.getBoolean("installed"))
    }
}
