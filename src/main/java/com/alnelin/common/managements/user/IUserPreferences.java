package com.alnelin.common.managements.user;

import android.os.Parcelable;

/**
 * A user's settings (sound, vibration, push).
 */
public interface IUserPreferences extends Parcelable {
}
