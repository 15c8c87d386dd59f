package unnamed;

import java.util.Vector;

/**
 * A request's reply and the lock around it: RequestThread.send writes it as f.A_4 while it holds
 * the lock as f.z_4, and the listener of the request's kind reads it when it is handed over.
 * Numbers of strings and lists start at 1; 0 stands for none.
 */
public class Reply
{
    // the thread that holds the lock, or null
    private Thread holder;
    // the values written, in order
    private final Vector values = new Vector();
    // the kept strings, number n at n - 1
    private final Vector strings = new Vector();
    // the lists of strings, number n at n - 1
    final Vector lists = new Vector();

    // Takes the lock, waiting while another thread holds it, and begins an empty reply.
    public synchronized void aq()
    {
        while (this.holder != null && this.holder != Thread.currentThread())
        {
            try
            {
                this.wait();
            }
            catch (InterruptedException exception)
            {
            }
        }
        this.holder = Thread.currentThread();
        this.values.removeAllElements();
        this.strings.removeAllElements();
        this.lists.removeAllElements();
    }

    // Gives the lock back if this thread holds it.
    public synchronized void ar()
    {
        if (this.holder == Thread.currentThread())
        {
            this.holder = null;
            this.notifyAll();
        }
    }

    // Hands the listener the reply that this thread wrote, if it holds the lock, and gives it back.
    public void V(ReplyListener listener)
    {
        if (this.holder == Thread.currentThread())
        {
            try
            {
                listener.replied();
            }
            finally
            {
                this.ar();
            }
        }
    }

    // Hands the listener the code i instead of a reply, and gives the lock back.
    public void k(ReplyListener listener, int i)
    {
        try
        {
            listener.released(i);
        }
        finally
        {
            this.ar();
        }
    }

    // Keeps a string and gives back its number.
    public int I_26(String s)
    {
        this.strings.addElement(s);
        return this.strings.size();
    }

    // Writes a value.
    public void h_3(int value)
    {
        this.values.addElement(new Integer(value));
    }

    // Begins a list of n strings.
    public void l(int n)
    {
        this.lists.addElement(new Vector(n));
    }

    // Adds a string to the list just begun.
    public void B(String s)
    {
        ((Vector) this.lists.lastElement()).addElement(s);
    }

    // Gives value i of the reply.
    public int value(int i)
    {
        return ((Integer) this.values.elementAt(i)).intValue();
    }

    // Gives string number n, or null for 0.
    public String string(int n)
    {
        return n == 0 ? null : (String) this.strings.elementAt(n - 1);
    }

    // Gives list number n, or null for 0.
    public Vector list(int n)
    {
        return n == 0 ? null : (Vector) this.lists.elementAt(n - 1);
    }
}
