// Stand-in for Chongqing Three Gorges Bank's e2b HTTP interface: answers B2EWlmqActTrsQry and
// B2EElectronicReceiptDownload from a CSV ledger (account,date,time,serial,flag,amount,partnerAccount,partnerName,remark).
package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class BankServer {
    public static final String PATH = "/cqtgb-ebank/e2b/e2bBase.do";
    private static final String OK = "000000";
    private static final String DETAIL = "B2EWlmqActTrsQry";
    private static final String RECEIPT = "B2EElectronicReceiptDownload";
    private static final Pattern ENCODING = Pattern.compile("encoding=[\"']([\\w.:-]+)[\"']");

    private final List<String[]> ledger = new ArrayList<>();

    private BankServer(Path ledgerFile) throws IOException {
        for (String line : Files.readAllLines(ledgerFile, StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                ledger.add(line.split(",", -1));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Bank stand-in listening on http://localhost:" + server.getAddress().getPort() + PATH);
    }

    /** Starts the stand-in on localhost; port 0 takes any free one. */
    public static HttpServer start(int port, Path ledgerFile) throws IOException {
        BankServer bank = new BankServer(ledgerFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", bank::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath()) || !"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] request = readAll(exchange.getRequestBody());
        Matcher m = ENCODING.matcher(new String(request, 0, Math.min(request.length, 200), StandardCharsets.ISO_8859_1));
        String charset = m.find() ? m.group(1) : "UTF-8";
        byte[] body = new XMLOutputter(Format.getPrettyFormat().setEncoding(charset))
                .outputString(new Document(answer(request))).getBytes(charset);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=" + charset);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Element answer(byte[] request) {
        Element head = new Element("Head");
        Element map = new Element("Map");
        Element message = new Element("Message").addContent(head)
                .addContent(new Element("Body").addContent(new Element("List").addContent(map)));
        String trsCode = "";
        String code = OK;
        String msg = "OK";
        try {
            Element root = new SAXBuilder().build(new ByteArrayInputStream(request)).getRootElement();
            trsCode = root.getChild("Head").getChildTextTrim("TrsCode");
            Element in = root.getChild("Body").getChild("List").getChild("Map");
            if (DETAIL.equals(trsCode)) {
                details(in, map);
            } else if (RECEIPT.equals(trsCode)) {
                receipt(in, map);
            } else {
                code = "E00002";
                msg = "unknown TrsCode " + trsCode;
            }
        } catch (Exception e) {
            map.removeContent();
            code = "E00001";
            msg = "request does not parse: " + e;
        }
        head.addContent(text("TrsCode", trsCode)).addContent(text("IBSReturnCode", code))
                .addContent(text("IBSReturnMsg", msg));
        if (!OK.equals(code)) {
            map.addContent(text("ReturnCode", code)).addContent(text("ReturnMsg", msg));
        }
        return message;
    }

    // 明细：该账号在起止日期之间（含两端）的每一笔
    private void details(Element in, Element map) {
        String acNo = in.getChildTextTrim("AcNo");
        map.addContent(text("AcNo", acNo));
        LocalDate begin = LocalDate.parse(in.getChildTextTrim("BeginDate"));
        LocalDate end = LocalDate.parse(in.getChildTextTrim("EndDate"));
        Element list = new Element("List");
        boolean known = false;
        for (String[] row : ledger) {
            if (!row[0].equals(acNo)) {
                continue;
            }
            known = true;
            LocalDate date = LocalDate.parse(row[1]);
            if (!date.isBefore(begin) && !date.isAfter(end)) {
                list.addContent(new Element("Map").addContent(text("PartnerAcct", row[6]))
                        .addContent(text("PartnerAcName", row[7])).addContent(text("DCFlag", row[4]))
                        .addContent(text("Amount", row[5])).addContent(text("TransDate", row[1]))
                        .addContent(text("TransTime", row[2])).addContent(text("Remark", row[8]))
                        .addContent(text("TrsJnlNo", row[3])));
            }
        }
        if (!known) {
            map.addContent(text("ReturnCode", "E10001")).addContent(text("ReturnMsg", "no such account " + acNo));
            return;
        }
        map.addContent(text("ReturnCode", OK)).addContent(text("ReturnMsg", "OK")).addContent(list);
    }

    // 回单：按账号、日期、流水号找到那一笔，生成一页 PDF
    private void receipt(Element in, Element map) {
        String acctNo = in.getChildTextTrim("AcctNo");
        String transDate = in.getChildTextTrim("TransDate");
        String transSN = in.getChildTextTrim("TransSN");
        for (String[] row : ledger) {
            if (row[0].equals(acctNo) && row[1].equals(transDate) && row[3].equals(transSN)) {
                map.addContent(text("ReturnCode", OK)).addContent(text("ReturnMsg", "OK"))
                        .addContent(text("Base64Str", Base64.getEncoder().encodeToString(pdf(row))));
                return;
            }
        }
        map.addContent(text("ReturnCode", "E20001")).addContent(text("ReturnMsg",
                "no receipt for account " + acctNo + " date " + transDate + " serial " + transSN));
    }

    private static byte[] pdf(String[] row) {
        String[] lines = {"Electronic receipt", "Account: " + row[0], "Date: " + row[1], "Time: " + row[2],
                "Serial: " + row[3], "D/C: " + row[4], "Amount: " + row[5], "Partner account: " + row[6]};
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.beginText();
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                content.setLeading(18);
                content.newLineAtOffset(72, 700);
                for (String line : lines) {
                    content.showText(line);
                    content.newLine();
                }
                content.endText();
            }
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Element text(String name, String value) {
        return new Element(name).setText(value);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
