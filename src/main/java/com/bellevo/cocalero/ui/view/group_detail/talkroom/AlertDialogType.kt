/*
 * File-private set of alert dialog kinds, usable only within this file.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

private enum class AlertDialogType {
    Dissmiss,
    LeaveRoom,
    ReportUser
}
