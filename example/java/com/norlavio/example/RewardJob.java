/*
 * Example host, not part of the plugin: the reward video job. For each item of "calls" (the
 * params json, an empty one included) it calls RewardVideoOptions.startRewardActivity on a host
 * screen and runs the main looper until the video closed, the load failed or the 7 s are over,
 * then prints the plugin's own log lines, which name the sources asked and their answers.
 */
package com.norlavio.example;

import com.norlavio.mob.core.rewardvideo.RewardVideoOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

public final class RewardJob {

    public static void run(JSONObject input, HostCallbacks host) throws Exception {
        JSONArray calls = input.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            String params = calls.get(i).toString();
            System.out.println("call startRewardActivity '" + params + "'");
            int events = host.events.size();
            int logs = ShadowLog.getLogs().size();
            RewardVideoOptions.startRewardActivity(HostApp.hostActivity(), params, host);
            HostApp.runUntil(() -> ended(host, events), 7000);
            // the plugin's own log names the sources it asked and their answers
            for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logs, ShadowLog.getLogs().size())) {
                if (item.tag.startsWith("sdk_log")) {
                    System.out.println("  plugin log " + item.tag + ": " + item.msg);
                }
            }
            System.out.println(host.events.size() == events ? "  no callback" : "  done");
        }
    }

    private static boolean ended(HostCallbacks host, int from) {
        for (String event : host.events.subList(from, host.events.size())) {
            if (event.startsWith("onRewardAdFail(") || event.startsWith("onRewardAdClose(")) {
                return true;
            }
        }
        return false;
    }
}
