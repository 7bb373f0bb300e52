/*
 * Checks the plugin frame in a HostSession. PluginModel resolves layouts, views, drawables and ids
 * by name in the plugin resources. A shell activity finishes when its page class is missing or
 * unknown, and FileHelper gives a file's MD5 as hex.
 */
package com.norlavio.example;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.plugin.path.FileHelper;

import com.norlavio.mob.core.R;
import com.norlavio.mob.core.base.frame.PluginModel;
import com.norlavio.mob.shell.core.activity.StandardActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FrameJobTest extends HostSession {

    @Test
    public void pluginResourcesComeFromTheJarInTheFilesDir() throws Exception {
        start("{}");
        PluginModel plugin = PluginModel.getInstance();
        // Layout looked up by name; the inflated view carries the plugin's generated ids.
        View layout = plugin.getLayoutView("sdk_interstitial_style01_layout");
        assertTrue(layout.findViewById(R.id.interstitial_title_text) instanceof TextView);
        assertNotNull(plugin.findId(plugin.getLayoutView("sdk_hot_splash_layout_activity"), "splash_container"));
        assertNotNull(plugin.getDrawable("sdk_novel_ad_ctr_btn_bg_night"));
        // -1 marks a name with no layout, and an empty name gives no view at all.
        assertEquals(-1, plugin.getResourceLayoutId("no_such_layout"));
        assertNull(plugin.getLayoutView(""));
    }

    @Test
    public void aShellWithoutAPageClassFinishes() throws Exception {
        start("{}");
        // With no mobAds.load_class_name extra there is no page to create, so the shell finishes.
        Activity shell = HostApp.launch(new Intent(HostApp.app, StandardActivity.class));
        assertTrue(shell.isFinishing());
        // A class name that does not resolve ends the same way.
        shell = HostApp.launch(new Intent(HostApp.app, StandardActivity.class).putExtra("mobAds.load_class_name", "no.such.Page"));
        assertTrue(shell.isFinishing());
    }

    @Test
    public void fileMd5IsTheHexOfTheDigest() throws Exception {
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes("UTF-8"));
        // Digest of the three bytes of abc, written as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileHelper.getFileMd5(file));
        // A null file gives an empty string rather than an exception.
        assertEquals("", FileHelper.getFileMd5(null));
    }
}
