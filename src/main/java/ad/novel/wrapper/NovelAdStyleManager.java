/*
 * Supplies reader-theme-dependent styling for novel ads and picks the renderer for each ad. One
 * shared instance registers prefsListener on the sdk_sp_config preferences when it is built. When
 * current_reader_bg changes, that listener passes the new colour to every ColorChangeListener
 * added through addListener. The colour and drawable getters read current_reader_bg on each call,
 * defaulting to #F4E3B9, and map it to fixed values. createStyle chooses a BaseNovelAdStyle
 * subclass from the request's style code and the ad's pattern type.
 */
package ad.novel.wrapper;

import app.plugin.path.PrefsHelper;
import ad.novel.contract.BaseNovelAdStyle;
import ad.novel.contract.ColorChangeListener;
import ad.novel.contract.NativeAdRenderer;
import ad.novel.chapter.BottomBannerStyle;
import ad.novel.chapter.ExitDialogStyle;
import ad.novel.chapter.NovelChapterStyleAd;
import ad.novel.chapter.NovelTopStyleAd;
import ad.novel.chapter.NovelVideoStyleAd;
import ad.novel.chapter.PlayerBottomStyle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.norlavio.mob.core.CoreInit;
import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.core.nativead.base.INativeAdData;
import com.norlavio.mob.core.nativead.bean.NativeAdRequestParams;

import java.util.concurrent.CopyOnWriteArrayList;

public class NovelAdStyleManager {
    /**
     * Copy-on-write list: the preference callback iterates over a snapshot, so adding or removing
     * listeners during a notification does not throw ConcurrentModificationException and only
     * affects later changes.
     */
    public final CopyOnWriteArrayList<ColorChangeListener> listeners = new CopyOnWriteArrayList<ColorChangeListener>();

    public static NovelAdStyleManager instance;
    /**
     * Kept in a field because SharedPreferences holds registered change listeners only weakly, and
     * an unreferenced lambda could be collected and stop firing. One try surrounds the whole loop,
     * so a listener that throws stops the remaining ones from being notified for that change.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener = (sharedPreferences, key) -> {
        try {
            if (TextUtils.equals(key, "current_reader_bg")) {
                String currentReaderBg = sharedPreferences.getString("current_reader_bg", "#F4E3B9");
                for (ColorChangeListener colorListener : listeners) {
                    colorListener.onColorChanged(currentReaderBg);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    };

    public NovelAdStyleManager() {
        try {
            if (prefsListener != null) {
                // A failure here, such as CoreInit.sContext still being null, is only printed, and
                // the instance is then created without colour updates.
                CoreInit.sContext.getSharedPreferences("sdk_sp_config", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(prefsListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NovelAdStyleManager getInstance() {
        // Created once under the class lock, so only the first call registers the preference
        // listener.
        if (instance == null) {
            synchronized (NovelAdStyleManager.class) {
                if (instance == null) {
                    instance = new NovelAdStyleManager();
                }
            }
        }
        return instance;
    }

    public Drawable getCtrBtnBackground() {

        // Only #101010 switches to the night drawable; every other background, the default
        // included, uses variant 1.
        String currentReaderBg = PrefsHelper.getConfigString("current_reader_bg", "#F4E3B9");


        if (TextUtils.equals("#101010", currentReaderBg)) {
            return PluginModel.getInstance().getDrawable("sdk_novel_ad_ctr_btn_bg_night");
        }
        return PluginModel.getInstance().getDrawable("sdk_novel_ad_ctr_btn_bg_1");
    }

    public String getCtrBtnTextColor() {
        String currentReaderBg = PrefsHelper.getConfigString("current_reader_bg", "#F4E3B9");
        if (TextUtils.equals("#101010", currentReaderBg)) {
            return "#E8FFFFFF";
        }
        return "#E8FFFFFF";
    }


    /**
     * The same #101010 test applies to the secondary and tertiary colours, and all other
     * backgrounds share #59462E.
     */
    public String getSecondaryTextColor() {
        String currentReaderBg = PrefsHelper.getConfigString("current_reader_bg", "#F4E3B9");

        if(TextUtils.equals("#101010", currentReaderBg)){
            return "#FFA5AAAE";
        }
        return "#59462E";
    }
    public String getTertiaryTextColor() {
        String currentReaderBg = PrefsHelper.getConfigString("current_reader_bg", "#F4E3B9");
        if(TextUtils.equals("#101010", currentReaderBg)){
            return "#FFAFAFAF";
        }
        return "#59462E";
    }

