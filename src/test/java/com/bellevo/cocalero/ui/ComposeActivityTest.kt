/*
 * Drives ComposeActivity under Robolectric with a Compose test rule, finding nodes by text or
 * content description and clicking through them. Navigation is checked on the NavHostController
 * pulled out of the activity's lifecycle observers by reflection, reading the roomId argument of
 * the current back-stack entry. One test reaches the activity through the JS ActivityStarter
 * module of a started app. Two open the group-detail route directly, and one sets the talk-room
 * screen as content and checks its view model's state after each interaction. The last pins
 * resource names to their R fields.
 */
package com.bellevo.cocalero.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.bellevo.cocalero.ui.navigation.Screen
import com.bellevo.cocalero.ui.view.group_detail.talkroom.BottomNavigationSampleScreen
import com.bellevo.cocalero.ui.view.group_detail.talkroom.BottomNavigationSampleViewModel
import com.bellevo.cocalero.ui.view.group_detail.talkroom.MarqueeText
import com.bellevo.cocalero.ui.view.group_detail.talkroom.OutputSoundType
import com.bellevo.cocalero.ui.view.group_detail.talkroom.VoiceType
import com.norretia.cocalero.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ComposeActivityTest {
    /**
     * createEmptyComposeRule starts no activity itself; it works on whatever Compose content the
     * launched activity sets, so each test launches its own.
     */
    @get:Rule val ui = createEmptyComposeRule()

    /**
     * By default the intent names only ComposeActivity. setup() drives the activity through
     * create, start and resume before returning it.
     */
    private fun launch(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)) =
        Robolectric.buildActivity(ComposeActivity::class.java, intent).setup().get()

    /** The controller Router made; it observes the activity's lifecycle. */
    private fun ComposeActivity.router(): NavHostController =
        ReflectionHelpers.getField<Iterable<Map.Entry<Any, Any>>>(lifecycle, "observerMap").firstNotNullOf { (o, _) ->
            o.javaClass.declaredFields.firstNotNullOfOrNull { it.isAccessible = true; it.get(o) as? NavHostController }
        }

    /**
     * Both !! throw if the back stack is empty or the entry has no arguments, so call this only
     * while a route with a roomId argument is shown.
     */
    private fun NavHostController.roomId() = currentBackStackEntry!!.arguments!!.getString("roomId")
    private fun text(s: String) = ui.onNodeWithText(s)
    /**
     * Relies on the first clickable node in tree order being the back arrow on the screens where
     * it is used.
     */
    private fun backArrow() = ui.onAllNodes(hasClickAction()).onFirst().performClick()

    /** No screen opens groupDetail: the test navigates Router's controller to it. */
    private fun groupDetail(): NavHostController = launch().router().also {
        // runOnIdle runs navigate on the UI thread after the first composition has settled, when
        // the controller's graph is already set.
        ui.runOnIdle { it.navigate(Screen.GroupDetail.createRoute("7")) }
    }

    @Test
    fun debugScreenOpensThroughActivityStarter() {
        val js = startApp()
        // Under Robolectric the JS call only records the started intent; the test launches the
        // activity with that same intent to see what it opens.
        js.call("ActivityStarter", "startComposeActivity")
        val intent = shadowOf(js.app).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, intent.component!!.className)
        val nav = launch(intent).router()
        text("Debug").assertIsDisplayed()
        text("Under maintenance: Undefined").assertIsDisplayed()
        assertEquals("1", nav.roomId())
        text("call mute").performClick()
        assertEquals("hoge", ShadowToast.getTextOfLatestToast())
        backArrow()
        // Going back from the only destination empties the back stack, so no current entry
        // remains.
        assertNull(nav.currentBackStackEntry)
    }

    @Test
    fun groupDetailTabsSwitchAndChatOpensTalkRoom() {
        val nav = groupDetail()
        text("Home").assertIsSelected()
        text("Member(7)").assertIsDisplayed()
        text("Chat").performClick()
        text("Chat").assertIsSelected()
        // Member(7) belongs to the Home tab, so its absence shows the Chat tab replaced the tab
        // content.
        text("Member(7)").assertDoesNotExist()
        text("工事中　次画面移動").performClick()
        text("Debug").assertIsDisplayed()
        // The Chat tab's button opens the debug screen with roomId 1. Going back returns to the
        // Chat tab, not Home.
        assertEquals("1", nav.roomId())
        backArrow()
        text("工事中　次画面移動").assertIsDisplayed()
        text("Setting").performClick()
        text("SettingScreen").assertIsDisplayed()
        text("Home").performClick()
        text("Member(7)").assertIsDisplayed()
    }

    @Test
    fun homeScreenShowsMembersSnackbarAndTalkRoomCard() {
        val nav = groupDetail()
        ui.onAllNodesWithContentDescription("Content description for visually impaired").assertCountEquals(2)
        text("Member(7)").assertIsDisplayed()
        ui.onAllNodesWithText("Owner").assertCountEquals(1)
        text("Invitation").assertIsDisplayed()
        // Tapping the first edit icon shows a snackbar with the Hello there message.
        ui.onAllNodesWithContentDescription("Edit text").onFirst().performClick()
        text("Hello there").assertIsDisplayed()
        text("talk room title").performClick()
        text("Debug").assertIsDisplayed()
        // The talk-room card navigates with its own room id, 1192, unlike the Chat tab's 1.
        assertEquals("1192", nav.roomId())
    }

    @Test
    @OptIn(ExperimentalMaterialApi::class)
    fun talkRoomScreen() {
        // Inspector info must be on for background modifiers to expose their color through
        // InspectableValue, which background() reads. It is switched off again at the end.
        isDebugInspectorInfoEnabled = true
        val activity = launch()
        // No route shows the talk-room screen: it is set as the activity's content.
        activity.setContent { BottomNavigationSampleScreen(rememberNavController()) }
        ui.waitForIdle()
        // The assertions on state assume the screen's view model comes from the activity's
        // ViewModelStore.
        val state = ViewModelProvider(activity)[BottomNavigationSampleViewModel::class.java].state
        // Walks from the labelled node up through its parents to the first one with a background
        // modifier, and returns that modifier's inspected value.
        fun background(label: String) = generateSequence(text(label).fetchSemanticsNode()) { it.parent }.firstNotNullOf { n ->
            n.layoutInfo.getModifierInfo().firstNotNullOfOrNull { (it.modifier as? InspectableValue)?.takeIf { v -> v.nameFallback == "background" } }
        }.valueOverride
        assertEquals(Color.White, background("退出"))
        text("ゆきたん").assertIsDisplayed()
        ui.onAllNodesWithText("これはテストメッセージです1").onFirst().assertExists()

        text("退出").performClick()
        text("トークルームから退出しますか？").assertIsDisplayed()
        text("いいえ").performClick()
        text("トークルームから退出しますか？").assertDoesNotExist()
        text("マイクON").performClick()
        text("マイクOFF").assertIsDisplayed()
        // Tapping the mic swaps its label to the OFF text and sets isMuted.
        assertTrue(state.value.isMuted)

        // Clicks the first clickable sibling of a sheet's title, which serves as the sheet's close
        // control.
        fun closeSheet(title: String) = ui.onAllNodes(hasClickAction() and hasAnySibling(hasText(title))).onFirst().performClick()
        text("ボイチェン").performClick()
        text("ボイスチェンジ").assertIsDisplayed()
        text("少年").performClick()
        assertEquals(VoiceType.BOY, state.value.voiceType)
        closeSheet("ボイスチェンジ")

        text("音設定").performClick()
        text("音声設定").assertIsDisplayed()
        val sliders = ui.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // Picks the first slider whose top lies below the label's top, so each slider is found by
        // the label just above it.
        fun sliderUnder(label: String) = sliders[sliders.fetchSemanticsNodes().indexOfFirst {
            it.boundsInRoot.top > text(label).fetchSemanticsNode().boundsInRoot.top
        }]
        // SetProgress gets raw values 35 and 60, which the next assertion expects unchanged as the
        // input and output volumes.
        sliderUnder("入力通話音量（相手に聞こえる通話音量）").performSemanticsAction(SemanticsActions.SetProgress) { it(35f) }
        sliderUnder("出力通話音量（自分に聞こえる通話音量）").performSemanticsAction(SemanticsActions.SetProgress) { it(60f) }
        assertEquals(35f to 60f, state.value.inputVolume to state.value.outputVolume)
        // Records both backgrounds before any tap: earphone as the selected color and speaker as
        // the unselected one.
        val (chosen, other) = background("イヤホン") to background("スピーカー")
        // Each round taps one option and expects it to take the selected color, the other the
        // unselected one, and soundType to follow. Speaker goes first, so both directions are
        // checked.
        for ((tapped, untapped, type) in listOf(Triple("スピーカー", "イヤホン", OutputSoundType.SPEAKER), Triple("イヤホン", "スピーカー", OutputSoundType.EARPHONE))) {
            text(tapped).performClick()
            assertEquals(listOf(chosen, other, type), listOf(background(tapped), background(untapped), state.value.soundType))
        }
        // The switch is the toggleable node beside the auto-reading label. Each click flips both
        // the switch and enableAutoReading.
        val switch = ui.onNode(isToggleable() and hasAnySibling(hasText("自動読み上げを適用する")))
        switch.performClick().assertIsOn()
        assertTrue(state.value.enableAutoReading)
        switch.performClick().assertIsOff()
        assertFalse(state.value.enableAutoReading)
        closeSheet("音声設定")

        // The last clickable sibling of the invite label opens the overflow menu; the same node is
        // reused for both menu actions.
        val menu = ui.onAllNodes(hasClickAction() and hasAnySibling(hasText("誘う"))).onLast()
        menu.performClick()
        text("ルーム名の変更").performClick()
        // The name field is found by its current text and replaced. After confirming, the dialog's
        // label is no longer displayed.
        text("トークルーム").performTextReplacement("新しいルーム")
        text("确认").performClick()
        text("ルーム名").assertIsNotDisplayed()
        menu.performClick()
        text("ユーザーを通報する").performClick()
        text("ユーザーの報告").assertIsDisplayed()
        text("Cancel").performClick()
        text("ユーザーの報告").assertDoesNotExist()

        // With autoAdvance off the clock moves only when told, here by exactly one frame after the
        // BGM toggle is clicked.
        ui.mainClock.autoAdvance = false
        ui.onNode(isToggleable() and hasText("BGMを設定")).assertIsOff().performClick()
        ui.mainClock.advanceTimeByFrame()
        // After the toggle, the row to check is found by the music title now held in state.
        ui.onNode(isToggleable() and hasText(state.value.musicTitle)).assertIsOn()
        assertTrue(state.value.isPlayedMusic)

        // a title that scrolled and then fits is drawn from the left edge again
        var title by mutableStateOf(state.value.musicTitle)
        // The 10dp box is far narrower than the title, so MarqueeText has to scroll it.
        activity.setContent { Box(Modifier.width(10.dp)) { MarqueeText(title) } }
        // Ten steps of 500ms, five seconds in all, with idle waits between them, let the text
        // scroll left of the box so its x turns negative.
        repeat(10) { ui.mainClock.advanceTimeBy(500); ui.waitForIdle() }
        assertTrue(ui.onAllNodesWithText(title).onFirst().fetchSemanticsNode().positionInRoot.x < 0)
        title = "i"
        ui.mainClock.advanceTimeBy(100)
        // After the short text "i" replaces the title, exactly one placed node with that text must
        // sit at x 0. single fails if none or several are placed.
        assertEquals(0f, ui.onAllNodesWithText("i").fetchSemanticsNodes().single { it.layoutInfo.isPlaced }.positionInRoot.x)
        isDebugInspectorInfoEnabled = false
    }

    @Test
    fun screenResourcesHaveCommittedIds() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        // Each listed name must be a field of the given R class whose id maps back to the same
        // entry name. (1..9) expands to sampleicon_01 through sampleicon_09.
        mapOf(
            R.color::class.java to "backgroundLayer5_on black primary5 white white5",
            R.string::class.java to "chat home setting",
            R.mipmap::class.java to "group_cover_placeholder group_placeholder",
            com.bellevo.cocalero.data.R.mipmap::class.java to "user avatar",
            R.drawable::class.java to "hands ic_launcher_foreground leave_room mic_off mic_on music party sound_setting " +
                "voice_change voicechange_boy voicechange_girl voicechange_hulk voicechange_loud voicechange_mic " +
                "voicechange_old_man volume_down volume_up " + (1..9).joinToString(" ") { "sampleicon_0$it" },
        ).forEach { (type, names) ->
            names.split(" ").forEach { assertEquals(it, res.getResourceEntryName(type.getField(it).getInt(null))) }
        }
        // The white color resource must resolve to opaque white, 0xFFFFFFFF in ARGB.
        assertEquals(0xFFFFFFFF.toInt(), res.getColor(R.color.white, null))
    }
}
