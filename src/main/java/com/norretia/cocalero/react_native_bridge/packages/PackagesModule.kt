/*
 * Native module Packages that reports which external apps from two string-array resources can be
 * launched, and launches apps by package name. Installed here means getLaunchIntentForPackage
 * returns an intent, so an app with no launcher entry counts as absent. Every method answers
 * through its Promise, and only launchApp ever rejects.
 */
package com.norretia.cocalero.react_native_bridge.packages

import android.content.ActivityNotFoundException
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.norretia.cocalero.R

@ReactModule(name = PackagesModule.REACT_NAME)
class PackagesModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * ランチャーのパッケージ一覧をResourceから取得し、
     * 起動用Intentが得られるものだけを返す
     */
    @ReactMethod
    fun getInstalledPackages(promise: Promise) {
        val packages = reactApplicationContext.resources.getStringArray(R.array.external_app_packages)
            .mapNotNull {
                it.takeIf {
                    reactApplicationContext.packageManager.getLaunchIntentForPackage(it) != null
                }
            }

        promise.resolve(Arguments.makeNativeArray(packages))
    }

    /**
     * SNSアプリのパッケージ一覧をResourceから取得し、
     * 起動用Intentが得られるものだけを返す
     */
    @ReactMethod
    fun getInstalledSNSPackages(promise: Promise) {
        val packages = reactApplicationContext.resources.getStringArray(R.array.external_SNS_packages)
            .mapNotNull {
                it.takeIf {
                    reactApplicationContext.packageManager.getLaunchIntentForPackage(it) != null
                }
            }
        promise.resolve(Arguments.makeNativeArray(packages))
    }

    /**
     * ランチャーのパッケージ一覧とSNSアプリの一覧を統合して配列で取得する
     */
    @ReactMethod
    fun getAllInstallations(promise: Promise) {
        // Both resource arrays are read inside one run block on the same Resources object.
        val (launchers, sns) = reactApplicationContext.resources.run {
            getStringArray(R.array.external_app_packages) to getStringArray(R.array.external_SNS_packages)
        }
        // union returns an ordered set, so a package listed in both arrays appears once, with
        // launcher entries first. For example, launchers [a, b] and sns [b, c] give [a, b, c].
        val packageNames = launchers.union(sns.asIterable())
        val packageManager = reactApplicationContext.packageManager

        val array = Arguments.createArray()

        // Unlike the two methods above, every listed package is returned, each with an installed
        // flag. A package without a launch intent yields installed false instead of being dropped.
        for (packageName in packageNames) {
            array.pushMap(Arguments.createMap().apply {
                putString("packageName", packageName)
                putBoolean("installed", packageManager.getLaunchIntentForPackage(packageName) != null)
            })
        }
        promise.resolve(array)
    }

    /**
     * パッケージのインストール状態を取得する
     */
    @ReactMethod
    fun isInstalled(packageName: String, promise: Promise) {
        // Resolves true or false and never rejects, even for an unknown package name.
        promise.resolve(reactApplicationContext.packageManager.getLaunchIntentForPackage(packageName) != null)
    }

    /**
     * 指定したパッケージを起動する
     */
    @ReactMethod
    fun launchApp(packageName: String, promise: Promise) {
        val context = reactApplicationContext
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        // A package that is missing or cannot be launched rejects with code LAUNCH ERROR before
        // any start is attempted.
        if (intent == null) {
            promise.reject("LAUNCH ERROR", "unable to launch package : $packageName")
            return
        }

        try {
            // Only ActivityNotFoundException is caught and turned into a rejection. On success the
            // promise resolves with null.
            context.startActivity(intent)
            promise.resolve(null)
        } catch (e: ActivityNotFoundException) {
            promise.reject(e)
        }
    }

    override fun getName(): String {
        return REACT_NAME
    }

    companion object {
        const val REACT_NAME = "Packages"
    }


}
