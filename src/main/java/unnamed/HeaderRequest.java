package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The program's request: reads the head of the reply and hands it to the listener of its kind.
 */
public class HeaderRequest extends RequestThread
{
    public HeaderRequest(String url, int kind)
    {
        super(url, kind);
    }

    public void read(DataInputStream in) throws IOException
    {
        this.readResponse(in);
        this.finish();
    }

    public void onError(String s)
    {
        HeaderViewer.show("Error", s);
    }
}
