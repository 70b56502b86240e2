/*
 * Reads attributes from the manifest of the jar this class was loaded from and reports them along
 * with the Java runtime version. Every getter calls getManifest afresh, so each call reopens the
 * jar, and a missing attribute comes back as null.
 */
package th.go.rd.wht.rdform.utils;

import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class ProductInfo {

    public static void main(String[] args) throws Exception {
    	System.out.println("App-Version:" + getVersion());
    	System.out.println("Service-Pack:" + getServicePack());
    	System.out.println("App-Name:" + getProductVersion());
    	System.out.println("Java-Version:" + getJavaVersion());
    }
    
    /**
     * Reads the manifest of the jar containing this class; returns an empty manifest on failure.
     */
    public static Manifest getManifest(){
    	// Builds a jar: URL around the code source location. When the classes run from a directory
    	// rather than a jar, opening the URL fails, and the empty fallback makes every getter
    	// return null.
    	String manifestPath = "jar:" + ProductInfo.class.getProtectionDomain().getCodeSource().getLocation()  + "!/META-INF/MANIFEST.MF";
        Manifest input;
        try {
            input = new Manifest(new URL(manifestPath).openStream());
        } catch (Exception e) {
            System.out.println(e.getMessage());
            input = new Manifest();
        }
        return input;
    }
    
    public static String getCreatedBy(){
    	Manifest manifest = getManifest();
    	Attributes attr = manifest.getMainAttributes();
    	String createdBy = attr.getValue("Created-By");
        return createdBy;
    }

    public static String getVersion(){
        Manifest manifest = getManifest();
        Attributes attr = manifest.getMainAttributes();
        String appVersion = attr.getValue("App-Version");
        return appVersion;
    }

	public static String getServicePack(){
	    Manifest manifest = getManifest();
	    Attributes attr = manifest.getMainAttributes();
	    String servicePack = attr.getValue("Service-Pack");
	    return servicePack;
	}

	public static String getProductVersion(){
	    Manifest manifest = getManifest();
	    Attributes attr = manifest.getMainAttributes();
	    // Joins two attributes with a space. A missing one appears as the text "null", so an empty
	    // manifest gives "null null".
	    String servicePack = (attr.getValue("App-Name") + " " + attr.getValue("Service-Pack"));
	    return servicePack;
	}
	
    public static String getJavaVersion(){
        // Since Java 9 the runtime package carries no implementation version, so the property is read.
        String javaVersion = System.getProperty("java.version");
        return javaVersion;
    }
	
}
