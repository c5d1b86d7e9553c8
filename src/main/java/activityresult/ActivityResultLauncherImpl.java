/*
 * Starts an activity-result request for one key held in a shared registry. launch looks up the
 * key's request code in the registry's map b and fails with IllegalStateException when the key has
 * none. Otherwise it records the key in the registry's list d, then hands the code, contract,
 * input and options to registry.b. unregister passes the key to registry.e, so a key must be
 * registered before launch and stays launchable until then.
 */
package activityresult;

import android.os.Parcelable;

import app.ui3.ObjectHolder;
import app.util.AppUtils;
import app.util4.AppHelpers;

import b.i;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityResultLauncherImpl extends AppHelpers {
    public final int mode;
    public final i registry;
    public final String key;
    public final AppUtils contract;

    public ActivityResultLauncherImpl(i registry, String key, AppUtils contract, int mode) {
        super();
        this.mode = mode;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public final void launch(Parcelable input, ObjectHolder options) {
        i registry = this.registry;
        String key = this.key;
        LinkedHashMap requestCodes = registry.b;
        ArrayList launchedKeys = registry.d;
        Object requestCode = requestCodes.get(key);
        AppUtils contract = this.contract;
        // A missing entry means the key was never registered or was already unregistered; the
        // message includes the contract and input.
        if (requestCode == null) {
            throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
        }
        int requestCodeValue = ((Number) requestCode).intValue();
        // The key is recorded before registry.b runs and removed again if that call throws, so d
        // never keeps a key whose launch failed; the exception is rethrown unchanged.
        launchedKeys.add(key);
        try {
            registry.b(requestCodeValue, contract, input, options);
        } catch (Exception e) {
            launchedKeys.remove(key);
            throw e;
        }
    }

    public void unregister() {
        this.registry.e(this.key);
    }
}
