/*
 * Reads XML with SAX in two ways. main parses one fixed PND1 file through ReadXmlHandler, which
 * fills a Pnd1DetTaxBean list, and then prints the list size. The constructor parses a given file
 * with its own handler, which collects the text of each child of a REC_DATA element and passes
 * those values, with the record's ordinal, to FileUtils.constructBean.
 */
package th.go.rd.wht.rdform.Process;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import th.go.rd.wht.rdform.svs.bean.Pnd1DetTaxBean;
import th.go.rd.wht.rdform.utils.FileUtils;
import th.go.rd.wht.rdform.utils.ReadXmlHandler;

/**
 * @uses	Read XML File by JAVA SAX
 * @see		SAXParser
 */

public class ProcessSAXParser {

	public static void main(String[] args) throws IOException{
        ArrayList<Pnd1DetTaxBean> arrDetTaxBean = new ArrayList<Pnd1DetTaxBean>();
        try 
        {
            File file = new File("C:\\rdform\\xml\\PND1\\PND1_SUM_0123456789012_1.xml");
            SAXParserFactory parserFact = SAXParserFactory.newInstance(); 
            // external entities are not resolved
            parserFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            //obtain object for SAXParser
            SAXParser parser = parserFact.newSAXParser(); 
            // ReadXmlHandler fills arrDetTaxBean while parsing, so the size printed after the try
            // block reflects whatever it added before any failure.
            parser.parse(file, new ReadXmlHandler(arrDetTaxBean, file));
        }
        catch(Exception ex) 
        {
            ex.printStackTrace();
        }
        System.out.println(">>>> "+arrDetTaxBean.size());
	}
	
	public ProcessSAXParser(File file){
		try{
			if(file.exists()){
				// create a SAXParserFactory object
				SAXParserFactory parserFact = SAXParserFactory.newInstance(); 
				// external entities are not resolved
				parserFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parserFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				//obtain object for SAXParser
				SAXParser parser = parserFact.newSAXParser(); 
				System.out.println("XML Data: ");
				//defining the handler
				DefaultHandler dHandler = new DefaultHandler() {
					// fromStart is set by every start tag and cleared by every end tag, so text is
					// kept only between a start tag and the next end tag.
					boolean fromStart = false;
					boolean inRecData = false;
					ArrayList<String> arrStr = null;
					StringBuilder value = null;
					int recordNo = 0;
					public void startElement(String uri, String localName, String element_name, Attributes attributes) throws SAXException {
						System.out.println("start element name: "+element_name);
						// Text is collected from a start tag to its end tag, so whitespace
						// between tags is dropped.
						fromStart = true;
						value = new StringBuilder();
						if(element_name.equalsIgnoreCase("REC_DATA")){
							// Records are numbered from 1 in document order.
							recordNo++;
							inRecData = true;
							arrStr = new ArrayList<String>();
						}
					}
					public void characters(char[] ch, int start, int len) throws SAXException {
						if(fromStart && inRecData){
							String str = new String(ch, start, len);
							System.out.println("element value: "+str);
							value.append(str);
						}
					}
					public void endElement(String uri, String localName, String element) throws SAXException {
						System.out.println("end element name: "+element);
						if(element.equalsIgnoreCase("REC_DATA")){
							inRecData = false;
							// Each child element contributes one value, empty if it held no text.
							System.out.println(Arrays.toString(arrStr.toArray()));
							// Example: <REC_DATA><A>x</A><B/></REC_DATA> passes ["x", ""] with
							// recordNo 1; any exception from constructBean is swallowed and
							// parsing continues.
							String[] tmp = new String[arrStr.size()];
							try{
								FileUtils.constructBean(file, arrStr.toArray(tmp), recordNo);
							}catch(Exception e){
								
							}
						}else if(fromStart && inRecData){
							// A child that has children of its own adds no value, because the
							// inner end tag has already cleared fromStart before the outer one
							// arrives.
							arrStr.add(value.toString());
						}
						fromStart = false;
					}					
				};
				parser.parse(file, dHandler);
			}else{
				System.out.println("File not found!");
			}			
		}catch(Exception e){
			// Any failure, including parser setup errors, prints the same message before the stack
			// trace.
			System.out.println("XML File hasn't any elements");
			e.printStackTrace();
		}
	}	
}
