/*
 * Provides RSA and triple-DES helpers for encrypting, decrypting, signing and verifying byte
 * arrays and files, with keys taken from X.509 certificate files, PKCS12 keystores and raw
 * session-key files. Keys live in static fields, and most operations first call a Read method that
 * overwrites the matching field and then build a Cipher or Signature from it, so later calls see
 * whichever key was loaded last. Bulk data is encrypted under a triple-DES session key whose bytes
 * are themselves RSA-encrypted as a header, while longer RSA payloads are split into fixed-size
 * blocks. The hash and sign helpers choose SHA-256 or SHA-1 from the same algorithm name, and
 * verification tries both.
 */
package th.go.rd.wht.rdform.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import java.util.Base64;

/**
 * An instance carries no state of its own, because all keys sit in the static fields below, so
 * instance and static methods can be mixed freely.
 */
public class SignUtils {
	
	/**
	 * These four RSA keys and the triple-DES key are shared by every instance and every static
	 * call. Each is null until its Read or Gen method succeeds, then keeps the last value loaded,
	 * which the cipher methods use right after loading.
	 */
	private static RSAPrivateKey ServerPrivateKey 	= null;	
	private static RSAPrivateKey ClientPrivateKey 	= null;	
	private static RSAPublicKey  ServerPublicKey 	= null;	
	private static RSAPublicKey  ClientPublicKey 	= null;		
	private static SecretKey     DESedeKey          = null;
	
	
	/**
	 * Loads the client key from the PKCS12 file, then RSA-decrypts the whole array as one block.
	 * Any failure, including the E0038 or E0031 exception thrown by ReadClientPriKey, is printed
	 * and turned into a null result.
	 */
	public byte[] decryptWithClientPriKey(String pathClientPriKey, String passphase,byte[] bytes ){		
		byte[] cipherText = null;	
		byte[] ret =null;	
		try {			
			if ( ReadClientPriKey(pathClientPriKey, passphase) == true ){			
				Cipher c = Cipher.getInstance("RSA");				
				c.init(Cipher.DECRYPT_MODE,ClientPrivateKey);	
				cipherText = c.doFinal(bytes);
				ret = cipherText;
			    }
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method decryptWithClientPubKey >>"+ex);
				ex.printStackTrace();
			    }
		return ret;
	    }

	/**
	 * Single-block RSA decryption with the server key. Unlike the client variant, it rethrows
	 * errors, so callers see the E0038 or E0031 messages from ReadServerPriKey. Input longer than
	 * one key-sized block makes doFinal throw; decryptWithServerPriKey handles multi-block data.
	 */
	public byte[] decryptWithServerPriKeyBK(String pathServerPrivateKey, String passphase,byte[] bytes )throws Exception {		
		byte[] cipherText = null;	
		byte[] ret =null;	
		try {			
			if ( ReadServerPriKey(pathServerPrivateKey, passphase) == true ){			
				Cipher c = Cipher.getInstance("RSA");				
				c.init(Cipher.DECRYPT_MODE,ServerPrivateKey);	
				cipherText = c.doFinal(bytes);
				ret = cipherText;
			    }
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method decryptWithServerPriKey >>"+ex);			
                throw ex;
			    }
		return ret;
	    }
	
	/**
	 * Two-stage decryption: decryptHeader RSA-decrypts bHeader with the server key into triple-DES
	 * key bytes and stores them in DESedeKey, and that key then decrypts bFileData. Returns null
	 * when the header step fails or any exception occurs, since errors are only printed.
	 */
	public byte[] decryptFile(String pathServerPrivateKey, String passphase,byte[] bHeader, byte[] bFileData ){		
		byte bytes[] = null;
		byte[] cipherText = null;
		Cipher c = null;
		
		try {			
			// The data cipher depends on decryptHeader having just replaced DESedeKey; without
			// this step it would use whatever session key was loaded last.
			if ( decryptHeader(pathServerPrivateKey, passphase, bHeader) == true ){					
			 	c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
				c.init(Cipher.DECRYPT_MODE,DESedeKey);		
				System.out.println("<< key file>>"+DESedeKey.getEncoded());
				cipherText = c.doFinal(bFileData);
			    }
		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method decryptFile >>"+ex);
				ex.printStackTrace();
			    }	
		return cipherText;
	    }
	
	/**
	 * Static variant that takes the session-key bytes directly instead of an RSA-encrypted header.
	 * DESedeKeySpec uses the first 24 bytes and throws for fewer, and that exception is rethrown.
	 * This method also replaces the shared DESedeKey.
	 */
	public static byte[] decryptFile(byte[] symPass,byte[] bFileData )throws Exception{		
		byte bytes[] = null;
		byte[] cipherText = null;
		Cipher c = null;		
		try {
			 	c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			 	DESedeKeySpec secretkeyspec = new DESedeKeySpec(symPass);
			 	SecretKeyFactory secretkeyfactory = SecretKeyFactory.getInstance("DESede");
			 	DESedeKey = secretkeyfactory.generateSecret(secretkeyspec);				
				c.init(Cipher.DECRYPT_MODE,DESedeKey);					
				System.out.println("<< key file>>"+DESedeKey.getEncoded());
				cipherText = c.doFinal(bFileData);
		    
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method decryptFile >>"+ex);
				ex.printStackTrace();
				throw ex;
			    }	
		return cipherText;
	    }
	
