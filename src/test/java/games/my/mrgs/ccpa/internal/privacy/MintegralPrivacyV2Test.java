/*
 * Checks that MintegralPrivacyV2 logs the do-not-track value it sets: false on allow, true on
 * prevent. It also checks that BasePrivacy's success and failure messages land under the
 * MRGService tag. messages filters Robolectric's captured log by tag and level, in logging order.
 */
package games.my.mrgs.ccpa.internal.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MintegralPrivacyV2Test {
    private static List<String> messages(String tag, int type) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.type == type)
                .map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void allowTurnsDoNotTrackOffAndPreventTurnsItOn() {
        MintegralPrivacyV2 privacy = new MintegralPrivacyV2(Robolectric.buildActivity(Activity.class).get());
        privacy.allowShareData();
        privacy.preventShareData();
        // Two info entries under the SDK's tag, one per call, in call order.
        assertEquals(2, messages("MBridgeSDK", Log.INFO).size());
        assertTrue(messages("MBridgeSDK", Log.INFO).get(0).endsWith("do-not-track: false"));
        assertTrue(messages("MBridgeSDK", Log.INFO).get(1).endsWith("do-not-track: true"));
        // Success lines begin with the operation name chosen by BasePrivacy from the allow flag.
        List<String> results = messages("MRGService", Log.INFO);
        assertEquals(2, results.size());
        assertTrue(results.get(0).startsWith("allowShareData succeeded"));
        assertTrue(results.get(1).startsWith("preventShareData succeeded"));
    }

    @Test
    public void failureOfTheNetworkSdkIsLoggedNotThrown() {
        // An activity with no base context: the SDK fails to read its package name.
        MintegralPrivacyV2 privacy = new MintegralPrivacyV2(new Activity());
        privacy.preventShareData();
        List<String> warnings = messages("MRGService", Log.WARN);
        // Exactly one warning and no success line: the failure went through logFailedCall instead
        // of reaching the test as an exception.
        assertEquals(1, warnings.size());
        assertTrue(warnings.get(0).startsWith("preventShareData failed"));
        assertTrue(messages("MRGService", Log.INFO).isEmpty());
    }
}
