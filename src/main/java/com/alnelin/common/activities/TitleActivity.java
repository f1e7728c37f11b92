package com.alnelin.common.activities;

/**
 * The base of the screens with a title bar.
 */
public abstract class TitleActivity extends BaseCommonActivity {
}
