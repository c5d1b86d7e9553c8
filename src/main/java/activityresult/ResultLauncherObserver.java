/*
 * Ties one key's result callback to a lifecycle owner. On ON_START it registers the callback and
 * contract under the key in the registry's map e. It then delivers any result already waiting for
 * that key, either as a parsed value in map f or as a raw LaunchResult in Bundle g. On ON_STOP it
 * only drops the map entry. On ON_DESTROY it calls the registry method e with the key, which is
 * distinct from the map field of the same name. All other events are ignored.
 */
package activityresult;

import android.os.Bundle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

import app.util.AppUtils;
import app.util5.ResultKt;

import b.i;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultLauncherObserver implements u_2 {
    public final i registry;
    public final String key;
    public final ResultCallback callback;
    public final AppUtils contract;

    public ResultLauncherObserver(i registry, String key, ResultCallback callback, AppUtils contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    /**
     * Callbacks are live only between start and stop. Removing the map entry on stop leaves the
     * key itself registered, so a later start can attach again.
     */
    @Override
    public final void j(w_2 owner, o_2 event) {
        final o_2 startEvent = o_2.ON_START;
        final i registry = this.registry;
        final String key = this.key;
        if (startEvent != event) {
            if (o_2.ON_STOP == event) {
                registry.e.remove(key);
                return;
            } else {
                if (o_2.ON_DESTROY == event) {
                    registry.e(key);
                    return;
                }
                return;
            }
        }
        Map callbacks = registry.e;
        AppUtils contract = this.contract;
        ResultCallback callback = this.callback;
        callbacks.put(key, new RegisteredContract(contract, callback));
        LinkedHashMap parsedResults = registry.f;
        // The pending value is removed before the callback runs, so a re-entrant start or a second
        // start never delivers it twice.
        if (parsedResults.containsKey(key)) {
            Object parsedResult = parsedResults.get(key);
            parsedResults.remove(key);
            callback.e(parsedResult);
        }
        Bundle pendingResults = registry.g;
        // Raw results are parsed here with the contract, passing result.b then result.a. The
        // Bundle entry is removed first for the same reason as above.
        LaunchResult result = (LaunchResult) ResultKt.getParcelableCompat(pendingResults, key);
        if (result != null) {
            pendingResults.remove(key);
            callback.e(contract.parseActivityResult(result.b, result.a));
        }
    }
}
