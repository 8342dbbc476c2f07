/*
 * Maps the consent choice onto the Mintegral SDK's do-not-track flag: allowing sharing clears it
 * and preventing sharing sets it. Each outcome is reported through the base logging helpers.
 */
package games.my.mrgs.ccpa.internal.privacy

import android.app.Activity

import com.mbridge.msdk.out.MBridgeSDKFactory

/**
 * Mintegral v2 class implementation.
 */
internal class MintegralPrivacyV2(activity: Activity) : BasePrivacy(activity) {

    override fun allowShareData() {
        try {
            MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(activity, false)
            logSuccessCall(true)
        } catch (ex: Throwable) {
            // Any Throwable, including one raised when the SDK class is absent, is caught and
            // logged rather than rethrown.
            logFailedCall(true, ex)
        }
    }

    override fun preventShareData() {
        try {
            MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(activity, true)
            logSuccessCall(false)
        } catch (ex: Throwable) {
            logFailedCall(false, ex)
        }
    }

    override fun getLibraryName(): String {
        return "com.mbridge.msdk.out.MBridgeSDKFactory"
    }
}
