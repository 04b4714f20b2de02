// Stand-in for the platform's service: keeps receipt tasks, in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;

public class DownloadTaskService {
    private final Map<Long, BankReceiptHandleRequest> tasks = new ConcurrentHashMap<>();

    public void save(BankReceiptHandleRequest task) {
        tasks.put(task.getTaskId(), task);
    }

    public BankReceiptHandleRequest findById(long taskId) {
        return tasks.get(taskId);
    }
}
