/*
 * Acts as the client side of a set of SVS web services: it resolves each service's URL by name,
 * sends JSON requests through a Jersey client or a plain HttpURLConnection, and turns the replies
 * into DTOs, status messages or downloaded files. Every public method except checkProxy calls
 * checkProxy first or early. checkProxy may change JVM-wide proxy properties and the default
 * Authenticator, and getUrlService then looks the endpoint up under the configured web service
 * home. Credentials, key paths and proxy settings all come from the single static
 * ResourcesFactory, and many requests carry values encrypted with the server public key through
 * SignUtils and wrapped in MIME Base64. Failures are handled in mixed ways: some methods return a
 * message or a default DTO, others rethrow, and many record code E0028 through LoggerSQLite.
 */
package th.go.rd.wht.rdform.utils;

import com.google.gson.Gson;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import java.util.Base64;

import th.go.rd.wht.rdform.RequestCert.RequestDto;
import th.go.rd.wht.rdform.configuration.dto.CheckConfigurationRequestDTO;
import th.go.rd.wht.rdform.configuration.dto.CheckConfigurationResponseDTO;
import th.go.rd.wht.rdform.connection.SQLiteConnection;
import th.go.rd.wht.rdform.log.LoggerSQLite;
import th.go.rd.wht.rdform.report.dto.DownloadFileRequestDTO;
import th.go.rd.wht.rdform.report.dto.GetWhtCcodeRequestDTO;
import th.go.rd.wht.rdform.report.dto.NidDataDTO;
import th.go.rd.wht.rdform.report.dto.RdbTitleDTO;
import th.go.rd.wht.rdform.report.dto.ResResponseDTO;
import th.go.rd.wht.rdform.report.dto.WHTCCodeDataRequestDTO;
import th.go.rd.wht.rdform.report.dto.WHTCCodeDataResponseDTO;
import th.go.rd.wht.rdform.report.service.ReportFunctionService;
import th.go.rd.wht.rdform.svs.bean.WhtForm;
import th.go.rd.wht.rdform.webservice.dto.ExtractFileRangeRdfRequestDTO;
import th.go.rd.wht.rdform.webservice.dto.ExtractFileRequestDTO;
import th.go.rd.wht.rdform.webservice.dto.ExtractFileResponseDTO;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoRequestDTO;
import th.go.rd.wht.rdform.webservice.dto.GetRefDocNoResponseDTO;
import th.go.rd.wht.rdform.webservice.dto.NidRequestDTO;
import th.go.rd.wht.rdform.webservice.dto.SFTPFileUploadRequestDTO;
import th.go.rd.wht.rdform.webservice.dto.SFTPFileUploadResponseDTO;
import th.go.rd.wht.rdform.webservice.dto.SFTPUploadMutilDataFileRequestDTO;
import th.go.rd.wht.rdform.webservice.dto.UploadFileRequestDTO;
import th.go.rd.wht.rdform.webservice.dto.UploadFileResponseDTO;

public class CallWebService {

