package lib;

/**
 * The base class of an app that the launcher runs.
 */
public abstract class MIDlet
{
    // The args of the app being created, for its constructor to read.
    public static String nowmf;
    // Resets the static state of the app's classes when it is stopped; null when it has none.
    public Stack stack;

    /**
     * Starts the app, or shows it again.
     */
    public abstract void startApp();
}
