/*
 * Diagnoses HTTPS connectivity to the GETREGNO service URL from CallWebService.getUrlService. It
 * first sends a POST probe through getwhtCcodeFile and prints its status. It then lists the TLS
 * protocols a default-initialised TLS socket supports and enables, and installs a TLSv1.2
 * SSLContext as the JVM default. A second connection to the same URL reports a 407 as a proxy
 * credential problem and any other non-200 code as no internet access. Each stage catches its own
 * exceptions, so a failure in the first block still lets the second connection attempt run.
 */
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import th.go.rd.wht.rdform.utils.CallWebService;

public class TestWebService {
    
    	public static void main(String[] args) throws IOException {
                System.out.println("[Start] TestConnection");
                try {
                         getwhtCcodeFile();

                         SSLContext context = SSLContext.getInstance("TLS");
                         // Null key managers, trust managers and random source make init fall back
                         // to the installed defaults.
                         context.init(null, null, null);
                         SSLSocketFactory factory = context.getSocketFactory();
                         // An unconnected socket is enough to query its supported and enabled
                         // protocol lists.
                         SSLSocket socket = (SSLSocket)factory.createSocket();
                         String[] protocols = socket.getSupportedProtocols();
            
                         System.out.println("Supported Protocols: " + protocols.length);
                         for (int i=0; i<protocols.length; i++) {
                              System.out.println(" " + protocols[i]);
                        }
                        protocols = socket.getEnabledProtocols();
                        System.out.println("Enabled Protocols: " + protocols.length);
                        for (int i=0; i<protocols.length; i++) {
                                System.out.println(" " + protocols[i]);
                        }

                        // Make a TLSv1.2 context the default for later connections
                        System.setProperty("https.protocols", "SSLv3,TLSv1,TLSv1.1,TLSv1.2");
                        SSLContext ctx = SSLContext.getInstance("TLSv1.2");
                        ctx.init(null, null, null);
                        // Later code that asks for the default SSLContext gets this TLSv1.2
                        // context.
                        SSLContext.setDefault(ctx);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            try {
		    // Restricts client TLS protocols through the JDK system property before the second
		    // connection is opened.
		    System.setProperty("jdk.tls.client.protocols", "TLSv1.2");

                    URL server = new URL(CallWebService.getUrlService("GETREGNO"));
                    HttpURLConnection connection = (HttpURLConnection) server.openConnection();
                    connection.connect();
                    System.out.println("Connecttion: "+connection.getResponseCode());
                    // The 407 check runs before the 200 check, so a proxy challenge gets its own
                    // message instead of the generic one.
                    if(HttpURLConnection.HTTP_PROXY_AUTH == connection.getResponseCode() ){
                        System.out.println("Connection Message:" + connection.getResponseCode());
                        throw new Exception("Please check ProxyUser and ProxyPassword");  
                    }
                    if(!(HttpURLConnection.HTTP_OK == connection.getResponseCode()) ){
                        System.out.println("Connection Message:" + connection.getResponseCode());
                        throw new Exception("No INTERNET ACCESS");  
                    }
            } catch (Exception ex) {
                 ex.printStackTrace();
          
            }finally {
                System.out.println("[End] TestConnection");
            }
        }
        
        /**
         * Sends a POST with a JSON content type and no body to the GETREGNO URL; getResponseCode
         * sends the request and reads the status, then a 200 prints the code again and anything
         * else prints a download error line.
         */
        private static void getwhtCcodeFile(){
            System.out.println("[Start] TestConnection");
            try {
                URL url = new URL(CallWebService.getUrlService("GETREGNO"));
		HttpURLConnection conection = (HttpURLConnection) url.openConnection();
                conection.setRequestMethod("POST");
		conection.setRequestProperty("Content-Type", "application/json");
                conection.setDoOutput(true);
                
		int responceCode =0;
		responceCode = conection.getResponseCode();
                System.out.println("Status Code: "+ conection.getResponseCode());   
               
                
		if(responceCode==HttpURLConnection.HTTP_OK){
                    System.out.println(conection.getResponseCode());   
                } else{
                    System.out.println("***** Download WHTCCode is Error");
                }
            }catch(Exception ex) {
                System.out.println(ex.getMessage());
            }
           
        } 
}
