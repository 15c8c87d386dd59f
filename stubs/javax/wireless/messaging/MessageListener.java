/*
 * Stand-in for the phone's messaging API (javax.wireless.messaging), which no registry serves:
 * unnamed.gantengUI only hands a listener on.
 */
package javax.wireless.messaging;

public interface MessageListener
{
}
