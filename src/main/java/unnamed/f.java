package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.microedition.io.HttpConnection;

/**
 * The program's core: the memory it may use, its running requests, the listeners that wait for
 * their replies, and the reply that a request writes.
 */
public class f
{
    // the memory the program may use, set by MemoryReserve.reserveMemory()
    public static long B_9;
    // the running requests, by id
    public static Hashtable a_6 = new Hashtable();
    // the reply lock and its delivery
    public static Reply z_4 = new Reply();
    // the reply that RequestThread.send writes
    public static Reply A_4 = z_4;
    // the listeners, by request kind
    private static Hashtable listeners = new Hashtable();

    public f(int a, int b, int c, int d, int e, int g, int h, int i, int j, int k, int l, int m,
            int n, int o, int p)
    {
    }

    /**
     * Registers the listener that waits for the replies of requests of this kind.
     */
    public static void listen(int kind, ReplyListener listener)
    {
        listeners.put(new Integer(kind), listener);
    }

    /**
     * Gives the kind back when a listener is registered under it, else 0.
     */
    public static int P(int kind)
    {
        return listeners.containsKey(new Integer(kind)) ? kind : 0;
    }

    /**
     * Gives the listener registered under the kind.
     */
    public static ReplyListener Q_3(int kind)
    {
        return (ReplyListener) listeners.get(new Integer(kind));
    }

    /**
     * Called as a request's thread ends: gives back the reply lock if it took it and never
     * finished.
     */
    public static void R_3(int kind)
    {
        if (kind != 0)
        {
            z_4.ar();
        }
    }

    /**
     * Called as a request's thread starts, before it connects.
     */
    public static void ah()
    {
        MemoryReserve.reserveMemory();
    }

    /**
     * Gives the number of the list just written to A_4.
     */
    public static int v_2()
    {
        return A_4.lists.size();
    }

    /**
     * Opens the request that RequestThread.execute put in its slots: 53 the URL, 64 the body's
     * bytes, 29 the content type flag (3 when 42 holds a content type) and 42 the content type.
     * A request with a body is a POST, else a GET.
     */
    public static Code Code(Object[] args, int[] iargs) throws IOException
    {
        HttpConnection connection = (HttpConnection) gantengUI.open((String) args[53]);
        byte[] body = (byte[]) args[64];

        if (body.length > 0)
        {
            connection.setRequestMethod(HttpConnection.POST);

            if (iargs[29] == 3)
            {
                connection.setRequestProperty("Content-Type", (String) args[42]);
            }

            OutputStream out = connection.openOutputStream();
            out.write(body);
            out.close();
        }

        return new Code(connection);
    }
}
