/*
 * Opens a PKCS#12 keystore from a fixed file path with a fixed passphrase and scans its aliases.
 * The private key of each key entry is stored in the static ClientPrivateKey field, so with
 * several key entries the last one read is kept. Any failure, such as a missing file, a wrong
 * passphrase or a key that is not RSA, is printed as a stack trace.
 */
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.interfaces.RSAPrivateKey;
import java.util.Enumeration;

public  class TestReadClientPfx {
	private static RSAPrivateKey ClientPrivateKey =  null;
        public static void main(String[] args) {
       
            String pathClientPrivateKey="D:\\SWC-Project\\rdform\\clientkey\\25580412000000000005.pfx";
            String  passphase ="<PASSPHRASE>";
            boolean ret = false;
            KeyStore keystore = null;
            String signingAlias = "";
            FileInputStream inStream = null;
            try {
                 inStream = new FileInputStream(pathClientPrivateKey);
                 keystore = KeyStore.getInstance("PKCS12");
                 System.out.println("Reading PKCS#12 Certificate ...."+pathClientPrivateKey);
                 keystore.load(inStream, passphase.toCharArray());
                  inStream.close();
                if (keystore != null) {
                      Enumeration<String> e = keystore.aliases(); 
                      while (e.hasMoreElements()) {
                          String alias = e.nextElement();
                          boolean b = keystore.isKeyEntry(alias);
                          if(b){
                              // The same passphrase unlocks the keystore and the key; the cast
                              // assumes an RSA key, and another key type raises
                              // ClassCastException, caught below.
                              ClientPrivateKey = (RSAPrivateKey) keystore.getKey(alias, passphase.toCharArray());
                              ret = true;
                          }
                      }
                 }
            
            }
            catch (Exception ex) {
                 ex.printStackTrace();
                   
             }
            
        }
}
