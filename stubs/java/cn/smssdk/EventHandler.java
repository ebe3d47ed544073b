package cn.smssdk;

/**
 * Stand-in for the SMS code SDK, which no registry serves: what SMSSDK reports to.
 */
public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
