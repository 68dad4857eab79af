/*
 * Wraps a group edit: the id selects the group, and the title, image and cover strings are
 * forwarded unchanged to editGroup.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

class EditGroupRequest(
    private val module: ScreenModule,
    private val id: Long,
    private val title: String,
    private val imageUri: String,
    private val imagePath: String,
    private val coverUri: String,
    private val coverPath: String
) {
    suspend operator fun invoke(): ApiResult<String> =
        module.repository.editGroup(id, title, imageUri, imagePath, coverUri, coverPath)
}
