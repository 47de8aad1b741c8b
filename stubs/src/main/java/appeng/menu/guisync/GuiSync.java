package appeng.menu.guisync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for AE2's marker of a menu field sent to the client; here both share one process. */
@Retention(RetentionPolicy.RUNTIME)
public @interface GuiSync {
    int value();
}
