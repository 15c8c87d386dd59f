/*
 * Drives a TextBox through its TextBoxHandler on a running phone display. It presses menu commands
 * and arrow keys, then checks the text, the handler's clipboard and which screen is current. The
 * test is itself the listener handed to the handler, so heard records any command passed on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class TextBoxHandlerTest implements CommandListener
{
    private TextBox box;
    private TextBoxHandler handler;
    /**
     * Stays null while the handler handles each press itself.
     */
    private Command heard;

    public void commandAction(Command c, Displayable d)
    {
        this.heard = c;
    }

    @Before
    public void show() throws Exception
    {
        Phone.start();
        this.box = new TextBox("T", "hello world", 100, TextField.ANY);
        this.handler = new TextBoxHandler(this.box, lib.Display.mc, this, true);
        this.box.addCommand(new Command("Own", Command.SCREEN, 1));
        lib.Display.mc.setCurrent(this.box);
        // Keys and presses are sent only once the box is current.
        Phone.await(this.box);
    }

    @Test
    public void marksCutsCopiesAndUnmarks() throws Exception
    {
        Phone.press("Mark");
        Phone.press("UnMark");
        // Pressing null returns the menu labels, which UnMark has restored to the unmarked set.
        assertEquals("[Mark][Own][Paste-Clipboard][Paste Latest][Copy All]", Phone.press(null));

        Phone.key(KeyEvent.VK_LEFT, 6);
        Phone.press("Mark");
        Phone.press("Copy");
        // The cursor sits at 5 (11 minus 6), and Mark then Copy with no movement selects nothing.
        assertEquals(0, this.handler.HandlerClipboard.size());
        // Moving right to 11 selects " world" (5 to 11) for the second Copy.
        Phone.key(KeyEvent.VK_RIGHT, 6);
        Phone.press("Copy");

        Phone.press("Mark");
        Phone.key(KeyEvent.VK_LEFT, 5);
        // Marking at 11 and moving left 5 cuts "world" and adds it after " world".
        Phone.press("Cut");
        assertEquals("hello ", this.box.getString());
        assertEquals("[ world, world]", this.handler.HandlerClipboard.toString());
        Phone.press("Paste Latest");
        assertEquals("hello world", this.box.getString());
        assertTrue(this.heard == null);

        // an edit after Mark leaves the mark stale: Cut takes nothing
        Phone.key(KeyEvent.VK_LEFT, 11);
        Phone.press("Mark");
        this.box.delete(6, 5);
        Phone.key(KeyEvent.VK_RIGHT, 3);
        Phone.press("Cut");
        assertEquals("hello ", this.box.getString());
    }

    @Test
    public void clipboardListPastesDeletesAndClears() throws Exception
    {
        Phone.press("Paste-Clipboard");
        // The pause lets any screen switch happen before checking that the box, with an empty
        // clipboard, is still shown.
        Thread.sleep(300);
        assertSame(this.box, Phone.access().getCurrent());
        Phone.press("Own");
        assertEquals("Own", this.heard.getLabel());

        Phone.press("Copy All");
        Phone.press("Paste-Clipboard");
        // the list's select key
        Phone.access().commandAction(this.handler.ListCmd[0], Phone.await(List.class));
        Phone.await(this.box);
        assertEquals("hello worldhello world", this.box.getString());

        Phone.press("Copy All");
        Phone.press("Paste-Clipboard");
        List list = (List) Phone.await(List.class);
        assertEquals(2, list.size());
        Phone.press("Delete from List");
        // Deleting drops the older "hello world" entry, leaving one clipboard item.
        assertEquals("hello worldhello world", list.getString(0));
        assertEquals(1, this.handler.HandlerClipboard.size());
        Phone.press("Clear List");
        // Clear List empties both, so the sum is zero.
        assertEquals(0, list.size() + this.handler.HandlerClipboard.size());
        Phone.press("Cancel");
        Phone.await(this.box);
    }
}
