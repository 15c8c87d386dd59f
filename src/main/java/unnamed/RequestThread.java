package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Each instance is registered in f.a_6 under a new id and removed from it when run ends.
 */
public abstract class RequestThread extends Thread
{
    private static int  getInstanceId = 0;
    public Integer      id;
    public Code         connection;
    public String       name;
    public String       body;
    public int          kind;
    public boolean      cancelled;
    public String       contentType;
    public boolean      binary;
    public int          option;

    public RequestThread(String name, int kind)
    {
        this.name = name;
        this.kind = f.P(kind);
        // Ids start at 1 and restart after clears().
        this.id = new Integer(++getInstanceId);

        f.a_6.put(this.id, (Object) this);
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
        // The status is formed as "code text"; the string between the two is read and dropped.
        String s1 = String.valueOf(datainputstream.readShort());
        datainputstream.readUTF();
        String s = datainputstream.readUTF();
        // The count is doubled, so each counted header is two strings; for example, 3 means six
        // strings.
        int i = datainputstream.readShort() << 1;
        Vector vector = new Vector(i);

        for (int j = 0; j < i; ++j)
        {
            vector.addElement(datainputstream.readUTF());
        }

        this.send(s1 + " " + s, vector);
    }

    public void send(String status, Vector headerList)
    {
        if (this.kind == 0)
        {
            return;
        }

        f.z_4.aq();

        // If cancelled after aq(), ar() is called and nothing is written.
        if (this.cancelled)
        {
        	f.z_4.ar();
        	return;
        }
        f.A_4.h_3(f.A_4.I_26(status));

        // A null or empty header list writes a single 0.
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

    public RequestThread(String _name, int type, String body, String content_type, boolean binary, int transcode)
    {
        this(_name, type);
        this.body = body;
        this.contentType = content_type;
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
            // Failures after cancel are silent. Only Exception is caught, so an Error skips the
            // cleanup below.
            if (!this.cancelled)
            {
                System.out.println("exception in network request thread, stack trace follows");
                exception.printStackTrace();
                String error = exception.getMessage();
                this.onError(error != null ? error : exception.toString());
            }
        }

		RequestThread  wokeh = this;
        int iq = wokeh.kind;

        f.R_3(iq);
        f.a_6.remove((Object) wokeh.id);
    }

    public abstract void onError(String s);

    public void execute() throws IOException
	{
		// f.Code reads these fixed slots, so the indices must match. The content type flag is 1
		// when contentType is absent and 3 otherwise.
		Object args[] = new Object[80];
		int iargs[] = new int[80];
		int i = 64;
		int j = 65;
		int k = 29;
		int l = 42;
		int i1 = 37;
		int j1 = 53;
		RequestThread  wokeh = this;
		if (wokeh.body == null) {
			// A null body is sent as zero bytes.
			wokeh.body = "";
		}
		args[i] = wokeh.body.getBytes();
		iargs[j] = wokeh.binary ? 1 : 0;
		iargs[k] = (wokeh.contentType == null) ? 1 : 3;
		args[l] = wokeh.contentType;
		iargs[i1] = wokeh.option;
		args[j1] = wokeh.name;
		wokeh.connection = f.Code(args, iargs);
		try {
			if (!wokeh.cancelled) {
				wokeh.read(new DataInputStream(wokeh.wrap(wokeh.connection)));
			}
		} finally {
			// Closed whether read throws or the request was cancelled before reading.
			wokeh.connection.close();
		}
	}

    /**
     * Subclasses may override this to filter the response stream.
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
    public static void clears(){
        getInstanceId = 0;
    }
}
