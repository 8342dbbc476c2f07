/*
 * Subclasses apply the choice to one library and report the outcome through logSuccessCall or
 * logFailedCall. Both build their text from the operation name chosen by the allow flag and
 * getLibraryName. Example: logFailedCall(false, e) logs "preventShareData failed for <name>,
 * cause: e" as a warning.
 */
package games.my.mrgs.ccpa.internal.privacy

import android.app.Activity

import games.my.mrgs.MRGSLog

/**
 * Base of the classes that pass the user's data-sharing choice to one library.
 */
internal abstract class BasePrivacy(protected val activity: Activity) {

    abstract fun allowShareData()

    abstract fun preventShareData()

    abstract fun getLibraryName(): String

    protected fun logSuccessCall(allow: Boolean) {
        MRGSLog.info("${callName(allow)} succeeded for ${getLibraryName()}")
    }

    protected fun logFailedCall(allow: Boolean, ex: Throwable) {
        MRGSLog.warning("${callName(allow)} failed for ${getLibraryName()}, cause: $ex")
    }

    private fun callName(allow: Boolean) = if (allow) "allowShareData" else "preventShareData"
}
