/*
 * Stand-in, not part of the plugin: the fill that the ad-network stand-ins in stubs/ (Pangle, GDT,
 * SigMob, TuiA) serve. The example host registers it from its input file, a test registers its own.
 * A code id with nothing registered is a no-fill for every network.
 */
package standin;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class ServedAds {

    private static final Map<String, JSONObject> ADS = new HashMap<>();

    /**
     * ad keys: title, desc, imageUrl, iconUrl, imageMode (Pangle: 2 or 3 image, 5 video),
     * patternType (GDT), isApp, token (TuiA), delayMillis (GDT splash: answers that much later); a
     * key left out reads as empty, 0 or false.
     */
    public static synchronized void serve(String codeId, JSONObject ad) {
        ADS.put(codeId, ad);
    }

    /** The ad registered for codeId, or null for a no-fill. */
    public static synchronized JSONObject get(String codeId) {
        return codeId == null ? null : ADS.get(codeId);
    }

    public static synchronized void clear() {
        ADS.clear();
    }
}
