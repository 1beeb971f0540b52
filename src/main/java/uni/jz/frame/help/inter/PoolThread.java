package uni.jz.frame.help.inter;

/**
 * 子线程-线程池
 */

public interface PoolThread {

    /**
     * 提交任务到子线程
     */
    void submitTask(Runnable runnable);
}
