/*
 * Stand-in for the Pendo Android SDK (sdk.pendo.io:pendoIO), an analytics and in-app guide service
 * that no registry here serves. It does nothing but accept the calls the app makes: nothing is sent
 * and no guide is shown. Only the members the app calls are here.
 */
package sdk.pendo.io;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public final class Pendo {

    /** Set once the SDK is started; the device id exists from then on. */
    private static volatile String deviceId;

    private Pendo() {
    }

    /** The visitor and account the SDK starts with. */
    public static final class PendoInitParams {
        public String visitorId;
        public String accountId;
        public Map<String, Object> visitorData;
        public Map<String, Object> accountData;
    }

    public static void initSDK(Context context, String apiKey, PendoInitParams params) {
        start();
    }

    public static void initSdkWithoutVisitor(Context context, String apiKey, PendoInitParams params) {
        start();
    }

    public static void switchVisitor(String visitorId, String accountId,
                                     Map<String, ?> visitorData, Map<String, ?> accountData) {
        // accepted, nothing is sent
    }

    public static void track(String event, Map<String, ?> properties) {
        // accepted, nothing is sent
    }

    /** Null until the SDK has been started, like a device that has not registered yet. */
    public static String getDeviceId() {
        return deviceId;
    }

    private static synchronized void start() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
    }
}
