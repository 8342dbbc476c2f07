/*
 * Checks AmazonAdvertisingIdClient against the secure settings advertising_id and
 * limit_ad_tracking, edited through Robolectric's content resolver. The steps share one singleton
 * and depend on order: nothing set, then both settings set, then a changed id.
 */
package games.my.mrgs.internal.identifier.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import games.my.mrgs.internal.identifier.IdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AmazonAdvertisingIdClientTest {

    // The client keeps its answers for the life of the process, so the cases run in order here.
    @Test
    public void readsTheSettingsAndKeepsItsFirstAnswers() {
        AmazonAdvertisingIdClient client = AmazonAdvertisingIdClient.INSTANCE;
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();

        // With no settings, getInfo throws SettingNotFoundException and leaves no id behind.
        assertThrows(Settings.SettingNotFoundException.class, () -> client.getInfo(context));
        assertNull(client.getId());
        assertFalse(client.hasId());

        // The first isAvailable answer is false, with a warning logged; the client keeps this
        // answer.
        assertFalse(client.isAvailable(context));
        assertTrue(ShadowLog.getLogsForTag("MRGService").stream()
                .anyMatch(log -> log.type == Log.WARN && log.msg.startsWith("AFID is not available")));

        Settings.Secure.putString(resolver, "advertising_id", "ad-1");
        Settings.Secure.putInt(resolver, "limit_ad_tracking", 1);
        // Still false after the settings exist, since the first availability answer is kept.
        assertFalse(client.isAvailable(context));
        IdClient.Info info = client.getInfo(context);
        assertEquals("ad-1", info.getId());
        // A limit_ad_tracking value of 1 reads as enabled.
        assertTrue(info.isLimitAdTrackingEnabled());
        assertEquals("ad-1", client.getId());
        assertTrue(client.hasId());

        Settings.Secure.putString(resolver, "advertising_id", "ad-2");
        // Changing the setting after a successful getInfo leaves the id unchanged; the first id
        // read stays.
        assertEquals("ad-1", client.getInfo(context).getId());
    }
}
