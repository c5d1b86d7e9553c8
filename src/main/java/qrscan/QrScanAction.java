package qrscan;

import handlers.FailureHandler;

import app.serialization.DelayedTask;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.api.d_2;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.common.api.internal.z;
import com.google.android.gms.common.api.l_2;
import com.google.android.gms.common.api.q_2;
import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.internal.base.zav;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import app.lazy.Unit;

import functions.Function0;

import gms.Feature;
import gms.GmsVersion;

import java.util.Arrays;

import app.shared.DispatchingHolder;

import listeners.SuccessHandler;

import availability.AvailabilityResult;

import barcode.ScanBuffer;

import garsafen.lorrovel.pro.qr.QRActivity;
import garsafen.lorrovel.ui.BaseActivity;

import moduleinstall.GmsClient;
import moduleinstall.ModuleRequest;

import scanner.ScannerClient;
import scanner.ScannerModule;

/**
 * Function0 whose mode picks the action: 0 closes the QR screen, any other value starts the code
 * scanner.
 */
public final class QrScanAction implements Function0 {
    public final int mode;
    public final QRActivity activity;

    public QrScanAction(QRActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.instance;
        BaseActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                int code = QRActivity.stable;
                // Mode 0 only closes the activity, and starts no scan.
                activity.finish();
                return unit;
            }
            default -> {
                int code = QRActivity.stable;
                // The 256 is the size passed to the buffer that the scanner client receives.
                ScanBuffer buffer = new ScanBuffer(256);
                ScannerClient client = new ScannerClient(activity, buffer);
                GmsVersion.instance.getClass();
                Context context = client.context;
                Task task;
                // Play Services too old for the scanner module: fail right away
                if (GmsVersion.apkVersion(context) < 221500000) {
                    // Error code 207 is logged with both the monotonic and the wall clock time,
                    // and the same code goes into the exception.
                    client.logEvent(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());
                    task = Tasks.forException(new MlKitException("Code scanner module is not supported on current Google Play Services version, please upgrade.",
                            207));
                } else {
                    l_2 options = l_2.c;
                    i clientKey = GmsClient.api;
                    d_2 callbacks = e_2.h;
                    GmsClient gmsClient = new GmsClient(context, null, clientKey, callbacks, options);
                    q_2[] apis = { ScannerModule.moduleApi };
                    // Throws at once if the scanner module API is null, before a request is built
                    // from it.
                    i0_2.i(apis[0], "Requested API must not be null.");
                    ModuleRequest availabilityRequest = ModuleRequest.fromApis(Arrays.asList(apis), false);
                    Task availabilityTask;
                    // An empty API list needs no Play Services call; it yields an
                    // already-completed result marked available.
                    if (availabilityRequest.apis.isEmpty()) {
                        availabilityTask = Tasks.forResult(new AvailabilityResult(true, 0));
                    } else {
                        y_2 builder = z.a();
                        builder.d = new Feature[] { zav.zaa };
                        builder.a = 27301;
                        builder.b = false;
                        builder.c = new androidx.core.view.f_2(gmsClient, availabilityRequest);
                        // The availability check runs as a read call on the module-install client;
                        // the scanner starts only after it succeeds.
                        availabilityTask = gmsClient.doRead(builder.a());
                    }
                    // The success continuation is chained onto either branch's task, so success
                    // and failure listeners attach in one place.
                    task = availabilityTask.onSuccessTask(new DispatchingHolder(client, 7));
                }
                DelayedTask delayedTask = new DelayedTask(activity, 10);
                // Both paths end here: a failed version check reaches the failure handler without
                // any module request.
                task.addOnSuccessListener(new SuccessHandler(delayedTask, 8)).addOnFailureListener(new FailureHandler(21));
            }
        }
        return unit;
    }
}
