package io.rong.callkit.addValue;

import com.alnelin.common.activities.TitleActivity;

/**
 * The call kit's title screen: the project's screen template with its title bar (back button,
 * title, right button, divider).
 */
public abstract class TitleAct extends TitleActivity {
}
