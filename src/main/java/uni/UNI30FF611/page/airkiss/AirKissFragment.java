/*
 * Sends a Wi-Fi SSID and password over UDP, with the data carried in packet lengths, then waits
 * for a UDP reply that confirms receipt. initView fills in the connected SSID once location
 * permission is granted, and registers a receiver that logs Wi-Fi scan results. The button checks
 * the input, builds an AirKissEncoder and passes it to task(). task() sends the encoded lengths to
 * port 10000 on an IO thread, then listens on port 9999 until enough reply bytes match the
 * encoder's random char or the wait times out. It then emits one TaskEnd to the main thread, where
 * the dialog closes and the shared volatile mDone picks the success or timeout message.
 */
package uni.UNI30FF611.page.airkiss;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseFragmentActivity;
import uni.UNI30FF611.base.BaseLazyFragment;

public class AirKissFragment extends BaseLazyFragment  {

    /**
     * AirKissFragment_ViewBinding assigns these three fields and sets them back to null on unbind.
     */
    @BindView(R.id.bt_start)
    Button bt_start;
    @BindView(R.id.edi_ssid)
    EditText edi_ssid;
    @BindView(R.id.edi_pwd)
    EditText edi_pwd;

    /**
     * Non-null only after onAllow ran; scanSuccess and scanFailure use it unchecked, which holds
     * because the receiver that calls them is registered in that same callback.
     */
    private WifiManager wifiManager;
    @Override
    protected int provideLayout() {
        return R.layout.fragment_airkiss;
    }

