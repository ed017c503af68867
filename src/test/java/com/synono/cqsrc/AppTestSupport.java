package com.synono.cqsrc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.synono.sdk.openapi.base.open.helper.SDKChannelConfigHelper;
import com.synono.sdk.openapi.union.EnvConfig;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import platformserver.PlatformServer;

/**
 * Starts the app as Robolectric does (JYApplicationLike, then AppActivity), with the platform
 * server stand-in at the configured address.
 */
final class AppTestSupport {
    static {
        try {
            PlatformServer.start(SDKChannelConfigHelper.getInstance().getSDKChannelConfigValue(EnvConfig.PLATFORM_URL));
        } catch (BindException e) {
            // Already started in this JVM.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static AppActivity startApp() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, for background work that posts back.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
