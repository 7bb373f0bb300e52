/*
 * Callback that receives a new color; BaseNovelAdStyle registers one that forwards it to
 * applyColor.
 */
package ad.novel.contract;

public interface ColorChangeListener {
    void onColorChanged(String color);
}
