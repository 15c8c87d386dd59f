/*
 * Starts MicroEmulator headless with the Launcher, then lets tests read the shown screen, poll
 * until a screen appears, invoke commands by label, press keys, read a pixel and run a local HTTP
 * server. start keys off lib.Display.mc, which the Launcher sets on its first startApp, so once it
 * is set, later calls do not start the emulator again and tests share one Launcher and its
 * statics. Screen changes can be queued, so tests call await after each action before reading the
 * screen.
 */
package unnamed;

import static org.junit.Assert.fail;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.ui.CommandUI;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Starts the Launcher once in MicroEmulator, headless, works its screens as a user's keys do, and
 * serves HTTP on 127.0.0.1.
 */
final class Phone
{
    // the last request that serve() answered
    static String method, contentType, body;

    static synchronized void start() throws Exception
    {
        if (lib.Display.mc == null)
        {
            // Set before the emulator starts so AWT runs without a window.
            System.setProperty("java.awt.headless", "true");
            // The system class loader lets the tests and the app share classes, so the statics the
            // tests read are the ones the app sets.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.Launcher"});
        }
    }

    static DisplayAccess access()
    {
        // The display of whichever MIDlet the emulator is running now.
        return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
    }

    /**
     * Waits until the screen shown is this one, or of this class, and gives it.
     */
    static Displayable await(Object screen) throws InterruptedException
    {
        // Polls 1000 times at 10 ms, about ten seconds, then fails naming the screen shown.
        for (int i = 0; i < 1000; ++i)
        {
            Displayable shown = access().getCurrent();
            // A Class argument matches any instance, so await(Alert.class) takes whichever Alert
            // is shown.
            if (screen == shown || screen instanceof Class && ((Class) screen).isInstance(shown))
            {
                return shown;
            }
            Thread.sleep(10);
        }
        fail("shown: " + access().getCurrent() + ", not " + screen);
        return null;
    }

    /**
     * Presses the command with this label on the screen shown; with null, gives the labels.
     */
    static String press(String label)
    {
        // Only the shown screen's commands are searched; labels gathers each label for the failure
        // message or the null call.
        Vector commands = access().getCurrentUI().getCommandsUI();
        String labels = "";
        for (int i = 0; i < commands.size(); ++i)
        {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label))
            {
                // Delivered to the shown screen as a real press would be, reaching whatever
                // listener that screen has.
                access().commandAction(command, access().getCurrent());
                return label;
            }
            labels += "[" + command.getLabel() + "]";
        }
        if (label != null)
        {
            fail("no " + label + " in " + labels);
        }
        return labels;
    }

    /**
     * Presses a key, KeyEvent.VK_LEFT for example, this many times.
     */
    static void key(int code, int times)
    {
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        // The event only serves to look up the emulator's button for the key code; each repetition
        // sends a press and a release.
        KeyEvent event = new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        for (int i = 0; i < times; ++i)
        {
            input.buttonPressed(input.getButton(event), event.getKeyChar());
            input.buttonReleased(input.getButton(event), event.getKeyChar());
        }
    }

    static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    /**
     * Answers every request "200 OK" with the header X-Reply: yes.
     */
    static HttpServer serve() throws IOException
    {
        // Port 0 lets the system pick a free port, which url reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler()
        {
            public void handle(HttpExchange exchange) throws IOException
            {
                // Kept in static fields so a test can check the last method, content type and
                // first line of body.
                method = exchange.getRequestMethod();
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                body = new BufferedReader(new InputStreamReader(exchange.getRequestBody())).readLine();
                exchange.getResponseHeaders().set("X-Reply", "yes");
                // Length 2 matches the "ok" body written next.
                exchange.sendResponseHeaders(200, 2);
                exchange.getResponseBody().write("ok".getBytes());
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String url(HttpServer server)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // a URL where nothing listens
    static String closedUrl() throws IOException
    {
        // Closing frees the port, so a connection to it is refused as long as nothing takes the
        // port again.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }
}
