/*
 * Stand-in for the support-chat SDK's live session event: a chat's session changed or was removed.
 */
package io.channel.plugin.android.model.response

import com.zoyi.channel.plugin.android.model.rest.Session

data class ChatSessionBus(val session: Session, val removed: Boolean)
