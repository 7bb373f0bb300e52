/*
 * Loads the plugin jar's resources and looks up its resource ids by name. getInstance builds one
 * instance lazily. That instance finds the jar path from CoreInit.sContext, creates an
 * AssetManager over it by reflection, and wraps it in SafeResources using the host's display
 * metrics and configuration. Name lookups read static fields of the com.norlavio.mob.core.R inner
 * classes through the class loader of this class. The layout methods parse layouts from the plugin
 * Resources and inflate them, by default with an inflater cloned onto a PluginContextWrapper. When
 * the jar path is empty or creation fails, mAssetManager and resources stay null.
 */
package com.norlavio.mob.core.base.frame;

import app.plugin.path.FileHelper;
import app.plugin.resource.PluginAssetLoader;
import app.plugin.resource.PluginContextWrapper;
import app.plugin.resource.SafeResources;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.config.NotProguard;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Description: 管理插件内所有的 R 的资源
 */
@NotProguard
public class PluginModel {

    /**
     * Null until initAssetManager finds a non-empty jar path and the reflective creation succeeds.
     */
    public AssetManager mAssetManager;
    /**
     * Plugin Resources built over mAssetManager; null whenever mAssetManager is null, and every
     * getLayoutView reads it directly.
     */
    public Resources resources;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile PluginModel instance;
    /**
     * Cached inflater for CoreInit.sContext only, created on the first getInflater call with that
     * context.
     */
    public LayoutInflater mInflater;

    /**
     * All loading happens here, so CoreInit.sContext must be set before the first getInstance
     * call; initAssetManager calls getResources on it once the jar path is non-empty.
     */
    public PluginModel() {
        initAssetManager();
    }

