// Stand-in (test class path only) for an AirKiss Wi-Fi device: it listens for the phone's UDP packets on
// port 10000 of this machine (loopback), reads the SSID, password and random char from the packet lengths
// as an AirKiss device reads them from the frames it sniffs, and when the phone stops sending replies with
// the random char to port 9999 of the sender's address, as the device does once it has joined the network.
package standin.device;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class AirKissDevice {

    public static final int PORT = 10000, REPLY_PORT = 9999;

    private final DatagramSocket socket;
    private final List<Integer> lengths = new ArrayList<>();
    private volatile String ssid, password;
    private volatile int randomChar = -1;

    private AirKissDevice() throws Exception {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
        Thread t = new Thread(this::run, "airkiss-device");
        t.setDaemon(true);
        t.start();
    }

    /** Starts a device listening on 127.0.0.1:10000. */
    public static AirKissDevice start() {
        try {
            return new AirKissDevice();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        socket.close();
    }

    /** The SSID the device decoded (null until it has all of it). */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    public int randomChar() {
        return randomChar;
    }

    private void run() {
        byte[] buf = new byte[2048];
        InetAddress phone = null;
        try {
            socket.setSoTimeout(300);
            while (!socket.isClosed()) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (SocketTimeoutException quiet) {
                    if (ssid != null && phone != null) {
                        reply(phone);
                        return;
                    }
                    continue;
                }
                phone = p.getAddress();
                lengths.add(p.getLength());
                if (ssid == null) decode();
            }
        } catch (Exception closed) {
            // stopped
        }
    }

    /** The phone has finished sending: the device answers with the random char, several times. */
    private void reply(InetAddress phone) throws Exception {
        byte[] one = {(byte) randomChar};
        for (int i = 0; i < 20; i++) {
            socket.send(new DatagramPacket(one, 1, phone, REPLY_PORT));
            Thread.sleep(20);
        }
    }

    /** Magic code (data length, SSID CRC), prefix code (password length), then the sequence blocks. */
    private void decode() {
        int n = lengths.size(), dataLength = -1, ssidCrc = -1, pwdLength = -1;
        Map<Integer, byte[]> blocks = new TreeMap<>();
        scan:
        for (int i = 0; i + 3 < n; i++) {
            int a = lengths.get(i), b = lengths.get(i + 1), c = lengths.get(i + 2), d = lengths.get(i + 3);
            if (a < 0x10 && b >> 4 == 1 && c >> 4 == 2 && d >> 4 == 3) {
                dataLength = ((a == 0x08 ? 0 : a) << 4) | (b & 0xF);
                ssidCrc = ((c & 0xF) << 4) | (d & 0xF);
            } else if (a >> 4 == 4 && b >> 4 == 5 && c >> 4 == 6 && d >> 4 == 7) {
                int len = ((a & 0xF) << 4) | (b & 0xF);
                if (crc8(new byte[]{(byte) len}) == (((c & 0xF) << 4) | (d & 0xF))) pwdLength = len;
            } else if (dataLength > 0 && (a & 0x180) == 0x80 && (b & 0x180) == 0x80) {
                int index = b & 0x7F, size = Math.min(4, dataLength - index * 4);
                if (size <= 0 || i + 1 + size >= n) continue;
                byte[] content = new byte[size + 1];
                content[0] = (byte) index;
                for (int k = 0; k < size; k++) {
                    int v = lengths.get(i + 2 + k);
                    if ((v & 0x100) == 0) continue scan;
                    content[k + 1] = (byte) v;
                }
                if ((crc8(content) & 0x7F) == (a & 0x7F)) {
                    byte[] block = new byte[size];
                    System.arraycopy(content, 1, block, 0, size);
                    blocks.put(index, block);
                }
            }
        }
        if (dataLength <= 0 || pwdLength < 0 || blocks.size() * 4 < dataLength) return;
        byte[] data = new byte[dataLength];
        for (Map.Entry<Integer, byte[]> e : blocks.entrySet())
            System.arraycopy(e.getValue(), 0, data, e.getKey() * 4, e.getValue().length);
        byte[] ssidBytes = new byte[dataLength - pwdLength - 1];
        System.arraycopy(data, pwdLength + 1, ssidBytes, 0, ssidBytes.length);
        if (crc8(ssidBytes) != ssidCrc) return;
        password = new String(data, 0, pwdLength, StandardCharsets.UTF_8);
        randomChar = data[pwdLength] & 0xFF;
        ssid = new String(ssidBytes, StandardCharsets.UTF_8);
    }

    /** CRC-8 (Dallas/Maxim, reflected polynomial 0x8C), as AirKiss uses. */
    private static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte x : bytes) {
            int v = x & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                int mix = (crc ^ v) & 1;
                crc >>>= 1;
                if (mix != 0) crc ^= 0x8C;
                v >>>= 1;
            }
        }
        return crc & 0xFF;
    }
}
