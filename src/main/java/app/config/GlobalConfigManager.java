/*
 * Holds the app's global ad configuration as a process-wide singleton. load() first restores the
 * last saved JSON from preferences, or saves a default, then fires ConfigRequest so
 * GlobalConfigCallback can replace both the field and the saved copy. getHotSplashInterval reads
 * the in-memory config. The per-position getters instead re-parse the saved JSON string on each
 * call and look up the position inside its adConfig array.
 */
package app.config;

import app.plugin.path.JsonHelper;
import app.plugin.path.PrefsHelper;

import android.text.TextUtils;

import com.norlavio.mob.core.config.bean.GlobalConfigData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalConfigManager {

    /**
     * Written by load() and by GlobalConfigCallback; volatile so that a new value is visible to
     * readers on other threads.
     */
    public volatile GlobalConfigData config;

    public static volatile GlobalConfigManager instance;

    /**
     * Double-checked locking: because the instance field is volatile, the first check made without
     * the lock sees a fully built object.
     */
    public static GlobalConfigManager getInstance() {
        if (instance == null) {
            synchronized (GlobalConfigManager.class) {
                if (instance == null) {
                    instance = new GlobalConfigManager();
                }
            }
        }
        return instance;
    }

    public void load() {
        String data = PrefsHelper.getConfigString("global_config", "");
        if (TextUtils.isEmpty(data)) {
            // With nothing saved, a default GlobalConfigData is used and written back as JSON at
            // once, so the getters below parse that default rather than an empty string.
            config = new GlobalConfigData();
            PrefsHelper.putConfigString("global_config", JsonHelper.getInstance().toJson(config));
        } else {
            config = JsonHelper.getInstance().fromJson(data, GlobalConfigData.class);
        }

        // The request is made after the cached value is in place, so callers already have a
        // config; a successful reply overwrites it.
        ConfigRequest request = new ConfigRequest();
        request.load(new GlobalConfigCallback(this));
    }

    // 是否自渲染
    public boolean isSelfDraw(String adPosition) {
        try {
            // Returns false in each of these cases: an empty position, an empty or unparsable
            // saved string (the JSONObject constructor throws and the catch returns false), a
            // missing adConfig array, or a position with no entry.
            if (TextUtils.isEmpty(adPosition)) {
                return false;
            }
            String data = PrefsHelper.getConfigString("global_config", "");
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.optJSONArray("adConfig");
            if (TextUtils.isEmpty(data) || jsonArray == null) {
                return false;
            }
            JSONObject positionObject = null;
            // adConfig is an array of objects keyed by position name, and the first element that
            // holds the key wins. Example: [{"splash":{}},{"feed":{"self_draw":true}}] with "feed"
            // skips index 0 and returns true from index 1.
            for (int i = 0; i < jsonArray.length(); i++) {
                positionObject = jsonArray.optJSONObject(i).optJSONObject(adPosition);
                if (positionObject != null) {
                    break;
                }
            }
            if (positionObject == null) {
                return false;
            }
            return positionObject.optBoolean("self_draw", false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    // 热启的展示时间间隔
    public long getHotSplashInterval() {
        try {
            // If config is null, for instance when load() was never called, the exception is
            // caught and 300000 is returned as the fallback.
            return config.getHotSplashInterval();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 300000L;
    }

    // 获取点击百分比
    public int getClickPercent(String adPosition) {
        try {
            // Uses the same lookup as isSelfDraw. A missing click_percent key gives 0, as do every
            // early exit and a caught exception, so a result of 0 cannot be told apart from a
            // missing setting.
            if (TextUtils.isEmpty(adPosition)) {
                return 0;
            }
            String data = PrefsHelper.getConfigString("global_config", "");
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.optJSONArray("adConfig");
            if (TextUtils.isEmpty(data) || jsonArray == null || jsonArray.length() <= 0) {
                return 0;
            }
            JSONObject positionObject = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                positionObject = jsonArray.optJSONObject(i).optJSONObject(adPosition);
                if (positionObject != null) {
                    break;
                }
            }
            if (positionObject == null) {
                return 0;
            }
            return positionObject.optInt("click_percent");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }


    public List<Integer> getAdSrcIds(String adPosition) {
        // Unlike the other getters, this one returns null rather than an empty list when nothing
        // is found, so callers must check for null.
        if (TextUtils.isEmpty(adPosition)) {
            return null;
        }
        try {
            String data = PrefsHelper.getConfigString("global_config", "");
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.optJSONArray("adConfig");
            if (TextUtils.isEmpty(data) || jsonArray == null || jsonArray.length() <= 0) {
                return null;
            }
            JSONObject positionObject = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                positionObject = jsonArray.optJSONObject(i).optJSONObject(adPosition);
                if (positionObject != null) {
                    break;
                }
            }
            if (positionObject == null) {
                return null;
            }
            JSONArray adList = positionObject.optJSONArray("adList");
            if (adList == null || adList.length() <= 0) {
                return null;
            }
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < adList.length(); i++) {
                // Keeps the order of adList. An entry without adSrcId adds 0, and an entry that is
                // not an object throws, which the catch turns into null for the whole list.
                list.add(adList.getJSONObject(i).optInt("adSrcId"));
            }
            return list;
        } catch (Throwable e) {
        }
        // Reached when there is an exception; the catch above swallows it without printing.
        return null;

    }

    public int getInvertPriority(String adPosition) {
        try {
            if (TextUtils.isEmpty(adPosition)) {
                return 0;
            }
            String data = PrefsHelper.getConfigString("global_config", "");
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.optJSONArray("adConfig");
            if (TextUtils.isEmpty(data) || jsonArray == null || jsonArray.length() <= 0) {
                return 0;
            }
            JSONObject positionObject = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                positionObject = jsonArray.optJSONObject(i).optJSONObject(adPosition);
                if (positionObject != null) {
                    break;
                }
            }
            if (positionObject == null) {
                return 0;
            }
            // Same lookup again; the result is 0 when the position or its invert_priority key is
            // missing.
            return positionObject.optInt("invert_priority", 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

}
