package com.bellevo.cocalero.ui.view.group_detail.talkroom

/**
 * 用于存储文本布局相关信息的数据类。
 * @property textWidth 文本宽度。
 * @property containerWidth 容器宽度。
 */
internal data class TextLayoutInfo(
    val textWidth: Int,
    val containerWidth: Int,
)
