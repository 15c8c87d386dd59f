package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.MIDlet;

/**
 * The program's own app: a TextBox with a URL, "Go" requests it and shows the reply's status line
 * and headers, "Back" shows the launcher.
 */
public class HeaderViewer extends MIDlet implements CommandListener, ReplyListener
{
    // the request kind whose replies this app shows
    static final int KIND = 1;
    private final String url = MIDlet.nowmf;
    private TextBox box;
    private final Command go = new Command("Go", Command.OK, 1);
    private final Command back = new Command("Back", Command.BACK, 1);

    public void startApp()
    {
        if (this.box == null)
        {
            f.listen(KIND, this);
            this.box = new TextBox("URL", this.url, 256, TextField.ANY);
            new TextBoxHandler(this.box, Display.mc, this, true);
            this.box.addCommand(this.go);
            this.box.addCommand(this.back);
        }

        Display.mc.setCurrent(this.box);
    }

    public void commandAction(Command c, Displayable d)
    {
        if (c == this.go)
        {
            new HeaderRequest(this.box.getString(), KIND).start();
        }
        else if (c == this.back)
        {
            Display.mc.setCurrent(Display.mc.home);
        }
    }

    public void replied()
    {
        StringBuffer text = new StringBuffer();
        Vector headers = f.A_4.list(f.A_4.value(1));

        for (int i = 0; headers != null && i < headers.size(); i += 2)
        {
            text.append(headers.elementAt(i)).append(": ").append(headers.elementAt(i + 1)).append('\n');
        }

        show(f.A_4.string(f.A_4.value(0)), text.toString());
    }

    public void released(int code)
    {
        show("Code", String.valueOf(code));
    }

    // Shows the text in an Alert until it is dismissed.
    static void show(String title, String text)
    {
        Alert alert = new Alert(title, text, null, null);
        alert.setTimeout(Alert.FOREVER);
        Display.mc.setCurrent(alert);
    }
}
