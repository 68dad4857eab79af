/*
 * Holds shared composable lambdas that are built once when this object initialises and exposed
 * both as fields and through getters. The third lambda renders a preview column. The column stacks
 * DefaultText, DefaultTextWithTextAction and DefaultTextWithIconAction at Large, default and Small
 * sizes, each block under a plain label and separated by 8 dp spacers.
 */
package com.bellevo.cocalero.ui.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bellevo.cocalero.ui.view.component.designsystem.Text.SizeVariant

internal object DefaultTextPreviews {
  /**
   * Takes a RowScope receiver along with the Composer and an Int, so it fits a Row content slot;
   * its body is the preview's trailing action, the Add icon.
   */
  @JvmField
  internal var addIconInRow: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(808521374,
      false, @Composable fun RowScope.() { Icon(Icons.Rounded.Add, contentDescription = null) }) as Function3<RowScope, Composer, Int, Unit>

  /**
   * Takes no receiver, so it can be passed wherever a plain composable content slot is expected.
   */
  @JvmField
  internal var addIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(1169041070, false,
      @Composable { Icon(Icons.Rounded.Add, contentDescription = null) }) as Function2<Composer, Int, Unit>

  @JvmField
  internal var sizeCases: Function2<Composer, Int, Unit> = composableLambdaInstance(-1337688769, false, @Composable {
    // Padding is applied to the whole column, and children are aligned to the top and start so
    // each row keeps its own width.
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ){
        Text("DefaultText横幅いっぱいプレビュー")
        Spacer(Modifier.requiredHeight(8.dp))

        Text("Large")
        DefaultText(text = "例：夜ひまな人募集！",
            variant = SizeVariant.Large)
        Spacer(Modifier.requiredHeight(8.dp))
        // onClick is an empty lambda, so tapping the trailing text does nothing in this preview.
        DefaultTextWithTextAction(
            text = "例：夜ひまな人募集！",
            actionLabel = "保存",
            variant = SizeVariant.Large,
            onClick = {},
        )
        Spacer(Modifier.requiredHeight(8.dp))
        DefaultTextWithIconAction(
            text = "例：夜ひまな人募集！",
            icon = Icons.Filled.Close,
            variant = SizeVariant.Large,
            onClick = {},
        )
        Spacer(Modifier.requiredHeight(8.dp))
        Text("Medium")
        // The Medium block passes no size, so these calls take whatever default size each
        // component declares.
        DefaultText(text = "例：夜ひまな人募集！")
        Spacer(Modifier.requiredHeight(8.dp))
        DefaultTextWithTextAction(
            text = "例：夜ひまな人募集！",
            actionLabel = "設定",
            onClick = {},
        )
        Spacer(Modifier.requiredHeight(8.dp))
        DefaultTextWithIconAction(
            text = "例：夜ひまな人募集！",
            icon = Icons.Filled.Close,
            onClick = {},
        )
        Spacer(Modifier.requiredHeight(8.dp))
        Text("Small")
        DefaultText(text = "例：夜ひまな人募集！",
            variant = SizeVariant.Small)
        Spacer(Modifier.requiredHeight(8.dp))
        DefaultTextWithTextAction(
            text = "例：夜ひまな人募集！",
            actionLabel = "保存",
            variant = SizeVariant.Small,
            onClick = {},
        )
        Spacer(Modifier.requiredHeight(8.dp))
        DefaultTextWithIconAction(
            text = "例：夜ひまな人募集！",
            icon = Icons.Filled.Close,
            variant = SizeVariant.Small,
            onClick = {},
        )
    }
  }) as Function2<Composer, Int, Unit>

  /**
   * The getters return the field's current value, so if a field is reassigned, later callers get
   * the new lambda.
   */
  internal fun getAddIconInRow(): Function3<RowScope, Composer, Int, Unit> = addIconInRow

  internal fun getAddIcon(): Function2<Composer, Int, Unit> = addIcon

  internal fun getSizeCases(): Function2<Composer, Int, Unit> = sizeCases
}