    /**
     * 通过反射调用 addAssetPath , 创建 AssetManager
     */
    private AssetManager getAssetManager(String path) {
        if(TextUtils.isEmpty(path)){
            throw new IllegalArgumentException("path can not be null!");
        }

        Class<?> assetClass;
        try {
            assetClass = Class.forName("android.content.res.AssetManager");
            // The scan stops at the first declared method named addAssetPath and invokes it with
            // the path on a fresh AssetManager; if none matches or any step throws, the method
            // returns null.
            Method[] methods = assetClass.getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals("addAssetPath")) {
                    AssetManager assetManager = AssetManager.class.newInstance();
                    method.invoke(assetManager, path);
                    return assetManager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static PluginModel getInstance() {
        // The unsynchronized check skips the lock once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from constructing twice.
        if (instance == null) {
            synchronized (PluginModel.class) {
                if (instance == null) {
                    instance = new PluginModel();
                }
            }
        }

        return instance;
    }

    /**
     * 获取插件内所有的 R 资源
     */
    private Resources getPluginResource(AssetManager assetManager, Resources resources) {
        // A null AssetManager, as after failed reflection, yields null Resources instead of an
        // exception.
        if (assetManager == null || resources == null) {
            return null;
        }
        return new SafeResources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
    }

    /**
     * 通过反射调用 addAssetPath , 创建 AssetManager
     * 获取插件内所有的 R 资源
     */
    private void initAssetManager() {

        String jarPath = FileHelper.getJarPath(CoreInit.sContext);
        // An empty jar path returns early and leaves both mAssetManager and resources null; later
        // calls then get each getter's fallback, such as 0 from getDimenValues and "" from
        // getString.
        if (TextUtils.isEmpty(jarPath)) {
            return;
        }

        File file = new File(jarPath);
        mAssetManager = getAssetManager(file.getPath());

        // The AssetManager goes to PluginAssetLoader before the Resources are built, and it is
        // passed even when getAssetManager returned null.
        PluginAssetLoader.applyAssetManager(mAssetManager, CoreInit.sContext);
        resources = getPluginResource(mAssetManager, CoreInit.sContext.getResources());
    }


    public View findId(View view, String tagName) {
        View v = null;

        try {
            // An empty name throws inside the try and is caught, so findId returns null; an
            // unknown name gives -1, which is View.NO_ID, and findViewById returns null for it.
            int viewId = getInstance().getResourceViewId(tagName);
            v = view.findViewById(viewId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }


    public int getAnimId(String str_name, String resourceType) {
        if (TextUtils.isEmpty(str_name)) {
            throw new IllegalArgumentException("str_name can not be null!");
        }

        Class<?> animClass;
        try {
            // resourceType picks the R inner class. For example, "anim" loads R$anim. Like the other
            // lookups, this returns -1 on a missing name or class, and an empty name throws
            // instead.
            animClass = getClassLoader().loadClass("com.norlavio.mob.core.R$" + resourceType);
            Field[] fields = animClass.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().equals(str_name)) {
                    // getInt ignores its argument for a static field, so passing the Class object
                    // reads R's constant; the other field lookups rely on the same rule.
                    return field.getInt(animClass);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 获取加载当前类的插件ClassLoader
     */
    public ClassLoader getClassLoader() {
        // Every reflective R lookup and loadPluginClass go through this loader, so the R classes
        // must be reachable from the loader that defined PluginModel.
        return PluginModel.class.getClassLoader();
    }

    /**
     * 通过反射 获取插件app资源文件id
     */
    public int getColorId(String color_name) {

        if (TextUtils.isEmpty(color_name)) {
            throw new IllegalArgumentException("color_name can not be null!");
        }

        Class<?> color_class;
        try {
            // For example, if R$color declares a field text_main, getColorId("text_main") returns
            // that field's int, and a name with no field falls through to -1.
            color_class = getClassLoader().loadClass("com.norlavio.mob.core.R$color");
            Field[] fields = color_class.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().equals(color_name)) {
                    return field.getInt(color_class);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 通过反射 获取插件app资源文件id
     */
    public float getDimenValues(int id) {
        float v = 0;

        // Returns 0 when resources is null or getDimension throws, for example on the -1 that the
        // id lookups give for an unknown name; otherwise the value is the dimension scaled to
        // pixels by the display metrics.
        if (resources != null) {
            try {
                v = resources.getDimension(id);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return v;

    }

    /**
     * 获取插件 Drawable
     * @param tagName , com.norlavio.mob.core.R$drawable 类内的资源命名
     */
    public Drawable getDrawable(String tagName) {
        Drawable d = null;
        try {
            // Both failure cases come back as null: an unknown name gives id -1, on which
            // getDrawable throws, and a null resources throws on the call; either is caught.
            int drawableId = getInstance().getDrawableId(tagName);
            d = getInstance().getResources().getDrawable(drawableId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;
    }

    /**
     * 通过反射 获取插件app资源文件id
     */
    public int getDrawableId(String drawable_name) {
        if (TextUtils.isEmpty(drawable_name)) {
            throw new IllegalArgumentException("drawable_name can not be null!");
        }

        Class<?> drawable_class;
        try {
            drawable_class = getClassLoader().loadClass("com.norlavio.mob.core.R$drawable");
            Field[] fields = drawable_class.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().equals(drawable_name)) {
                    return field.getInt(drawable_class);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public LayoutInflater getInflater() {
        // Passes CoreInit.sContext, so this returns the cached mInflater, or null when that
        // context is null.
        return getInflater(CoreInit.sContext);
    }

    public View getLayoutView(int layout) {
        // Only -1 is rejected; any other id that resources lacks makes getLayout throw
        // Resources.NotFoundException, which is not caught.
        if (layout == -1)
            throw new IllegalArgumentException(
                    "layout id == -1 or activity is null");
        XmlResourceParser resourceLayout = resources.getLayout(layout);
        if (resourceLayout != null) {
            try {
                // No root is passed, so the inflated view comes back unattached; the finally
                // closes the parser even when inflate throws.
                return getInflater().inflate(resourceLayout, null);
            } finally {
                resourceLayout.close();
            }
        }
        return null;
    }


    /**
     * 获取AssetManager
     */
    public AssetManager getPluginAssetManager() {
        return mAssetManager;
    }


    public int getResourceLayoutId(String layout_name) {
        if (TextUtils.isEmpty(layout_name)) {
            throw new IllegalArgumentException("layout_name can not be null!");
        }

        Class<?> layout_class;
        try {
            // getLayoutView(String) uses this; the -1 it returns for an unknown name then makes
            // getLayoutView(int, LayoutInflater) throw IllegalArgumentException.
            layout_class = getClassLoader().loadClass("com.norlavio.mob.core.R$layout");
            Field[] fields = layout_class.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().equals(layout_name)) {
                    return field.getInt(layout_class);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 通过反射 获取插件app资源文件id
     */
    public int getResourceViewId(String id_name) {
        if (TextUtils.isEmpty(id_name)) {
            throw new IllegalArgumentException("id_name can not be null!");
        }

        Class<?> id_class;
        try {
            // findId uses this lookup, and an id name with no field in R$id returns -1 instead of
            // throwing.
            id_class = getClassLoader().loadClass("com.norlavio.mob.core.R$id");
            Field[] fields = id_class.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().equals(id_name)) {
                    return field.getInt(id_class);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 获取插件内所有的 R 资源
     */
    public Resources getResources() {
        return resources;
    }

    /**
     * 获取 string.xml 内的资源
     */
    public String getString(String name) {

        try {
            // An empty name throws IllegalArgumentException from getStringId, and an unknown name
            // gives -1, on which getString throws; both are caught and become "", as does a null
            // resources.
            int stringId = getStringId(name);
            return resources != null ? resources.getString(stringId) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 通过反射 获取插件app 资源文件id
     */
    public int getStringId(String str_name) {
        if (TextUtils.isEmpty(str_name)) {
            throw new IllegalArgumentException("str_name can not be null!");
        }

        Class<?> str_class;
        try {
            str_class = getClassLoader().loadClass("com.norlavio.mob.core.R$string");
            Field[] fields = str_class.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().equals(str_name)) {
                    return field.getInt(str_class);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取 style.xml 内的资源 id
     */
    public int getStyleId(String tagName) {
        // getIdentifier returns 0 for an unknown name. The package name is fixed, so only styles
        // under com.norlavio.mob.core resolve.
        return getInstance().getResources().getIdentifier(tagName, "style", "com.norlavio.mob.core");
    }

    /**
     * Styleable 可从 library 的 R 文件中获取,
     * 在 com.norlavio.mob.core.R 的内部类 styleable 中查找名为 readableName + "_" + styleableFieldName 的字段,
     * styleableFieldName 表示 attrs.xml 内 readableName 内的属性字段
     */
    public int getStyleableFieldId(String readableName, String styleableFieldName) {
        if (TextUtils.isEmpty(readableName) || TextUtils.isEmpty(styleableFieldName)) {
            throw new IllegalArgumentException("styleableName or styleableFieldName can not be null!");
        }

        String attrsName = readableName + "_" + styleableFieldName;

        try {
            // Unlike its siblings, this method finds R$styleable among the public nested classes
            // of R. It catches Throwable and returns 0 rather than -1 on any miss.
            // For example, "Foo" and "bar" look up the field "Foo_bar".
            Class clz = Class.forName("com.norlavio.mob.core.R");
            Class[] cs = clz.getClasses();
            for (Class c : cs) {
                if (c.getSimpleName().equals("styleable")) {
                    Field[] fs = c.getFields();
                    for (Field f : fs) {
                        if (f.getName().equals(attrsName)) {
                            // The cast unboxes the static int; a matching field of array type
                            // would fail the cast, and the Throwable handler would turn that into
                            // 0.
                            return (Integer) f.get(null);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 通过反射, 获取 com.norlavio.mob.core.R$styleable 内 int[] 类型的字段
     */
    public int[] getStyleableId(String str_name) {
        if (TextUtils.isEmpty(str_name)) {
            throw new IllegalArgumentException("str_name can not be null!");
        }

        Class<?> str_class;
        try {
            str_class = getClassLoader().loadClass("com.norlavio.mob.core.R$styleable");
            Field[] fields = str_class.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().equals(str_name)) {
                    // Reads with field.get(null) because the fields are static, and returns the
                    // int[] of attribute ids for one declare-styleable; a missing name or class
                    // gives null.
                    return (int[]) field.get(null);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过反射 获取插件app资源文件id
     */
    public int getStylesId(String styles_name) {
        if (TextUtils.isEmpty(styles_name)) {
            throw new IllegalArgumentException("styles_name can not be null!");
        }

        Class<?> styles_class;
        try {
            // Reflective counterpart of getStyleId: it reads R$style fields and returns -1 on a
            // miss, where getStyleId returns 0.
            styles_class = getClassLoader().loadClass("com.norlavio.mob.core.R$style");
            Field[] fields = styles_class.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().equals(styles_name)) {
                    return field.getInt(styles_class);
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 将插件内类进行加载
     */
    public Class<?> loadPluginClass(String name) throws ClassNotFoundException {
        // ClassNotFoundException reaches the caller here, unlike the R lookups, which catch it.
        return getClassLoader().loadClass(name);
    }

    public LayoutInflater getInflater(Context context) {
        if (context == null){
            return null;
        }

        // Only CoreInit.sContext gets a cached inflater; any other context receives a new clone on
        // each call. The clone's context is a PluginContextWrapper around the given context.
        if (context == CoreInit.sContext) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(context).cloneInContext(new PluginContextWrapper(context));
            }

            return mInflater;
        }

        return LayoutInflater.from(context).cloneInContext(new PluginContextWrapper(context));
    }

    public View getLayoutView(int layout, LayoutInflater inflater) {

        if (layout == -1 || inflater == null) {
            throw new IllegalArgumentException("layout id == -1 or activity is null");
        }

        // The layout XML always comes from the plugin resources, whatever context the inflater
        // holds.
        XmlResourceParser resourceLayout = resources.getLayout(layout);
        if (resourceLayout != null) {
            try {
                return inflater.inflate(resourceLayout, null);
            } finally {
                resourceLayout.close();
            }
        }

        return null;
    }

    public View getLayoutView(int layout, LayoutInflater inflater, ViewGroup container) {

        if (layout == -1 || inflater == null || container == null) {
            throw new IllegalArgumentException("layout id == -1 or inflater is null or container is null");
        }

        XmlResourceParser resourceLayout = resources.getLayout(layout);
        if (resourceLayout != null) {
            try {
                // The container supplies layout params for the root view, and false keeps the view
                // from being added to it.
                return inflater.inflate(resourceLayout, container, false);
            } finally {
                resourceLayout.close();
            }
        }

        return null;
    }

    public View getLayoutView(String layout_name) {
        // An empty name returns null, unlike the id lookups, which throw for it. An unknown name
        // yields id -1, and getLayoutView(int, LayoutInflater) then throws
        // IllegalArgumentException, which is not caught here.
        if(TextUtils.isEmpty(layout_name)){
            return null;
        }

        int id = getInstance().getResourceLayoutId(layout_name);
        LayoutInflater inflater = getInstance().getInflater();
        // getInflater returns null only when CoreInit.sContext is null, so that is the only case
        // that reaches the final return.
        if (inflater != null){
            return getInstance().getLayoutView(id, inflater);
        }

        return null;
    }
}
