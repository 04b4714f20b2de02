/*
 * Runs the CCQTGB_DC bank plug-in end to end against a local HTTP bank server that answers from a
 * small CSV ledger written into a temporary folder. The server, the folder and one metadata
 * instance are static and shared by every test. startBank builds them once, in the order ledger,
 * server, root property, metadata. Before each test, connect points the metadata at the port the
 * server actually bound. The tests cover registration, the detail query, single receipt download,
 * the fetch-list and download task stages, file name parsing, error codes, and which stage accepts
 * which task status.
 */
package kd.ebg.receipt.banks.ccqtgb.dc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpServer;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.ccqtgb.dc.service.detail.DetailImpl;
import kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.CcqtgbDcFileParser;
import kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.api.DownloadFileImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.BankServer;
import stubs.ReceiptExample;

class CcqtgbDcJobsTest {
    /**
     * The day most tests query; in the ledger it holds exactly two A1 rows, SN1 as a debit and SN2
     * as a credit.
     */
    private static final LocalDate DAY = LocalDate.of(2026, 12, 1);
    /**
     * Receipt file name as the plug-in builds it: account, date, serial, amount, D/C flag and
     * partner account joined by underscores; fileNameParsing reads each part back.
     */
    private static final String SN1_FILE = "A1_2026-12-01_SN1_100.50_D_P1.pdf";

    /**
     * Static so that one folder serves the whole class, holding the ledger, the downloaded files
     * and the receipt root.
     */
    @TempDir
    static Path dir;
    private static HttpServer bank;
    private static CcqtgbDcMetaDataImpl meta;

    @BeforeAll
    static void startBank() throws Exception {
        // Columns are account, date, time, serial, D/C flag, amount, partner account, partner name
        // and note. Only SN1 and SN2 match A1 on DAY: SN3 differs by day, SN4 by account, and SN5
        // carries the flag X that detailErrors expects to be rejected. No row falls on 4 December,
        // the day receiptErrors uses for a fetch that must fail.
        Path ledger = Files.write(dir.resolve("ledger.csv"), Arrays.asList(
                "A1,2026-12-01,093000,SN1,D,100.50,P1,Partner One,pay",
                "A1,2026-12-01,101500,SN2,C,20.00,P2,Partner Two,refund",
                "A1,2026-12-02,090000,SN3,D,5.00,P3,Other day,x",
                "A2,2026-12-01,090000,SN4,C,7.00,P4,Other account,x",
                "A1,2026-12-03,090000,SN5,X,1.00,P5,Bad flag,x"), StandardCharsets.UTF_8);
        // Port 0 is passed and the bound port is read back from the server in connect, so the test
        // needs no fixed free port.
        bank = BankServer.start(0, ledger);
        // Set before the metadata is built; fetchListStage looks for its files under this root in
        // bak/CCQTGB_DC/<account>/<date>.
        System.setProperty("ebg.receipt.root", dir.toString());
        meta = new CcqtgbDcMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
    }

    @AfterAll
    static void stopBank() {
        bank.stop(0);
    }

    @BeforeEach
    void connect() {
        // Runs before every test, so each one sends its requests to the port the server actually
        // bound.
        ReceiptExample.connect(meta, "localhost", String.valueOf(bank.getAddress().getPort()));
    }

    /**
     * Builds a task for account A1. A null status leaves the task status null, which
     * matchTakesOnlyItsOwnStatus uses to check that neither stage accepts such a task.
     */
    private static BankReceiptHandleRequest task(long id, TaskStatus status, LocalDate day) {
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(id);
        task.setTaskStatus(status == null ? null : status.getId());
        task.setAccNo("A1");
        task.setTransDate(day);
        return task;
    }

    private static List<String> names(List<DownloadListDetail> details) {
        return details.stream().map(DownloadListDetail::getFileName).collect(Collectors.toList());
    }

