package com.alnelin.common.activities;

/**
 * The base of the app's screens: the screen template with its reply handler.
 */
public abstract class BaseCommonActivity extends PureHandlerActivity {
}
