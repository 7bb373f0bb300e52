/*
 * Example host, not part of the plugin: the host's translucent shell (its theme is set in the
 * example's manifest); it forwards to TransferActivity as StandardActivity does.
 */
package com.norlavio.mob.shell.core.activity;

public class StandardTranslucentActivity extends StandardActivity {
}
