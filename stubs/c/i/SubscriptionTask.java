/*
 * Stand-in for the push notification SDK (not served): records the subscription the user chose.
 */
package c.i;

public class SubscriptionTask implements Runnable {
    public final boolean enable;

    public SubscriptionTask(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void run() {
        PushSdk.subscribed = enable;
    }
}
