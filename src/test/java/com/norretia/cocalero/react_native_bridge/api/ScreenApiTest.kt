/*
 * Exercises ScreenApiModule through the bridge against TestBackend's server in two scenarios. The
 * first covers a group's images, settings, members, room and game apps. The second covers a user's
 * profile, blocks, friendship, images, settings and call history. Images are given as local file
 * paths, whose bytes are compared with the upload, or as server URLs such as the default cover,
 * which are stored under new URLs with the same bytes. Later steps read ids and state from earlier
 * responses, so each test's calls must keep their order.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.norretia.cocalero.startApp
import java.time.Instant
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenApiTest {
    @Test
    fun groupImagesRoomAndApps() {
        val js = startApp()
        val (a, b) = users("Ann", "Ben")
        js.signIn(a)
        val cover = js.ok("ScreenApiModule", "fetchDefaultCover").getJSONObject("default_cover").getString("url")
        val pic = image(7, 7)
        // The image comes from pic's file path and the cover from the default cover URL. The cover
        // is stored under a new URL with the same bytes.
        var g = js.ok("ScreenApiModule", "createGroup", "Team", null, pic.path, cover, null).getJSONObject("chat_group")
        val id = g.getLong("id")
        assertArrayEquals(pic.readBytes(), download(g.getString("image_url")))
        assertNotEquals(cover, g.getString("cover_url"))
        assertArrayEquals(download(cover), download(g.getString("cover_url")))
        val pic2 = image(8)
        // Here the sources swap: the image comes from the cover URL and the cover from pic2's
        // path, as the next two checks show.
        g = js.ok("ScreenApiModule", "editGroup", id, "Team 2", cover, null, null, pic2.path).getJSONObject("chat_group")
        assertEquals("Team 2", g.getString("name"))
        assertArrayEquals(download(cover), download(g.getString("image_url")))
        assertArrayEquals(pic2.readBytes(), download(g.getString("cover_url")))
        assertEquals("public", js.ok("ScreenApiModule", "updateDisclosureRange", id, "public").getJSONObject("chat_group").getString("disclosure_range"))
        // Inviting b returns the group with members a then b.
        assertEquals(listOf(a, b), js.ok("ScreenApiModule", "postInviteFriendToChatGroup", id, b).getJSONObject("chat_group").getJSONArray("users").ids())
        assertTrue(js.ok("ScreenApiModule", "openChat", a, id).getJSONObject("chat_group_user").getBoolean("opened_chat"))
        assertEquals(0, js.ok("ScreenApiModule", "clearUnreadCount", a, id).getJSONObject("chat_group_user").getInt("unread_count"))
        assertFalse(js.ok("ScreenApiModule", "changeChatGroupNotification", id, a, false).getJSONObject("chat_group_user").getBoolean("notification"))

        // The room comes from editGroup's response, and the next call renames it.
        val room = g.getJSONArray("chat_group_rooms").getJSONObject(0).getLong("id")
        assertEquals("Lobby", js.ok("ScreenApiModule", "updateVoiceRoom", id, room, "Lobby").getJSONObject("chat_group_room").getString("name"))
        // With both users entered in the room on the server, both come back as player candidates.
        server.enterRoom(room, a)
        server.enterRoom(room, b)
        assertEquals(listOf(a, b), js.ok("ScreenApiModule", "getPlayerCandidates", id, room).getJSONArray("candidates").ids())
        val internal = js.ok("ScreenApiModule", "getInternalApps", id, room).getJSONArray("internal_apps")
        // The internal apps come back as wordwolf then video.
        assertEquals(listOf("wordwolf", "video"), internal.objects().map { it.getString("key") })
        // addExternalApp returns the app's id. Only b registers it, so only b appears in
        // installed_user_ids.
        val app = server.addExternalApp("Puzzle", "com.example.puzzle")
        // From here the requests carry b's token, so b registers the app and b queries the
        // external apps.
        js.signIn(b)
        js.ok("RegisterGameApiModule", "postExternalApps", listOf(app))
        val external = js.ok("ScreenApiModule", "getExternalApps", id, room).getJSONArray("external_apps")
        assertEquals(listOf(app), external.ids())
        assertEquals("[$b]", external.getJSONObject(0).getJSONArray("installed_user_ids").toString())
    }

    @Test
    fun userProfileBlocksFriendshipAndSettings() {
        val js = startApp()
        val (a, b, c) = users("Ann", "Ben", "Cid")
        // addFriendship returns the friendship's chat group id, which fetchUser reports as
        // friend_chat_group_id.
        val friends = server.addFriendship(a, b)
        js.signIn(a)
        val ben = js.ok("ScreenApiModule", "fetchUser", b).getJSONObject("user")
        assertTrue(ben.getBoolean("is_friend"))
        assertEquals(friends, ben.getLong("friend_chat_group_id"))
        assertEquals(listOf(b), js.ok("ScreenApiModule", "searchUser", a, "ben", 0).getJSONArray("user_friends").ids())
        assertEquals(c, js.ok("ScreenApiModule", "postBlockUser", a, c).getJSONObject("user_block").getLong("to_id"))
        // The block list is keyed by to_id, so ids reads that key instead of id.
        assertEquals(listOf(c), js.ok("ScreenApiModule", "fetchBlockUsers", a).getJSONArray("user_blocks").ids("to_id"))
        assertTrue(js.ok("ScreenApiModule", "unblockUser", a, c).getBoolean("deleted"))
        assertEquals(0, js.ok("ScreenApiModule", "fetchBlockUsers", a).getJSONArray("user_blocks").length())
        // Deleting the friendship by its group id makes b no longer a friend.
        assertTrue(js.ok("ScreenApiModule", "deleteFriendShip", friends).getBoolean("deleted"))
        assertFalse(js.ok("ScreenApiModule", "fetchUser", b).getJSONObject("user").getBoolean("is_friend"))

        // updateProfile takes the name and the description as two JSON strings, and both changes
        // apply together.
        val me = js.ok("ScreenApiModule", "updateProfile", a, """{"name":"Ann 2"}""", """{"description":"hello"}""").getJSONObject("user")
        assertEquals(listOf("Ann 2", "hello"), listOf("name", "description").map(me::getString))
        val pic = image(9, 9, 9)
        // With an empty first argument and order 2, the image is stored at order 2. Its url serves
        // the same bytes and is what fetchFreeRoomInvitationImage then returns.
        val img = js.ok("ScreenApiModule", "postImage", "", pic.path, 2).getJSONArray("user_images").getJSONObject(0)
        assertEquals(2, img.getInt("order"))
        assertArrayEquals(pic.readBytes(), download(img.getString("url")))
        assertEquals(img.getString("url"), js.ok("ScreenApiModule", "fetchFreeRoomInvitationImage", a).getString("image_url"))
        assertTrue(js.ok("ScreenApiModule", "finishOnboarding", a).getJSONObject("user").getBoolean("onboarding_finished"))
        assertTrue(js.ok("ScreenApiModule", "fetchPushNotificationSetting", a).getJSONObject("push_notification_setting").getBoolean("chat"))
        // One call that started 600 seconds ago and lasted 90 seconds, with b as the partner,
        // makes total_call_time 90 and b the first partner.
        server.addCallLog(a, Instant.now().epochSecond - 600, 90, b)
        val calls = js.ok("ScreenApiModule", "fetchCallResult", a).getJSONObject("call_result")
        assertEquals(90, calls.getInt("total_call_time"))
        assertEquals(b, calls.getJSONArray("partners").getJSONObject(0).getJSONObject("user").getLong("id"))
    }
}
