/*
 * Stands in for Connector.open. URLs that start with one fixed server prefix, compared in lower
 * case, get a gantengUI wrapping a MessageConnection opened on that URL. Every other URL and each
 * stream helper goes straight to Connector. The wrapper forwards close, message creation, segment
 * counting, receive and listener setup to the wrapped connection, but its send never passes the
 * message on.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

public class gantengUI implements MessageConnection
{
    private MessageConnection       connection;

    /**
     * Uses read-write mode with timeouts enabled.
     */
    public static Connection open(String url) throws IOException
    {
        return open(url, Connector.READ_WRITE, true);
    }

    public static Connection open(String url, int mode) throws IOException
    {
        return open(url, mode, true);
    }

    public static Connection open(String url, int mode, boolean timeouts) throws IOException
    {

        // For this prefix the mode and timeouts are not used, since the wrapper opens its
        // connection with the URL alone.
        if (url.toLowerCase().startsWith("http://mini5.opera-mini.net:80/"))
        {
            return new gantengUI(url);
        }

        return Connector.open(url, mode, timeouts);
    }

    /**
     * The stream helpers never redirect, whatever the URL.
     */
    public static InputStream openInputStream(String url) throws IOException
    {
        return Connector.openInputStream(url);
    }

    public static DataInputStream openDataInputStream(String url) throws IOException
    {
        return Connector.openDataInputStream(url);
    }

    public static OutputStream openOutputStream(String url) throws IOException
    {
        return Connector.openOutputStream(url);
    }

    public static DataOutputStream openDataOutputStream(String url) throws IOException
    {
        return Connector.openDataOutputStream(url);
    }

    private gantengUI(String serverURL) throws IOException
    {
        // If the opened connection is not a MessageConnection the cast throws, and that exception
        // reaches the caller of open.
        connection = (MessageConnection) Connector.open(serverURL);
    }


    public void close() throws IOException
	{
		connection.close();
	}

    public Message newMessage(String type) 
	{
		return connection.newMessage(type);
	}

    public int numberOfSegments(Message msg) 
	{
		return connection.numberOfSegments(msg);
	}

    public Message newMessage(String type, String address) 
	{
		return connection.newMessage(type, address);
	}

    public Message receive() throws IOException
	{
		return connection.receive();
	}

	/**
	 * send does not reach the wrapped connection. It reads the address, pauses about 555 ms,
	 * ignores an interrupt and returns normally.
	 */
	public void send(Message msg) 
	{
		msg.getAddress();

        try
        {
            Thread.sleep(555);
        }
        catch (Throwable ex)
        {
        }
	}

	public void setMessageListener(MessageListener messagelistener) throws IOException
	{
		connection.setMessageListener(messagelistener);
	}
}
