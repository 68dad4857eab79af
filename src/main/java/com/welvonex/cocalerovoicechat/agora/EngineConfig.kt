/*
 * Collects audio engine settings: a numeric profile and scenario plus a map of named parameters
 * that starts with three defaults. Typed setters store an enum's value as a string through
 * addParameter, and getParametersString turns each entry into a one-key JSON object. toString
 * renders the whole state, naming the stored numbers through the Profile and Scenario tables.
 */
package com.welvonex.cocalerovoicechat.agora

import com.welvonex.cocalerovoicechat.extensions.blank
import com.welvonex.cocalerovoicechat.extensions.newLine

class EngineConfig {
    var audioProfile = Profile.SPEECH_STANDARD.value;
    var audioScenario = Scenario.DEFAULT.value;

    private val parameters: MutableMap<String, String> = mutableMapOf(
        Pair(CHE_AUDIO_KEEP_AUDIOSESSION, true.toString()),
        Pair(CHE_AUDIO_FORCE_BLUETOOTH_A2DP, ForceBluetoothA2DP.ENABLE.value.toString()),
        Pair(CHE_AUDIO_AINS_MODE, NoiseCancellingMode.TRADITIONAL.value.toString()),
    );

    open fun setProfile(profile: Profile) {
        this.audioProfile = profile.value;
    }

    open fun setScenario(scenario: Scenario) {
        this.audioScenario = scenario.value;
    }

    open fun setNoiseCancellingMode(mode: NoiseCancellingMode) {
        addParameter(CHE_AUDIO_AINS_MODE, mode.value.toString());
    }

    open fun setForceBluetoothA2DP(a2dp: ForceBluetoothA2DP) {
        addParameter(CHE_AUDIO_FORCE_BLUETOOTH_A2DP, a2dp.value.toString());
    }

    open fun setForceUseMediaVolume(force: ForceUseMediaVolume) {
        addParameter(CHE_AUDIO_FORCE_USE_MEDIA_VOLUME, force.value.toString());
    }

    /**
     * Removing first moves an existing key to the end of the insertion-ordered map, so
     * getParametersString lists the most recently set key last; for example,
     * setNoiseCancellingMode(AI) puts ains_mode after force_bluetooth_a2dp.
     */
    open fun addParameter(key: String, value: String) {
        if (parameters.containsKey(key)) {
            parameters.remove(key);
        }
        parameters.put(key, value);
    }

    open fun removeParameter(key: String): String? {
        return parameters.remove(key);
    }

    /**
     * Replaces every entry, including the three defaults; an empty map leaves none, and toString
     * then prints empty.
     */
    open fun setParameters(map: Map<String, String>) {
        parameters.clear();
        parameters.putAll(map);
    }

    /**
     * Values are written unquoted, so they must already be valid JSON literals: the default noise
     * mode becomes {"che.audio.ains_mode":0} and the Bluetooth flag
     * {"che.audio.force_bluetooth_a2dp":true}.
     */
    open fun getParametersString(): List<String> {
        return parameters.map { (key, value) ->
            "{" + "\"" + key + "\":" + value + "}";
        }.toList();
    }

    open fun audioProfileText(): String {
        // Returns the text of the first Profile whose value equals audioProfile, or unknown when
        // the field holds a number no Profile defines.
        return Profile.values().find { it.value == audioProfile }?.text ?: "unknown";
    }

    open fun audioScenarioText(): String {
        return Scenario.values().find { it.value == audioScenario }?.text ?: "unknown";
    }

    override fun toString(): String {
        val builder = StringBuilder();
        builder.append("AgoraConfig");
        builder.newLine().blank(2).append("AudioProfile : ${audioProfileText()}");
        builder.newLine().blank(2).append("AudioScenario : ${audioScenarioText()}");
        builder.newLine().blank(2).append("Parameters");

        val list = getParametersString();
        if (list.isEmpty()) {
            builder.newLine().blank(4).append("empty");
        } else {
            list.forEach { item -> builder.newLine().blank(4).append(item); };
        }
        return builder.toString();
    }

    companion object {
        private const val CHE_AUDIO_KEEP_AUDIOSESSION = "che.audio.keep.audiosession";
        private const val CHE_AUDIO_FORCE_BLUETOOTH_A2DP = "che.audio.force_bluetooth_a2dp";
        private const val CHE_AUDIO_AINS_MODE = "che.audio.ains_mode";
        private const val CHE_AUDIO_FORCE_USE_MEDIA_VOLUME = "che.audio.force_use_media_volume";
    }
}
