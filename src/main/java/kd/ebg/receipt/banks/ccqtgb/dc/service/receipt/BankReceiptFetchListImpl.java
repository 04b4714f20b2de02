/*
 * Handles receipt tasks in the processing state. It queries the bank's transaction details for the
 * task's account and date, downloads one receipt file per detail into a backup directory, and
 * returns the files that were written as the task's file list. Each file name joins account, date,
 * serial number, amount, debit/credit flag and counterparty account with BankCode.FILE_SPLIT, in
 * the order that CcqtgbDcFileParser reads back by position. Each download goes through
 * DownloadFileImpl.downloadReceiptFile. A failed download drops only that detail, and the task
 * fails only when no details come back or none of them download.
 */
package kd.ebg.receipt.banks.ccqtgb.dc.service.receipt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.ccqtgb.dc.service.detail.DetailImpl;
import kd.ebg.receipt.banks.ccqtgb.dc.service.helper.BankCode;
import kd.ebg.receipt.banks.ccqtgb.dc.service.receipt.api.DownloadFileImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadTaskService;
import kd.ebg.receipt.common.model.DetailInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    /**
     * 判断一下进入该响应类的条件
     *
     * @param request
     * @return
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // A null request or a null status never matches, and only the PROCESSING status id selects
        // this handler.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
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
        //任务id
        long taskId = request.getTaskId();
        DownloadTaskService downloadTaskService = SpringContextUtil.getBean(DownloadTaskService.class);
        downloadTaskService.findById(taskId);
        //回单文件列表
        List<DownloadListDetail> result = new ArrayList<>(16);
        //请求参数数据
        String accNo = request.getAccNo();
        // The same formatted date string goes into both the backup path and every file name, so
        // the two stay consistent within one task.
        String transDateStr = LocalDateUtil.formatDate(request.getTransDate());
        LocalDate transDate = request.getTransDate();
        // Details are fetched for one account and one day. An empty result aborts the task before
        // any directory or file work is done.
        List<DetailInfo> detailInfos = DetailImpl.queryTransDetail(accNo,transDate);
        logger.info("\u67e5\u8be2\u5230\u7684\u56de\u5355\u6570\u91cf-list.size() = {}",detailInfos.size());
        if (detailInfos.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("\u94f6\u884c\u8fd4\u56de\uff1a\u65e0\u7b26\u5408\u6761\u4ef6\u7684\u6570\u636e\u3002","BankReceiptFetchListImpl_0","ebg-receipt-banks-ccqtgb-dc",new Object[0]));
        }
        //按明细逐笔下载回单文件到备份目录，下载成功的加入文件列表
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(BankCode.BANK_VERSION,accNo,transDateStr);
        for (DetailInfo detailInfo : detailInfos) {
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            //流水号
            String transNo = detailInfo.getPayBankDetailSeqID();
            //回单文件名
            StringBuilder fileNameBuilder = new StringBuilder();
            //交易金额
            String amount = detailInfo.getReversed1();
            //借贷标志
            String cdFlag = detailInfo.getReversed2();
            //对方帐号
            String oppAccNo = detailInfo.getOppAccNo();
            //拼接回单文件名
            fileNameBuilder.append(accNo).append(BankCode.FILE_SPLIT);//帐号
            fileNameBuilder.append(transDateStr).append(BankCode.FILE_SPLIT);//交易日期
            fileNameBuilder.append(transNo).append(BankCode.FILE_SPLIT);//流水号
            fileNameBuilder.append(amount).append(BankCode.FILE_SPLIT);//交易金额
            fileNameBuilder.append(cdFlag).append(BankCode.FILE_SPLIT);//借贷标志
            fileNameBuilder.append(oppAccNo).append(".pdf");//对方账号
            String fileName = fileNameBuilder.toString();
            //下载文件
            boolean isSuccess = DownloadFileImpl.downloadReceiptFile(bakFilePath,fileName,transNo,accNo,transDate);
            if (isSuccess) {
                // Link and name are both the bare file name. The directory is not stored and
                // follows from account and date.
                downloadListDetail.setFileLink(fileName);
                downloadListDetail.setFileName(fileName);
                result.add(downloadListDetail);
            }
        }
        // When every download failed, the task fails instead of returning an empty list.
        if (result.size() == 0) {
            throw new ReceiptException(ResManager.loadKDString("\u672c\u6b21\u4efb\u52a1\u83b7\u53d6\u7684\u56de\u5355\u6587\u4ef6\u5217\u8868\u4e3a\u7a7a\u3002","BankReceiptFetchListImpl_1","ebg-receipt-banks-ccqtgb-dc",new Object[0]));
        }
        return BankReceiptHandleResponseEB.success(result);
    }


    public String getDeveloper() {
        return "dev";
    }

    public String getBizCode() {
        return "CCQTGB_DC_BankReceiptFetchList";
    }

    public String getBizDesc() {
        return ResManager.loadKDString("\u83b7\u53d6\u91cd\u5e86\u4e09\u5ce1\u94f6\u884c\u56de\u5355\u6587\u4ef6\u5217\u8868\u3002","BankReceiptFetchListImpl_2","ebg-receipt-banks-ccqtgb-dc",new Object[0]);
    }


}
