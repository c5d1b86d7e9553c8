/*
 * Runs BillingManager.launchDesktopDownload again later with the same arguments and the attempt
 * raised by one. It is skipped when the key is already in handledTokens.
 */
package billing;

import h8.l_2;

public final class DeferredRetryTask implements Runnable {
    public final BillingManager activity;
    public final String key;
    public final l_2 connector;
    public final String title;
    public final boolean flagEnabled;
    public final String message;
    public final boolean flagChecked;
    public final wf.a_2 onDone;
    public final int attempt;

    /**
     * Parameter order differs from field order: the first int is the attempt, and onDone comes
     * before the two flags.
     */
    public DeferredRetryTask(int i, BillingManager activity, l_2 connector,
                      String key, String title, String message,
                      wf.a_2 onDone, boolean flagEnabled, boolean flagChecked) {
        this.activity = activity;
        this.key = key;
        this.connector = connector;
        this.title = title;
        this.flagEnabled = flagEnabled;
        this.message = message;
        this.flagChecked = flagChecked;
        this.onDone = onDone;
        this.attempt = i;
    }

    @Override
    public final void run() {
        BillingManager bm = activity;
        // retry only while the key has not been handled yet
        if (!bm.handledTokens.contains(key)) {
            // For example, a task built with attempt 2 passes 3. The key is checked here but is
            // not passed to launchDesktopDownload.
            int nextAttempt = attempt + 1;
            bm.launchDesktopDownload(connector, title, flagEnabled, message, flagChecked, onDone, nextAttempt);
        }
    }
}
