/*
 * Prints what MintegralPrivacyV2 and AmazonAdvertisingIdClient do in one run, with Robolectric's
 * platform log on stdout. The advertising-id part runs twice. The first pass has no settings, so
 * getInfo throws and no id is held. The second follows writing advertising_id and
 * limit_ad_tracking to secure settings. The client is a process-wide singleton, so isAvailable in
 * the second pass repeats its first answer.
 */
package games.my.mrgs;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

import games.my.mrgs.ccpa.internal.privacy.MintegralPrivacyV2;
import games.my.mrgs.internal.identifier.advertising.AmazonAdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The privacy and advertising-id example, run by `mvn -B test -Dtest=PrivacyExample`.
@RunWith(RobolectricTestRunner.class)
public class PrivacyExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        System.out.println("-- data-sharing choice");
        MintegralPrivacyV2 privacy = new MintegralPrivacyV2(activity);
        privacy.allowShareData();
        privacy.preventShareData();

        System.out.println("-- advertising id, limit_ad_tracking missing");
        AmazonAdvertisingIdClient client = AmazonAdvertisingIdClient.INSTANCE;
        System.out.println("available: " + client.isAvailable(activity));
        // With limit_ad_tracking unset, getInfo throws, as AmazonAdvertisingIdClientTest checks;
        // catching it lets the run go on to the second pass.
        try {
            client.getInfo(activity);
        } catch (Exception e) {
            System.out.println("getInfo failed: " + e);
        }
        System.out.println("id: " + client.getId() + ", has id: " + client.hasId());

        System.out.println("-- advertising id, both settings set");
        ContentResolver resolver = activity.getContentResolver();
        Settings.Secure.putString(resolver, "advertising_id", "4f3c2b1a-0000-4000-8000-00000000a1d5");
        Settings.Secure.putInt(resolver, "limit_ad_tracking", 0);
        System.out.println("available (first answer kept): " + client.isAvailable(activity));
        System.out.println("info: " + client.getInfo(activity));
        System.out.println("id: " + client.getId() + ", has id: " + client.hasId());
    }
}