    @Override
    protected void initView(View view) {
        // The hosting activity, captured by the permission callback below.
        Context context = getActivity();
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only when Wi-Fi is connected are permissions requested and the SSID filled in; otherwise
        // the SSID field stays empty and editable.
        if (info.isConnected()) {
            checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new BaseFragmentActivity.OnPermissionResultListener() {
                @Override
                public void onAllow() {
                    wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        String ssid = wifiInfo.getSSID();
                        // From API 17 getSSID returns the name in double quotes; e.g. a value
                        // "HomeNet" with its quote characters becomes HomeNet, with one quote
                        // removed at each end.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.replaceAll("^\"|\"$", "");
                        }
                        edi_ssid.setText(ssid);
                        // Locked so the SSID sent is the connected network's name as read.
                        edi_ssid.setEnabled(false);
                    }
                    // Registered on the application context because onDestroy unregisters on that
                    // same context.
                    context.getApplicationContext().registerReceiver(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                }

                @Override
                public void onReject() {
                    showMessage("拒绝了权限");
                }
            });
        }
        // Set whatever the Wi-Fi state, so an SSID typed by hand can still be sent.
        bt_start.setOnClickListener(v -> {
            onConnectBtnClick();
        });
    }

    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered together with wifiManager, once the location permission is allowed.
        if (wifiManager != null) getActivity().getApplicationContext().unregisterReceiver(wifiScanReceiver);
    }

    private void scanSuccess() {
        List<ScanResult> results = wifiManager.getScanResults();
        LogUtils.d(" scanSuccess:\n"+results.toString());
    }
    private void scanFailure() {
        // handle failure: new scan did NOT succeed
        // consider using old scan results: these are the OLD results!
        final List<ScanResult> results = wifiManager.getScanResults();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("scanFailure:\n"+results.toString());
            }
        });
    }
    /**
     * EXTRA_RESULTS_UPDATED defaults to false, so an intent without the extra is handled as a
     * failed scan.
     */
    BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            boolean success = intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, false);
            if (success) {
                scanSuccess();
            } else {
                // scan failure handling
                scanFailure();
            }
        }
    };
    /**
     * Both fields must be non-empty; otherwise only a toast is shown and nothing is sent.
     */
    public void onConnectBtnClick() {

        String ssid = edi_ssid.getText().toString();
        String passwd = edi_pwd.getText().toString();
        if (ssid.length() > 0 && passwd.length() > 0) {
            AirKissEncoder encoder = new AirKissEncoder(ssid, passwd);
            task(encoder);
        } else {
            Toast.makeText(getActivity(), "Please input ssid and password.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Kept in a field so the listening thread can compare reply bytes against it.
     */
    private char mRandomChar;
    private AirKissEncoder mAirKissEncoder;

    public void task(AirKissEncoder encoder) {

        mRandomChar = encoder.getRandomChar();
        mAirKissEncoder = encoder;
        // Reset for each run; a leftover true would skip the listen loop and report success at
        // once.
        mDone = false;


        // Only onNext acts; it runs once per task, on the main thread.
        Observer observer = new Observer<Object>(){
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {
                closeDialog();
                // False after a timeout or a failed bind on port 9999, so both cases show the
                // timeout message.
                if(mDone){
                    showMessage("配网成功");
                }else{
                    showMessage("配网超时");
                }

            }
        };
        // The dialog stays open until onNext closes it.
        showDialog("connecting",false);
        Observable.create(new ObservableOnSubscribe<TaskEnd>() {
            @Override
            public void subscribe(ObservableEmitter<TaskEnd> e) throws Exception {
                try {
                    // A fresh socket on an ephemeral port for each task; broadcast is enabled
                    // because the default target is 255.255.255.255.
                    mSocket = new DatagramSocket();
                    mSocket.setBroadcast(true);
                } catch (Exception  ex) {
                    ex.printStackTrace();
                }
                int i = 0;
                // Each int is the length of one packet, sent in encoding order.
                int[] encodedData = mAirKissEncoder.getEncodedData();
                // Sending blocks this IO thread for at least 4 ms per entry; e.g. 500 entries take
                // at least 2 s before listening starts.
                for(; i < encodedData.length; i++) {
                    sendPacketAndSleep(encodedData[i]);
                }

                DatagramSocket socket = null;
                byte[] receivedData = new byte[1024];
                try {
                    // Created unbound so address reuse can be set before bind.
                    socket = new DatagramSocket(null);

                    socket.setReuseAddress(true);
                    socket.bind(new InetSocketAddress(9999));
                    DatagramPacket receivedPacket = new DatagramPacket(
                            receivedData, receivedData.length);

                    // counts matching reply bytes across all received packets
                    int correct_times = 0;
                    // Listening ends unconfirmed when no reply comes within 50 s (the
                    // airkiss.timeout setting, in ms).
                    socket.setSoTimeout(Integer.getInteger("airkiss.timeout", 50000));
                    while (!mDone) {
                        try {
                            socket.receive(receivedPacket);

                            byte byte_c;
                            byte[] data = receivedPacket.getData();
                            // Every byte of the receive buffer is compared, and the count is not
                            // reset between packets.
                            for (int j = 0, length = data.length; j < length; ++j) {
                                byte_c = data[j];
                                if (byte_c == mRandomChar) {
                                    correct_times++;
                                    Log.w(" receivedData[]", "packet.getData()----b == mRandomChar----" + byte_c);
                                }

                            }
                            // More than 5 means at least 6 matches: a single packet with 6
                            // matching bytes confirms at once, while two packets with 3 each
                            // confirm on the second.
                            if (correct_times > REPLY_BYTE_CONFIRM_TIMES) {
                                mDone = true;
                                break;
                            }
                        } catch (SocketTimeoutException timeout) {
                            break;
                        } catch (final Exception e2) {
                            // ignore and keep listening
                        }
                    }
                    // Frees port 9999 for the next task.
                    socket.close();
                    socket = null;
                } catch (SocketException se) {
                    se.printStackTrace();
                }
                // Emitted whether or not a reply was confirmed; the observer tells the cases apart
                // through mDone.
                e.onNext(new TaskEnd());
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }
    /**
     * Destination port for the encoded packets; replies arrive on 9999 instead.
     */
    private static final int PORT = 10000;

    /**
     * The match count must exceed this value before mDone is set.
     */
    private static final int REPLY_BYTE_CONFIRM_TIMES = 5;

    /**
     * Written on the IO thread and read by the observer on the main thread.
     */
    private volatile boolean mDone = false;

    private DatagramSocket mSocket;

    /**
     * Its content is never written; only the sent length varies. Lengths above 1500 make
     * DatagramPacket throw, and that packet is skipped.
     */
    private final byte[] DUMMY_DATA = new byte[1500];

    private void sendPacketAndSleep(int length) {
        try {
            // The broadcast address; the airkiss.host setting points it at one host instead.
            DatagramPacket dp = new DatagramPacket(DUMMY_DATA, length,
                    InetAddress.getByName(System.getProperty("airkiss.host", "255.255.255.255")), PORT);

            mSocket.send(dp);
            Thread.sleep(4L);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
