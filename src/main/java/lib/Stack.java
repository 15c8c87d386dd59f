package lib;

/**
 * Resets the static state of an app's classes when the app is stopped.
 */
public abstract class Stack
{
    public abstract void clear();
}
