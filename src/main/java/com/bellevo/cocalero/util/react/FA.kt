/*
 * Holds the string constants for analytics events sent through EventEmitter.sendFaEvent. The
 * companion names the emitted event and action. EventName.KEY and EventParam.KEY are the payload
 * keys. The nested classes under EventName build event names by prefixing a screen or area name.
 */
package com.bellevo.cocalero.util.react

class FA {
    companion object {
        const val EMIT_EVENT_ANALYTICS = "firebaseAnalytics"
        const val EMIT_ACTION_SEND_ANALYTICS = "sendAnalytics"
    }

    /**
     * The public KEY here is a payload key, while each nested class's private KEY is only a prefix
     * for names.
     */
    class EventName {
        class ContentsDetail {
            companion object {
                /**
                 * The prefix is joined at compile time, so close becomes "contentsDetail_close".
                 */
                private const val KEY = "contentsDetail_"
                const val close = "${KEY}close"
                const val minimize = "${KEY}minimize"
                const val exit = "${KEY}exit"
            }
        }

        class ChatRoom {
            companion object {
                /**
                 * The same scheme applies here: microphone becomes "chatRoom_microphone".
                 */
                private const val KEY = "chatRoom_"
                const val microphone = "${KEY}microphone"
                const val headPhone = "${KEY}headPhone"
                const val changeMic = "${KEY}changeMic"
                const val deviceMic = "${KEY}deviceMic"
                const val headsetMic = "${KEY}headsetMic"
                const val headsetMicOk = "${KEY}headsetMicOk"
                const val selectVoiceChange = "${KEY}selectVoiceChange"
                const val speaker = "${KEY}speaker"
                const val speakerLarge = "${KEY}speakerLarge"
                const val speakerSmall = "${KEY}speakerSmall"
                const val volume = "${KEY}volume"
                const val voiceChange = "${KEY}voiceChange"
                const val noiseCancelingOn = "${KEY}noiseCancelingOn"
                const val noiseCancelingOFF = "${KEY}noiseCancelingOFF"
            }
        }

        class Agora {
            companion object {
                private const val KEY = "agora_"
                const val delegate = "${KEY}delegate"
                /**
                 * The result is "agora_api_call", so the underscore style in the suffix differs
                 * from the camelCase of other names.
                 */
                const val apiCall = "${KEY}api_call"
            }
        }

        companion object {
            const val KEY = "eventName"

            /**
             * This name has no prefix and is sent as "devCommon" exactly.
             */
            const val devCommon = "devCommon"
        }
    }

    class EventParam {
        companion object {
            /**
             * The caller's param map is nested under this key in the analytics payload.
             */
            const val KEY = "eventParam"
        }
    }
}
