/*
 * Describes one reflective method call, gathered by Builder and run by invokeInternal. If a
 * receiver is set, the target class is its runtime class. Otherwise className is loaded through
 * the given ClassLoader or, if none is given, through PluginModel's plugin class loading. Lookup
 * uses getMethod, so only public methods, declared or inherited, are found. Each failure is logged
 * and becomes a null result, which callers cannot tell apart from a method that returned null or
 * void.
 */
package app.plugin.path;

import android.text.TextUtils;

import com.norlavio.mob.core.base.frame.PluginModel;

import java.lang.reflect.Method;

public class ReflectMethod {

  public final Object reciver;
  public final String className;
  public ClassLoader classLoader;
  public final String methodName;
  public final Class<?>[] parameterTypes;
  public final Object[] args;

  /**
   * The marker argument is ignored; build passes null.
   */
  public ReflectMethod(Builder builder, ConstructorMarker constructorMarker) {
    this(builder);
  }

  public ReflectMethod(Builder builder) {
    this.reciver = builder.reciver;
    this.className = builder.className;
    this.classLoader = builder.classLoader;
    this.methodName = builder.methodName;
    this.parameterTypes = builder.parameterTypes;
    this.args = builder.args;
  }

  public void invoke() {
    invokeInternal();
  }

  /**
   * Returns null if resCls is null, if the call fails, or if the result is not a resCls instance,
   * because the cast failure is caught.
   */
  public <T> T getResult(final Class<T> resCls) {
    if (resCls == null) return null;
    try {
      Object res = invokeInternal();
      if (res == null) return null;
      return resCls.cast(res);
    } catch (Exception e) {
      Logger.errorWithTrace("ReflectMethod", "getResult error", e);
    }
    return null;
  }

  public final Object invokeInternal() {
    try {
      Class<?> cls = getInvokeClass();
      Method method = getInvokeMethod(cls);
      if (method == null) {
        return null;
      }
      method.setAccessible(true);
      // Null args means the method is invoked with no arguments. setArgs() with nothing gives an
      // empty array, which also fits a no-arg method.
      if (args == null) {
        // A null receiver works only for static methods; for an instance method, invoke throws and
        // null is returned.
        return method.invoke(reciver);
      }
      return method.invoke(reciver, args);
    } catch (Exception e) {
      Logger.debug("ReflectMethod", "invokeInternal error", e);
    }
    return null;
  }

  public final Method getInvokeMethod(final Class<?> cls) {
    if (cls == null || TextUtils.isEmpty(methodName)) {
      return null;
    }
    try {
      // parameterTypes and args must agree. With types unset, the no-arg overload is looked up,
      // and non-empty args then make invoke fail.
      if (parameterTypes == null) {
        return cls.getMethod(methodName);
      }
      return cls.getMethod(methodName, parameterTypes);
    } catch (Exception e) {
      Logger.debug("ReflectMethod", "getInvokeMethod error", e);
    }
    return null;
  }

  public final Class<?> getInvokeClass() {
    try {
      if (reciver != null) {
        // A receiver takes priority, and className and classLoader are then ignored.
        return reciver.getClass();
      } else if (!TextUtils.isEmpty(className)) {
        return classLoader != null ? classLoader.loadClass(className) : loadClass(className);
      }
    } catch (Exception e) {
      Logger.errorWithTrace("ReflectMethod", "getInvokeCls error", e);
    }
    return null;
  }

  public Class<?> loadClass(String clsName) throws ClassNotFoundException {
    if (TextUtils.isEmpty(clsName)) {
      throw new ClassNotFoundException("cls name is empty");
    }
    try {
      // Any failure, errors included, is rethrown as ClassNotFoundException with the cause
      // attached, and getInvokeClass logs it.
      return PluginModel.getInstance().loadPluginClass(clsName);
    } catch (Throwable e) {
      throw new ClassNotFoundException(clsName, e);
    }
  }

  /**
   * Mutable collector for the call fields. For example, new
   * Builder().setClassName(name).setMethodName("m").setParameterTypes(String.class).setArgs("a").build().invoke()
   * loads name through PluginModel and calls its public static m(String).
   */
  public static class Builder {

    public Object reciver;

    public String className;

    public ClassLoader classLoader;

    public String methodName;

    public Class<?>[] parameterTypes;

    public Object[] args;

    public Builder() {
    }

    public Builder setReciver(Object reciver) {
      this.reciver = reciver;
      return this;
    }

    public Builder setClassName(String className) {
      // Clears any classLoader set earlier, so plugin loading is used.
      return setClassName(className, null);
    }

    public Builder(Object reciver) {
      this.reciver = reciver;
    }

    public Builder setClassName(String className, ClassLoader classLoader) {
      this.className = className;
      this.classLoader = classLoader;
      return this;
    }

    public Builder setMethodName(String methodName) {
      this.methodName = methodName;
      return this;
    }

    public Builder setParameterTypes(Class<?>... parameterTypes) {
      this.parameterTypes = parameterTypes;
      return this;
    }

    public Builder setArgs(Object... args) {
      this.args = args;
      return this;
    }

    public ReflectMethod build() {
      return new ReflectMethod(this, null);
    }
  }
}
