/*
 * Draws a collapsible panel that lists chat-style log rows in Compose. MessageLogs keeps an
 * expanded flag that switches the panel height between 30dp and 120dp. It shows the rows in a
 * reversed LazyColumn, so items[0] sits at the bottom and the Header sits at the top. The list's
 * scroll position decides whether the JumpToBottom button appears, and tapping it animates back to
 * item 0. The Accordion icon, shown only for more than one item, flips the expanded flag, and the
 * preview functions render each piece with sample data.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme
import kotlinx.coroutines.launch

/**
 * Sample entries in display order: MESSAGE1 four times, then MESSAGE2 through MESSAGE6, nine items
 * in all.
 */
val logs = listOf(
    Log.MESSAGE1,
    Log.MESSAGE1,
    Log.MESSAGE1,
    Log.MESSAGE1,
    Log.MESSAGE2,
    Log.MESSAGE3,
    Log.MESSAGE4,
    Log.MESSAGE5,
    Log.MESSAGE6
)

/**
 * Holds only one entry, so showAccordion is false in MessageLogPreview and no accordion icon is
 * drawn.
 */
private val previewlog = listOf(
    Log.MESSAGE6
)



/**
 * Wrapped in ParallelTheme because every child reads its colors from ParallelTheme.
 */
@Preview
@Composable
fun MessageLogPreview() {
    ParallelTheme {
        MessageLogs(previewlog)
    }
}

@Preview
@Composable
fun JumpToBottomPreview() {
    JumpToBottom(
        visible = true,
        onClicked = {}
    )
}

@Preview
@Composable
fun AccordionPreview() {
    Accordion(
        visible = true,
        expanded = false,
        onClick = {}
    )
}


@Composable
fun MessageLogs(
    items: List<Log>
) {
    val scope = rememberCoroutineScope()
    // Starts collapsed and is remembered across recompositions, so a toggle recomposes the panel
    // with the new height.
    val isExpanded = remember { mutableStateOf(false) }
    val height = if (isExpanded.value) 120.dp else 30.dp

    Surface(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(8.dp),
        color = ParallelTheme.specialColors.backgroundSecondary,
        elevation = 0.dp,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().height(height)
        ) {

            val listState = rememberLazyListState()
            // Turns the 56dp threshold into pixels at the current density, so it can be compared
            // with the pixel scroll offset; at density 2.0 it becomes 112px.
            val threshold = with(LocalDensity.current) { JumpToBottomThreshold.toPx() }

            // With reverseLayout, index 0 is drawn at the bottom and the list starts scrolled
            // there. The Header is added after all items, so it ends up at the top.
            LazyColumn(
                modifier = Modifier.padding(4.dp),
                // app:stackFromEnd="true"
                // app:reverseLayout="true"相当
                state = listState,
                reverseLayout = true,

                ) {
                items(items.size) { index ->
                    MessageLog(log = items[index])
                }
                item {
                    Header()
                }

            }

            // derivedStateOf limits recomposition to the moments the boolean flips, not every
            // scrolled pixel. With a 112px threshold, index 0 at offset 120px shows the button,
            // and any first visible index above 0 shows it too.
            val showJumpToBottom = remember {
                derivedStateOf {
                    listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset > threshold
                }
            }

            // Remembered on scope and listState, so the same lambda instance is passed on each
            // recomposition. It launches a coroutine because animateScrollToItem suspends, and
            // item 0 is the bottom in the reversed layout.
            val onJumpToBottomClick: () -> Unit = remember(scope, listState) {
                {
                    scope.launch { listState.animateScrollToItem(0) }
                }
            }



            // Declared after the list inside the Box, so it is drawn on top of the rows at the
            // bottom centre.
            JumpToBottom(
                visible = showJumpToBottom.value,
                onClicked = onJumpToBottomClick,
                modifier = Modifier.align(Alignment.BottomCenter)
            )

            // items is a plain list, not state, so keying remember on it rebuilds the derived
            // value whenever a new list is passed in.
            val showAccordion = remember(items) {
                derivedStateOf {
                    items.size > 1
                }
            }

            Accordion(
                visible = showAccordion.value,
                expanded = isExpanded.value,
                onClick = { scope.launch {
                    isExpanded.value = !isExpanded.value
                } },
                modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)
            )


        }
    }
}


@Composable
private fun Header() {
    StyledHeaderText("このルームだけのメッセージが表示されます")

}

@Composable
private fun MessageLog(log: Log) {
    Row(
        modifier = Modifier.padding(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses log.id as a drawable resource id and clips it to a 14dp circle with a 1dp white
        // ring.
        Image(
            painter = painterResource(id = log.id),
            contentDescription = "Avatar",
            modifier = Modifier
                .size(14.dp)
                .clip(CircleShape)
                .border(1.dp, Color.White, CircleShape)

        )
        Spacer(Modifier.width(4.dp))
        StyledText(log.message)
        Spacer(Modifier.width(8.dp))
    }
}

/**
 * The scroll distance past item 0 beyond which JumpToBottom appears.
 */
private val JumpToBottomThreshold = 56.dp
@Composable
private fun JumpToBottom(
    visible: Boolean,

    onClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When not visible nothing is composed, so the button takes no space and gets no clicks.
    if (visible) {
        Surface(
            modifier = modifier
                .padding(4.dp)
                .clickable { onClicked() },
            shape = RoundedCornerShape(50),
            color = ParallelTheme.colors.primary,
            elevation = 0.dp,
            content = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    tint = ParallelTheme.specialColors.backgroundSecondary,
                )
            }
        )
    }
}

@Composable
private fun Accordion(
    visible: Boolean,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (visible) {
        // Shows a down arrow while expanded and an up arrow while collapsed. Both branches use the
        // caller's modifier, so the placement stays the same.
        if (expanded) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = modifier
                    .height(18.dp)
                    .clickable { onClick() },
                tint = ParallelTheme.specialColors.onBackgroundSecondary,
            )
        } else {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowUp,
                contentDescription = null,
                modifier = modifier
                    .height(18.dp)
                    .clickable { onClick() },
                tint = ParallelTheme.specialColors.onBackgroundSecondary,
            )
        }

    }
}

/**
 * Same size and spacing as StyledText; only the color differs.
 */
@Composable
private fun StyledHeaderText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = ParallelTheme.specialColors.onBackgroundSecondary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 1.0.sp,
    )
}


@Composable
private fun StyledText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = ParallelTheme.colors.onBackground,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 1.0.sp,
    )
}

/**
 * True only when the scroll value is 0, the starting position of a ScrollState.
 */
private fun atBottom(scrollState: ScrollState): Boolean {
    return scrollState.value == 0
}