	/**
	 * Returns true only when the server key loads and the decrypted header forms a valid
	 * triple-DES key. Every exception, including the E0038 and E0031 exceptions from
	 * ReadServerPriKey, is printed and reported as false.
	 */
	private boolean decryptHeader(String pathServerPrivateKey, String passphase,byte[] bHeader){
		boolean ret = false;
		byte[] cipherText = null;
		Cipher c = null;
		
		try {	
			if (ReadServerPriKey(pathServerPrivateKey, passphase) == true ){	
				c = Cipher.getInstance("RSA");
				c.init(Cipher.DECRYPT_MODE,ServerPrivateKey);	
				cipherText = c.doFinal(bHeader);	
				// The RSA plaintext is the raw encoded triple-DES key, as encryptHeader produces
				// it from a session key file.
				DESedeKeySpec secretkeyspec = new DESedeKeySpec(cipherText);
		    	SecretKeyFactory secretkeyfactory = SecretKeyFactory.getInstance("DESede");
		    	DESedeKey = secretkeyfactory.generateSecret(secretkeyspec);		    
		    	ret =true;		
			   }		
		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in Class SignFile method decryptHeader(String sHeader) >>"+ex);
				ex.printStackTrace();
				ret=false;
			    }	
		
		return ret;
	    }
	
	/**
	 * Returns true when the signature matches under SHA256withRSA or, failing that, under
	 * SHA1withRSA, so signatures made by signDigest with either algorithm verify without naming
	 * the algorithm. An unreadable certificate makes ReadClientPubKey return false, and any
	 * exception is also reduced to false.
	 */
	public boolean verifySign(String pathPublicKey, byte[] bDigest,byte[] sign){	
		boolean ret = false;
		try{
			if (ReadClientPubKey(pathPublicKey) == true){
						
				Signature verifier = Signature.getInstance("SHA256withRSA");
				verifier.initVerify(ClientPublicKey);
				// bDigest is fed in as message data, so Signature hashes it again; signDigest
				// signs the same bytes the same way, which keeps both sides consistent.
				verifier.update(bDigest);
				ret = verifier.verify(sign);
				// A mismatch under SHA-256 is not final; the method returns false only after SHA-1
				// also fails.
				if (ret == false) {
					verifier = Signature.getInstance("SHA1withRSA");
					verifier.initVerify(ClientPublicKey);
					verifier.update(bDigest);
					ret = verifier.verify(sign);
				}
				    }			   
			
			}catch (Exception ex){
				System.out.println("<< Verify Failed >>");
			    }
						
		return ret;
	    }
	
	/**
	 * Builds the header that decryptHeader consumes: the session key file is parsed into
	 * DESedeKey, and its encoded bytes are RSA-encrypted with the server certificate's key.
	 * ReadServerPubKey throws rather than returning false, so a null result means the session key
	 * file could not be read.
	 */
	public static byte[] encryptHeader(String pathServerPubKey, String pathSessionKey)throws Exception{			
		String ret = "";		
		byte[] cipherText = null;
	
		try {	
			if (ReadServerPubKey(pathServerPubKey) == true && ReadSessionKey(pathSessionKey) == true ){
			   Cipher c = Cipher.getInstance("RSA");
			   c.init(Cipher.ENCRYPT_MODE,ServerPublicKey);
			   cipherText = c.doFinal(DESedeKey.getEncoded());
		    }		
		    }catch (Exception ex) {
		    	System.out.println("<< Exception in class SignFile method encryptHeader >>"+ex);			    	
		    	throw ex;
		    }
		
		return cipherText;
	    }
	
