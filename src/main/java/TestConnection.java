/*
 * Checks whether the web service home URL from config/config.xml is reachable, optionally through
 * a proxy described by six command-line arguments. When the server answers HTTP 200, it prints the
 * result of CallWebService.chkConfiguration(). Proxy settings are written into JVM-wide system
 * properties and the default Authenticator before the connection opens, so they apply to every
 * later HTTP connection in the process. Non-200 status codes become exceptions with a message
 * naming the likely cause, and each failure is printed rather than rethrown. The static
 * getResponseCode helper performs a standalone GET with a two-minute read timeout.
 */
import java.io.EOFException;
import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.util.Properties;

import th.go.rd.wht.rdform.utils.CallWebService;
import th.go.rd.wht.rdform.utils.ProxyAuthenticator;
import th.go.rd.wht.rdform.utils.ResourcesFactory;

public class TestConnection {
    /**
     * Proxy options are held as strings in static fields filled from args in main; the two flags
     * are compared against "Y".
     */
    private static String useSystemProxies;
    private static String proxyHost;
    private static String proxyPort;
    private static String proxyAuthenticationRequired;
    private static String proxyUser;
    private static String proxyPassword;
    
	public static void main(String[] args) throws IOException{
            
            ResourcesFactory resource = new ResourcesFactory("config/config.xml");
            String url = resource.getPathWebServiceHome();
            System.out.println("[Start] TestConnection");
            // All six arguments are read unconditionally, so fewer than six makes main throw
            // ArrayIndexOutOfBoundsException right after the start marker.
            useSystemProxies = args[0]; 	
            proxyHost = args[1];
            proxyPort = args[2];
            proxyAuthenticationRequired = args[3];
            proxyUser = args[4];
            proxyPassword = args[5];
            
            // Any value other than exactly "Y", case-sensitive, leaves the proxy properties
            // untouched, and the authentication flag is then ignored.
            if ("Y".equals(useSystemProxies)) {
		Properties systemProperties = System.getProperties();
                systemProperties.setProperty("java.net.useSystemProxies", "true");
                systemProperties.setProperty("http.proxyHost", proxyHost);
                systemProperties.setProperty("http.proxyPort", proxyPort);
                systemProperties.setProperty("https.proxyHost", proxyHost);
                systemProperties.setProperty("https.proxyPort", proxyPort);
                if ("Y".equals(proxyAuthenticationRequired)) {
                    // The authenticator supplies credentials when a proxy challenges; the same
                    // user and password are also set as http and https system properties.
                    ProxyAuthenticator auth=new ProxyAuthenticator(proxyUser,proxyPassword);
                    Authenticator.setDefault(auth);
                    System.setProperty("http.proxyUser", auth.getUser());
                    System.setProperty("http.proxyPassword", auth.getPassword());
                    System.setProperty("https.proxyUser", auth.getUser());
                    System.setProperty("https.proxyPassword", auth.getPassword());
                }
            }
            
            HttpURLConnection connection = null;
            // The catches below run from narrower to wider types, with EOFException,
            // SocketException and MalformedURLException before IOException, since a broader catch
            // placed first would make the later ones unreachable and fail compilation.
            try {             
                    URL server = new URL(url);
                    connection = (HttpURLConnection) server.openConnection();
                    connection.connect();
                   
                    // A 407 response is reported as a proxy credential problem; any other non-200
                    // code, such as 404 or 500, is reported as no internet access.
                    if(!(HttpURLConnection.HTTP_OK == connection.getResponseCode()) ){
                        if(!(HttpURLConnection.HTTP_PROXY_AUTH == connection.getResponseCode()) ){
                            System.out.println("Connection Message:" + connection.getResponseCode());
                            throw new Exception("Response : No Internet Access");  
                        }
                        System.out.println("Connection Message:" + connection.getResponseCode());
                        throw new Exception("Response : Please check ProxyUser and ProxyPassword");  
                        
                    }
                    System.out.println(CallWebService.chkConfiguration());
            } catch (EOFException ex) {
                System.out.println("Response : An EOFException occurred: " + ex.getMessage());
                
            }catch (SocketException ex){
                System.out.println("Response : SocketException occurred: " + ex.getMessage());
                
            }catch (MalformedURLException ex) {
                
                System.out.println("Response : MalformedURLException occurred: " + ex.getMessage());
                
            } catch (IOException ex) {
                System.out.println("Response : An IOException occurred: " + ex.getMessage());
                
            }catch (Exception ex) {
                // The exceptions thrown above for non-200 codes land here, so their messages are
                // printed with this prefix.
                System.out.println("Response : An Exception occurred: " + ex.getMessage());
               
            }finally {  
                    // connection stays null if URL parsing or openConnection fails, so disconnect
                    // runs only once a connection object exists.
                    if (connection != null) {  
                            connection.disconnect();  
                    }                  
                    System.out.println("[End] TestConnection");
            }  
	}


        /**
         * Opens a GET to urlString and returns its status code; the read timeout 2*60*1000 =
         * 120000 ms limits waiting for data, while no connect timeout is set.
         */
        public static int getResponseCode(String urlString)throws MalformedURLException, IOException {
            URL u = new URL(urlString); 
            HttpURLConnection huc = (HttpURLConnection) u.openConnection(); 
            huc.setRequestMethod("GET"); 
            huc.setReadTimeout(2*60*1000); 
            huc.connect(); 
            return huc.getResponseCode();
        }
       
}
