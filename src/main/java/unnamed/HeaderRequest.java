package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import lib.Display;

/**
 * The program's request: reads the head of the reply and hands it to the listener of its kind.
 */
public class HeaderRequest extends RequestThread
{
    public HeaderRequest(String url, int kind)
    {
        super(url, kind);
    }

    public void read(DataInputStream in) throws IOException
    {
        this.readResponse(in);
        this.finish();
    }

    public void onError(String s)
    {
        Alert alert = new Alert("Error", s, null, AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        Display.mc.setCurrent(alert);
    }
}
