package unnamed;

/**
 * Waits for the replies of one request kind; see f.listen.
 */
public interface ReplyListener
{
    /**
     * A reply is complete: it is read from f.A_4 during this call.
     */
    public void replied();

    /**
     * The request handed over a code instead of a reply.
     */
    public void released(int code);
}
