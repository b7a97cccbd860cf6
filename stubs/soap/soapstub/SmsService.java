// Stand-in for the SMS web service at http://soap.host.example/sms.asmx (SOAP 1.1),
// used by runs and tests through the JVM's proxy setting (http.proxyHost/http.proxyPort).
// Run: java stubs/soap/soapstub/SmsService.java 8080
package soapstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class SmsService {
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/", NS = "http://soap.host.example/";

    private final HttpServer server;
    private final Map<String, Set<String>> groups = new HashMap<>(); // serial \n group -> numbers
    private final Map<String, List<String[]>> queues = new HashMap<>(); // userid -> {number, body}

    private SmsService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static SmsService start(int port) throws IOException { return new SmsService(port); }
    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); }

    public synchronized Set<String> numbers(String serial, String group) {
        return Set.copyOf(groups.getOrDefault(serial + "\n" + group, Set.of()));
    }

    public synchronized List<String[]> queue(String userid) {
        return queues.getOrDefault(userid, List.of()).stream().map(String[]::clone).toList();
    }

    @SuppressWarnings("serial")
    static class Fault extends Exception { Fault(String m) { super(m); } }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!type.startsWith("text/xml")) throw new Fault("content type is not text/xml: " + type);
            body = answer(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Fault f) {
            status = 500;
            System.out.println("fault: " + f.getMessage());
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(f.getMessage())
                    + "</faultstring></soap:Fault>";
        }
        byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private String answer(String xml) throws Fault {
        Element root;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new DefaultHandler()); // no stderr noise
            root = b.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new Fault("malformed XML: " + e.getMessage());
        }
        Element sb = SOAP.equals(root.getNamespaceURI()) ? child(root, SOAP, "Body") : null;
        if (sb == null) throw new Fault("no SOAP Body");
        Element op = child(sb, null, null);
        if (op == null) throw new Fault("no operation in SOAP Body");
        String name = op.getLocalName();
        int n;
        switch (NS.equals(op.getNamespaceURI()) ? name : "") {
            case "putkeyg" -> {
                String serial = field(op, "serial"), num = field(op, "hamrah"), grp = field(op, "groh");
                field(op, "sta"); // required, unused
                synchronized (this) {
                    Set<String> s = groups.computeIfAbsent(serial + "\n" + grp, k -> new LinkedHashSet<>());
                    s.add(num);
                    n = s.size();
                }
                System.out.println("putkeyg: serial=" + serial + " group=" + grp + " number=" + num + " -> " + n);
            }
            case "Putsms" -> {
                String user = field(op, "userid"), num = field(op, "number"), text = field(op, "body");
                synchronized (this) {
                    List<String[]> q = queues.computeIfAbsent(user, k -> new ArrayList<>());
                    q.add(new String[] {num, text});
                    n = q.size();
                }
                System.out.println("Putsms: userid=" + user + " number=" + num + " body=" + text + " -> " + n);
            }
            default -> throw new Fault("unknown operation: " + name);
        }
        return "<" + name + "Response xmlns=\"" + NS + "\"><" + name + "Result>" + n + "</" + name
                + "Result></" + name + "Response>";
    }

    /** Trimmed text of a required, non-empty child element. */
    private static String field(Element op, String name) throws Fault {
        Element e = child(op, null, name);
        String v = e == null ? "" : e.getTextContent().trim();
        if (v.isEmpty()) throw new Fault("missing or empty field: " + name);
        return v;
    }

    /** First element child with the given namespace and local name (null = any). */
    private static Element child(Element parent, String ns, String local) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element e && (ns == null || ns.equals(e.getNamespaceURI()))
                    && (local == null || local.equals(e.getLocalName()))) return e;
        return null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static void main(String[] args) throws IOException {
        SmsService s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SmsService listening on 127.0.0.1:" + s.port());
    }
}
