package unnamed;

import lib.Stack;

/**
 * The registry of this package's classes with static state; clear() resets each class that has
 * loaded.
 */
public class Static extends Stack
{
    // loaded[n] is set once class n has loaded: 2 is MemoryReserve, 6 is RequestThread.
    private static final boolean[] loaded = new boolean[7];

    public static void regClass(int n)
    {
        loaded[n] = true;
    }

    public void clear()
    {
        if (loaded[2])
        {
            MemoryReserve.clears();
            MemoryReserve.cinitclone();
        }
        if (loaded[6])
        {
            RequestThread.clears();
            RequestThread.cinitclone();
        }
    }
}