    @Test
    void registration() {
        assertEquals("CCQTGB_DC", meta.getBankVersionID());
        assertEquals("UTF-8", meta.getCharSet());
        // The timeout is in seconds; the stub connection multiplies it by 1000 for both its
        // connect and read timeouts.
        assertEquals(3, meta.getTimeOut());
        List<BankLoginConfig> front = meta.getBankFrontConfig();
        assertEquals(Arrays.asList("ip", "port", "exchangeUri"),
                front.stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        assertEquals("/cqtgb-ebank/e2b/e2bBase.do", front.get(2).getValue());
        assertEquals(Arrays.asList("cust_no", "op_no"),
                meta.getBankLoginExtraConfig().stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        assertEquals(Arrays.asList(FileReceiptImpl.class, BankReceiptFetchListImpl.class, BankReceiptDownloadImpl.class),
                meta.getBizImplClasses());
        assertEquals("CCQTGB_DC", meta.getPropertyConfig().getBankVersionID());
    }

    @Test
    void detailQuery() {
        List<DetailInfo> details = DetailImpl.queryTransDetail("A1", DAY);
        assertEquals(2, details.size());
        DetailInfo debit = details.get(0);
        assertEquals(new BigDecimal("100.50"), debit.getDebitAmount());
        assertEquals(BigDecimal.ZERO, debit.getCreditAmount());
        // The ledger time 093000 is combined with the row's date into 9:30 on DAY.
        assertEquals(LocalDateTime.of(2026, 12, 1, 9, 30), debit.getTransTime());
        assertEquals("SN1", debit.getPayBankDetailSeqID());
        // For each row, the side not named by the D/C flag is zero rather than null.
        assertEquals(BigDecimal.ZERO, details.get(1).getDebitAmount());
        assertEquals(new BigDecimal("20.00"), details.get(1).getCreditAmount());
    }

    @Test
    void receiptDownload() throws Exception {
        assertTrue(DownloadFileImpl.downloadReceiptFile(dir.toString(), "one.pdf", "SN2", "A1", DAY));
        // Arrays.copyOf pads with zeros if the file is shorter than four bytes, so a short file
        // fails the assertion instead of throwing.
        byte[] head = Arrays.copyOf(Files.readAllBytes(dir.resolve("one.pdf")), 4);
        assertArrayEquals("%PDF".getBytes(StandardCharsets.US_ASCII), head);
    }

    @Test
    void fetchListStage() throws Exception {
        List<DownloadListDetail> fetched = ReceiptExample.runTask(meta, task(1, TaskStatus.PROCESSING, DAY));
        // The order follows the ledger rows; the name for SN2 carries amount 20.00 and flag C.
        assertEquals(Arrays.asList(SN1_FILE, "A1_2026-12-01_SN2_20.00_C_P2.pdf"), names(fetched));
        for (String name : names(fetched)) {
            // Each fetched file must exist under the receipt root and be non-empty. The replace
            // call makes the path use the platform separator, and Files.size throws if the file is
            // missing.
            assertTrue(Files.size(dir.resolve("bak/CCQTGB_DC/A1/2026-12-01".replace("/", File.separator)).resolve(name)) > 0);
        }
    }

    @Test
    void downloadStage() throws Exception {
        DownloadListDetail kept = new DownloadListDetail();
        kept.setFileName(SN1_FILE);
        // Stores the list that task 2's download stage is expected to return. receiptErrors uses
        // task 4, which has no stored list and must fail.
        SpringContextUtil.getBean(DownloadListDetailService.class).save(2, Collections.singletonList(kept));
        assertEquals(Collections.singletonList(SN1_FILE),
                names(ReceiptExample.runTask(meta, task(2, TaskStatus.DOWNLOADING, DAY))));
    }

    @Test
    void fileNameParsing() {
        CcqtgbDcFileParser parser = new CcqtgbDcFileParser();
        parser.parse(SN1_FILE);
        assertEquals("A1", parser.getAccNo());
        assertEquals(DAY, parser.getDate());
        assertEquals("SN1", parser.getReceiptNo());
        assertEquals("100.50", parser.getAmount());
        assertEquals("D", parser.getCdFlag());
        assertEquals("P1", parser.getOppAccNo());
    }

    @Test
    void detailErrors() {
        RuntimeException unknownAccount = assertThrows(RuntimeException.class,
                () -> DetailImpl.queryTransDetail("NOPE", DAY));
        // The message is passed as the assertion text, so a failure shows what the plug-in
        // actually reported.
        assertTrue(unknownAccount.getMessage().contains("E10001"), unknownAccount.getMessage());
        RuntimeException badFlag = assertThrows(RuntimeException.class,
                () -> DetailImpl.queryTransDetail("A1", LocalDate.of(2026, 12, 3)));
        assertTrue(badFlag.getMessage().contains("DCFlag=X"), badFlag.getMessage());
    }

    @Test
    void receiptErrors() {
        RuntimeException unknownSerial = assertThrows(RuntimeException.class,
                () -> DownloadFileImpl.downloadReceiptFile(dir.toString(), "none.pdf", "NOSN", "A1", DAY));
        assertTrue(unknownSerial.getMessage().contains("E20001"), unknownSerial.getMessage());
        assertTrue(unknownSerial.getMessage().contains("serial NOSN"), unknownSerial.getMessage());
        // A fetch for a day with no ledger rows must end in ReceiptException rather than return an
        // empty list.
        assertThrows(ReceiptException.class,
                () -> ReceiptExample.runTask(meta, task(3, TaskStatus.PROCESSING, LocalDate.of(2026, 12, 4))));
        assertThrows(ReceiptException.class,
                () -> ReceiptExample.runTask(meta, task(4, TaskStatus.DOWNLOADING, DAY)));
    }

    @Test
    void matchTakesOnlyItsOwnStatus() {
        BankReceiptFetchListImpl fetch = new BankReceiptFetchListImpl();
        BankReceiptDownloadImpl download = new BankReceiptDownloadImpl();
        // Each stage refuses the other stage's status and a missing status; the fetch stage also
        // refuses a null request.
        assertFalse(fetch.match(task(5, TaskStatus.DOWNLOADING, DAY)));
        assertFalse(download.match(task(5, TaskStatus.PROCESSING, DAY)));
        assertFalse(fetch.match(task(5, null, DAY)));
        assertFalse(download.match(task(5, null, DAY)));
        assertFalse(fetch.match(null));
    }
}
