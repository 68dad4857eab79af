/*
 * The alert dialog kinds of the talk room; Dissmiss means no dialog is open.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

enum class AlertDialogType {
    Dissmiss,
    LeaveRoom,
    ReportUser
}
