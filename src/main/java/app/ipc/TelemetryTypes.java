/*
 * Declares one Feature named CLIENT_TELEMETRY, built once at class load, and an array that holds
 * it as its only entry.
 */
package app.ipc;

import features.Feature;

public abstract class TelemetryTypes {
    public static final Feature clientTelemetry;
    public static final Feature[] allTypes;

    public TelemetryTypes() {
    }

    static {
        clientTelemetry = new Feature("CLIENT_TELEMETRY");
        allTypes = new Feature[] { TelemetryTypes.clientTelemetry };
    }
}
