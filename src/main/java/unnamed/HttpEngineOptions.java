/*
 * Static one-line helpers that each forward a single setting to an android.net.http builder,
 * covering HttpEngine, QuicOptions and ConnectionMigrationOptions builders; each mutates the
 * builder passed in and returns nothing, leaving the build call to the caller.
 */
package unnamed;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;

import java.time.Duration;

public final class HttpEngineOptions {

    public static void setQuicEnabled(
            HttpEngine.Builder builder, boolean enableQuic) {
        builder.setEnableQuic(enableQuic);
    }

    public static void setHandshakeUserAgent(
            QuicOptions.Builder builder, String userAgent) {
        builder.setHandshakeUserAgent(userAgent);
    }

    public static void setHttp2Enabled(
            HttpEngine.Builder builder, boolean enableHttp2) {
        builder.setEnableHttp2(enableHttp2);
    }

    /**
     * The int is passed through as is and should be one of the ConnectionMigrationOptions
     * migration option constants.
     */
    public static void setDefaultNetworkMigration(
            ConnectionMigrationOptions.Builder connectionMigrationOptions,
            int defaultNetworkMigration) {
        connectionMigrationOptions.setDefaultNetworkMigration(defaultNetworkMigration);
    }

    /**
     * Tells the engine that host on port is known to speak QUIC, with alternatePort as the port to
     * use for it.
     */
    public static void addQuicHint(
            HttpEngine.Builder builder, String host, int port, int alternatePort) {
        builder.addQuicHint(host, port, alternatePort);
    }

    public static void setBrotliEnabled(
            HttpEngine.Builder builder, boolean enableBrotli) {
        builder.setEnableBrotli(enableBrotli);
    }

    public static void setInMemoryServerConfigsCacheSize(
            QuicOptions.Builder builder, int inMemoryServerConfigsCacheSize) {
        builder.setInMemoryServerConfigsCacheSize(inMemoryServerConfigsCacheSize);
    }

    public static void addAllowedQuicHost(
            QuicOptions.Builder builder, String host) {
        builder.addAllowedQuicHost(host);
    }

    /**
     * The Duration is forwarded unchanged; no bounds are checked here.
     */
    public static void setIdleConnectionTimeout(
            QuicOptions.Builder builder, Duration idleConnectionTimeout) {
        builder.setIdleConnectionTimeout(idleConnectionTimeout);
    }

    public static void setPathDegradationMigration(
            ConnectionMigrationOptions.Builder connectionMigrationOptions,
            int pathDegradationMigration) {
        // Uses the same migration option constants as the default-network setting above.
        connectionMigrationOptions.setPathDegradationMigration(pathDegradationMigration);
    }
}
