/*
 * Tests RequestThread through a subclass whose read finishes, cancels first, or releases a code,
 * with this test as the listener of kind 7. Each test registers the listener and runs
 * Static.clear, so request ids restart at 1 and RequestThread's state is fresh. replied records a
 * string built from f.A_4 during the call, since that is when the reply may be read, and onError
 * keeps the error text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.HttpConnection;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class RequestThreadTest implements ReplyListener
{
    private static HttpServer server;
    private final Vector replies = new Vector();
    private String error;

    // Reads the head and finishes; with code < 0 it cancels first, with code > 0 it releases.
    class Request extends RequestThread
    {
        int code;

        Request(String url, int kind, String body, String type)
        {
            super(url, kind, body, type, false, 0);
        }

        public void read(DataInputStream in) throws IOException
        {
            // Cancelling before readResponse lets the test show that a cancelled request delivers
            // nothing.
            if (this.code < 0)
            {
                this.cancel();
            }
            this.readResponse(in);
            // release hands over the code instead of a reply; finish delivers the reply.
            if (this.code > 0)
            {
                this.release(this.code);
            }
            else
            {
                this.finish();
            }
        }

        public void onError(String s)
        {
            error = s;
        }

        Request go(int code) throws InterruptedException
        {
            this.code = code;
            this.start();
            // Waits up to ten seconds and requires the thread to have ended, so checks after go
            // see the finished request.
            this.join(10000);
            assertTrue(!this.isAlive());
            return this;
        }
    }

    @BeforeClass
    public static void serve() throws Exception
    {
        server = Phone.serve();
    }

    @AfterClass
    public static void stop()
    {
        server.stop(0);
    }

    @Before
    public void listen()
    {
        f.listen(7, this);
        // Resets RequestThread's statics, the id count among them.
        new Static().clear();
    }

    public void replied()
    {
        // value(0) numbers the status line's string and value(1) the header list, so an entry
        // reads like "200 OK [X-Reply, yes, ...]".
        this.replies.addElement(f.A_4.string(f.A_4.value(0)) + " " + f.A_4.list(f.A_4.value(1)));
    }

    public void released(int code)
    {
        this.replies.addElement("code " + code);
    }

    @Test
    public void deliversStatusAndHeadersToTheListenerOfItsKind() throws Exception
    {
        Request request = new Request(Phone.url(server), 7, null, null);
        // The first request after clear gets id 1 and stays in f.a_6 until its thread ends.
        assertEquals(1, request.id.intValue());
        assertSame(request, f.a_6.get(request.id));
        request.go(0);
        assertNull(f.a_6.get(request.id));
        assertEquals("GET", Phone.method);
        String reply = this.replies.toString().toLowerCase();
        assertTrue(reply, reply.startsWith("[200 ok [") && reply.indexOf("x-reply, yes") > 0);

        // kind 8 has no listener, so the request's kind is 0 and nothing is delivered
        assertEquals(2, new Request(Phone.url(server), 8, null, null).go(0).id.intValue());
        // Still one reply, so the kind 8 request delivered nothing.
        assertEquals(1, this.replies.size());
        new Static().clear();
        // After another clear, ids start at 1 again.
        assertEquals(1, new Request(Phone.url(server), 7, null, null).go(0).id.intValue());
    }

    @Test
    public void postsItsBodyWithItsContentType() throws Exception
    {
        new Request(Phone.url(server), 7, "a=1", "text/plain").go(0);
        // A body makes the request a POST that carries it with its content type.
        assertEquals("POST a=1 text/plain", Phone.method + " " + Phone.body + " " + Phone.contentType);
    }

    @Test
    public void errorsAndCancelsWriteNothingAndReleaseHandsOverItsCode() throws Exception
    {
        // Nothing listens at the closed URL, so onError receives a message.
        new Request(Phone.closedUrl(), 7, null, null).go(0);
        assertNotNull(this.error);
        new Request(Phone.url(server), 7, null, null).go(-1);
        new Request(Phone.url(server), 7, null, null).go(5);
        // Only the released code reached the listener; the failed and cancelled requests added
        // nothing.
        assertEquals("[code 5]", this.replies.toString());
    }

    @Test
    public void gantengUIWrapsOnlyThePrefixedServer() throws Exception
    {
        try
        {
            gantengUI.open("http://Mini5.Opera-Mini.NET:80/x");
            fail("not wrapped");
        }
        catch (ClassCastException exception)
        {
            // the wrapper asked Connector for a MessageConnection and got an HTTP one
        }
        // Other URLs come back as HTTP connections, and both stream openers read the body, whose
        // first byte is the 'o' of "ok".
        assertTrue(gantengUI.open(Phone.url(server)) instanceof HttpConnection);
        assertEquals('o', gantengUI.openInputStream(Phone.url(server)).read());
        assertEquals('o', gantengUI.openDataInputStream(Phone.url(server)).read());
    }
}
