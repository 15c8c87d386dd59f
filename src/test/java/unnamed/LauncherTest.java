/*
 * Drives the Launcher end to end in the emulator: a broken entry shows its error Alert, the
 * Headers entry opens its URL box with the run icon, Go against the local server shows status and
 * headers, Go against a closed port shows Error, and Stop resets the app's static state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class LauncherTest
{
    @Test
    public void launchesRequestsAndStopsTheApp() throws Exception
    {
        Phone.start();
        HttpServer server = Phone.serve();
        try
        {
            // A queued setCurrent would hide the error's Alert, which is shown at once.
            if (Phone.access().getCurrent() != lib.Display.mc.home)
            {
                lib.Display.mc.setCurrent(lib.Display.mc.home);
            }
            // Row 1 is selected first; its creation fails, so the Alert is titled "Broken", home
            // returns and that row keeps its plain icon.
            List home = (List) Phone.await(lib.Display.mc.home);
            assertEquals(2, home.size());
            assertEquals("Headers", home.getString(0));
            assertNotNull(home.getImage(0));
            home.setSelectedIndex(1, true);
            Phone.access().commandAction(List.SELECT_COMMAND, home);
            assertEquals("Broken", Phone.await(Alert.class).getTitle());
            Phone.press("OK");
            Phone.await(home);
            assertEquals(-1, Phone.pixel(home.getImage(1), 32, 32));

            home.setSelectedIndex(0, true);
            Phone.access().commandAction(List.SELECT_COMMAND, home);
            TextBox box = (TextBox) Phone.await(TextBox.class);
            assertEquals("http://127.0.0.1:8080/", box.getString());
            assertEquals(0xFF00FF00, Phone.pixel(home.getImage(0), 32, 32));

            // These commands come from TextBoxHandler; after them the box holds the URL twice.
            Phone.press("Copy All");
            Phone.press("Paste Latest");
            assertEquals("http://127.0.0.1:8080/http://127.0.0.1:8080/", box.getString());
            box.setString(Phone.url(server));
            Phone.press("Go");
            Alert reply = (Alert) Phone.await(Alert.class);
            assertEquals("200 OK", reply.getTitle());
            assertTrue(reply.getString(), reply.getString().toLowerCase().indexOf("x-reply: yes") >= 0);
            Phone.press("OK");
            Phone.await(box);
            box.setString(Phone.closedUrl());
            Phone.press("Go");
            assertEquals("Error", Phone.await(Alert.class).getTitle());
            Phone.press("OK");
            Phone.await(box);

            Phone.press("Back");
            Phone.await(home);
            // blockCount is moved off its start value so the check after Stop proves Static.clear
            // ran MemoryReserve's clears and cinitclone.
            MemoryReserve.blockCount = 1;
            Phone.press("Stop");
            assertEquals(384, MemoryReserve.blockCount);
            // The request id count also restarts at 1 after Stop; the request never starts, so it
            // is taken out of f.a_6 by hand.
            RequestThread request = new HeaderRequest("", HeaderViewer.KIND);
            f.a_6.remove(request.id);
            assertEquals(1, request.id.intValue());
            // Stop put back the plain icon.
            assertEquals(-1, Phone.pixel(home.getImage(0), 32, 32));
        }
        finally
        {
            server.stop(0);
        }
    }
}
