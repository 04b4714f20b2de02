/*
 * Handles receipt tasks that are in the downloading state by loading the file list already
 * recorded for the task and returning it as a successful response. match admits only that state.
 * doBiz calls init first, so the list service is fetched from the Spring context before it is
 * used. An empty list becomes a ReceiptException rather than an empty success.
 */
package kd.ebg.receipt.banks.ccqtgb.dc.service.receipt;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    /**
     * Set only by init, not at construction, so it stays null until init has run for this
     * instance.
     */
    public DownloadListDetailService downloadListDetailService;


    /**
     * 初始化接口相关资源，获取服务等操作在此。
     */
    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    /**
     * 判断一下进入该响应类的条件
     *
     * @param request
     * @return
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // A null request or a null status never matches, and only the DOWNLOADING status id lets
        // this handler run.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    /**
     * 响应类真正的执行内容实现在此
     *
     * @param request
     * @return
     */
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // Must come before the list lookup below, which reads the service field that init fills.
        init(request);
        long taskId = request.getTaskId();
        //获取任务对应的回单文件列表
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        // When no files are recorded for the task id, the task fails with a localized message
        // instead of succeeding with nothing.
        if (downloadListDetails.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("\u672c\u6b21\u4efb\u52a1\u83b7\u53d6\u7684\u56de\u5355\u6587\u4ef6\u5217\u8868\u4e3a\u7a7a\u3002","BankReceiptDownloadImpl_0","ebg-receipt-banks-ccqtgb-dc",new Object[0]));
        }
        // The rows are returned as they were loaded; nothing is downloaded again here.
        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }


    public String getDeveloper() {
        return null;
    }

    public String getBizCode() {
        return "CCQTGB_DC_BANKRECEIPTDOWNLOAD";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("\u91cd\u5e86\u4e09\u5ce1\u94f6\u884c\u76f4\u8054\u7248\u56de\u5355\u6587\u4ef6\u4e0b\u8f7d","BankReceiptDownloadImpl_1","ebg-receipt-banks-ccqtgb-dc",new Object[0]);
    }

}
