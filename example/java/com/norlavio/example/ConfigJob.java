/*
 * Example host, not part of the plugin: the global config job. Prints the lookups for each ad
 * position in "calls" as served by the config server stand-in, then again on a next start while
 * that server answers 500, when they come from the plugin's cache.
 */
package com.norlavio.example;

import app.config.GlobalConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        JSONArray positions = input.getJSONArray("calls");
        print("served config", positions);
        HostApp.server.setFailing(true);
        GlobalConfigManager.getInstance().load();
        HostApp.run(1000);
        print("next start, server answers 500", positions);
    }

    private static void print(String title, JSONArray positions) throws Exception {
        GlobalConfigManager config = GlobalConfigManager.getInstance();
        System.out.println(title + ": getHotSplashInterval=" + config.getHotSplashInterval());
        for (int i = 0; i < positions.length(); i++) {
            String position = positions.getString(i);
            System.out.println("  " + position + ": isSelfDraw=" + config.isSelfDraw(position)
                    + " getClickPercent=" + config.getClickPercent(position)
                    + " getAdSrcIds=" + config.getAdSrcIds(position)
                    + " getInvertPriority=" + config.getInvertPriority(position));
        }
    }
}
