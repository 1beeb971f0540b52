/*
 * A countdown that, on every tick, takes one second off the remaining time of each order the
 * adapter holds and redraws the list. The adapter is held weakly, so a live timer does not keep a
 * discarded list alive.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;
import java.util.List;

import uni.UNI30FF611.bean.OrderPageBean;

class MycountTime extends CountDownTimer {
    /**
     * Once the adapter has been collected, get returns null and each tick does nothing.
     */
    WeakReference<OrderPageRyAdapter> adapter;

    public MycountTime(OrderPageRyAdapter adapter,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.adapter = new WeakReference<OrderPageRyAdapter>(adapter);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        OrderPageRyAdapter ryAdapter = adapter != null ? adapter.get() : null;
        if (ryAdapter!=null){
            List<OrderPageBean.DataDTO> allData = ryAdapter.getAllData();
            if (allData!=null&&allData.size()>0) {
                for (int i = 0; i < allData.size(); i++) {
                    OrderPageBean.DataDTO dataDTO = allData.get(i);
                    // Subtracts a fixed 1000 ms whatever countDownInterval is, and clamps at zero:
                    // 2500 becomes 1500, then 500, then 0 rather than -500.
                    dataDTO.countTime = dataDTO.countTime - 1000;
                    if (dataDTO.countTime<0){
                        dataDTO.countTime=0L;
                    }
                }
                ryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFinish() {

    }
}
