/*
 * Public no-argument subclass of Gson's TypeToken.
 */
package app.plugin.path;

import com.google.gson.reflect.TypeToken;

public class GsonTypeToken extends TypeToken {

  public GsonTypeToken() {
    super();
  }
}
