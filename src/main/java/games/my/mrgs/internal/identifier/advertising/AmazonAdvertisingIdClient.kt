/*
 * Reads the Amazon advertising id and limit-ad-tracking flag from secure system settings. It
 * caches both the availability result and the info in volatile fields, filled under double-checked
 * locking on this object. getId and hasId read only the cached info, so they give null or false
 * until getInfo has succeeded.
 */
package games.my.mrgs.internal.identifier.advertising

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.provider.Settings

import games.my.mrgs.MRGSLog
import games.my.mrgs.internal.identifier.IdClient

object AmazonAdvertisingIdClient : IdClient {

    @SuppressLint("HardwareIds")
    override fun isAvailable(context: Context): Boolean {
        // A cached false is kept too, so a device without these settings is not checked again.
        return _isAvailable ?: synchronized(this) {
            _isAvailable ?: try {
                val contentResolver: ContentResolver = context.contentResolver
                // check simple exceptions
                Settings.Secure.getString(contentResolver, "advertising_id")
                // Both reads run only to see whether they throw; getInt without a default throws
                // SettingNotFoundException when the key is absent.
                Settings.Secure.getInt(contentResolver, "limit_ad_tracking")
                true.also { _isAvailable = it }
            } catch (ex: Settings.SettingNotFoundException) {
                MRGSLog.warning("AFID is not available, cause: $ex")
                false.also { _isAvailable = it }
            }
        }
    }

    override fun getId(): String? {
        return info?.id
    }

    override fun hasId() = info?.id != null

    @SuppressLint("HardwareIds")
    override fun getInfo(context: Context): IdClient.Info {
        MRGSLog.function()

        return info ?: synchronized(this) {
            info ?: context.contentResolver.run {
                // A missing id becomes an empty string, and only a flag of 1 counts as limited; if
                // getInt throws, nothing is cached.
                AmazonInfo(Settings.Secure.getString(this, "advertising_id") ?: "",
                        Settings.Secure.getInt(this, "limit_ad_tracking") == 1)
            }.also { info = it }
        }
    }

    @Volatile
    private var _isAvailable: Boolean? = null

    @Volatile
    private var info: IdClient.Info? = null

    private class AmazonInfo(private val vendorId: String,
                             private val limitAdTracking: Boolean) : IdClient.Info {

        override fun getId() = vendorId

        override fun isLimitAdTrackingEnabled() = limitAdTracking

        override fun toString(): String {
            return "AmazonInfo.Info{" +
                    "vendorId='$vendorId'" +
                    ", isLimitAdTrackingEnabled=$limitAdTracking" +
                    '}'
        }

    }

}
