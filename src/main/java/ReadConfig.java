/*
 * Loads config/config.xml through ResourcesFactory and prints the resolved key paths and
 * credentials. It then reads the client certificate and prints its serial number and signature
 * algorithm. Each key path joins the home directory, the server or client key folder and the file
 * name by plain concatenation, so any separator must already be part of those configured values.
 */
import java.security.cert.X509Certificate;

import th.go.rd.wht.rdform.utils.CertUtil;
import th.go.rd.wht.rdform.utils.ResourcesFactory;

public  class ReadConfig {
	public static void main(String[] args) throws Exception {
		ResourcesFactory resource = new ResourcesFactory("config/config.xml");
		String pathSessionKey = resource.getPathSessionKey();
                String pathServerPublicKey = resource.getPathHomeDir() + resource.getPathServerKey() + resource.getServerPubKeyName();
		String pathServerPrivateKey = resource.getPathHomeDir() + resource.getPathServerKey() + resource.getServerPriKeyName();
                String pathClientPrivateKey = resource.getPathHomeDir() + resource.getPathClientKey() + resource.getClientPriKeyName();
                String pathClientPulicKey = resource.getPathHomeDir() + resource.getPathClientKey() + resource.getClientPubKeyName();
		String passphase = resource.getPassphase();
		String username = resource.getUsername();
		String password = resource.getPassword();
		
                System.out.println("*"+resource.getPathHomeDir());
		System.out.println(pathSessionKey);
		System.out.println(pathServerPublicKey);
		System.out.println(pathServerPrivateKey);
                System.out.println(pathClientPrivateKey);
                System.out.println(pathClientPulicKey);
		System.out.println(passphase);
		System.out.println(username);
		System.out.println(password);
                
                // The certificate comes from the client public key path; a missing or unreadable
                // file propagates out of main, which declares throws Exception.
                X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
                String serialNumber = CertUtil.getCertSerialNumber(cert);
                System.out.println("serial: " + serialNumber);
                String signAlg = CertUtil.getCertSignAlgName(cert);
                System.out.println("signAlg: " + signAlg);
	}
}
