/*
 * Configures JVM-wide proxy settings from config/config.xml and, when authentication is required,
 * verifies them with a test request. Nothing changes unless the configuration enables system
 * proxies. When it does, the same host and port serve both HTTP and HTTPS, and any credentials are
 * installed both as the default Authenticator and as system properties.
 */
package th.go.rd.wht.rdform.utils;

import java.io.Console;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;
import java.util.Scanner;

public class ProxySetting {
    public static void setUpProxy() throws Exception {
        ResourcesFactory resource = new ResourcesFactory("config/config.xml");

        // Only the exact value "Y" turns this on; "y" or an unset value leaves every property
        // untouched.
        if ("Y".equals(resource.getUseSystemProxies())) {
            Properties systemProperties = System.getProperties();

            systemProperties.setProperty("java.net.useSystemProxies", "true");
            systemProperties.setProperty("http.proxyHost", resource.getProxyHost());
            systemProperties.setProperty("http.proxyPort", resource.getProxyPort());            
            systemProperties.setProperty("https.proxyHost",  resource.getProxyHost()); 
            systemProperties.setProperty("https.proxyPort",  resource.getProxyPort()); 

            if ("Y".equals(resource.getProxyAuthenticationRequired())) {
                    // Prompts for both values if either is blank. System.console() is null without
                    // an interactive terminal, so the password is then read from standard input.
                    if(resource.getProxyUser().equals("") || resource.getProxyPassword().equals("")){
                            Scanner sc =new Scanner(System.in);
                            System.out.println("Please Enter Proxy User:");
                            String proxyUser=sc.nextLine();

                            System.out.println("Please Enter Proxy Password:");
                            Console console = System.console();
                            char[] passString = console != null ? console.readPassword() : sc.nextLine().toCharArray();
                            String proxyPassword=new String(passString);
                            resource.setProxyUser(proxyUser);
                            resource.setProxyPassword(proxyPassword);
                    }
                    // Installed as the process-wide default, so it answers authentication requests
                    // from every later connection in this JVM.
                    ProxyAuthenticator auth = new ProxyAuthenticator(resource.getProxyUser(), resource.getProxyPassword());		
                    Authenticator.setDefault(auth);
                    System.setProperty("http.proxyUser", auth.getUser());
                    System.setProperty("http.proxyPassword", auth.getPassword());
                    System.setProperty("https.proxyUser", auth.getUser());
                    System.setProperty("https.proxyPassword", auth.getPassword());
                    URL server;
                    try {
                        // Sends a request to the configured web service home through the proxy, to
                        // confirm the credentials and the route before returning.
                        server = new URL(resource.getPathWebServiceHome());
                        HttpURLConnection connection = (HttpURLConnection) server.openConnection();
                        connection.connect();

                       // Status 407 means the proxy rejected the credentials. Any status other
                       // than 200, such as 404 or 500, is reported as no internet access.
                       if(407 == connection.getResponseCode()){
                                System.out.println("Connection Message:"+connection.getResponseCode());
                                throw new Exception("Please check ProxyUser and ProxyPassword");
                       }

                       if(200 != connection.getResponseCode()){
                                System.out.println("Connection Message:"+connection.getResponseCode());
                                throw new Exception("No INTERNET ACCESS");
                       }


                    } catch (Exception ex) {
                        // Any failure, including a connection error, reaches the caller after the
                        // proxy properties have already been set.
                        throw ex;
                    }
            }
	}		

    }
}
