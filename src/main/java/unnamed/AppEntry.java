/*
 * Describes one launchable application entry parsed from a comma-separated spec of name, icon
 * resource path, class name and argument text. getInstance parses the spec, loads the icon or
 * falls back to the shared default image, and scales it to the fixed icon size. newInstance passes
 * the stored arguments through MIDlet.nowmf, then creates the application class by reflection and
 * attaches an object of the class Static from the same package, cast to Stack. destroy clears that
 * Stack again, and runimg returns a copy of an image with a green marker drawn in its lower right
 * part.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import lib.Display;
import lib.MIDlet;
import lib.Stack;

public class AppEntry
{
    public String name;
    public String classname;
    public Image icon;
    private String args;
    private static Image defaultIcon;
    private String staticClassName;
    protected static int iconwidth;
    protected static int iconheight;

    /**
     * Icons are scaled to 48 by 48; if the default resource image cannot be loaded, a blank 20 by
     * 20 mutable image takes its place.
     */
    static
    {
        iconwidth = 48;
        iconheight = 48;
        
        try
        {
            defaultIcon = Image.createImage("/Norvz177/mid.png");
        }
        catch (Throwable throwable)
        {
            defaultIcon = Image.createImage(20, 20);
        }
    }

    /**
     * Empties the Stack attached in newInstance; a midlet without one is left untouched.
     */
    public void destroy(MIDlet midlet)
    {
        if (midlet.stack != null)
        {
            midlet.stack.clear();
        }
    }

    /**
     * The spec needs at least three commas, or indexOf returns -1 and substring throws. For
     * example "Chat, /c.png, a.Main, x=1" gives name "Chat", the icon from "/c.png", class
     * "a.Main", static class "a.Static" and args "x=1"; all text after the third comma, commas
     * included, goes to args.
     */
    public static AppEntry getInstance(String spec)
    {
        AppEntry appentry = new AppEntry();
        int i = spec.indexOf(',');
        appentry.name = spec.substring(0, i++).trim();
        int j = spec.indexOf(',', i);
        Image image;

        // Any failure to load the icon, such as a bad path, falls back to the shared default icon.
        try
        {
            image = Image.createImage(spec.substring(i, j++).trim());
        }
        catch (Exception exception)
        {
            image = AppEntry.defaultIcon;
        }

        AppEntry.scaleIcon(image, appentry);
        int k = spec.indexOf(',', j);
        appentry.classname = spec.substring(j, k++).trim();
        // The class's package plus ".Static"; for example, "a.Main" gives "a.Static".
        appentry.staticClassName = appentry.classname.substring(0, appentry.classname.lastIndexOf('.') + 1) + "Static";
        appentry.args = spec.substring(k).trim();
        return appentry;
    }

    public MIDlet newInstance()
    {
        // The arguments are set in the static field before the constructor runs, so the new
        // instance can read them while it is built.
        MIDlet.nowmf = this.args;
        MIDlet midlet = null;

        try
        {
            Stack stack;

            // The Static companion class is optional: any failure to load or create it leaves the
            // stack null.
            try
            {
                stack = (Stack) Class.forName(this.staticClassName).newInstance();
            }
            catch (Throwable throwable)
            {
                stack = null;
            }

            midlet = (MIDlet) Class.forName(this.classname).newInstance();
            midlet.stack = stack;
        }
        catch (Throwable throwable1)
        {
            // A failure to create the main class is reported with this entry and null is returned.
            Display.mc.showError(throwable1, this);
        }

        return midlet;
    }

    /**
     * Nearest-neighbour scaling in two passes: each row is first resampled to the target width,
     * then each column to the target height. Images already at the target size, or targets of 1
     * pixel or less, are kept as they are. For a 96 by 24 image and a 48 by 48 target, f1 is 2 so
     * every second column is kept, and f is 0.5 so each source row appears twice.
     */
    private static void scaleIcon(Image image, AppEntry appentry)
    {
        int i = AppEntry.iconwidth;
        int j = AppEntry.iconheight;
        int k = image.getWidth();
        int l = image.getHeight();

        if (i == k && l == j || i <= 1 || j <= 1)
        {
            appentry.icon = image;
            return;
        }

        int ai[] = new int[k * l];
        image.getRGB(ai, 0, k, 0, 0, k, l);
        float f = (float) l / (float) j;
        float f1 = (float) i == 0.0F ? f : (float) k / (float) i;
        int i1 = (int)(i == 0 ? (float)k / f1 : (float)i);
        int ai1[] = new int[i1 * l];

        for (int j1 = 0; j1 < l; ++j1)
        {
            for (int k1 = 0; k1 < i1; ++k1)
            {
                ai1[j1 * i1 + k1] = ai[(int)((float) k1 * f1) + j1 * k];
            }
        }

        int ai2[] = new int[i1 * j];

        for (int l1 = 0; l1 < i1; ++l1)
        {
            for (int i2 = 0; i2 < j; ++i2)
            {
                ai2[l1 + i1 * i2] = ai1[l1 + i1 * (int)((float) i2 * f)];
            }
        }

        appentry.icon = Image.createRGBImage(ai2, i1, j, true);
    }

    /**
     * For a 48 by 48 image z and p are 16, so rows 32 to 38 get runs of 1, 3, ..., 13 pixels
     * starting at column 32, and rows 39 to 46 get runs of 15, 13, ..., 1, forming a triangle that
     * points right.
     */
    public static Image runimg(Image image)
    {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] x = new int[(w * h)];
        image.getRGB(x, 0, w, 0, 0, w, h);
        int z = w/3, y = 1, p = h/3, row = (h - p);

        // draw a green "play" triangle in the lower right corner
        while(y < (p - 2))
        {
            for(int s = (w - z); s < w - (z - y); s++)
            {
                x[s + (w * row)] = 0xFF00FF00;
            }
            y += 2;
            row += 1;
        }
        while(y > 0)
        {
            for(int s = (w - z); s < w - (z - y); s++)
            {
                x[s + (w * row)] = 0xFF00FF00;
            }
            y -= 2;
            row += 1;
        }
        return Image.createRGBImage(x, w, h, true);
    }

    /**
     * Rescales the current icon to the present iconwidth and iconheight values.
     */
    protected void updateIcon()
    {
        AppEntry.scaleIcon(this.icon, this);
    }
}
