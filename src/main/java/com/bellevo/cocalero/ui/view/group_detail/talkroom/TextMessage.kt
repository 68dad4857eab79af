/*
 * Renders the talk room's message input in two forms: a tappable prompt row (TextArea) and an
 * editable row (EditTextArea) with a send icon. The caller decides which one is shown and swaps
 * them through the callbacks, as MessagePreview does with a boolean toggle. EditTextArea keeps its
 * draft text in remembered state and passes it to StyledTextField. StyledTextField builds a
 * compact Material-styled field on BasicTextField with zero inner padding. Both rows share the
 * same surface shape, padding and secondary background from ParallelTheme, so the look stays
 * steady when they are swapped.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bellevo.cocalero.ui.view.component.designsystem.theme.ParallelTheme

/**
 * Toggles between the prompt and the editor: tapping the prompt sets enabled to true, and sending
 * prints the text to standard output and flips it back. On that flip EditTextArea leaves
 * composition and its remembered draft is dropped, so the next time the editor opens it starts
 * empty.
 */
@Composable
@Preview(showBackground = false)
fun MessagePreview() {
  var enabled by remember {
    mutableStateOf(false)
  }
  ParallelTheme {
    Column {
      if (enabled) {
        EditTextArea {
          print(it)
          enabled = !enabled
        }
      } else {
        TextArea {
          enabled = !enabled
        }
      }
    }
  }
}

@Preview(
  showBackground = false,
  group = "Message small",
  uiMode = Configuration.UI_MODE_NIGHT_NO,
  name = "light mode"
)
@Preview(
  showBackground = false,
  group = "Message small",
  uiMode = Configuration.UI_MODE_NIGHT_YES,
  name = "night mode"
)
@Composable
fun MessageStatePreview() {
  ParallelTheme {
  }
}

/**
 * Acts only as a tap target: the whole inner row is clickable and calls onChanged with no
 * argument. It holds no text state and shows a fixed prompt between 8dp spacers, mirroring
 * EditTextArea's layout.
 */
@Composable
fun TextArea(onChanged: () -> Unit = {}) {
  Surface(
    modifier = Modifier.padding(4.dp),
    shape = RoundedCornerShape(12.dp),
    color = ParallelTheme.specialColors.backgroundSecondary,
    elevation = 0.dp
  ) {
    Row(
      modifier = Modifier
        .padding(4.dp)
        .clickable { onChanged() },
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Spacer(modifier = Modifier.width(8.dp))
      StyledText("メッセージを入力")
      Spacer(modifier = Modifier.width(8.dp))
    }
  }
}

