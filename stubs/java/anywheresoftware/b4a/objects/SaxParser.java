// Stand-in for B4A's SaxParser.
package anywheresoftware.b4a.objects;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import anywheresoftware.b4a.BA;

/**
 * Has no Parse, unlike B4A's SaxParser, which parses and raises StartElement and EndElement
 * events.
 */
public class SaxParser {
    private SAXParser parser;

    public void Initialize(BA ba) throws Exception {
        parser = SAXParserFactory.newInstance().newSAXParser();
    }
}