	/**
	 * Encodes the string with the platform default charset, then RSA-encrypts it as one block with
	 * the client certificate's key. Errors are printed and give null.
	 */
	public static byte[] encryptWithClientPubKey(String pathClientPubKey, String s){		
		
		byte bytes[] = null;	
		byte[] cipherText = null;
		
		try {
			if ( ReadClientPubKey(pathClientPubKey) == true ){
				bytes = s.getBytes();				
				Cipher c = Cipher.getInstance("RSA");
				c.init(Cipher.ENCRYPT_MODE,ClientPublicKey);
				cipherText = c.doFinal(bytes);
			    }
		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method encryptWithClientPriKey >>"+ex);
				ex.printStackTrace();
			    }	
		return cipherText;
	    }
	
	
	/**
	 * Byte-array variant. An empty array skips encryption and returns null, and a null array
	 * throws inside the try and also returns null.
	 */
	public byte[] encryptWithClientPubKey(String pathClientPubKey, byte[] bytes){					
		
		byte[] cipherText = null;
		
		try {
			if (( ReadClientPubKey(pathClientPubKey) == true )&&(bytes.length > 0)){				
				Cipher c = Cipher.getInstance("RSA");
				c.init(Cipher.ENCRYPT_MODE,ClientPublicKey);
				cipherText = c.doFinal(bytes);
			    }
		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method encryptWithClientPriKey >>"+ex);
				ex.printStackTrace();
			    }	
		return cipherText;
	    }
	
	
		
	/**
	 * One-block RSA encryption of the string's default-charset bytes under the server
	 * certificate's key. Failures, including E0038 for a missing certificate, are rethrown.
	 */
	public static byte[] encryptWithServerPubKey(String pathServerPubKey, String s) throws Exception{		
		
		byte bytes[] = null;
		byte[] cipherText = null;
		
		try {
			if ( ReadServerPubKey(pathServerPubKey) == true ){
				bytes = s.getBytes();				
				Cipher c = Cipher.getInstance("RSA");
				c.init(Cipher.ENCRYPT_MODE,ServerPublicKey);
				cipherText = c.doFinal(bytes);
			    }		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method encryptWithServerPubKey >>"+ex);
				throw ex;
			    }	
		return cipherText;
	    }
	
	
	/**
	 * Encrypts the array as a single RSA block. Data longer than one block makes doFinal throw,
	 * and that exception is rethrown; the chunking encryptWithServerPubKey(String, byte[]) handles
	 * longer input.
	 */
	public byte[] encryptWithServerPubKeyBK(String pathServerPubKey, byte[] bytes) throws Exception{			
				
		byte[] cipherText = null;
		
		try {
			if (ReadServerPubKey(pathServerPubKey) == true ){			
				Cipher c = Cipher.getInstance("RSA");
				c.init(Cipher.ENCRYPT_MODE,ServerPublicKey);
				cipherText = c.doFinal(bytes);
			    }		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method encryptWithServerPubKey >>"+ex);
				throw ex;				
			    }	
		return cipherText;
	    }
	
	/**
	 * Encrypts a whole file with the triple-DES key read from pathSessionKey, writes the
	 * ciphertext to pathWriteEncFile, optionally removes the key file, and returns the ciphertext.
	 * Null means the session key or input file could not be read. Because cipherText is assigned
	 * before the write, a failed write still returns the ciphertext.
	 */
	public byte[] encryptFile(File file,  String pathSessionKey, String pathWriteEncFile, boolean deleteSessionKey){
		
		byte bytes[] = null;
		byte[] cipherText = null;		
		Cipher c = null;
		
		try{					
			if (ReadSessionKey(pathSessionKey) == true ){
				
				bytes = readFiletoByteArray(file);
				System.out.print("<< decrypt file Lenght >>"+bytes.length);
				c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
				c.init(Cipher.ENCRYPT_MODE,DESedeKey);
				cipherText = c.doFinal(bytes);					 	

				FileOutputStream fout = new java.io.FileOutputStream(pathWriteEncFile);						
				fout.write(cipherText);
				fout.flush();
				fout.close();									
				// The key file is removed only after the encrypted file is closed, so an exception
				// while writing jumps to the catch and leaves the key in place.
				if (deleteSessionKey == true ){
					deleteSessionKeyFile(pathSessionKey);
				    }			
			    }			   	
			
			}catch (Exception ex){
				System.out.println("<< Exception in class SignFile method encrypt >>"+ex);
			    }	
				
		return cipherText;
	    }
	
	
	/**
	 * Same flow as the File overload, but static and taking a path. A missing input file makes
	 * readFiletoByteArray return null, so doFinal throws on the null input and the method returns
	 * null.
	 */
	public static byte[] encryptFile(String filePath,  String pathSessionKey, String pathWriteEncFile, boolean deleteSessionKey){
		
		byte bytes[] = null;
		byte[] cipherText = null;		
		Cipher c = null;
		
		try{					
			if (ReadSessionKey(pathSessionKey) == true ){				
				bytes = readFiletoByteArray(new File(filePath));
				c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
				c.init(Cipher.ENCRYPT_MODE,DESedeKey);
				cipherText = c.doFinal(bytes);					 	

				FileOutputStream fout = new java.io.FileOutputStream(pathWriteEncFile);						
				fout.write(cipherText);
				fout.flush();
				fout.close();									
				if (deleteSessionKey == true ){
					deleteSessionKeyFile(pathSessionKey);
				    }			
			    }			   	
			
			}catch (Exception ex){
				System.out.println("<< Exception in class SignFile method encryptFile >>"+ex);
			    }	
				
		return cipherText;
	    }
	
	
	/**
	 * Parses an X.509 certificate and keeps its public key as the server key; it returns true or
	 * throws, never false. A missing file becomes the E0038 message, and a certificate whose key
	 * is not RSA fails the cast with a ClassCastException that is rethrown.
	 */
	public static boolean ReadServerPubKey(String pathServerPublicKey)throws Exception{
		boolean ret = false;
		
		try {
			FileInputStream inStream = new FileInputStream(pathServerPublicKey);
			
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate)cf.generateCertificate(inStream);
            inStream.close();            
            ServerPublicKey = (RSAPublicKey)cert.getPublicKey();
            ret = true;
		}
		catch(FileNotFoundException fex)
		{
			 throw new Exception("E0038,Cannot read file ["+pathServerPublicKey+"]");
		}
		catch (Exception ex) {
			throw ex;
		}
			
