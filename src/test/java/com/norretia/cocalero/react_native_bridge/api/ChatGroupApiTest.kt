/*
 * Has one signed-in owner create a group through the bridge and invite two users. It then runs the
 * ChatGroupApiModule calls in turn: listing, rooms, notification, kicking, blocking, ownership
 * transfer and leaving. Each step relies on the server state the step before it left, so the
 * member lists and the final 403 hold only in this order.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatGroupApiTest {
    @Test
    fun groupMembersOwnerBlocksAndNotification() {
        val js = startApp()
        val (a, b, c) = users("Ann", "Ben", "Cid")
        js.signIn(a)
        // The four nulls leave the optional arguments empty. The group's first room is named after
        // the group, as the rooms check shows.
        val id = js.ok("ScreenApiModule", "createGroup", "Team", null, null, null, null).getJSONObject("chat_group").getLong("id")
        listOf(b, c).forEach { js.ok("ScreenApiModule", "postInviteFriendToChatGroup", id, it) }
        val g = js.ok("ChatGroupApiModule", "fetchChatGroups").getJSONArray("chat_groups").objects().single { it.getLong("id") == id }
        // Members are listed in join order, creator first.
        assertEquals(listOf(a, b, c), g.getJSONArray("users").ids())
        assertEquals(listOf(a, b, c), js.ok("ChatGroupApiModule", "fetchChatGroup", id).getJSONObject("chat_group").getJSONArray("users").ids())
        val rooms = js.ok("ChatGroupApiModule", "fetchChatGroupRooms", id).getJSONArray("chat_group_rooms")
        assertEquals("Team", rooms.getJSONObject(0).getString("name"))
        assertFalse(js.ok("ChatGroupApiModule", "updateNotification", id, a, false).getJSONObject("chat_group_user").getBoolean("notification"))

        // Kicking c removes it from the members. Blocking then lists c, and unblocking empties the
        // list again.
        val kicked = js.ok("ChatGroupApiModule", "kickUserFromChatGroup", id, c).getJSONObject("chat_group")
        assertEquals(listOf(a, b), kicked.getJSONArray("users").ids())
        assertEquals(listOf(c), js.ok("ChatGroupApiModule", "blockUser", id, c).getJSONArray("chat_group_blocked_users").ids())
        assertEquals(listOf(c), js.ok("ChatGroupApiModule", "blockedUsers", id).getJSONArray("chat_group_blocked_users").ids())
        assertEquals(0, js.ok("ChatGroupApiModule", "unblockUser", id, c).getJSONArray("chat_group_blocked_users").length())
        assertEquals(b, js.ok("ChatGroupApiModule", "transferOwner", id, b).getJSONObject("chat_group").getLong("owner_id"))
        // After handing ownership to b, a can leave, and a then gets 403 reading the group it no
        // longer belongs to.
        assertTrue(js.ok("ChatGroupApiModule", "leaveChatGroup", id, a).getBoolean("left"))
        assertEquals(403, js.httpError("ChatGroupApiModule", "fetchChatGroup", id).getInt("status"))
    }
}
