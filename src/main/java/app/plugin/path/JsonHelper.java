/*
 * Wraps one shared Gson for converting objects to and from JSON, returning "" or null instead of
 * throwing. The holder creates the instance on the first getInstance call, and the constructor
 * fills the static gson field.
 */
package app.plugin.path;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JsonHelper {

  public static JsonHelper getInstance() {
    return InstanceHolder.getInstance();
  }

  private static class InstanceHolder {

    public static final JsonHelper instance = new JsonHelper();

    public static JsonHelper getInstance() {
      return instance;
    }
  }

  /**
   * Static, but set only by the constructor, so it stays null until a JsonHelper is created; the
   * null checks below cover that case.
   */
  public static Gson gson;

  public JsonHelper() {
    gson = new Gson();
  }

  public String toJson(Object bean) {
    if (bean == null) return "";
    String jsonStr = "";
    if (gson != null) {
      try {
        jsonStr = gson.toJson(bean);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return jsonStr;
  }

  public <T> T fromJson(String json, Class<T> cls) {
    // An empty string or a null class gives null, and so does malformed JSON.
    if (TextUtils.isEmpty(json) || cls == null) return null;
    T bean = null;
    if (gson != null) {
      try {
        bean = gson.fromJson(json, cls);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return bean;
  }
}
