/*
 * Reads and writes SharedPreferences by file name, caching each SharedPreferences object in
 * prefsCache under that name. All access goes through getPrefs, which needs CoreInit.sContext to
 * be set and a non-empty name; otherwise reads return fallback values and writes do nothing. The
 * config helpers fix the file name to CONFIG_FILE_NAME, and each put opens a new Editor and saves
 * it through commitEditor.
 */
package app.plugin.path;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.norlavio.mob.core.CoreInit;

import java.util.concurrent.ConcurrentHashMap;

public class PrefsHelper {

  /**
   * Entries are never removed; the map only saves repeated getSharedPreferences lookups.
   */
  public static final ConcurrentHashMap<String, SharedPreferences> prefsCache = new ConcurrentHashMap<>();


  public static SharedPreferences getPrefs(String prefsName) {
    if (CoreInit.sContext == null || TextUtils.isEmpty(prefsName)) {
      return null;
    }
    if (!prefsCache.containsKey(prefsName)) {
      // MODE_PRIVATE limits the file to this app.
      SharedPreferences prefs = CoreInit.sContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      prefsCache.put(prefsName, prefs);
    }
    return prefsCache.get(prefsName);
  }

  public static SharedPreferences.Editor getEditor(String prefsName) {
    SharedPreferences prefs = getPrefs(prefsName);
    return prefs == null ? null : prefs.edit();
  }

  public static void commitEditor(SharedPreferences.Editor editor) {
    if (editor == null) {
      return;
    }
    // On API 14 and above, apply writes to disk asynchronously; below that, commit writes
    // synchronously on the calling thread.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      editor.apply();
    } else {
      editor.commit();
    }
  }

  /**
   * 配置相关存储
   */
  public static final String CONFIG_FILE_NAME = "sdk_sp_config";

  public static long getConfigLong(String key, long defValue) {
    return getLong(CONFIG_FILE_NAME, key, defValue);
  }

  public static void putConfigLong(String key, long value) {
    putLong(CONFIG_FILE_NAME, key, value);
  }

  public static String getConfigString(String key, String defValue) {
    return getString(CONFIG_FILE_NAME, key, defValue);
  }

  public static void putConfigString(String key, String value) {
    putString(CONFIG_FILE_NAME, key, value);
  }

  /**
   * 读取 long
   */
  public static long getLong(String prefsName, String key, long defValue) {
    if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key)) {
      return 0L;
    }
    SharedPreferences preferences = getPrefs(prefsName);
    if (preferences == null) {
      return 0L;
    }
    // If the key holds a value of another type, getLong throws ClassCastException, and nothing
    // here catches it.
    return preferences.getLong(key, defValue);
  }

  /**
   * 存储 long
   */
  public static void putLong(String prefsName, String key, long value) {
    if (TextUtils.isEmpty(key)) {
      return;
    }
    // An empty prefsName makes getPrefs return null, so getEditor returns null and the write is
    // skipped.
    SharedPreferences.Editor editor = getEditor(prefsName);
    if (editor == null) {
      return;
    }
    editor.putLong(key, value);
    commitEditor(editor);
  }

  /**
   * 读取字符串
   */
  public static String getString(String prefsName, String key, String defValue) {
    if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(key)) {
      return "";
    }
    SharedPreferences preferences = getPrefs(prefsName);
    if (preferences == null) {
      // With no context set, defValue is returned.
      return defValue;
    }
    return preferences.getString(key, defValue);
  }

  /**
   * 存储字符串
   */
  public static void putString(String prefsName, String key, String value) {
    // A null value is ignored rather than removing the key.
    if (TextUtils.isEmpty(key) || value == null) {
      return;
    }
    SharedPreferences.Editor editor = getEditor(prefsName);
    if (editor == null) {
      return;
    }
    // The value is stored trimmed, so " abc " is saved as "abc".
    editor.putString(key, value.trim());
    commitEditor(editor);
  }
}