    private static Logger logger = LogManager.getLogger(CallWebService.class);
    /**
     * The one configuration source every method reads for the service home, proxy settings, key
     * paths, credentials, registration reference and database name. It is built once, when the
     * class is first loaded.
     */
    private static ResourcesFactory resource = new ResourcesFactory("config/config.xml");

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception {
        // Command-line connectivity check: prints OK when checkProxy reaches the service home,
        // either directly or after the configured proxy is applied, and FAIL otherwise.
        try {
            if (checkProxy()) {
                System.out.println("OK");
            } else {
                System.out.println("FAIL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Url service from SVS
     *
     * @param serviceName
     * @return
     */
    public static String getUrlService(String serviceName) {
        // The boolean result is ignored; the call is made for its side effect of setting proxy
        // properties before the lookup. Callers also call checkProxy themselves, so one public
        // call probes the service home at least twice.
        checkProxy();

        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);

        ResResponseDTO ret = new ResResponseDTO();
        WebResource webResource;
        // For example, the name "UPLOAD" with home H gives the lookup address H +
        // "/rest/rdformservice/geturlservice/rdform/UPLOAD".
        String serviceUrl = resource.getPathWebServiceHome() + "/rest/rdformservice/geturlservice/rdform/" + serviceName;

        try {
            webResource = client.resource(serviceUrl);

            // This GET is used only to read the HTTP status. The body is fetched by a second GET
            // below, so each lookup sends two requests to the same address.
            ClientResponse response2 = webResource.accept("application/json")
                    .get(ClientResponse.class);

            if (response2.getStatus() != 200) {
                // HTTP 407 means the proxy demands authentication, so the message points at the
                // proxy user settings. Any other non-200 status becomes a RuntimeException. Both
                // are caught by the generic handler below and only logged, which leaves ret as the
                // freshly created DTO.
                if (response2.getStatus() == 407) {
                    logger.warn("Connection Message:" + response2.getStatus());
                    throw new Exception("Response : Please check ProxyUser and ProxyPassword");
                } else {
                    logger.warn("Connection Message:" + response2.getStatus());
                    throw new RuntimeException("Failed : HTTP error code : "
                            + response2.getStatus());
                }
            }

            Gson gson = new Gson();

            // The body is parsed by Gson into ResResponseDTO, whose str field carries either a
            // full URL or a path relative to the service home.
            String strRet = webResource.type("application/json")
                    .get(String.class);
            ret = gson.fromJson(strRet, ResResponseDTO.class);
        } catch (EOFException e) {
            logger.error("Response : An EOFException occurred: " + e.getMessage());
        } catch (SocketException e) {
            logger.error("Response : SocketException occurred: " + e.getMessage());
        } catch (MalformedURLException e) {
            logger.error("Response : MalformedURLException occurred: " + e.getMessage());
        } catch (IOException e) {
            logger.error("Response : An IOException occurred: " + e.getMessage());
        } catch (Exception e) {
            logger.error("Response : An Exception occurred: " + e.getMessage());
        } finally {
            // The client is destroyed on every path, including after a caught exception.
            client.destroy();
        }

        // An empty str means the service was not found. A value starting with "http" is returned
        // unchanged; anything else is treated as a path under the home, so "/svc/upload" with home
        // H becomes H + "/svc/upload".
        if (ret != null) {
            if (ret.getStr().compareTo("") != 0) {
                if (ret.getStr().startsWith("http")) {
                    return ret.getStr();
                } else {
                    return resource.getPathWebServiceHome() + ret.getStr();
                }
            }
        }
        // Callers get the literal text "Not Found" rather than null. When it is passed to new URL,
        // as the download methods do, it raises MalformedURLException, which those methods catch
        // in their own handlers.
        logger.warn("URL Not Found");
        return "Not Found";
    }

    /**
     * Downloads the template bundle for the current service pack, unpacks it into a "template"
     * directory under the home directory, and then removes the zip. The result is reported only
     * through the returned message text.
     */
    public static String getTemplateFile() {
        String msg = "";
        try {
            String pathSaveTemplate = resource.getPathHomeDir();

            checkProxy();
            // The file name depends on the service pack, so a service pack value of SP3 requests
            // "swc_gui_template_SP3.zip".
            final String fileName = "swc_gui_template_" + ProductInfo.getServicePack() + ".zip";
            final String serviceUrl = getUrlService("DOWNLOADFILE");
            Gson gson = new Gson();
            final DownloadFileRequestDTO req = new DownloadFileRequestDTO();
            req.setFileName(fileName);

            // The request is a POST whose JSON body names the file. setDoOutput(true) must be set
            // before getOutputStream can be used to send that body.
            URL url = new URL(serviceUrl);
            HttpURLConnection conection = (HttpURLConnection) url.openConnection();
            conection.setRequestMethod("POST");
            conection.setRequestProperty("Content-Type", "application/json");
            conection.setDoOutput(true);
            // try-with-resources closes the output stream, which completes the request body before
            // getResponseCode reads the reply.
            try (OutputStream os = conection.getOutputStream()) {
                byte[] input = gson.toJson(req).getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            }

            int responceCode = conection.getResponseCode();
            if (responceCode == HttpURLConnection.HTTP_OK) {
                File file = new File(pathSaveTemplate);
                // The local zip path is built with a "/" separator under the absolute home
                // directory.
                String TemplateFile = file.getAbsolutePath() + "/" + fileName;

                // The whole response is buffered in memory before any file is touched. A read
                // failure therefore reaches the outer handler and leaves any existing zip as it
                // was.
                InputStream is = conection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);

                byte[] buf = new byte[512];
                while (true) {
                    int len = is.read(buf);
                    if (len == -1) {
                        break;
                    }
                    baos.write(buf, 0, len);
                }

                FileOutputStream fos = null;
                try {
                    //Delete old files
                    File tempFile = new File(TemplateFile);
                    // Any zip left from an earlier run under the same name is removed before the
                    // new bytes are written.
                    if (tempFile.exists()) {
                        new File(TemplateFile).delete();
                    }
                    fos = new FileOutputStream(new File(TemplateFile));
                    baos.writeTo(fos);
                    // The success message is set before the directory is created and the archive
                    // is unpacked. An IOException from either step replaces it with the error
                    // message.
                    msg = "Download Template file " + TemplateFile + " Success";
                    File storageDirectory = new File(file.getAbsolutePath() + "/" + "template");
                    // mkdir creates only the last directory level, so the home directory itself
                    // must already exist or the IOException below is thrown.
                    if (!storageDirectory.exists()) {
                        if (!storageDirectory.mkdir()) {
                            throw new IOException("Error creating directory.");
                        }
                    }
                    //UNZIP
                    CompressorUtils.unZip2Directory(TemplateFile, storageDirectory.getAbsolutePath());
                } catch (IOException ioe) {
                    logger.error("***** Download Template is Error");
                    logger.error(ioe.getMessage());
                    msg = "Download Template file " + TemplateFile + " Error";
                    ioe.printStackTrace();
                    // Returning from the catch still runs the finally block, so the zip is deleted
                    // on this path too.
                    return msg;
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    // The downloaded zip is deleted on both success and failure, leaving only the
                    // unpacked content in the template directory.
                    File f1 = new File(TemplateFile);
                    if (f1.exists()) {
                        f1.delete();
                    }
                }
            } else {
                // A non-200 reply writes nothing and returns this message.
                logger.warn("***** Download Template is Error");
                msg = "Download Template is Error";

            }
        } catch (Exception ex) {
            // Any other exception ends here, including a bad URL from the "Not Found" lookup or a
            // refused connection. It is reported as a connection failure and recorded with code
            // E0028.
            logger.error("<< Error while Download Template file >>");
            try {
                logger.error(ex);
                LoggerSQLite.log("E0028", "Cannot connect to SVS downloadfile service");
                msg = "Cannot connect to SVS downloadfile service";
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }

        }
        return msg;
    }

    /**
     * Same flow as getTemplateFile on the same DOWNLOADFILE service. It differs only in the zip
     * prefix ("swc_convert_"), the target directory "swc_convert" and the message text.
     */
    public static String getUpdateFile() {
        String msg = "";
        try {
            String pathSaveTemplate = resource.getPathHomeDir();

            checkProxy();
            // For a service pack value of SP3 this requests "swc_convert_SP3.zip".
            final String fileName = "swc_convert_" + ProductInfo.getServicePack() + ".zip";
            final String serviceUrl = getUrlService("DOWNLOADFILE");
            Gson gson = new Gson();
            final DownloadFileRequestDTO req = new DownloadFileRequestDTO();
            req.setFileName(fileName);

            URL url = new URL(serviceUrl);
            HttpURLConnection conection = (HttpURLConnection) url.openConnection();
            conection.setRequestMethod("POST");
            conection.setRequestProperty("Content-Type", "application/json");
            conection.setDoOutput(true);
            try (OutputStream os = conection.getOutputStream()) {
                byte[] input = gson.toJson(req).getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            }

            int responceCode = conection.getResponseCode();
            // Only HTTP 200 leads to a write; the body is buffered fully in memory first, as in
            // the template download.
            if (responceCode == HttpURLConnection.HTTP_OK) {
                File file = new File(pathSaveTemplate);
                String TemplateFile = file.getAbsolutePath() + "/" + fileName;

                InputStream is = conection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);

                byte[] buf = new byte[512];
                while (true) {
                    int len = is.read(buf);
                    if (len == -1) {
                        break;
                    }
                    baos.write(buf, 0, len);
                }

                FileOutputStream fos = null;
                try {
                    //Delete old files
                    File tempFile = new File(TemplateFile);
                    if (tempFile.exists()) {
                        new File(TemplateFile).delete();
                    }
                    fos = new FileOutputStream(new File(TemplateFile));
                    baos.writeTo(fos);
                    msg = "Download swc_convert file " + TemplateFile + " Success";
                    // Created with mkdir, so only this last level is made; the home directory must
                    // exist.
                    File storageDirectory = new File(file.getAbsolutePath() + "/" + "swc_convert");
                    if (!storageDirectory.exists()) {
                        if (!storageDirectory.mkdir()) {
                            throw new IOException("Error creating directory.");
                        }
                    }
                    //UNZIP
                    CompressorUtils.unZip2Directory(TemplateFile, storageDirectory.getAbsolutePath());
                } catch (IOException ioe) {
                    logger.error("***** Download swc_convert is Error");
                    logger.error(ioe.getMessage());
                    msg = "Download swc_convert file " + TemplateFile + " Error";
                    ioe.printStackTrace();
                    // The finally block below still deletes the zip after this early return.
                    return msg;
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    // The zip is removed whether or not unpacking succeeded.
                    File f1 = new File(TemplateFile);
                    if (f1.exists()) {
                        f1.delete();
                    }
                }
            } else {
                logger.warn("***** Download swc_convert is Error");
                msg = "Download swc_convert is Error";

            }
        } catch (Exception ex) {
            logger.error("<< Error while Download swc_convert file >>");
            try {
                logger.error(ex);
                LoggerSQLite.log("E0028", "Cannot connect to SVS downloadfile service");
                msg = "Cannot connect to SVS downloadfile service";
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }

        }
        return msg;
    }

    /**
     * Sends a certificate request whose whole payload travels in the URL of a GET. It returns the
     * raw response body, or "" when anything fails.
     */
    public static String requestNewCert(RequestDto requestDto) {
        checkProxy();

        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);

        String msgCode = "";
        try {
            // The RequestDto fields are copied into a JSON object under the keys defined in
            // setDataToJson.
            JSONObject JSONData = setDataToJson(requestDto);

            // Encrypt turns the JSON text into a string of decimal digits, so it can be appended
            // to a URL without escaping.
            String jsonEncode = Encrypt(JSONData.toString());

            // The digits are concatenated with no separator, so the looked-up REQUESTCERT address
            // must end exactly where the payload belongs.
            String serviceUrl = getUrlService("REQUESTCERT") + jsonEncode;

            WebResource webResource = client.resource(serviceUrl);

            msgCode = webResource.type("application/json")
                    .get(String.class);
        } catch (Exception ex) {
            logger.error("<< Error while requestNewCert >>");
            // On failure msgCode still holds its value from before the request, normally "".
            logger.warn(msgCode);
            try {
                logger.error(ex);
                LoggerSQLite.log("E0028", "Cannot connect to SVS requestNewCert");
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }
        } finally {
            // The client is destroyed whether the request succeeded or not.
            client.destroy();
        }
        return msgCode;
    }

