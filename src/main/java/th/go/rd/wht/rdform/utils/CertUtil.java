/*
 * Loads an X.509 certificate from a file and offers accessors for its fields that return "" or
 * null when given a null certificate. The validity checks return true for a null certificate and
 * print to standard output when the certificate is outside its dates. Three subject helpers chain
 * the two private getCN overloads: the first pulls the CN value out of the subject name, and the
 * second splits that value on "/" and picks one segment.
 */
package th.go.rd.wht.rdform.utils;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public class CertUtil {

    /**
     * Returns null when the path is empty. A null path, a missing file or content that is not a
     * certificate throws inside the try, where the exception is swallowed, so these cases also
     * return null.
     */
    public static X509Certificate getCert(String pathCert) {
        X509Certificate cert = null;
        try {
                    if (!pathCert.equals("")) {
                            FileInputStream fin = new FileInputStream(pathCert);
                            CertificateFactory cf = CertificateFactory.getInstance("X.509");
                            cert = (X509Certificate) cf.generateCertificate(fin);
                    }
        }catch (Exception ex) {
        }
        return cert;
    }
	
    public static String getCertSerialNumber(X509Certificate cert){
        String ret="";
        String ret10="";
        if(cert != null){			
            ret10=cert.getSerialNumber().toString();
            // Re-parses the decimal serial and renders it as lowercase hex without leading zeros;
            // for example serial 255 becomes "ff".
            BigInteger bi=new BigInteger(ret10);
            ret=bi.toString(16);
        }
        return ret;
    }
	
    public static String getCertVersion(X509Certificate cert){
        String ret="";
        if(cert != null){			
            ret=Integer.toString(cert.getVersion());
        }
        return ret;
    }
	
    public static String getCertIssuerName(X509Certificate cert){
        String ret="";
        if(cert != null){			
            ret=cert.getIssuerX500Principal().getName();
        }
        return ret;
    }
	
    public static String getCertSignAlgName(X509Certificate cert){
        String ret="";
        if(cert != null){			
            ret=cert.getSigAlgName();
        }
        return ret;
    }
	
    public static byte[] getCertSignature(X509Certificate cert){
        byte[] ret=null;
        if(cert != null){			
            ret=new byte[cert.getSignature().length];
            ret=cert.getSignature();
        }
        return ret;
    }
	
    public static PublicKey getCertPublicKet(X509Certificate cert){
        PublicKey ret=null;
        if(cert != null){			
            ret=cert.getPublicKey();
        }
        return ret;
    }
	
    public static X500Principal getCertIssuer(X509Certificate cert){
        X500Principal ret=null;
        if(cert != null){			
            ret=cert.getIssuerX500Principal();
        }
        return ret;
    }
	
    public static Date getCertStartDate(X509Certificate cert){
        Date ret=null;
        if(cert != null){			
            ret=cert.getNotBefore();
        }
        return ret;
    }
	
    public static Date getCertExpiryDate(X509Certificate cert){
        Date ret=null;
        if(cert != null){			
            ret=cert.getNotAfter();
        }
        return ret;
    }
	
    public static String getCertSubjectName(X509Certificate cert){
        String ret="";
        if(cert != null){			
            ret=cert.getSubjectX500Principal().getName();
        }
        return ret;
    }
	
    public static X500Principal getCertSubject(X509Certificate cert){
        X500Principal ret=null;
        if(cert != null){			
            ret=cert.getSubjectX500Principal();
        }
        return ret;
    }
	
    public static boolean checkValidity(X509Certificate cert){
        // Starts true, so a null certificate counts as valid; only the two date exceptions set it
        // to false.
        boolean ret=true;
        if(cert != null){
            try{
                cert.checkValidity();
            }catch (CertificateExpiredException ex) {
                ret=false;
                System.out.println("Cert Serial Number [ "+cert.getSerialNumber()+" ] has expired");
            }catch (CertificateNotYetValidException ex) {
                ret=false;
                System.out.println("Cert Serial Number [ "+cert.getSerialNumber()+" ] not yet valid");
            }
        }
        return ret;
    }
	
    public static boolean checkValidity(X509Certificate cert, java.util.Date date){
        boolean ret=true;
        if(cert != null){
            try{
                // Checks the given date instead of the current time; for example a certificate
                // valid for one year fails for any date after its notAfter.
                cert.checkValidity(date);
            }catch (CertificateExpiredException ex) {
                ret=false;
                System.out.println("Cert Serial Number [ "+cert.getSerialNumber()+" ] has expired");
            }catch (CertificateNotYetValidException ex) {
                ret=false;
                System.out.println("Cert Serial Number [ "+cert.getSerialNumber()+" ] not yet valid");
            }
        }
        return ret;
    }
	
    /**
     * Extracts the CN value from a comma separated distinguished name.
     */
    private static String getCN(String text){
		String[] cn = text.split(",");
		Map<String, String> map = new LinkedHashMap<String, String>();

        for (String value : cn) {
            // Pairs that do not split into exactly two parts are dropped, so a value containing
            // "=" is lost. A repeated key keeps the last value, and a name with no CN yields null.
            String[] pair = value.split("=");
            if (pair.length == 2) {
                map.put(pair[0].trim(), pair[1].trim());
            }
        }
        return map.get("CN");
    }
	
    /**
     * Returns the 1-based part of a slash separated CN value.
     */
    private static String getCN(String text, int type){
        // Only types 1, 2 and 3 pick a segment, and any other type returns "". Asking for a
        // segment the value lacks, such as type 3 on "A/B", throws ArrayIndexOutOfBoundsException.
        String[] cn = text.split("/");
        String ret="";
        if(type==1){
            ret=cn[0];
        } else {
            if(type==2){
                ret=cn[1];
            } else {
		if(type==3){
                    ret=cn[2];
        }
		}
        }
        return ret;
    }
	
    public static String getRegRefNoFromCN(X509Certificate cert){
		String ret="";
		if(cert != null){
			// If the subject has no CN, this yields null and the split in getCN(text, type) throws
			// NullPointerException. For a CN of "A/B/C" this method returns "A", and the next two
			// methods return "B" and "C".
			String cn = getCN(cert.getSubjectDN().getName());
			ret=getCN(cn, 1);
		}
		return ret;
	}
	
        public static String getNidFromCN(X509Certificate cert){
		String ret="";
		if(cert != null){
			String cn = getCN(cert.getSubjectDN().getName());
			ret=getCN(cn, 2);
		}
		return ret;
	}
	
        public static String getBranchNoFromCN(X509Certificate cert){
		String ret="";
		if(cert != null){
			String cn = getCN(cert.getSubjectDN().getName());
			ret=getCN(cn, 3);
		}
		return ret;
	}
}