    /**
     * Each of six known backgrounds maps to its own border colour, and an unmatched value,
     * including the default #F4E3B9, falls through to #FFF0CB. Matching is an exact string
     * comparison, so a lowercase or otherwise formatted hex string is unmatched.
     */
    public String getCardBorderColor(){
        String currentReaderBg = PrefsHelper.getConfigString("current_reader_bg", "#F4E3B9");

        if (TextUtils.equals("#E1EDF6", currentReaderBg)) {
            return "#CAE1F2";
        }
        if (TextUtils.equals("#F6E8EA", currentReaderBg)) {
            return "#F3D9DD";
        }
        if (TextUtils.equals("#E8F6E8", currentReaderBg)) {
            return "#CCE5CC";
        }
        if (TextUtils.equals("#D7D7D7", currentReaderBg)) {
            return "#CECECE";
        }

        if (TextUtils.equals("#DDCEC29C", currentReaderBg)) {
            return "#BAAF8A";
        }

        if (TextUtils.equals("#101010", currentReaderBg)) {
            return "#3A3A3A";
        }
        return "#FFF0CB";
    }

    /**
     * CopyOnWriteArrayList.remove drops only the first matching entry, so a listener added twice
     * still gets notified once after one removal.
     */
    public void removeListener(ColorChangeListener colorListener) {
        try {
            listeners.remove(colorListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when extra, adData or the params are missing, and for codes 10002 and 10003
     * when the ad has either video pattern. For example, code 10002 with NATIVE_VIDEO gives null,
     * while code 10001 with NATIVE_VERTICAL_VIDEO gives NovelVideoStyleAd. Callers must handle a
     * null return.
     */
    public NativeAdRenderer createStyle(NativeAdRequestParams novelStyleParams, Object extra, INativeAdData adData, String pageStyleName) {
        if (extra == null || adData == null || novelStyleParams == null) {
            return null;
        }
        int adStyleCodeId = novelStyleParams.getAdStyleCodeId();
        BaseNovelAdStyle novelStyle = null;
        switch (adStyleCodeId) {
            case 10001:
                if (adData.getAdPatternType() == INativeAdData.NATIVE_VERTICAL_VIDEO) {
                    novelStyle = new NovelVideoStyleAd(pageStyleName);
                } else {
                    novelStyle = new NovelChapterStyleAd(pageStyleName);
                }
                break;
            case 10002:
                //样式二，底部banner广告
                if (adData.getAdPatternType() != INativeAdData.NATIVE_VERTICAL_VIDEO && adData.getAdPatternType() != INativeAdData.NATIVE_VIDEO) {
                    novelStyle = new BottomBannerStyle(novelStyleParams, extra, pageStyleName);
                } else {
                    return null;
                }
                break;
            case 10003:
                if (adData.getAdPatternType() != INativeAdData.NATIVE_VERTICAL_VIDEO && adData.getAdPatternType() != INativeAdData.NATIVE_VIDEO) {
                    novelStyle = new ExitDialogStyle(pageStyleName);
                } else {
                    return null;
                }
                break;
            // Codes 10004 and 10005 do not look at the pattern type.
            case 10004:
                novelStyle = new NovelTopStyleAd(pageStyleName);
                break;
            case 10005:
                novelStyle = new PlayerBottomStyle(pageStyleName);
                break;
            default:
                //默认为样式一，章节列表广告
                novelStyle = new NovelChapterStyleAd(pageStyleName);
                break;
        }
        return novelStyle;
    }

    public Drawable getBottomBannerBtnBackground() {
        // Same #101010 rule as getCtrBtnBackground, using the bottom-banner drawables.
        String currentReaderBg = PrefsHelper.getConfigString("current_reader_bg", "#F4E3B9");
        if (TextUtils.equals("#101010", currentReaderBg)) {
            return PluginModel.getInstance().getDrawable("sdk_novel_ad_bottom_banner_ctr_btn_bg_night");
        }
        return PluginModel.getInstance().getDrawable("sdk_novel_ad_bottom_banner_ctr_btn_bg_1");
    }


    /**
     * Duplicates are not filtered, so one listener added twice is called twice per colour change.
     */
    public void addListener(ColorChangeListener colorListener) {
        try {
            listeners.add(colorListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
