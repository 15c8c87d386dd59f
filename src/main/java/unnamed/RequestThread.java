/*
 * Base class for a network request that runs on its own thread. Each instance takes the next id
 * from a shared counter and registers itself in f.a_6 under that id, and run removes it again at
 * the end. run calls f.ah and then execute, which packs the request fields into fixed slots of two
 * 80-entry arrays, opens a Code through f.Code and hands a DataInputStream over wrap's stream to
 * the subclass's read. Exceptions go to onError unless the request was cancelled, and readResponse
 * decodes a status and a header list and forwards them to send.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public abstract class RequestThread extends Thread
{
    private static int  lastId = 0;
    public Integer      id;
    public Code         connection;
    public String       name;
    public String       body;
    public int          kind;
    public boolean      cancelled;
    public String       contentType;
    public boolean      binary;
    public int          option;

    /**
     * kind is first mapped through f.P; a mapped value of 0 makes finish, release and send do
     * nothing.
     */
    public RequestThread(String name, int kind)
    {
        this.name = name;
        this.kind = f.P(kind);
        this.id = new Integer(++lastId);

        f.a_6.put(this.id, this);
    }

    public void cancel()
    {
        this.cancelled = true;
    }

    public final void finish()
    {
        if (this.kind != 0)
        {
            f.z_4.V(f.Q_3(this.kind));
        }
    }

    public final void release(int i)
    {
        if (this.kind != 0)
        {
            f.z_4.k(f.Q_3(this.kind), i);
        }
    }

    public final void readResponse(DataInputStream datainputstream) throws IOException
    {
        // Reads a short status code, one UTF string that is skipped, the status text and a short
        // count n, then 2n UTF strings: a count of 3 reads 6 strings.
        String code = String.valueOf(datainputstream.readShort());
        datainputstream.readUTF();
        String text = datainputstream.readUTF();
        int i = datainputstream.readShort() << 1;
        Vector vector = new Vector(i);

        for (int j = 0; j < i; ++j)
        {
            vector.addElement(datainputstream.readUTF());
        }

        this.send(code + " " + text, vector);
    }

    public void send(String status, Vector headerList)
    {
        if (this.kind == 0)
        {
            return;
        }

        f.z_4.aq();

        // A cancelled request calls f.z_4.ar after f.z_4.aq and writes no status or headers.
        if (this.cancelled)
        {
        	f.z_4.ar();
        	return;
        }
        f.A_4.h_3(f.A_4.I_26(status));

        // Headers are written as a count, then each string, then the value of f.v_2; a null or
        // empty list writes only 0.
        if ((headerList != null) && !headerList.isEmpty()) {
			f.A_4.l(headerList.size());
			Enumeration elements = headerList.elements();
			while (elements.hasMoreElements()) {
				f.A_4.B((String) elements.nextElement());
			}
			f.A_4.h_3(f.v_2());
		} else {
			f.A_4.h_3(0);
		}
    }

    public RequestThread(String name, int kind, String body, String contentType, boolean binary, int transcode)
    {
        this(name, kind);
        this.body = body;
        this.contentType = contentType;
        this.binary = binary;
        this.option = transcode;
    }

    public void run()
    {
        try
        {
            f.ah();
            this.execute();
        }
        catch (Exception exception)
        {
            if (!this.cancelled)
            {
                System.out.println("exception in network request thread, stack trace follows");
                exception.printStackTrace();
                String error = exception.getMessage();
                this.onError(error != null ? error : exception.toString());
            }
        }

        // Reached after success or a caught Exception; an Error from execute leaves run before
        // these calls.
        f.R_3(this.kind);
        f.a_6.remove(this.id);
    }

    public abstract void onError(String s);

    public void execute() throws IOException
	{
		Object args[] = new Object[80];
		int iargs[] = new int[80];
		// A null body is sent as an empty byte array.
		if (this.body == null) {
			this.body = "";
		}
		args[64] = this.body.getBytes();
		iargs[65] = this.binary ? 1 : 0;
		// Slot 29 holds 1 without a content type and 3 with one.
		iargs[29] = (this.contentType == null) ? 1 : 3;
		args[42] = this.contentType;
		iargs[37] = this.option;
		args[53] = this.name;
		this.connection = f.Code(args, iargs);
		try {
			// A request cancelled while the connection was opening skips read, but the finally
			// block still closes the connection.
			if (!this.cancelled) {
				this.read(new DataInputStream(this.wrap(this.connection)));
			}
		} finally {
			this.connection.close();
		}
	}

    /**
     * Subclasses can override this to filter the response stream; the default passes it through.
     */
    public InputStream wrap(InputStream inputstream)
    {
        return inputstream;
    }

    public abstract void read(DataInputStream datainputstream) throws IOException;
    static {
        Static.regClass(6);
        cinitclone();
    }
    
    public static void cinitclone(){
    }
    /**
     * Resets the id counter, so ids start again from 1.
     */
    public static void clears(){
        lastId = 0;
    }
}
