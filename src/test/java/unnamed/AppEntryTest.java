/*
 * Tests that AppEntry.getInstance splits a spec into trimmed name, icon path, class name and an
 * args string, that newInstance creates the class with those args in MIDlet.nowmf and a Static
 * stack, and that updateIcon scales to iconwidth by iconheight while runimg draws a green mark
 * over a copy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class AppEntryTest
{
    static String args;

    public static class Probe extends lib.MIDlet
    {
        public Probe()
        {
            // Records nowmf as the constructor sees it, which is where newInstance leaves the
            // args.
            args = nowmf;
        }

        public void startApp()
        {
        }
    }

    @Before
    public void start() throws Exception
    {
        Phone.start();
    }

    @Test
    public void parsesSpecAndCreatesTheAppWithItsArgsAndStatic()
    {
        // Everything after the third comma, commas included, stays one args string, trimmed only
        // at its ends.
        AppEntry entry = AppEntry.getInstance(" Probe , /no/such.png , unnamed.AppEntryTest$Probe , a, b,c ");
        assertEquals("Probe", entry.name);
        assertEquals("unnamed.AppEntryTest$Probe", entry.classname);
        // the default icon, blank
        assertEquals(48, entry.icon.getWidth());
        // -1 is opaque white, so the default icon for a missing path is blank at its middle.
        assertEquals(-1, Phone.pixel(entry.icon, 32, 32));
        lib.MIDlet app = entry.newInstance();
        assertEquals("a, b,c", args);
        assertTrue(app.stack instanceof Static);
    }

    @Test
    public void scalesIconsAndDrawsThePlayTriangle()
    {
        int[] rgb = new int[96 * 96];
        for (int i = 0; i < rgb.length; ++i)
        {
            rgb[i] = 0xFF000000 | i;
        }
        AppEntry entry = AppEntry.getInstance("A, /none.png, unnamed.A, ");
        entry.icon = Image.createRGBImage(rgb, 96, 96, true);
        entry.updateIcon();
        assertEquals(48, entry.icon.getHeight());
        // Pixel (7,5) of the 48 icon comes from (14,10) of the 96 source, so scaling by half reads
        // every second pixel.
        assertEquals(0xFF000000 | 10 * 96 + 14, Phone.pixel(entry.icon, 7, 5));

        Image run = AppEntry.runimg(entry.icon);
        assertEquals(0xFF00FF00, Phone.pixel(run, 32, 32));
        assertEquals(0xFF00FF00, Phone.pixel(run, 46, 39));
        assertEquals(Phone.pixel(entry.icon, 33, 32), Phone.pixel(run, 33, 32));

        AppEntry.iconwidth = AppEntry.iconheight = 24;
        try
        {
            entry.updateIcon();
            assertEquals(24, entry.icon.getWidth());
            // At 24 the step is 4, so (7,5) reads source pixel (28,20).
            assertEquals(0xFF000000 | 20 * 96 + 28, Phone.pixel(entry.icon, 7, 5));
        }
        finally
        {
            // Put back so later tests see 48.
            AppEntry.iconwidth = AppEntry.iconheight = 48;
        }
    }
}
