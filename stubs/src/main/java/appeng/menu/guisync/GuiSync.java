package appeng.menu.guisync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for AE2's marker of a synced menu field. */
@Retention(RetentionPolicy.RUNTIME)
public @interface GuiSync {
    int value();
}