		return ret;
    }
	
	/**
	 * Client-side counterpart of ReadServerPubKey. It prints every failure and returns false
	 * instead of throwing, so callers only see the boolean.
	 */
	public static boolean ReadClientPubKey(String pathServerPublicKey){			
		boolean ret = false;
		
		try {						
			FileInputStream inStream = new FileInputStream(pathServerPublicKey);
			
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate)cf.generateCertificate(inStream);
            inStream.close();
            
            ClientPublicKey = (RSAPublicKey)cert.getPublicKey();
            ret = true;
		} catch (Exception ex){
			System.out.println("<< Exception in Class SignFile method ReadClientPubKey >>"+ ex);
			ex.printStackTrace();
		    }
					
		return ret;
	    }
	
	
	/**
	 * Loads a PKCS12 keystore with the passphrase and opens the chosen private key with that same
	 * passphrase. FileNotFoundException is caught before IOException because it is a subclass.
	 * KeyStore.load reports a wrong passphrase as an IOException, which becomes E0031. Returns
	 * false when no alias is a key entry.
	 */
	public static boolean ReadClientPriKey(String pathClientPrivateKey, String passphase )throws Exception{
		boolean ret = false;		
		KeyStore keystore = null;	
		String signingAlias = "";
		 FileInputStream inStream = null;
		 
		 try {			  
			  inStream = new FileInputStream(pathClientPrivateKey);
			  keystore = KeyStore.getInstance("PKCS12");
			  // A null passphase throws NullPointerException here, which the last catch rethrows
			  // unchanged.
			  keystore.load(inStream, passphase.toCharArray());
			  inStream.close();				     
			  if(keystore != null) {					
	 	          Enumeration e = keystore.aliases();					
		          // Every alias is visited without breaking out, so a keystore with several key
		          // entries ends up holding the last one enumerated.
		          while(e.hasMoreElements()) {					
			    	  String alias = (String)e.nextElement();							
			    	  boolean b = keystore.isKeyEntry(alias);			    
			    	  if (b == true){			    	
					     ClientPrivateKey  = (RSAPrivateKey)keystore.getKey(alias, passphase.toCharArray());
					     ret = true;
				          }							
					
				      }						
			  return ret;
			      }
		  }
		  catch(FileNotFoundException ex) {
			
			  throw new Exception("E0038,Cannot read file ["+pathClientPrivateKey+"]");			 
		   }
		  catch(IOException ex) {
			
			  throw new Exception("E0031,Incorrect passphase");			 
		   }
		  catch(Exception ex) {			
			  throw ex;			 
		   }
		finally {
	    	 
		      // Closing here releases the stream even when load throws. Closing a FileInputStream
		      // that is already closed has no effect, so the earlier close causes no error.
		      if( inStream != null ) {
			      try {
			    	  inStream.close();
				      } catch(IOException e) {
				    	  e.printStackTrace();
			      }		   
			   }	    	 
		   }			
		return ret;			
    } 
	
	/**
	 * Uses the same keystore loading, alias selection and error mapping as ReadClientPriKey, but
	 * stores the key as the server private key used by the decrypt methods.
	 */
	public static boolean ReadServerPriKey(String pathServerPrivateKey, String passphase )throws Exception{
		boolean ret = false;		
		KeyStore keystore = null;	
		String signingAlias = "";
		FileInputStream inStream = null;
		 
		try {				
			 inStream = new FileInputStream(pathServerPrivateKey);
			 keystore = KeyStore.getInstance("PKCS12");
			 keystore.load(inStream, passphase.toCharArray());
			 inStream.close();	 
			 
			if(keystore != null) {					
	 	          Enumeration e = keystore.aliases();					
		          while(e.hasMoreElements()) {					
			    	  String alias = (String)e.nextElement();							
			    	  boolean b = keystore.isKeyEntry(alias);			    
			    	  if (b == true){			    	
					     ServerPrivateKey  = (RSAPrivateKey)keystore.getKey(alias, passphase.toCharArray());
					     ret = true;
				          }							
					
				      }						
			 return ret;
			      }			
		    }
			catch(FileNotFoundException ex) {				
			 throw new Exception("E0038,Cannot read file ["+pathServerPrivateKey+"]");			 
		    }
			catch(IOException ex) {				
			 throw new Exception("E0031,Incorrect passphase");			 
		    }
			catch(Exception ex) {			
			  throw ex;		 
		    }	
		    finally {
	    	 
		      if( inStream != null ) {
			      try {
			    	   inStream.close();
			      } catch(IOException e) {
			    	   e.printStackTrace();
				   }		   
			    }	    	 
		    }			
		return ret;			
    } 
	
	/**
	 * Prints each installed JCA provider name with its index in the preference order that
	 * Security.getProviders returns.
	 */
	public static void ListProviders(){		
		
		try{
			Provider[] providers = Security.getProviders();	
			for (int i=0; i < providers.length; i++) {		
				System.out.println("security.provider." + i + " = " + providers[i].getName());		
			}
		}
		catch(Exception e){
			System.out.println("***Unable to obtain providers***\n");
			e.printStackTrace();
		}		
	
	}
	
	/**
	 * Creates a fresh triple-DES key, makes it the shared DESedeKey and writes its encoded bytes
	 * to filePath in the raw form that ReadSessionKey parses back. Returns false, with the message
	 * printed, when generation or writing fails.
	 */
	public static boolean GenSessionKey(String filePath){

		boolean ret = false;
		
		try{			
		    KeyGenerator keygenerator = KeyGenerator.getInstance("DESede");
		    // A key size of 112 selects two-key triple DES.
		    keygenerator.init(112);
		    DESedeKey = keygenerator.generateKey();
		    		    
			FileOutputStream keyOut = new FileOutputStream(filePath);
			keyOut.write(DESedeKey.getEncoded());						
			keyOut.close();

			ret = true;
		}		
		
		catch(Exception e){
			System.out.println("\n***Key Generation Failed***");
			System.out.println("ERROR : "+e.getMessage());			
		}
		
		return ret;
	}
	
	/**
	 * Reads the raw key bytes written by GenSessionKey and rebuilds DESedeKey from them.
	 * DESedeKeySpec uses the first 24 bytes and throws for fewer, so a short or missing file
	 * yields false with the error printed.
	 */
	public static boolean ReadSessionKey(String pathSessionKey){		
		boolean ret = false;		
		try{			
			FileInputStream symmKey = new FileInputStream(pathSessionKey);		
		    byte[] symmKeyBytes = new byte[symmKey.available()];
		    symmKey.read(symmKeyBytes);		    
		    symmKey.close();           
			
			DESedeKeySpec secretkeyspec = new DESedeKeySpec(symmKeyBytes);
			SecretKeyFactory secretkeyfactory = SecretKeyFactory.getInstance("DESede");
			DESedeKey = secretkeyfactory.generateSecret(secretkeyspec);
			ret = true;		
		}
		
		catch(Exception e){			
			System.out.println("\n***Key Reading Failed***"+e);
			ret = false;
		}		
		
		return ret;
	}
	
	/**
	 * File.delete reports a missing or locked file through its boolean result rather than an
	 * exception, so the catch here only sees errors such as a null path.
	 */
	private static void deleteSessionKeyFile(String pathSessionKey){
		File file = null;				
		try{
           file = new File(pathSessionKey);		     
           file.delete();   
		}catch(Exception ex){
			System.out.println("<< Exception in Class SignFile method [ deleteSymKey() ] >>"+ex);
		}		
	}
	
	/**
	 * Uses SHA-1 when signAlg is SHA1withRSA in any letter case and SHA-256 for every other value,
	 * so passing the same signAlg here and to signDigest keeps hash and signature paired. For
	 * example, "sha1withrsa" gives a 20-byte hash and "SHA256withRSA" a 32-byte one; a null
	 * signAlg is printed and returns null.
	 */
	public static byte[] HashingFile(byte[] byteEncrypted, String signAlg){
		byte[] hash = null;				
		try{
			
			String algorithm = "SHA-256";
			if (signAlg.equalsIgnoreCase("SHA1withRSA")){
				algorithm = "SHA-1";
			}
			
			MessageDigest sha = MessageDigest.getInstance(algorithm);
			sha.update(byteEncrypted);			
			hash = sha.digest();
		}
		catch(Exception e){			
			System.out.println("\n***Hashing Failed***");
			e.printStackTrace();
		}		
	
		return hash;
	}
	
	
	/**
	 * Signs digest with the client private key from the PKCS12 file, writes the raw signature
	 * bytes to pathWriteSign and returns them. The algorithm follows the same rule as HashingFile.
	 * If the keystore holds no key entry, the result is null and no file is written.
	 */
	public static byte[] signDigest(String pathPriKey, String passphase, byte[] digest, String pathWriteSign, String signAlg)throws Exception{		

		byte[] ret = null;
		
		try{				
			if(ReadClientPriKey(pathPriKey, passphase) == true){	
				
				Signature signer = Signature.getInstance("SHA256withRSA");
				if (signAlg.equalsIgnoreCase("SHA1withRSA") == true ){
					signer = Signature.getInstance("SHA1withRSA");
				}
				signer.initSign(ClientPrivateKey);
				signer.update(digest);				
				ret = signer.sign();
				
				FileOutputStream fout = new java.io.FileOutputStream(pathWriteSign);						
				fout.write(ret);
				fout.flush();
				fout.close(); 
									
			    }	
			
		}catch(Exception ex){
				System.out.println("\n***Sign Failed***");
				throw ex;
			}
		
		return ret;
	}
	
	
	
	/**
	 * Reads the whole file into an array sized from file.length(), looping because one read may
	 * return fewer bytes than asked; the loop stops when the array is full or read returns -1. A
	 * file that cannot be opened is reported and gives null, while an error after allocation
	 * returns the array as filled so far.
	 */
	public static byte[] readFiletoByteArray(File file) {

		byte[] bytes = null;
		
		try{
		    InputStream is = new FileInputStream(file);
		    long length = file.length();
		    bytes = new byte[(int)length];
		    int offset = 0;
		    int numRead = 0;
		    while (offset < bytes.length
		           && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
		        offset += numRead;
		    }
		    is.close();
		}
		catch(Exception ex){
			System.out.println("[E0038] File [ "+ file.getAbsolutePath()+ " ]");			
		}
		
		return bytes;
	}
	
	/**
	 * The MIME decoder accepts the line breaks that encodeBASE64 inserts and skips characters
	 * outside the Base64 alphabet. An empty string and malformed input both give null, and a null
	 * argument throws NullPointerException.
	 */
	public byte[] decodeBASE64(String base64){
		
		byte[] ret = null;
		
		if (base64.equals("")==false){
			try {			
				ret = Base64.getMimeDecoder().decode(base64);			
			} catch (IllegalArgumentException e) {
				System.out.println("<< Exception in class SignUtils method [ decodeBASE64 ] >>"+ e);
				e.printStackTrace();
			}	
		    }
		
		return ret;
	}
	
	/**
	 * Decodes the bytes with the platform default charset, trims each line and joins the lines
	 * with no separator, so "ab \r\n cd" becomes "abcd".
	 */
	public String readByteToString(byte[] bData){
		
		ByteArrayInputStream in = null;
		BufferedReader rd = null;
		 StringBuffer response = new StringBuffer();
		
		try 
        { 
        	in = new ByteArrayInputStream(bData);
		    rd = new BufferedReader(new InputStreamReader(in));
	    
		    String line;
		    while ((line = rd.readLine()) != null) { 
		    	response.append(line.trim().replaceAll("\\n",""));
        	}
           
         } 
         catch (Exception e1) 
         { 
           e1.printStackTrace(); 
         } 
         finally 
         { 
            try 
            { 
               in.close();
               rd.close();
            }
            catch (IOException e1) 
            { 
               e1.printStackTrace(); 
            } 
         }    
		 		 
		 return response.toString();
	}
	
	/**
	 * The MIME encoder inserts a CRLF after every 76 output characters, which the MIME decoder in
	 * decodeBASE64 accepts. An empty array gives the empty string, and null throws
	 * NullPointerException.
	 */
	public String encodeBASE64(byte[] base64){		
		String ret = "";
		
		if (base64.length > 0){					
			ret = Base64.getMimeEncoder().encodeToString(base64);	
		    }
		
		return ret;		
	}
	
	/**
	 * File-to-file form of chunked RSA encryption: it reads inFile in chunks of up to 245 bytes,
	 * writes each encrypted block to outFile, then returns the whole output file. available() sets
	 * both the loop end and the size of the last chunk, so a 500-byte file yields chunks of 245,
	 * 245 and 10 bytes.
	 */
	public byte[] encryptWithServerPubKeyMore256(String pathServerPubKey, String inFile, String outFile)throws Exception{			
				
		byte[] buffer = null;
		byte[] encodedMsg = null;		
		byte[] cipherText = null;
		int blockSize = 0;
		
		try {
			if (ReadServerPubKey(pathServerPubKey) == true ){				
			    DataInputStream pInRSA = new DataInputStream(new FileInputStream(inFile));
				DataOutputStream eOutRSA = new DataOutputStream(new FileOutputStream(outFile)); 				
				Cipher encoderRSA = Cipher.getInstance("RSA"); 				
				//initialize the Cipher class in for encryption      
				encoderRSA.init(Cipher.ENCRYPT_MODE, ServerPublicKey); 
                // largest plaintext chunk for one RSA block
                blockSize = 245;
				
				while (pInRSA.available() > 0) {
					System.out.println("min >>"+Math.min(blockSize,(pInRSA.available())));
					buffer = new byte[(Math.min(blockSize,(pInRSA.available())))];
					for (int i = 0; i < buffer.length; i++) 
					{               
					  buffer[i] = pInRSA.readByte();            
					}            
				    encodedMsg = encoderRSA.doFinal(buffer);  
				    System.out.println("encryptWithServerPubKeyMore256 >>"+encodedMsg.length);
					eOutRSA.write(encodedMsg, 0, encodedMsg.length);	
				}
				pInRSA.close(); 
			    eOutRSA.close();			
		     			
			    cipherText = readFiletoByteArray(new File(outFile));				
			    }		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method encryptWithServerPubKeyMore256 >>"+ex);
				throw ex;
			    }	
		return cipherText;
	    }
	
	/**
	 * Chunked RSA encryption of an in-memory array with the server certificate's key, producing
	 * the format that decryptWithServerPriKey reads. Each chunk of at most 245 bytes, which is 256
	 * minus the 11 bytes of PKCS#1 v1.5 padding that the default RSA cipher adds, becomes one
	 * block. For 500 bytes, modSize is 500/245 = 2, plus 1 for the 10-byte remainder, giving 3
	 * blocks; an empty array gives an empty result.
	 */
	public static byte[] encryptWithServerPubKey(String pathServerPubKey, byte[] inFile)throws Exception{			
		
		byte[] buffer = null;
		byte[] encodedMsg = null;		
		byte[] cipherText = null;
		int blockSize = 0;
		int difSize = 0;
		int modSize = 0;
		int iCount = 0;
		int iData = 0;
		
		try {
			if (ReadServerPubKey(pathServerPubKey) == true ){							   
				Cipher encoderRSA = Cipher.getInstance("RSA"); 				
				//initialize the Cipher class in for encryption      
				encoderRSA.init(Cipher.ENCRYPT_MODE, ServerPublicKey); 
                // 245-byte plaintext chunks, each encrypted to a 256-byte block
                blockSize = 245;
                modSize = (inFile.length/blockSize);
                
                if ((inFile.length % blockSize) > 0){
                	modSize = modSize + 1;
                    }              
                
                // The output size assumes each RSA block is exactly 256 bytes, as with a 2048-bit
                // key, so 3 blocks need 768 bytes. iData tracks the next free position as blocks
                // are appended.
                cipherText = new byte[(modSize*256)]; 
                for (int r=0; r < modSize;r++){                    
                   // difSize is the count still unread, so the last chunk takes only the
                   // remainder.
                   difSize = (inFile.length - iCount);
				   buffer = new byte[Math.min(blockSize,difSize)];
				   for (int i = 0; i < buffer.length; i++) 
				    {					  
					  buffer[i] = inFile[iCount];					  
					  iCount++;
					}            
                    encodedMsg = encoderRSA.doFinal(buffer);
                 					
                    for (int i=0; i < encodedMsg.length;i++){  
                       cipherText[iData] = encodedMsg[i];                       
                       iData++;
                    }				    
				}				
			    }		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method encryptWithServerPubKeyMore256 >>"+ex);
				throw ex;
			    }	
		return cipherText;
	    }
	
	
	
	/**
	 * Reverses encryptWithServerPubKeyMore256 on files: it reads inEncFile in fixed 256-byte
	 * blocks, writes each decrypted chunk to outFile and returns the output file's bytes. A length
	 * that is not a multiple of 256 makes readByte throw EOFException partway through a block;
	 * that and any other error are printed and give null.
	 */
	public byte[] decryptWithServerPriKeyMore256(String pathServerPrivateKey, String passphase, String inEncFile, String outFile){
		
		byte[] cipherText = null;
		byte[] ret =null;	
		int blockSize = 0;
		byte[] buffer = null;		
		byte[] decodedMsg = null;
		byte[] encodedMsg = null;
      
		try {						
			if ( ReadServerPriKey(pathServerPrivateKey, passphase) == true ){
				               
				DataInputStream eInRSA = new DataInputStream(new FileInputStream(inEncFile)); 
				DataOutputStream pOutRSA = new DataOutputStream(new FileOutputStream(outFile)); 				
				Cipher decoderRSA = Cipher.getInstance("RSA"); 				
				//initialize the Cipher class in for decryption      
				decoderRSA.init(Cipher.DECRYPT_MODE, ServerPrivateKey); 
				blockSize = 256;
				
				// One buffer is reused because every encrypted block is full size. Decrypted
				// chunks can be shorter, so only decodedMsg.length bytes are written.
				buffer = new byte[blockSize];
                while (eInRSA.available() > 0) {					
					for (int i = 0; i < buffer.length; i++) 
					{
					  buffer[i] = eInRSA.readByte();
					}
                
                decodedMsg = decoderRSA.doFinal(buffer); 
				pOutRSA.write(decodedMsg,0,decodedMsg.length); 
				}
				
				 eInRSA.close(); 
				 pOutRSA.close();
			   
			    ret = readFiletoByteArray(new File(outFile));

		    }
		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method decryptWithServerPriKey >>"+ex);
			    }	
		return ret;
	    }
	
	
	/**
	 * Array form of chunked RSA decryption that undoes encryptWithServerPubKey(String, byte[]):
	 * the input is cut into 256-byte blocks, each decrypted chunk is appended to ret, and ret is
	 * trimmed to the bytes actually produced. For the 768-byte result of a 500-byte input, modSize
	 * is 3 and ret starts at 768 bytes; the chunks of 245, 245 and 10 bytes leave iData at 500,
	 * and the copy keeps 500.
	 */
	public static byte[] decryptWithServerPriKey(String pathServerPrivateKey, String passphase, byte[] inEncFile)throws Exception{				
		
		byte[] ret =null;	
		int blockSize = 0;
		byte[] buffer = null;		
		byte[] decodedMsg = null;
		int modSize = 0;
		int iCount = 0;
		int iData = 0;
		int difSize=0;
       
		try {						
			if ( ReadServerPriKey(pathServerPrivateKey, passphase) == true ){
				               				
				Cipher decoderRSA = Cipher.getInstance("RSA"); 				
				//initialize the Cipher class in for decryption      
				decoderRSA.init(Cipher.DECRYPT_MODE, ServerPrivateKey); 
				blockSize = 256;							
				buffer = new byte[blockSize];
				
				modSize = (inEncFile.length/blockSize);
                
                if ((inEncFile.length % blockSize) > 0){
                	modSize = modSize + 1;
                    }
				
                // ret is sized as if no block shrank on decryption. Each decrypted chunk is
                // shorter than its 256-byte block once padding is removed, which is why ret is
                // trimmed after the loop.
                ret = new byte[(modSize*256)]; 
                for (int r=0; r < modSize;r++){                    
                   difSize = (inEncFile.length - iCount);
                   // blockSize only shrinks when fewer than 256 bytes remain, which does not
                   // happen for input that is a whole number of 256-byte blocks.
                   blockSize = Math.min(blockSize,difSize);				   
                   buffer = new byte[blockSize];
				   for (int i = 0; i < blockSize; i++) 
				    {					  
					  buffer[i] = inEncFile[iCount];					  
					  iCount++;
					}            
                    decodedMsg = decoderRSA.doFinal(buffer);
                 					
                    for (int i=0; i < decodedMsg.length;i++){                       
                       ret[iData] = decodedMsg[i];
                       iData++;
                    }				    
				}
			    
		    }		
		    }
			catch (Exception ex) {			
				System.out.println("<< Exception in class SignFile method decryptWithServerPriKey >>"+ex);
				throw ex;
			    }	
		// ret stays null when the key read returns false, that is when the keystore holds no key
		// entry, so the trim is skipped and null is returned.
		if (ret != null) {
			ret = Arrays.copyOf(ret, iData);
		}
		return ret;
	    }
	
	/**
	 * Demonstration round trip: reads a control file from a local directory and prints it as text,
	 * encrypts it in chunks with the certificate named keyName plus .cer, then decrypts it with
	 * the matching .pfx keystore and prints the result. The second print matches the first when
	 * the certificate and keystore hold the same key pair.
	 */
	public static void main(String[] args) {
		System.out.println("Hello World!");				
		String directory = "D:\\svs-tmp\\";
		String fileCrtl = "01055260134041XX25550400.ctl";
		String fileNameCte = "01055260134041XX25550400.cte";
		String fileEncSymPass = "310170100560753X25550100.sym";
		String fileEncData = "310170100560753X2555010001.enc";
		String fileCertName = "25550100537000000013.cer";
		
		SignUtils signUtils = new SignUtils();
		String keyName = "rd";
		String keyPass = "<keystore-password>";
		byte[] cteBytes = null;
		byte[] ctlBytes = null;
		byte[] bDigest = null;
		byte[] sign = null;	
		
		ByteArrayInputStream in = null; 
		BufferedReader rd = null; 
		
		try {
			ctlBytes = readFiletoByteArray(new File(directory+fileCrtl));			
			
			System.out.println(signUtils.readByteToString(ctlBytes));
			
			System.out.println("cer ["+directory+ keyName +  "]");
			byte[] encCtrlFile = encryptWithServerPubKey(directory+ keyName + ".cer",ctlBytes);
			byte[] ret = decryptWithServerPriKey(directory+ keyName + ".pfx", keyPass, encCtrlFile);		    
		    System.out.println(signUtils.readByteToString(ret));

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
}
