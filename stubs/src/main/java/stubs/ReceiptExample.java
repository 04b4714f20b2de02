// The start: a short example that does the platform's part. It loads CcqtgbDcMetaDataImpl, puts its connection
// into EBContext and runs one receipt task for an account and a day through both stages.
// Usage: ReceiptExample host port account date(yyyy-MM-dd); receipts land under -Debg.receipt.root=DIR.
package stubs;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.ccqtgb.dc.CcqtgbDcMetaDataImpl;
import kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.CcqtgbDcFileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptExample {

    public static void main(String[] args) throws Exception {
        CcqtgbDcMetaDataImpl meta = new CcqtgbDcMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        System.out.println("Bank: " + meta.getBankName() + ", version " + meta.getBankVersionID() + " ("
                + meta.getBankVersionName() + ")");
        for (BankLoginConfig config : meta.getBankFrontConfig()) {
            System.out.println("Front config: " + config.getKey() + " (" + config.getName() + ") = " + config.getValue());
        }
        for (BankLoginConfig config : meta.getBankLoginExtraConfig()) {
            System.out.println("Login extra: " + config.getKey() + " (" + config.getName() + ")");
        }
        System.out.println("Property config version: " + meta.getPropertyConfig().getBankVersionID());
        connect(meta, args[0], args[1]);

        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(System.currentTimeMillis());
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        task.setAccNo(args[2]);
        task.setTransDate(LocalDate.parse(args[3]));
        SpringContextUtil.getBean(DownloadTaskService.class).save(task);
        try {
            List<DownloadListDetail> fetched = runTask(meta, task);
            for (DownloadListDetail detail : fetched) {
                System.out.println("Fetched: " + detail.getFileName());
            }
            SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getTaskId(), fetched);
            task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
            CcqtgbDcFileParser parser = new CcqtgbDcFileParser();
            for (DownloadListDetail detail : runTask(meta, task)) {
                parser.parse(detail.getFileName());
                System.out.println("Receipt: account " + parser.getAccNo() + ", date " + parser.getDate() + ", serial "
                        + parser.getReceiptNo() + ", amount " + parser.getAmount() + ", flag " + parser.getCdFlag()
                        + ", partner " + parser.getOppAccNo());
            }
        } catch (ReceiptException e) {
            System.err.println("Receipt task ended: " + e.getMessage());
            System.exit(1);
        }
    }

    /** Puts the plug-in's connection settings into this thread's EBContext, the front machine at host:port. */
    public static void connect(CcqtgbDcMetaDataImpl meta, String host, String port) {
        EBContext context = EBContext.getContext();
        context.setCharsetName(meta.getCharSet());
        context.setExchangeProtocol(meta.getExchangeProtocol());
        context.setTimeOut(meta.getTimeOut());
        List<BankLoginConfig> configs = meta.getBankFrontConfig();
        for (BankLoginConfig config : configs) {
            if ("ip".equals(config.getKey())) {
                config.setValue(host);
            } else if ("port".equals(config.getKey())) {
                config.setValue(port);
            }
        }
        context.setBankLoginConfigs(configs);
    }

    /** Runs the task on the plug-in's receipt handle that takes it, as the platform does. */
    public static List<DownloadListDetail> runTask(CcqtgbDcMetaDataImpl meta, BankReceiptHandleRequest task)
            throws ReflectiveOperationException {
        for (Class<? extends IBankService> clazz : meta.getBizImplClasses()) {
            IBankService service = clazz.getDeclaredConstructor().newInstance();
            if (service instanceof IBankReceiptHandle && ((IBankReceiptHandle) service).match(task)) {
                return ((IBankReceiptHandle) service).doBiz(task).getDownloadListDetails();
            }
        }
        throw new IllegalStateException("no receipt handle takes task status " + task.getTaskStatus());
    }
}
