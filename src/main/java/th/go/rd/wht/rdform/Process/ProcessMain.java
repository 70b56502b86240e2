/*
 * Loads settings from a fixed config path and builds the server and client key file paths by
 * concatenating the home directory, key folder and file name. It prints each path and the
 * username, and prints the passphrase and password masked or as null. It then reads the client
 * X509 certificate and prints its serial number. Any exception propagates out of main.
 */
package th.go.rd.wht.rdform.Process;

import java.security.cert.X509Certificate;

import th.go.rd.wht.rdform.utils.CertUtil;
import th.go.rd.wht.rdform.utils.ResourcesFactory;

public class ProcessMain {

	public static void main(String[]args) throws Exception {
		
		ResourcesFactory resource = new ResourcesFactory("C:/rdform/config/config.xml");
		
		String pathSessionKey = resource.getPathSessionKey();
		
		// The parts are joined with no separator, so the home directory and key folder values must
		// carry their own trailing slashes.
		String pathServerPublicKey = resource.getPathHomeDir() + resource.getPathServerKey() +  resource.getServerPubKeyName() ;
		String pathServerPrivateKey = resource.getPathHomeDir() + resource.getPathServerKey() +  resource.getServerPriKeyName();
		
		String pathClientPrivateKey = resource.getPathHomeDir() + resource.getPathClientKey() +  resource.getClientPriKeyName() ;
		String pathClientPulicKey = resource.getPathHomeDir() + resource.getPathClientKey() +  resource.getClientPubKeyName() ;
		
		String passphase = resource.getPassphase();
		
		String username = resource.getUsername();
		String password = resource.getPassword();
		
		System.out.println(pathSessionKey);
		System.out.println(pathServerPublicKey);
		System.out.println(pathServerPrivateKey);
		System.out.println(pathClientPrivateKey);
		System.out.println(pathClientPulicKey);
		// secrets are masked, only their presence is shown
		System.out.println(passphase == null ? null : "********");
		System.out.println(username);
		System.out.println(password == null ? null : "********");
		
		/* Read a X509 encoded public certificate */
		X509Certificate cert = CertUtil.getCert(pathClientPulicKey);
		
		// A missing or unreadable certificate file fails here or in getCert, and main throws.
		String serialNumber = CertUtil.getCertSerialNumber(cert);
		System.out.println("serial: " + serialNumber );
	}

}
