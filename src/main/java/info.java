/*
 * Prints the application version, service pack, creator and Java version obtained from
 * ProductInfo, each on its own line under a label such as App-Version.
 */
import java.io.IOException;
import java.util.jar.Manifest;

import th.go.rd.wht.rdform.utils.ProductInfo;

public class info {
        private static Manifest manifest;
	public static void main(String[] args) throws IOException {
   
                 System.out.println("App-Version:"+ ProductInfo.getVersion());
                 System.out.println("Service-Pack:"+ ProductInfo.getServicePack());
                 System.out.println("Created-By:"+ ProductInfo.getCreatedBy());
                 System.out.println("Java-Version:"+ ProductInfo.getJavaVersion());
               
            
          }
	
	
	
}
