package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

/**
 * One HTTP reply, as RequestThread.readResponse reads it: the status code as a short, the URL,
 * the status text, the count of headers as a short and each header's name and value; then the
 * body.
 */
public class Code extends InputStream
{
    private final HttpConnection connection;
    private final InputStream head;
    private InputStream body;

    public Code(HttpConnection connection) throws IOException
    {
        this.connection = connection;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(connection.getResponseCode());
        out.writeUTF(connection.getURL());
        String message = connection.getResponseMessage();
        out.writeUTF(message != null ? message : "");
        int count = 0;

        while (connection.getHeaderFieldKey(count) != null)
        {
            ++count;
        }

        out.writeShort(count);

        for (int i = 0; i < count; ++i)
        {
            out.writeUTF(connection.getHeaderFieldKey(i));
            out.writeUTF(connection.getHeaderField(i));
        }

        this.head = new ByteArrayInputStream(bytes.toByteArray());
    }

    public int read() throws IOException
    {
        int b = this.head.read();

        if (b >= 0)
        {
            return b;
        }

        // The body is opened only when it is read.
        if (this.body == null)
        {
            this.body = this.connection.openInputStream();
        }

        return this.body.read();
    }

    public void close() throws IOException
    {
        try
        {
            if (this.body != null)
            {
                this.body.close();
            }
        }
        finally
        {
            this.connection.close();
        }
    }
}
