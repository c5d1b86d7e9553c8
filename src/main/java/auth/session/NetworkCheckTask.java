/*
 * Runnable that asks SessionManager whether the connectivity manager reports a validated network,
 * then passes that result with the context to SessionManager.onNetworkChanged. Both mode branches
 * do the same work, so mode does not change the outcome.
 */
package auth.session;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkCheckTask implements Runnable {
    public final int mode;
    public final Context context;
    public final ConnectivityManager connectivity;

    public NetworkCheckTask(Context context, ConnectivityManager connectivity, int mode) {
        this.mode = mode;
        this.context = context;
        this.connectivity = connectivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        ConnectivityManager connectivityManager = this.connectivity;
        switch (mode) {
            case 0:
                SessionManager sessionManager = SessionManager.INSTANCE;
                // The check runs inside run, so the network state is read when the task executes,
                // not when it is created.
                boolean validated = SessionManager.hasValidatedNetwork(connectivityManager);
                // The context is passed through as given; the task holds a reference to it until
                // it has run.
                SessionManager.onNetworkChanged(context, validated);
                break;
            default:
                SessionManager sessionManager2 = SessionManager.INSTANCE;
                boolean validated2 = SessionManager.hasValidatedNetwork(connectivityManager);
                SessionManager.onNetworkChanged(context, validated2);
                break;
        }
    }
}
