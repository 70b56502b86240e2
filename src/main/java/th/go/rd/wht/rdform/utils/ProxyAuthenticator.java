package th.go.rd.wht.rdform.utils;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers every authentication request with the proxy user and password from the configuration.
 * Callers install it with Authenticator.setDefault and also copy the values into the
 * http(s).proxyUser and http(s).proxyPassword system properties.
 */
public class ProxyAuthenticator extends Authenticator {

    private String user;
    private String password;

    public ProxyAuthenticator(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * Gives the same credentials to every request, from a proxy or a server alike. A null password
     * throws NullPointerException here, not in the constructor.
     */
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password.toCharArray());
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
