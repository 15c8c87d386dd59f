/*
 * Stand-in for the phone's messaging API (javax.wireless.messaging), which no registry serves:
 * only the members that unnamed.gantengUI calls or implements.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection
{
    public Message newMessage(String type);

    public Message newMessage(String type, String address);

    public int numberOfSegments(Message msg);

    public Message receive() throws IOException;

    public void send(Message msg);

    public void setMessageListener(MessageListener listener) throws IOException;
}
