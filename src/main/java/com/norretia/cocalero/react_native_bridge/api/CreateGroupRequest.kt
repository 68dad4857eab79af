/*
 * Holds a new group's title, image and cover values and forwards them unchanged to the
 * repository's createGroup.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

class CreateGroupRequest(
    private val module: ScreenModule,
    private val title: String,
    private val imageUri: String,
    private val imagePath: String,
    private val coverUri: String,
    private val coverPath: String
) {
    /**
     * All five arguments are Strings, so a swapped order would still compile.
     */
    suspend operator fun invoke(): ApiResult<String> =
        module.repository.createGroup(title, imageUri, imagePath, coverUri, coverPath)
}
