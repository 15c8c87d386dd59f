/*
 * Reads /apps.txt into AppEntry objects shown in an IMPLICIT List, and starts, reshows or stops
 * the app behind each row. The list, Display.mc and running are built only on the first startApp;
 * later calls just show the list again. entries, the list rows and running share one index, so row
 * i is entry i and running[i] is its app or null. Selecting a row creates the app if needed, swaps
 * in the run icon and calls its startApp; Stop destroys it and puts the plain icon back.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import lib.Display;
import lib.MIDlet;

/**
 * The launcher: lists the apps of /apps.txt, starts the selected one and stops it with "Stop".
 */
public class Launcher extends javax.microedition.midlet.MIDlet implements CommandListener
{
    private List list;
    private final Vector entries = new Vector();
    // the running app of each entry, or null
    private MIDlet[] running;
    private final Command stop = new Command("Stop", Command.STOP, 1);

    protected void startApp()
    {
        if (this.list == null)
        {
            this.list = new List("Apps", List.IMPLICIT);
            // Set before any app is created, since apps such as HeaderViewer read Display.mc in
            // their startApp.
            Display.mc = new Display(javax.microedition.lcdui.Display.getDisplay(this), this.list);
            StringBuffer line = new StringBuffer();

            try
            {
                InputStream in = this.getClass().getResourceAsStream("/apps.txt");
                InputStreamReader reader = new InputStreamReader(in, "UTF-8");

                // The loop makes one more pass at end of stream while a line is buffered, so a
                // last line with no newline still becomes an entry: "A,x,y" at end of file arrives
                // with c = -1 and takes the else branch.
                for (int c = reader.read(); c >= 0 || line.length() > 0; c = reader.read())
                {
                    if (c >= 0 && c != '\n')
                    {
                        line.append((char) c);
                    }
                    else
                    {
                        // Blank lines, including the one after a final newline, add no entry.
                        if (line.toString().trim().length() > 0)
                        {
                            AppEntry entry = AppEntry.getInstance(line.toString());
                            this.entries.addElement(entry);
                            this.list.append(entry.name, entry.icon);
                        }
                        line.setLength(0);
                    }
                }

                reader.close();
            }
            catch (IOException exception)
            {
                exception.printStackTrace();
            }

            // Sized after reading, so it matches entries even when an IOException stopped reading
            // early.
            this.running = new MIDlet[this.entries.size()];
            this.list.addCommand(this.stop);
            this.list.setCommandListener(this);
        }

        Display.mc.setCurrent(this.list);
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    public void commandAction(Command c, Displayable d)
    {
        // Both the implicit select and Stop act on the selected row; with no row selected nothing
        // happens.
        int i = this.list.getSelectedIndex();

        if (i < 0)
        {
            return;
        }

        AppEntry entry = (AppEntry) this.entries.elementAt(i);

        if (c == this.stop)
        {
            if (this.running[i] != null)
            {
                entry.destroy(this.running[i]);
                // Clearing the slot makes the next select create a new app rather than reshow the
                // destroyed one.
                this.running[i] = null;
                this.list.set(i, entry.name, entry.icon);
            }
            return;
        }

        if (this.running[i] == null)
        {
            // A failure has already shown its error.
            MIDlet app = entry.newInstance();

            if (app == null)
            {
                return;
            }

            this.running[i] = app;
            this.list.set(i, entry.name, AppEntry.runimg(entry.icon));
        }

        // Runs for a new app and again for one already running, which HeaderViewer treats as
        // showing its screen again.
        this.running[i].startApp();
    }
}