@Composable
fun EditTextArea(onChanged: (String) -> Unit = {}) {
  // The draft lives only as long as this composable stays in composition. It is not cleared after
  // a send, so the caller decides whether to remove the editor or keep it with the old text.
  val (text, setText) = remember {
    mutableStateOf("")
  }
  Surface(
    modifier = Modifier.padding(4.dp),
    shape = RoundedCornerShape(12.dp),
    color = ParallelTheme.specialColors.backgroundSecondary,
    elevation = 0.dp
  ) {
    Row(
      modifier = Modifier.padding(4.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Spacer(modifier = Modifier.width(8.dp))
      // Both indicator colors are transparent, so the bottom line that StyledTextField draws
      // through indicatorLine is invisible. The text style matches StyledText, so swapping from
      // TextArea keeps the same 10sp look.
      StyledTextField(
        value = text,
        onValueChange = setText,
        modifier = Modifier.padding(0.dp),
        textStyle = TextStyle(
          color = ParallelTheme.specialColors.onBackgroundSecondary,
          fontSize = 10.sp,
          fontWeight = FontWeight.Normal,
          letterSpacing = 1.sp
        ),
        colors = TextFieldDefaults.textFieldColors(
          backgroundColor = ParallelTheme.specialColors.backgroundSecondary,
          cursorColor = ParallelTheme.specialColors.onBackgroundSecondary,
          focusedIndicatorColor = Color.Transparent,
          unfocusedIndicatorColor = Color.Transparent,
          disabledLabelColor = ParallelTheme.specialColors.backgroundSecondary,
        )
      )
      // The icon is clickable only when the draft has at least one character, so onChanged never
      // gets an empty string from here. Whitespace still counts, so a single space enables
      // sending.
      if (text.isNotEmpty()) {
        Icon(
          Icons.Filled.Send,
          "Send",
          modifier = Modifier
            .size(14.dp)
            .clickable(role = Role.Button) {
              onChanged(text)
            },
          tint = ParallelTheme.colors.primary
        )
      } else {
        // Uses the same icon without a click handler, tinted with the muted text color to show
        // that sending is not available.
        Icon(
          Icons.Filled.Send,
          "Send",
          modifier = Modifier
            .size(14.dp),
          tint = ParallelTheme.specialColors.onBackgroundSecondary
        )
      }
    }
  }
}


/**
 * Applies the shared 10sp muted text style; its values match the TextStyle that EditTextArea
 * passes to the field.
 */
@Composable
private fun StyledText(text: String, modifier: Modifier = Modifier) {
  Text(
    text = text,
    modifier = modifier,
    color = ParallelTheme.specialColors.onBackgroundSecondary,
    fontSize = 10.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = 1.sp
  )
}

/**
 * Gives BasicTextField a Material TextField look with its own sizing: the minimum height is 10dp
 * rather than Material's default, and the decoration box gets zero content padding, so the field
 * fits in a thin row. The modifier chain draws the background in the given shape, then the
 * indicator line, then applies the minimum size. The interactionSource is shared between the
 * indicator, the field and the decoration box so that all three react to the same focus state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StyledTextField(
  value: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  textStyle: TextStyle = LocalTextStyle.current,
  label: @Composable (() -> Unit)? = null,
  placeholder: @Composable (() -> Unit)? = null,
  leadingIcon: @Composable (() -> Unit)? = null,
  trailingIcon: @Composable (() -> Unit)? = null,
  isError: Boolean = false,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions(),
  singleLine: Boolean = false,
  maxLines: Int = Int.MAX_VALUE,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  shape: Shape = MaterialTheme.shapes.small.copy(
    bottomEnd = ZeroCornerSize,
    bottomStart = ZeroCornerSize
  ),
  colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
) = BasicTextField(
  value = value,
  onValueChange = onValueChange,
  modifier = with(TextFieldDefaults) {
    modifier
      .background(colors.backgroundColor(enabled).value, shape)
      .indicatorLine(enabled, isError, interactionSource, colors)
      .defaultMinSize(
        minWidth = TextFieldDefaults.MinWidth,
        minHeight = 10.dp
      )
  },
  enabled = enabled,
  readOnly = readOnly,
  textStyle = textStyle.merge(
    TextStyle(
      color = textStyle.color.takeOrElse {
        // Used only when the caller's textStyle has no color set; a style with an explicit color,
        // as in EditTextArea, keeps its own.
        colors.textColor(enabled).value
      }
    )
  ),
  keyboardOptions = keyboardOptions,
  keyboardActions = keyboardActions,
  singleLine = singleLine,
  maxLines = maxLines,
  visualTransformation = visualTransformation,
  interactionSource = interactionSource,
  cursorBrush = SolidColor(colors.cursorColor(isError).value),
  decorationBox = @Composable { innerTextField ->
    // places leading icon, text field with label and placeholder, trailing icon
    TextFieldDefaults.TextFieldDecorationBox(
      value = value,
      visualTransformation = visualTransformation,
      innerTextField = innerTextField,
      placeholder = placeholder,
      label = label,
      leadingIcon = leadingIcon,
      trailingIcon = trailingIcon,
      singleLine = singleLine,
      enabled = enabled,
      isError = isError,
      interactionSource = interactionSource,
      colors = colors,
      contentPadding = PaddingValues(0.dp)
    )
  },
)
