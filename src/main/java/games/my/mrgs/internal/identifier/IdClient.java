/*
 * Describes a source of an advertising identifier; Info pairs the id with the limit-ad-tracking
 * flag.
 */
package games.my.mrgs.internal.identifier;

import android.content.Context;

public interface IdClient {
    boolean isAvailable(Context context);

    String getId();

    boolean hasId();

    Info getInfo(Context context);

    interface Info {
        String getId();

        boolean isLimitAdTrackingEnabled();
    }
}
