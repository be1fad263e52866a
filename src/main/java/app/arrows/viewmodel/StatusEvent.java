package app.arrows.viewmodel;

/**
 * Status message with a success flag.
 */
public class StatusEvent
{
    /**
     * Tells observers whether the reported action succeeded. The message is passed through
     * unchanged.
     */
    public final boolean success;
    public final String message;

    public StatusEvent(boolean success, String message)
    {
        this.success = success;
        this.message = message;
    }
}
