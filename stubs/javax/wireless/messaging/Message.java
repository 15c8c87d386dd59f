/*
 * Stand-in for the phone's messaging API (javax.wireless.messaging), which no registry serves:
 * only the members that unnamed.gantengUI calls.
 */
package javax.wireless.messaging;

public interface Message
{
    public String getAddress();
}
