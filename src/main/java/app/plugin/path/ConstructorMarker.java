package app.plugin.path;

/**
 * 构造函数标记
 */
public class ConstructorMarker {
}
