/*
 * Covers the user module's friend requests, friend listings, statuses, Twitter invitations,
 * reports, tokens and review threshold. Each call is preceded by a signIn matching the acting
 * user: a and c each send a request, and only then does b answer both. Later checks rely on
 * earlier steps: d counts as a maybe-friend only because b is friends with both a and d.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    @Test
    fun friendRequestsAndFriends() {
        val js = startApp()
        val (a, b, c, d) = users("Ann", "Ben", "Cid", "Dan")
        js.signIn(a)
        // The id of each request is kept so b can approve the first and disapprove the second.
        val fr = js.ok("UserApiModule", "sendFriendRequest", a, b).getJSONObject("friend_request").getLong("id")
        js.signIn(c)
        val fr2 = js.ok("UserApiModule", "sendFriendRequest", c, b).getJSONObject("friend_request").getLong("id")
        js.signIn(b)
        // received lists the senders in the order the requests were sent, a before c.
        assertEquals(listOf(a, c), js.ok("UserApiModule", "fetchFriendRequests", b).getJSONArray("received").ids("from_id"))
        assertTrue(js.ok("UserApiModule", "approveFriendRequest", b, fr, a).getLong("chat_group_id") > 0)
        assertTrue(js.ok("UserApiModule", "disapproveFriendRequest", b, fr2, c).getBoolean("deleted"))
        // After one approval and one disapproval, neither request remains among those b has
        // received.
        assertEquals(0, js.ok("UserApiModule", "fetchFriendRequests", b).getJSONArray("received").length())

        // d is befriended by b only, so for a, d is reachable through exactly one mutual friend,
        // which the count of 1 below reflects.
        server.addFriendship(b, d)
        js.signIn(a)
        // a's friends hold just b, since a's approved request is b's only link to a.
        assertEquals(listOf(b), js.ok("UserApiModule", "fetchUserFriends", a, 0).getJSONArray("user_friends").ids())
        val status = js.ok("UserApiModule", "getUserFriendsStatus", a, "all", 0, 20, listOf(b)).getJSONArray("user_friends").getJSONObject(0)
        assertEquals(listOf("$b", "online"), listOf("user_id", "status").map(status::getString))
        val maybe = js.ok("UserApiModule", "fetchMaybeFriends", a, 0).getJSONArray("maybe_friends")
        assertEquals(listOf(d), maybe.ids())
        assertEquals(1, maybe.getJSONObject(0).getInt("mutual_friends_count"))
        // After opting out of d, the next maybe-friends listing is empty.
        assertTrue(js.ok("UserApiModule", "deleteMaybeFriends", a, d).getBoolean("opted_out"))
        assertEquals(0, js.ok("UserApiModule", "fetchMaybeFriends", a, 0).getJSONArray("maybe_friends").length())
    }

    @Test
    fun statusesTwitterReportsAndTokens() {
        val js = startApp()
        val (a, b, c) = users("Ann", "Ben", "Cid")
        server.addFriendship(a, b)
        js.signIn(a)
        assertEquals("online", js.ok("UserApiModule", "fetchUserStatus", b).getJSONObject("user_status").getString("status"))
        // Hiding a's status makes it report as offline even though b saw a friend online above.
        assertEquals("offline", js.ok("UserApiModule", "changeStatusHidden", a, true).getJSONObject("user_status").getString("status"))
        assertTrue(js.ok("UserApiModule", "changeBusyHidden", a, true).getJSONObject("user_status").getBoolean("is_busy_hidden"))
        assertEquals("busy", js.ok("UserApiModule", "changeCustomStatus", a, "busy").getJSONObject("user_status").getString("custom_status"))
        js.signIn(b)
        // b marks a's custom status as read, and read_user_ids echoes only a.
        assertEquals("[$a]", js.ok("UserApiModule", "readCustomStatus", b, listOf(a)).getJSONArray("read_user_ids").toString())

        js.signIn(a)
        assertEquals("ann_tw", js.ok("UserApiModule", "updateTwitter", a, "ann_tw", "tw-u$a", "t", "s").getJSONObject("user").getString("twitter_id"))
        // The last argument is a's id as text. Afterwards, a's Twitter invitations list the
        // created user's id under to_id.
        val invited = js.ok(
            "AuthApiModule", "createUser", "Eve", "female", "", "", "", "", mapOf<String, Any>(),
            mapOf<String, Any>(), mapOf<String, Any>(), mapOf<String, Any>(), "$a"
        ).getJSONObject("user").getLong("id")
        assertEquals(listOf(invited), js.ok("UserApiModule", "fetchTwitterInvitations", a).getJSONArray("twitter_invitations").ids("to_id"))
        assertTrue(js.ok("UserApiModule", "deleteTwitterInvitations", a, invited).getBoolean("deleted"))
        assertEquals(0, js.ok("UserApiModule", "fetchTwitterInvitations", a).getJSONArray("twitter_invitations").length())

        val report = js.ok("UserApiModule", "postUserReport", a, c, "spam").getJSONObject("user_report")
        assertEquals(listOf("$c", "spam"), listOf("to_id", "description").map(report::getString))
        // Two fetches in a row must return the same token, so repeated fetches don't replace it.
        val token = js.ok("UserApiModule", "fetchFirebaseToken", a).getString("firebase_token")
        assertEquals(token, js.ok("UserApiModule", "fetchFirebaseToken", a).getString("firebase_token"))
        server.addCallLog(a, 1_700_000_000, 30, b)
        // After one call log is added, the review threshold reports call_count 1.
        assertEquals(1, js.ok("UserApiModule", "fetchReviewThreshold", a).getInt("call_count"))
    }
}
