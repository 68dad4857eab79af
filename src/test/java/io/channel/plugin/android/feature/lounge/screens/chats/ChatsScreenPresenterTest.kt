/*
 * Drives ChatsScreenPresenter with stub view and adapter objects that record load states, reading
 * changes, unread counts and committed items. Setup order matters. The app starts in Japanese, a
 * user is set, and 51 bot chats are posted before the presenter exists. The socket turns READY
 * after init, and each presenter action is followed by idle() before checking the recorded
 * results.
 */
package io.channel.plugin.android.feature.lounge.screens.chats

import android.os.Looper
import com.norretia.cocalero.startApp
import com.zoyi.channel.plugin.android.enumerate.SocketStatus
import com.zoyi.channel.plugin.android.global.ChatService
import com.zoyi.channel.plugin.android.model.rest.User
import com.zoyi.channel.plugin.android.store.SettingsStore
import com.zoyi.channel.plugin.android.store.SocketStore
import com.zoyi.channel.plugin.android.store.UserStore
import io.channel.plugin.android.feature.lounge.screens.chats.adapter.ChatsScreenAdapterContract
import io.channel.plugin.android.model.api.Bot
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ChatsScreenPresenterTest {
    private val states = mutableListOf<LoadState>()
    private val reading = mutableListOf<Boolean>()
    private var items = emptyList<ChatMessageContentItem>()
    /**
     * -1 marks that no unread count has been reported yet.
     */
    private var unread = -1
    private val view = object : ChatsScreenContract.View {
        override val isScrollOnTop = false
        override fun setLoadState(state: LoadState) { states += state }
        override fun onUnreadChange(count: Int) { unread = count }
        override fun setNewChatButtonVisibility(visible: Boolean) {}
        override fun scrollToTop() {}
        override fun onReadingChange(reading: Boolean) { this@ChatsScreenPresenterTest.reading += reading }
    }
    /**
     * The adapter commits at once, so items always holds the last list set.
     */
    private val adapter = object : ChatsScreenAdapterContract.Model {
        override fun setItems(items: List<ChatMessageContentItem>, onCommitted: () -> Unit) {
            this@ChatsScreenPresenterTest.items = items
            onCommitted()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    @Config(qualifiers = "ja-rJP")
    fun presenterPagesReadsAndLeavesChats() {
        startApp()
        // The ja-rJP qualifier set in the config makes the settings language ja.
        assertEquals("ja", SettingsStore.get().language.get())
        UserStore.get().user.set(User("user-1"))
        val bot = Bot("bot-1", "Helper")
        val mine = (1..51).map { ChatService.postMessage(null, "hello $it", bot = bot).chatId }
        val presenter = ChatsScreenPresenter(view, adapter)
        presenter.init()
        // The first page is observed only after the socket reports READY and the looper is
        // drained.
        SocketStore.get().socketState.set(SocketStatus.READY)
        idle()
        // The first page has 50 of the 51 chats, newest first, leaving out the oldest, mine[0].
        assertEquals(mine.drop(1).reversed(), items.map { it.userChat.id })
        assertEquals(IdleState(false), states.last())
        // The next page brings in the oldest chat, so all 51 are present.
        presenter.fetchNextChats()
        idle()
        assertTrue(items.map { it.userChat.id }.containsAll(mine))
        assertTrue(unread >= 51)
        presenter.readAll()
        // Two readAll calls still record only one true and false pair, and unread drops to 0.
        presenter.readAll()
        idle()
        assertEquals(listOf(true, false), reading)
        assertEquals(0, unread)
        // Leaving the oldest chat removes it from the items.
        presenter.leaveChat(mine[0])
        idle()
        assertFalse(items.any { it.userChat.id == mine[0] })
        // While offline, fetchChats ends in ErrorState. The finally block restores online so later
        // tests run online.
        ChatService.online = false
        try {
            presenter.fetchChats()
            idle()
            assertTrue(states.last() is ErrorState)
        } finally {
            ChatService.online = true
        }
    }
}
