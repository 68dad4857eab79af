/*
 * Plays one room session end to end through the bridge against TestBackend's server. A
 * friendship's chat group supplies the room, and a session starts with two players while a third
 * user joins as an observer. A word-wolf round then runs through start, talk time, votes,
 * judgement and result. A game notification, leaving, finishing, resetting and the room-video
 * calls follow. Every step uses ids from earlier responses, so the calls must keep this order.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A room's session (ContentApiModule), its word-wolf game, game notification and video. */
@RunWith(RobolectricTestRunner::class)
class RoomApiTest {
    @Test
    fun sessionWordWolfNotificationAndVideo() {
        val js = startApp()
        val (a, b, c) = users("Ann", "Ben", "Cid")
        js.signIn(a)
        // addFriendship returns the friendship's chat group id, which is g for every room call.
        val g = server.addFriendship(a, b)
        val r = js.ok("ChatGroupApiModule", "fetchChatGroupRooms", g).getJSONArray("chat_group_rooms").getJSONObject(0).getLong("id")
        // The player list [b] plus the signed-in caller gives two session users, a then b.
        val session = js.ok("ContentApiModule", "startContent", g, r, 1, "internal", listOf(b)).getJSONObject("chat_group_room_session")
        val s = session.getLong("id")
        assertEquals(listOf(a, b), session.getJSONArray("chat_group_room_session_users").ids("user_id"))
        // c joins with the last flag set to true and comes back as an observer.
        val observer = js.ok("ContentApiModule", "joinContent", g, r, s, c, false, true).getJSONObject("chat_group_room_session_user")
        assertTrue(observer.getBoolean("is_observer"))

        // The category at index 1 of the server's list is chosen.
        val category = js.ok("WordWolfApiModule", "getCategories").getJSONArray("wordwolf_contents").getJSONObject(1).getLong("id")
        val game = js.ok("WordWolfApiModule", "postStartGame", g, r, s, category, 1).getJSONObject("wordwolf")
        assertEquals(listOf(category, 1L), listOf("category_id", "number_of_wolves").map(game::getLong))
        // While the game runs, the response leaves out wolf_ids and gives the caller its own word.
        // wolf_ids appear in the judged result.
        assertFalse(game.has("wolf_ids"))
        assertTrue(game.getString("my_word").isNotEmpty())
        // The talk time of 4000 is echoed as game_finish_time.
        assertEquals(4000, js.ok("WordWolfApiModule", "postChangeTalkTime", g, r, s, true, 4000).getJSONObject("wordwolf").getInt("game_finish_time"))
        // After a's vote the status is voting. b's vote completes both players' votes and turns it
        // to voted.
        assertEquals("voting", js.ok("WordWolfApiModule", "postVotePlayer", g, r, s, a, b).getJSONObject("wordwolf").getString("status"))
        assertEquals("voted", js.ok("WordWolfApiModule", "postVotePlayer", g, r, s, b, a).getJSONObject("wordwolf").getString("status"))
        assertEquals("wolf", js.ok("WordWolfApiModule", "patchJudge", g, r, s).getJSONObject("wordwolf").getString("winner"))
        val result = js.ok("WordWolfApiModule", "getResult", g, r, s).getJSONObject("wordwolf")
        assertEquals("judged", result.getString("status"))
        assertEquals(1, result.getJSONArray("wolf_ids").length())

        // user_ids echoes the target list [b].
        val notify = js.ok("SentInvitationApiModule", "pushGameNotification", g, r, s, listOf(b), 2).getJSONObject("notify")
        assertEquals("[$b]", notify.getJSONArray("user_ids").toString())
        // Removing the observer by its session-user id leaves the two players.
        val left = js.ok("ContentApiModule", "leaveContent", g, r, s, observer.getLong("id")).getJSONObject("chat_group_room_session")
        assertEquals(listOf(a, b), left.getJSONArray("chat_group_room_session_users").ids("user_id"))
        // Finishing sets the status to finished, and resetting the same session turns it back to
        // playing.
        assertEquals("finished", js.ok("ContentApiModule", "finishContent", g, r, s).getJSONObject("chat_group_room_session").getString("status"))
        assertEquals("playing", js.ok("ContentApiModule", "resetContent", g, r, s).getJSONObject("chat_group_room_session").getString("status"))

        val video = js.ok("VideoApiModule", "updateVideo", g, r, "vid-1", true, 42, null).getJSONObject("video")
        // getString reads the boolean and the number as text, so true reads as "true" and 42 as
        // "42".
        assertEquals(listOf("vid-1", "true", "42"), listOf("video_id", "paused", "elapsed_time").map(video::getString))
        assertEquals("vid-1", js.ok("VideoApiModule", "getVideo", g, r).getJSONObject("video").getString("video_id"))
        assertTrue(js.ok("VideoApiModule", "deleteVideo", g, r).getBoolean("deleted"))
        // Once the video is deleted, getVideo rejects with 404.
        assertEquals(404, js.httpError("VideoApiModule", "getVideo", g, r).getInt("status"))
    }
}