    /**
     * Check configuration with SVS
     *
     * @return response message
     */
    public static String chkConfiguration() {
        // Checks the stored registration against the server. It returns "Response : " followed by
        // either the server message or the exception message, and every failure is turned into
        // that string.
        checkProxy();

        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Check Configuration");
        CheckConfigurationResponseDTO ret = new CheckConfigurationResponseDTO();

        try {
            // The URL is resolved inside the try, so a lookup that yields "Not Found" fails here
            // and is reported through the returned message.
            String serviceUrl = getUrlService("CHECKCONFIGURATION");
            //       -----------------ENCRYPT BY SERVICE PUBLIC KEY -----------------   
            //  get server public key

            String pathServerPublicKey = resource.getPathServerKey() + resource.getServerPubKeyName();

            // The MIME encoder wraps its output into lines of 76 characters separated by CRLF, so
            // the server must accept line-wrapped Base64.
            Base64.Encoder encoder = Base64.getMimeEncoder();

            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            CheckConfigurationRequestDTO req = new CheckConfigurationRequestDTO();

            //use public key to encrypt data
            req.setRegRefNo(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPublicKey, resource.getRegRefNo())));
            // Each value is encrypted separately with the server public key and then Base64
            // encoded. The version is the only field sent in clear.
            req.setCertSerial(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPublicKey, resource.getCertSerial())));
            req.setUsername(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPublicKey, resource.getUsername())));
            req.setPassword(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPublicKey, resource.getPassword())));
            //       -----------------------END ENCRYPT ----------------------    
            req.setVersion(ProductInfo.getServicePack());

            // POSTs the JSON request and reads the reply as a string before Gson parses it.
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, CheckConfigurationResponseDTO.class);

            // The code "0" or an empty code means success. Any other code is raised as
            // "code,message" and caught below, so the caller sees "Response : code,message".
            if (!ret.getResponseCode().equals("0") && !ret.getResponseCode().equals("")) {
                logger.warn("chkConfiguration : " + ret.getResponseCode() + "," + ret.getResponseMessage());
                throw new Exception(ret.getResponseCode() + "," + ret.getResponseMessage());

            }
            return "Response : " + ret.getResponseMessage();
        } catch (Exception ex) {
            logger.error("chkConfiguration : " + ex.getMessage());
            // Connection errors, key-reading errors and service errors all come back as a message
            // instead of an exception.
            return "Response : " + ex.getMessage();

        } finally {
            client.destroy();
        }
    }

    /**
     * Get RegisterName from SVS
     *
     * @param nid
     * @param branchno
     * @return
     */
    public static String getRegisterName(String nid, String branchno) {
        // Looks up the registered name for an identification number and branch and formats it as
        // title, first name and surname. Errors are only logged, and the formatting below still
        // runs on whatever ret holds at that point, either the fresh DTO or the service's error
        // reply.
        checkProxy();

        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Check GetRegisterName");
        NidDataDTO ret = new NidDataDTO();
        try {
            String serviceUrl = getUrlService("GETNIDDATA");
            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            Base64.Encoder encoder = Base64.getMimeEncoder();

            NidRequestDTO req = new NidRequestDTO();
            req.setNid(nid);
            req.setBranchNo(branchno);
            // The registration reference is sent in clear, and the username and password are only
            // Base64 encoded here, using the platform default charset for getBytes.
            req.setRegRefNo(resource.getRegRefNo());
            req.setUsername(new String(encoder.encodeToString(resource.getUsername().getBytes())));
            req.setPassword(new String(encoder.encodeToString(resource.getPassword().getBytes())));
            req.setVersion(ProductInfo.getServicePack());
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, NidDataDTO.class);

            // The same success rule as the other calls: "0" or "" passes, and any other code is
            // raised as "code,message" and then caught below.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("getRegisterName : " + ret.getErrorCode() + "," + ret.getErrorMessage());

                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMessage());

            }

        } catch (Exception ex) {
            logger.error("getRegisterName : " + ex.getMessage());
            try {
                logger.error(ex);
                // Recorded as E0028 whatever the cause, including a service-level error code.
                LoggerSQLite.log("E0028", "Cannot connect to SVS regno service");
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }
        } finally {
            client.destroy();
        }
        String RegisterName = "";

        // The title code is resolved to its description by a linear search that stops at the first
        // match. An unknown code leaves the title as "".
        if (ret.getTitle() != null) {
            String TITLE_CODE = ret.getTitle();
            boolean notFound = true;

            // getTitleName returns a raw list whose elements are cast to RdbTitleDTO, so each
            // element must be of that type.
            ArrayList titleCodeList = ReportFunctionService.getTitleName();
            String titleDesc = "";
            for (int i = 0; i < titleCodeList.size() && notFound; i++) {
                RdbTitleDTO rdbTitleDTO = (RdbTitleDTO) titleCodeList.get(i);
                if (rdbTitleDTO.getTitleCode().equals(TITLE_CODE)) {
                    titleDesc = rdbTitleDTO.getDescription();
                    notFound = false;
                }
            }
            RegisterName = titleDesc;
        }
        // Each part is prefixed with a space. For example, title "X", first name "A" and surname
        // "B" give "X A B", while a null or unmatched title gives " A B".
        if (ret.getFirstName() != null) {
            RegisterName = RegisterName + " " + ret.getFirstName();
        }
        if (ret.getSurName() != null) {
            RegisterName = RegisterName + " " + ret.getSurName();
        }

        return RegisterName;
    }

    /**
     * Get Sender RegisterName
     *
     * @return
     */
    public static String getSenderRegisterName() {
        // Same formatting as getRegisterName, but on the GETREGNO service with no identification
        // number or branch, so the sender is identified only by the registration reference and the
        // credentials. The log lines reuse the getRegisterName label.
        checkProxy();

        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Get Sender Register Name");
        NidDataDTO ret = new NidDataDTO();
        try {
            String serviceUrl = getUrlService("GETREGNO");
            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            Base64.Encoder encoder = Base64.getMimeEncoder();

            NidRequestDTO req = new NidRequestDTO();
            req.setRegRefNo(resource.getRegRefNo());
            req.setUsername(new String(encoder.encodeToString(resource.getUsername().getBytes())));
            req.setPassword(new String(encoder.encodeToString(resource.getPassword().getBytes())));
            req.setVersion(ProductInfo.getServicePack());
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, NidDataDTO.class);

            // A non-zero code is logged and raised, then caught below, so the method still returns
            // a name built from the error reply.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("getRegisterName : " + ret.getErrorCode() + "," + ret.getErrorMessage());

                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMessage());

            }

        } catch (Exception ex) {
            logger.error("getRegisterName : " + ex.getMessage());
            try {
                logger.error(ex);
                LoggerSQLite.log("E0028", "Cannot connect to SVS regno service");
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }
        } finally {
            client.destroy();
        }
        String RegisterName = "";

        // The same first-match title lookup as in getRegisterName; an unmatched code contributes
        // "".
        if (ret.getTitle() != null) {
            String TITLE_CODE = ret.getTitle();
            boolean notFound = true;

            ArrayList titleCodeList = ReportFunctionService.getTitleName();
            String titleDesc = "";
            for (int i = 0; i < titleCodeList.size() && notFound; i++) {
                RdbTitleDTO rdbTitleDTO = (RdbTitleDTO) titleCodeList.get(i);
                if (rdbTitleDTO.getTitleCode().equals(TITLE_CODE)) {
                    titleDesc = rdbTitleDTO.getDescription();
                    notFound = false;
                }
            }
            RegisterName = titleDesc;
        }
        if (ret.getFirstName() != null) {
            RegisterName = RegisterName + " " + ret.getFirstName();
        }
        if (ret.getSurName() != null) {
            RegisterName = RegisterName + " " + ret.getSurName();
        }
        // The formatted sender name is logged before it is returned.
        logger.info(RegisterName);
        return RegisterName;
    }

    /**
     * Get RefDocNo from SVS
     *
     * @param fileName
     * @param nid
     * @param formCode
     * @param formType
     * @param taxYear
     * @param taxMonth
     * @return
     * @throws Exception
     */
    public static GetRefDocNoResponseDTO getSvsRefDocNo(String fileName, String nid, String formCode, String formType, String taxYear, String taxMonth) throws Exception {
        // Returns the reference document data only when the certificate status is accepted and a
        // reference number is present; those two cases are raised as exceptions. Unlike most
        // methods here, it lets errors reach the caller.
        checkProxy();

        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Get RefDocNo");
        GetRefDocNoResponseDTO ret = new GetRefDocNoResponseDTO();

        try {
            // The certificate name sent is the client public key file name itself.
            String certName = resource.getClientPubKeyName();

            String pathServerPublicKey = resource.getPathServerKey() + resource.getServerPubKeyName();
            String pathClientPublicKey = resource.getPathClientKey() + resource.getClientPubKeyName();
            String serviceUrl = getUrlService("GETREFDOCNO");
            WebResource webResource = client.resource(serviceUrl);
            // The serial number is read from the local client certificate and sent so the server
            // can check it against its records.
            X509Certificate cert = CertUtil.getCert(pathClientPublicKey);
            String certSerial = CertUtil.getCertSerialNumber(cert);

            GetRefDocNoRequestDTO req = new GetRefDocNoRequestDTO();
            req.setNid(nid);
            req.setFormCode(formCode);
            req.setFormType(formType);
            req.setTaxYear(taxYear);
            req.setTaxMonth(taxMonth);
            //Add Param Data for check upload 
            req.setCertSerial(certSerial);
            req.setCertName(certName);
            // PND_ID is a colon-separated value stored locally for the newest upload of this file
            // and tax period. "a:b:c:d:e" fills refDocNo a, whtCcode b, totNum c, totAmt d and
            // totTax e. A value with fewer than five parts raises ArrayIndexOutOfBoundsException,
            // which reaches the caller.
            String pndId = getPNDID(fileName, taxYear, taxMonth);
            // An empty result means no local row, so these five fields are left unset and the
            // server receives only the identifying fields.
            if (!"".equals(pndId)) {
                String[] pndIdArr = pndId.split(":");
                req.setRefDocNo(pndIdArr[0]);
                req.setWhtCcode(pndIdArr[1]);
                req.setTotNum(pndIdArr[2]);
                req.setTotAmt(pndIdArr[3]);
                req.setTotTax(pndIdArr[4]);
            }

            Base64.Encoder encoder = Base64.getMimeEncoder();
            // Here the credentials are encrypted with the server public key, unlike the
            // Base64-only form used by the name lookups.
            req.setUsername(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPublicKey, resource.getUsername())));
            req.setPassword(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPublicKey, resource.getPassword())));
            req.setVersion(ProductInfo.getServicePack());

            Gson gson = new Gson();
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, GetRefDocNoResponseDTO.class);

            // The certificate status is checked first, so a rejected certificate is reported even
            // when a reference number came back.
            if (!ret.getCertErrorStatus().equals("0") && !ret.getCertErrorStatus().equals("")) {
                logger.warn("***** Certificate status incorrect: " + ret.getCertErrorStatus() + "," + ret.getCertErrorMessage());
                throw new Exception("Certificate status incorrect");
            }
            // A missing reference number is taken to mean the file's upload never completed.
            if (ret.getRefDocNo() == null) {
                logger.warn("***** This file is uploaded unfinished.");
                throw new Exception("This file is uploaded unfinished");
            }
            logger.info("OK");

        } catch (ClientHandlerException ex) {
            // Only Jersey ClientHandlerException is logged to SQLite before being rethrown.
            // Service-level exceptions, JSON errors and database errors from getPNDID pass
            // straight to the caller, while finally still destroys the client.
            logger.error("<< Error while get the RefDocNo >>");
            try {
                logger.error(ex);
                LoggerSQLite.log("E0028", "Cannot connect to SVS RefDocNo service");
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }
            throw ex;
        } finally {
            client.destroy();
        }

        return ret;
    }

    /**
     * Get WHTCcodeFile from SVS
     *
     * @param pndType
     * @param refDocNo
     * @param whtCcode
     * @param pathSavePDF
     * @param fileName
     * @return
     */
    public static String getwhtCcodeFile(String pndType, String refDocNo, String whtCcode, String pathSavePDF, String fileName) {
        // Downloads the file for a reference document and form code into pathSavePDF under
        // fileName. It returns a status message for every outcome instead of throwing.
        String msg = "";
        logger.info(">> Get WHTCcodeFile");
        logger.info("RefDocNo: " + refDocNo);
        try {
            checkProxy();
            final String serviceUrl = getUrlService("GETWHTCCODEFILE");
            Gson gson = new Gson();
            Base64.Encoder encoder = Base64.getMimeEncoder();

            GetWhtCcodeRequestDTO req = new GetWhtCcodeRequestDTO(); // Rest Call
            req.setFormCode(pndType);
            req.setWhtCCode(whtCcode);
            // Dashes are removed before sending, so "12-34-5" becomes "12345".
            req.setRefDocNo(refDocNo.replace("-", ""));
            req.setUsername(new String(encoder.encodeToString(resource.getUsername().getBytes())));
            req.setPassword(new String(encoder.encodeToString(resource.getPassword().getBytes())));
            req.setVersion(ProductInfo.getServicePack());

            logger.info(">> Download WHTCCode file");
            URL url = new URL(serviceUrl);
            HttpURLConnection conection = (HttpURLConnection) url.openConnection();
            conection.setRequestMethod("POST");
            // The charset in the header matches the UTF-8 bytes written below.
            conection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conection.setDoOutput(true);
            try (OutputStream os = conection.getOutputStream()) {
                byte[] input = gson.toJson(req).getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            }

            int responceCode = conection.getResponseCode();
            if (responceCode == HttpURLConnection.HTTP_OK) {

                File file = new File(pathSavePDF);
                // mkdirs also creates missing parents. Its result is ignored, so a directory that
                // cannot be made only shows up when the FileOutputStream is opened.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // This path uses the platform separator, whereas the template downloads use "/".
                String rdxFile = file.getAbsolutePath() + System.getProperty("file.separator") + fileName;
                InputStream is = conection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);

                byte[] buf = new byte[512];
                while (true) {
                    int len = is.read(buf);
                    if (len == -1) {
                        break;
                    }
                    baos.write(buf, 0, len);
                }

                FileOutputStream fos = null;
                try {
                    // FileOutputStream truncates an existing file of the same name, so an earlier
                    // download is overwritten without a separate delete.
                    fos = new FileOutputStream(new File(rdxFile));
                    baos.writeTo(fos);
                    msg = "Download WHTCCode file " + rdxFile + " Success";
                    logger.info(msg);
                } catch (IOException ioe) {
                    msg = "Download WHTCCode file " + rdxFile + " Error";
                    logger.error(msg);
                    ioe.printStackTrace();
                    // The finally block still closes the stream after this early return.
                    return msg;
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
            } else {
                msg = "Download WHTCCode is Error";
                logger.warn(msg);
            }
        } catch (Exception ex) {
            logger.error("<< Error while Download WHTCCode file >>");
            try {
                logger.error(ex);
                // The message names the RefDocNo service, although the endpoint used here is
                // GETWHTCCODEFILE.
                LoggerSQLite.log("E0028", "Cannot connect to SVS RefDocNo service");
                msg = "Cannot connect to SVS RefDocNo service";
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }

        }
        return msg;
    }

    /**
     * Get WHTCCode data from SVS
     *
     * @param refDocNo
     * @return
     */
    public static WHTCCodeDataResponseDTO getWHTCCodedata(String refDocNo) {
        // Fetches the WHTCCode data for a reference document. Failures are only logged, so the
        // returned DTO may be the untouched default or the server's error reply, and callers must
        // check its error code themselves.
        checkProxy();

        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Get WHTCCode data");
        logger.info("RefDocNo: " + refDocNo);
        WHTCCodeDataResponseDTO ret = new WHTCCodeDataResponseDTO();

        try {
            String serviceUrl = getUrlService("GETWHTCCODEDATA");
            Base64.Encoder encoder = Base64.getMimeEncoder();

            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            WHTCCodeDataRequestDTO req = new WHTCCodeDataRequestDTO();
            // The registration reference is sent in clear, and the credentials are only Base64
            // encoded, using the platform default charset.
            req.setRegRefNo(resource.getRegRefNo());
            req.setRefDocNo(refDocNo);
            req.setUsername(new String(encoder.encodeToString(resource.getUsername().getBytes())));
            req.setPassword(new String(encoder.encodeToString(resource.getPassword().getBytes())));
            req.setVersion(ProductInfo.getServicePack());
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, WHTCCodeDataResponseDTO.class);

            // A non-zero code is raised only to reach the logging handler. The error reply stays
            // in ret and is what the caller receives.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("getWHTCCodedata : " + ret.getErrorCode() + "," + ret.getErrorMessage());
                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMessage());
            }

        } catch (Exception ex) {
            logger.error("Error while getWHTCCodedata");
            try {
                logger.error(ex);
                LoggerSQLite.log("E0028", "Cannot connect to SVS regno service");
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }
        } finally {
            client.destroy();
        }
        return ret;
    }

    /**
     * Get RefDocNo data from SVS
     *
     * @param formCode
     * @param whtcCode
     * @return
     */
    public static WHTCCodeDataResponseDTO getRefDocNoData(String formCode, String whtcCode) {
        // The reverse of getWHTCCodedata: it looks data up by form code and WHTC code on
        // GETREFDOCNODATA. It uses the same request and response types and the same log-and-return
        // failure handling.
        checkProxy();
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Get RefDocNo data");
        logger.info("formCode: " + formCode + " ,whtcCode: " + whtcCode);
        WHTCCodeDataResponseDTO ret = new WHTCCodeDataResponseDTO();

        try {
            String serviceUrl = getUrlService("GETREFDOCNODATA");
            Base64.Encoder encoder = Base64.getMimeEncoder();

            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            WHTCCodeDataRequestDTO req = new WHTCCodeDataRequestDTO();
            req.setRegRefNo(resource.getRegRefNo());
            req.setFormCode(formCode);
            req.setWhtcCode(whtcCode);
            req.setUsername(new String(encoder.encodeToString(resource.getUsername().getBytes())));
            req.setPassword(new String(encoder.encodeToString(resource.getPassword().getBytes())));
            req.setVersion(ProductInfo.getServicePack());
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, WHTCCodeDataResponseDTO.class);

            // Raised and caught below, so the caller receives the error reply rather than an
            // exception.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("getRefDocNoData : " + ret.getErrorCode() + "," + ret.getErrorMessage());
                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMessage());

            }

        } catch (Exception ex) {
            logger.error("Error while getRefDocNoData");
            try {
                logger.error(ex);
                LoggerSQLite.log("E0028", "Cannot connect to SVS regno service");
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }
        } finally {
            client.destroy();
        }
        return ret;
    }

    /**
     * Extract to RDF file by Range
     *
     * @param fileName
     * @param filePartName
     * @param startNo
     * @param endNo
     * @param pathServerPubKey
     * @param pathSessionKey
     * @return
     * @throws Exception
     */
    public static ExtractFileResponseDTO extractFileByRangeRdf(String fileName, String filePartName, String startNo, String endNo, String pathServerPubKey, String pathSessionKey) throws Exception {
        // Sends the file name, part name and start and end numbers for an extraction, each
        // encrypted with the server key passed in. Unlike most methods, the key paths come from
        // the caller, and every failure is rethrown after logging.
        checkProxy();
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Extract File Rdf");
        ExtractFileResponseDTO ret = new ExtractFileResponseDTO();

        try {
            // Shares the EXTRACT endpoint with extractFile. The request type differs by carrying
            // start and end numbers instead of a single file number.
            String serviceUrl = getUrlService("EXTRACT");
            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            ExtractFileRangeRdfRequestDTO req = new ExtractFileRangeRdfRequestDTO();
            Base64.Encoder encoder = Base64.getMimeEncoder();
            req.setFilePartName(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, filePartName)));
            req.setFileName(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, fileName)));
            req.setStartNo(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, startNo)));
            req.setEndNo(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, endNo)));
            // symPass carries the session key, encrypted with the server public key by
            // encryptHeader.
            req.setSymPass(encoder.encodeToString(SignUtils.encryptHeader(pathServerPubKey, pathSessionKey)));

            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, ExtractFileResponseDTO.class);

            // The same success rule: "0" or "". A failing code is thrown as "code,message" and
            // rethrown by the catch below.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("extractFileByRangeRdf : " + fileName + "," + ret.getErrorCode() + "," + ret.getErrorMsg());
                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMsg());
            }
        } catch (Exception e) {
            logger.error("<< Exception extractFileByRangeRdf >>" + e);
            // The exception is rethrown unchanged, and the finally block still destroys the
            // client.
            throw e;
        } finally {
            client.destroy();
        }
        return ret;
    }

    /**
     * Extract to RDF file by Id
     *
     * @param fileName
     * @param filePartName
     * @param fileNo
     * @param pathServerPubKey
     * @param pathSessionKey
     * @return
     * @throws Exception
     */
    public static ExtractFileResponseDTO extractFile(String fileName, String filePartName, String fileNo, String pathServerPubKey, String pathSessionKey) throws Exception {
        // Requests extraction of a single numbered part instead of a range. The encryption and
        // error handling are the same as in extractFileByRangeRdf.
        checkProxy();
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Extract File");
        logger.info("FileName: " + fileName);
        ExtractFileResponseDTO ret = new ExtractFileResponseDTO();

        try {
            String serviceUrl = getUrlService("EXTRACT");
            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            ExtractFileRequestDTO req = new ExtractFileRequestDTO();
            Base64.Encoder encoder = Base64.getMimeEncoder();
            req.setFilePartName(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, filePartName)));
            req.setFileName(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, fileName)));
            req.setFileNo(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, fileNo)));
            // The session key is wrapped for the server the same way as in the range request.
            req.setSymPass(encoder.encodeToString(SignUtils.encryptHeader(pathServerPubKey, pathSessionKey)));

            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, ExtractFileResponseDTO.class);

            // An error code is turned into an exception, which is rethrown to the caller.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("extractFile : " + ret.getErrorCode() + "," + ret.getErrorMsg());
                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMsg());
            }
        } catch (Exception e) {
            logger.error("<< Exception extractFile >>" + e);
            throw e;
        } finally {
            client.destroy();
        }
        return ret;
    }

    /**
     * SFTP Upload a File
     *
     * @param fileName
     * @return
     * @throws Exception
     */
    public static SFTPFileUploadResponseDTO upload(String fileName) throws Exception {
        // The simplest upload request: only the file name is sent, with no credentials, version or
        // totals.
        checkProxy();
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);

        logger.info(">> Upload File");
        logger.info("FileName: " + fileName);
        SFTPFileUploadResponseDTO ret = new SFTPFileUploadResponseDTO();

        try {
            String serviceUrl = getUrlService("SFTPUPLOAD");
            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            SFTPFileUploadRequestDTO req = new SFTPFileUploadRequestDTO();

            req.setFileName(fileName);

            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, SFTPFileUploadResponseDTO.class);

            // A failing code becomes an exception that propagates to the caller after logging.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("upload : " + ret.getErrorCode() + "," + ret.getErrorMsg());
                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMsg());

            }

        } catch (Exception e) {
            logger.error("<< Exception upload >>" + e);
            throw e;
        } finally {
            client.destroy();
        }
        return ret;
    }

    /**
     * SFTP Upload
     *
     * @param numZip
     * @param fileName
     * @param sendDate
     * @param tot_num
     * @param tot_amt
     * @param gtot_tax
     * @param refRegNo
     * @param certName
     * @param whtform
     * @param chkBitData
     * @param numFile
     * @return
     * @throws Exception
     */
    public static SFTPFileUploadResponseDTO upload(String numZip, String fileName, String sendDate, Integer tot_num, String tot_amt, String gtot_tax, String refRegNo, String certName, WhtForm whtform, String chkBitData, int numFile) throws Exception {
        // Sends an upload request carrying totals, counts and form data. On success it copies the
        // pin and reference number from the reply into the caller's whtform, so that object is
        // changed in place. A reply without a form raises NullPointerException, which is rethrown.
        checkProxy();
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);

        logger.info(">> Upload File");
        SFTPFileUploadResponseDTO ret = new SFTPFileUploadResponseDTO();
        try {
            String serviceUrl = getUrlService("SFTPUPLOAD");
            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            SFTPUploadMutilDataFileRequestDTO req = new SFTPUploadMutilDataFileRequestDTO();

            req.setFileName(fileName);
            req.setSendDate(sendDate);
            // The Integer count is converted with Tools.Integer2String because the request field
            // is a string.
            req.setTot_num(Tools.Integer2String(tot_num));
            req.setTot_amt(tot_amt);
            // The total tax value is sent in the gtot_amt field.
            req.setGtot_amt(gtot_tax);
            req.setNum_zip(numZip);
            req.setRefRegNo(refRegNo);
            req.setCertName(certName);
            req.setWhtForm(whtform);
            req.setChkBitData(chkBitData);
            req.setNumFile(numFile);
            req.setVersion(ProductInfo.getServicePack());
            
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, SFTPFileUploadResponseDTO.class);

            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("upload : " + ret.getErrorCode() + "," + ret.getErrorMsg());
                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMsg());

            }

            // Reached only after the error-code check passes, so whtform is changed only for an
            // accepted upload.
            whtform.setPin(ret.getWhtForm().getPin());
            whtform.setRefDocNo(ret.getWhtForm().getRefDocNo());

        } catch (Exception e) {
            logger.error("<< Exception upload >>" + e);
            throw e;
        } finally {
            client.destroy();
        }
        return ret;
    }

    /**
     * A variant on the same SFTPUPLOAD endpoint and request type with all counts already strings.
     * tot_int is sent in the tot_amt field, chkBitData and numFile are not set, and the caller's
     * whtform is updated the same way on success.
     */
    public static SFTPFileUploadResponseDTO uploadDB01(String numZip, String fileName, String sendDate, String tot_num, String tot_int, String gtot_tax, String refRegNo, String certName, WhtForm whtform) throws Exception {
        checkProxy();
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);

        logger.info(">> Upload DB01");
        SFTPFileUploadResponseDTO ret = new SFTPFileUploadResponseDTO();

        try {
            String serviceUrl = getUrlService("SFTPUPLOAD");
            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();

            SFTPUploadMutilDataFileRequestDTO req = new SFTPUploadMutilDataFileRequestDTO();

            req.setFileName(fileName);
            req.setSendDate(sendDate);
            req.setTot_num(tot_num);
            req.setTot_amt(tot_int);
            req.setGtot_amt(gtot_tax);
            req.setNum_zip(numZip);
            req.setRefRegNo(refRegNo);
            req.setCertName(certName);
            req.setWhtForm(whtform);

            req.setVersion(ProductInfo.getServicePack());
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, SFTPFileUploadResponseDTO.class);

            // The error message includes the file name, which helps identify the upload in batch
            // runs.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("uploadDB01 : " + fileName + "," + ret.getErrorCode() + "," + ret.getErrorMsg());
                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMsg());
            }
            // The pin and reference number are copied back only after a successful code.
            whtform.setPin(ret.getWhtForm().getPin());
            whtform.setRefDocNo(ret.getWhtForm().getRefDocNo());
        } catch (Exception e) {
            logger.error("<< Exception uploadDB01 >>" + e);
            throw e;
        } finally {
            client.destroy();
        }
        return ret;
    }

    /**
     * Saving files to a server
     *
     * @param filePath
     * @param pathServerPubKey
     * @param pathSessionKey
     * @param pathSign
     * @param username
     * @param password
     * @param certName
     * @param serialNumber
     * @return response
     * @throws Exception
     */
    public static UploadFileResponseDTO saveToServer(String filePath, String pathServerPubKey, String pathSessionKey, String pathSign, String username, String password, String certName, String serialNumber) throws Exception {
        // Uploads a local file together with its signature. The file name, credentials and
        // certificate name are encrypted with the server key, and the session key goes through
        // encryptHeader. Errors use the service's "code,text" message form and always propagate.
        checkProxy();
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        logger.info(">> Save To Server");
        UploadFileResponseDTO ret = new UploadFileResponseDTO();
        try {
            //-------------Send Data Encrypt----------------
            checkProxy();
            // The upload URL is resolved before the file check, so a missing file is still
            // preceded by the proxy probes.
            final String serviceUrl = getUrlService("UPLOAD");
            File file = new File(filePath);
            if (!file.exists()) {
                // A missing file fails with "E0038,File [ name ]" before any request is sent.
                throw new Exception("E0038," + "File [ " + file.getName() + " ]");
            }

            WebResource webResource = client.resource(serviceUrl);
            Gson gson = new Gson();
            UploadFileRequestDTO req = new UploadFileRequestDTO();
            Base64.Encoder encoder = Base64.getMimeEncoder();

            req.setFileName(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, file.getName())));
            // The whole file and its signature are read into memory, and Base64 then grows them by
            // about a third plus the MIME line breaks.
            byte[] bFile = SignUtils.readFiletoByteArray(file);
            byte[] sign = SignUtils.readFiletoByteArray(new File(pathSign));
            // The header carries the session key, encrypted for the server by encryptHeader.
            req.setHeader(encoder.encodeToString(SignUtils.encryptHeader(pathServerPubKey, pathSessionKey)));
            // The file bytes are sent Base64 encoded exactly as read; this method applies no
            // encryption to them.
            req.setFile(encoder.encodeToString(bFile));
            req.setSign(encoder.encodeToString(sign));
            req.setUsername(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, username)));
            req.setPassword(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, password)));
            req.setCertName(encoder.encodeToString(SignUtils.encryptWithServerPubKey(pathServerPubKey, certName)));

            req.setVersion(ProductInfo.getServicePack());
            // The CA serial number is sent in clear.
            req.setCaSerial(serialNumber);
            // short pause before sending; fails only when the thread is interrupted
            if (!CallWebService.delay(100)) {
                // Reached only when the thread was interrupted during the 100 ms pause. It is
                // reported as E0036 and no request is sent.
                throw new Exception("E0036," + "[ " + file.getName() + " ] Unable to connect SVS upload service");
            }
            String strRet = webResource.type("application/json").post(String.class, gson.toJson(req));
            ret = gson.fromJson(strRet, UploadFileResponseDTO.class);

            // A non-zero code is raised with the file name logged, and passes through the generic
            // rethrow below.
            if (!ret.getErrorCode().equals("0") && !ret.getErrorCode().equals("")) {
                logger.warn("saveToServer : " + file.getName() + "," + ret.getErrorCode() + "," + ret.getErrorMsg());
                throw new Exception(ret.getErrorCode() + "," + ret.getErrorMsg());
            }
        } catch (ClientHandlerException cex) {
            logger.error("<< Exception UploadFile >>" + cex);
            // Any Jersey ClientHandlerException is reported as "E0028,Connection timed out"
            // whatever its actual cause, and the original is kept as the exception's cause.
            throw new Exception("E0028,Connection timed out", cex);
        } catch (Exception e) {
            logger.error("<< Exception UploadFile >>" + e);
            // Other exceptions, including the E0038 and E0036 ones raised above, are rethrown
            // unchanged.
            throw e;
        } finally {
            client.destroy();
        }

        return ret;
    }

    /**
     * Sleeps for the given milliseconds and returns true. On interruption it restores the thread's
     * interrupt flag, so code further up can still see it, and returns false.
     */
    private static boolean delay(int timeout) {
        try {
            Thread.sleep(timeout);
            return true;
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    /**
     * Probes the web service home and, if needed, applies the configured proxy before probing
     * again. Returns true when a probe answers 200. The proxy settings are written to JVM system
     * properties and the default Authenticator, so they persist and affect every later connection
     * in the process, including the HttpURLConnection downloads in this class.
     */
    public static boolean checkProxy() {
        ClientConfig config = new DefaultClientConfig();
        Client client = Client.create(config);
        WebResource webResource;
        try {
            webResource = client.resource(resource.getPathWebServiceHome());
            ClientResponse response;
            try {
                // A 200 reply on the direct probe returns at once, without touching any proxy
                // settings. A non-200 reply or a ClientHandlerException falls through to the proxy
                // setup.
                response = webResource.accept("application/json")
                        .get(ClientResponse.class);
                if (response.getStatus() == 200) {
                    return true;
                }
            } catch (ClientHandlerException che) {
                logger.warn("Direct connection failed: " + che.getMessage());
            }
            // Proxy host and port are applied to both http and https only when the configuration
            // flag is "Y". Otherwise the second probe simply repeats the direct connection.
            if ("Y".equals(resource.getUseSystemProxies())) {
                Properties systemProperties = System.getProperties();
                systemProperties.setProperty("java.net.useSystemProxies", "true");
                systemProperties.setProperty("http.proxyHost", resource.getProxyHost());
                systemProperties.setProperty("http.proxyPort", resource.getProxyPort());
                systemProperties.setProperty("https.proxyHost", resource.getProxyHost());
                systemProperties.setProperty("https.proxyPort", resource.getProxyPort());

                if ("Y".equals(resource.getProxyAuthenticationRequired())) {
                    // With authentication enabled, the default Authenticator is replaced
                    // process-wide, and the user and password are also placed in the http and
                    // https system properties.
                    ProxyAuthenticator auth = new ProxyAuthenticator(resource.getProxyUser(), resource.getProxyPassword());
                    Authenticator.setDefault(auth);
                    System.setProperty("http.proxyUser", auth.getUser());
                    System.setProperty("http.proxyPassword", auth.getPassword());
                    System.setProperty("https.proxyUser", auth.getUser());
                    System.setProperty("https.proxyPassword", auth.getPassword());
                }
            }

            // A fresh client is built so the second probe is made after the proxy properties are
            // in place.
            config = new DefaultClientConfig();
            client = Client.create(config);

            webResource = client.resource(resource.getPathWebServiceHome());

            response = webResource.accept("application/json")
                    .get(ClientResponse.class);
            if (response.getStatus() != 200) {
                // HTTP 407 means the proxy rejected the credentials. Any other non-200 status is
                // reported as no internet access. Both are caught below and lead to false.
                if (response.getStatus() == 407) {
                    System.out.println("Connection Message:" + response.getStatus());
                    logger.warn("");
                    throw new Exception("Response : Please check ProxyUser and ProxyPassword");
                }
                System.out.println("Connection Message:" + response.getStatus());
                throw new Exception("Response : No Internet Access");
            }
            return true;
        } catch (Exception ex) {
            try {
                logger.error(ex);
                System.out.println(ex.getMessage());
                // Every failure, whether from the probe or the proxy setup, is recorded as E0028
                // before false is returned.
                LoggerSQLite.log("E0028", "Cannot connect to SVS Configuration service");
            } catch (Exception e) {
                java.util.logging.Logger.getLogger(CallWebService.class.getName()).log(Level.SEVERE, null, e);
            }
            return false;
        }
    }

    /**
     * Encodes each character, after UnicodeToMS874Me, as its decimal code in exactly four digits,
     * then appends a four-digit checksum of the codes' sum. For example, "AB" gives 65 → "0065"
     * and 66 → "0066", and the sum 131 gives "0131", so the result is "006500660131". A null
     * message returns null and "" returns "".
     */
    private static String Encrypt(String message) {
        String lValue = "";
        String sEncrypt = "";
        String dValue = "";
        String sSumChk = "";
        int i = 0;
        int iLength = 0;
        int iLen = 0;
        long dSumChk = 0;
        if (message != null) {
            if (message.compareTo("") != 0) {
                char[] sMessage = UnicodeToMS874Me(message).toCharArray();
                iLength = sMessage.length;
                for (i = 0; i < iLength; i++) {
                    lValue = (int) sMessage[i] + "";
                    dSumChk = dSumChk + (long) sMessage[i];
                    iLen = lValue.length();

                    // Prefixing "0000" and then dropping as many leading characters as the value
                    // has digits leaves exactly four. Shorter codes are zero-padded, and a
                    // five-digit code keeps only its last four digits: "0000" + "12345" gives
                    // "2345".
                    dValue = ("0000" + lValue).substring(iLen);
                    sEncrypt = sEncrypt + dValue;
                }
                // The checksum is padded the same way, so a sum above 9999 keeps only its last
                // four digits; 12345 becomes "2345".
                iLen = (dSumChk + "").length();
                sSumChk = ("0000" + dSumChk).substring(iLen);
            }
        }
        sEncrypt += sSumChk;
        // An empty message leaves both parts empty and returns "", while null is returned as null.
        if (message == null) {
            sEncrypt = null;
        }
        return sEncrypt;
    }

    /**
     * Shifts each character from U+0E01 to U+0E5B down by 3424, so U+0E01 (3585) becomes 161 and
     * U+0E5B (3675) becomes 251. All other characters are unchanged, and null gives "".
     */
    private static String UnicodeToMS874Me(String s) {
        if (s == null) {
            return "";
        }
        // Characters are replaced in a copy of the same length, so index i points to the same
        // position in both s and the buffer.
        StringBuffer stringbuffer = new StringBuffer(s);
        for (int i = 0; i < s.length(); i++) {
            char c1 = stringbuffer.charAt(i);
            if ('\u0E01' <= c1 && c1 <= '\u0E5B') {
                c1 = (char) ((c1 - 3424));
                stringbuffer.setCharAt(i, c1);
            }
        }

        return stringbuffer.toString();
    }

    /**
     * Copies the request fields into a Jettison JSONObject. The serial number goes under
     * "caSerial" and the username under "userId", and comeFrom is always "SWC".
     */
    private static JSONObject setDataToJson(RequestDto requestDto) {
        JSONObject JSONData = new JSONObject();
        try {
            JSONData.put("regRefNo", requestDto.getRegRefNo());
            JSONData.put("nid", requestDto.getNid());
            JSONData.put("caSerial", requestDto.getSerialNo());
            JSONData.put("causeFlag", requestDto.getCauseFlag());
            JSONData.put("cause", requestDto.getCause());
            JSONData.put("passphase", requestDto.getPassphase());
            JSONData.put("email", requestDto.getEmail());
            JSONData.put("userId", requestDto.getUsername());
            JSONData.put("password", requestDto.getPassword());
            JSONData.put("comeFrom", "SWC");
        } catch (JSONException e) {
            // A JSONException is only printed, and the partly filled object is still returned, so
            // keys after the failing one would be missing.
            e.printStackTrace();
        }

        return JSONData;
    }

    /**
     * Reads the stored PND_ID for a file and tax period from the local SQLite table. It returns ""
     * when no row matches, and database errors are logged and rethrown to the caller.
     */
    private static String getPNDID(String fileName, String taxYear, String taxMonth) throws Exception {
        String pndId = "";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            Connection con = SQLiteConnection.getConnection(resource.getDBName());
            // Rows are ordered by ROWID descending, so when a file and period have several rows,
            // the one with the highest ROWID is used.
            String sql = "SELECT PND_ID, ROWID,ONLINE_FLAG FROM SWC_REFDOCNO WHERE FILENAME = ? AND TAX_YEAR = ? AND TAX_MONTH = ? ORDER BY ROWID DESC;";

            stmt = con.prepareStatement(sql);
            stmt.setString(1, fileName);
            stmt.setString(2, taxYear);
            stmt.setString(3, taxMonth);
            // setMaxRows(1) and the break together mean only the first row is ever read.
            stmt.setMaxRows(1);
            rs = stmt.executeQuery();
            while (rs.next()) {
                pndId = rs.getString("PND_ID");
                break;
            }
        } catch (Exception e) {
            System.err.println("<< Error while getPNDID >>");
            logger.error(e);
            throw e;
        } finally {
            // The result set and the statement are closed even after an error, and any failure
            // while closing them is ignored.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
        }
        return pndId;
    }
}
