/*
 * Hostname verifier that passes every check to the platform's default verifier.
 */
package app.cache.playlist;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SystemHostnameVerifier implements HostnameVerifier {
    public static final SystemHostnameVerifier INSTANCE = new SystemHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The default is looked up on each call, so a later change of the default applies here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
