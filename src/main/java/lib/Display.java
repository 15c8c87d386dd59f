package lib;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

import unnamed.AppEntry;

/**
 * The phone's display that the launcher and its apps share.
 */
public class Display
{
    // The display in use.
    public static Display mc;
    // The launcher's list.
    public final Displayable home;
    private final javax.microedition.lcdui.Display display;

    public Display(javax.microedition.lcdui.Display display, Displayable home)
    {
        this.display = display;
        this.home = home;
    }

    public void setCurrent(Displayable displayable)
    {
        this.display.setCurrent(displayable);
    }

    /**
     * Shows the error in an Alert titled with the entry's name, and then home.
     */
    public void showError(Throwable throwable, AppEntry entry)
    {
        Alert alert = new Alert(entry.name, throwable.toString(), null, AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        this.display.setCurrent(alert, this.home);
    }
}
