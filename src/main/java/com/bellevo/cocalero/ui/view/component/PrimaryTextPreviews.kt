/*
 * Defines ready-made composable lambdas that render preview samples of the primary text
 * components. Each lambda is a fixed value, so callers reuse one instance instead of rebuilding
 * the content. The first two pass fixed text, a grey preview colour, Large size and bold styling
 * into the preview helpers. The third lays out PrimaryText, PrimaryTextWithTextAction and
 * PrimaryTextWithIconAction one above another, grouped under Large, Medium and Small labels.
 * Nothing here holds state, and every click handler is an empty lambda.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bellevo.cocalero.ui.view.component.designsystem.Text

/**
 * The holder's nested object and vals are initialised once, when the object is first used, so each
 * preview body stays the same lambda instance on every access.
 */
internal object PreviewContents {

    internal object PrimaryTextPreviews {
        /**
         * The RowScope receiver means this lambda can only be invoked inside a Row's content
         * block.
         */
        internal val previewTitle: @Composable RowScope.() -> Unit = @Suppress("ktlint:standard:function-naming") {
            PreviewText(
                text = "横幅いっぱいプレビュー",
                color = PreviewColor.BattleshipGrey,
                sizeVariant = Text.SizeVariant.Large,
                isBold = true
            )
        }

        /**
         * This mirrors the first lambda but adds an action label; the empty onActionClick makes
         * tapping the action do nothing.
         */
        internal val previewTitleWithAction: @Composable () -> Unit = @Suppress("ktlint:standard:function-naming") {
            PreviewTextWithTextAction(
                text = "横幅いっぱいプレビュー",
                actionText = "保存",
                color = PreviewColor.BattleshipGrey,
                sizeVariant = Text.SizeVariant.Large,
                isBold = true,
                onActionClick = {}
            )
        }

        internal val sizeCases: @Composable () -> Unit =
            @Suppress("ktlint:standard:function-naming") {
                // An 8dp padding surrounds the whole stack, and children are placed from the
                // top-left in the order written.
                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("PrimaryText横幅いっぱいプレビュー")
                    // requiredHeight holds each gap at 8dp even when the parent's constraints
                    // would allow another height.
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    Text("Large")
                    PrimaryText(text = "例：夜ひまな人募集！", variant = Text.SizeVariant.Large)
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    PrimaryTextWithTextAction(
                        text = "例：夜ひまな人募集！",
                        actionLabel = "保存",
                        sizeVariant = Text.SizeVariant.Large,
                        onClick = {}
                    )
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    PrimaryTextWithIconAction(
                        text = "例：夜ひまな人募集！",
                        icon = Icons.Default.Close,
                        sizeVariant = Text.SizeVariant.Large,
                        onClick = {}
                    )
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    Text("Medium")
                    // No sizeVariant is passed in this group, so the components' default size
                    // applies under the Medium label.
                    PrimaryText(text = "例：夜ひまな人募集！")
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    // This uses a different action label from the Large and Small groups, so the
                    // samples differ in more than size.
                    PrimaryTextWithTextAction(
                        text = "例：夜ひまな人募集！",
                        actionLabel = "設定",
                        onClick = {}
                    )
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    PrimaryTextWithIconAction(
                        text = "例：夜ひまな人募集！",
                        icon = Icons.Default.Close,
                        onClick = {}
                    )
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    Text("Small")
                    PrimaryText(text = "例：夜ひまな人募集！", variant = Text.SizeVariant.Small)
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    PrimaryTextWithTextAction(
                        text = "例：夜ひまな人募集！",
                        actionLabel = "保存",
                        sizeVariant = Text.SizeVariant.Small,
                        onClick = {}
                    )
                    Spacer(modifier = Modifier.requiredHeight(8.dp))
                    // This is the last item, so no Spacer follows it and the column ends directly
                    // after the Small icon-action sample.
                    PrimaryTextWithIconAction(
                        text = "例：夜ひまな人募集！",
                        icon = Icons.Default.Close,
                        sizeVariant = Text.SizeVariant.Small,
                        onClick = {}
                    )
                }
            }
    }
}
