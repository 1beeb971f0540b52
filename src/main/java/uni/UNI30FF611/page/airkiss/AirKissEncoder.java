/*
 * Turns an SSID and password into a list of integers, each a UDP packet length to send in order,
 * all built in the constructor. The payload is the password bytes, one random char, then the SSID
 * bytes. It is sent in 5 rounds, each made of 200 leading values, 80 magic values and 15 repeats
 * of a 4-value prefix followed by the payload in 4-byte sequence blocks. getEncodedData copies the
 * list out.
 */
package uni.UNI30FF611.page.airkiss;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * AirKiss encoding of SSID and password as a sequence of UDP packet lengths: leading code, magic
 * code (data length, SSID CRC8), then prefix code (password length) and sequence blocks over
 * password + random char + SSID, repeated. The device answers with the random char.
 */
public class AirKissEncoder {
    private final List<Integer> encodedData = new ArrayList<>();
    private final char randomChar;

    public AirKissEncoder(String ssid, String password) {
        // nextInt(95) gives 0 to 94, and adding 0x21 gives 0x21 to 0x7F inclusive. This is ASCII,
        // so the cast to byte keeps it whole.
        randomChar = (char) (new Random().nextInt(0x7F - 0x21 + 1) + 0x21);
        Charset utf8 = Charset.forName("UTF-8");
        byte[] ssidBytes = ssid.getBytes(utf8);
        byte[] pwdBytes = password.getBytes(utf8);
        // For example, password "abc" and SSID "net" give 3 + 1 + 3 = 7 bytes, with the random
        // char at index 3, which equals pwdBytes.length.
        byte[] data = new byte[pwdBytes.length + 1 + ssidBytes.length];
        System.arraycopy(pwdBytes, 0, data, 0, pwdBytes.length);
        data[pwdBytes.length] = (byte) randomChar;
        System.arraycopy(ssidBytes, 0, data, pwdBytes.length + 1, ssidBytes.length);
        // Each round adds 200 + 80 values plus 15 times the prefix and block values.
        for (int round = 0; round < 5; round++) {
            leadingPart();
            magicCode(data.length, crc8(ssidBytes));
            for (int i = 0; i < 15; i++) {
                prefixCode(pwdBytes.length);
                // Blocks hold up to 4 bytes; 7 bytes give block 0 with 4 and block 1 with 3. data
                // is never empty because of the random char, so at least one block is sent.
                for (int index = 0; index * 4 < data.length; index++) {
                    int len = Math.min(4, data.length - index * 4);
                    byte[] block = new byte[len];
                    System.arraycopy(data, index * 4, block, 0, len);
                    sequence(index, block);
                }
            }
        }
    }

    /**
     * Returns a new array on each call, unboxed from the list.
     */
    public int[] getEncodedData() {
        int[] result = new int[encodedData.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = encodedData.get(i);
        }
        return result;
    }

    public char getRandomChar() {
        return randomChar;
    }

    private void leadingPart() {
        // Lengths 1, 2, 3, 4 repeated 50 times, which is 200 values.
        for (int i = 0; i < 50; i++) {
            for (int j = 1; j <= 4; j++) {
                encodedData.add(j);
            }
        }
    }

    private void magicCode(int length, int ssidCrc) {
        // The nibbles of the length go under tags 0x00 and 0x10, and the CRC nibbles under 0x20
        // and 0x30, with a high length nibble of 0 sent as 0x08. For example, length 7 gives 0x08
        // and 0x17. Only the low 8 bits of the length are encoded.
        int first = (length >>> 4) & 0xF;
        int[] magic = {first == 0 ? 0x08 : first, 0x10 | (length & 0xF),
                0x20 | ((ssidCrc >>> 4) & 0xF), 0x30 | (ssidCrc & 0xF)};
        // Repeated 20 times, which is 80 values.
        for (int i = 0; i < 20; i++) {
            for (int code : magic) {
                encodedData.add(code);
            }
        }
    }

    private void prefixCode(int pwdLength) {
        // CRC over the length as one byte; for example, length 3 gives 0x40 and 0x53, then the CRC
        // nibbles under 0x60 and 0x70.
        int crc = crc8(new byte[]{(byte) pwdLength});
        encodedData.add(0x40 | ((pwdLength >>> 4) & 0xF));
        encodedData.add(0x50 | (pwdLength & 0xF));
        encodedData.add(0x60 | ((crc >>> 4) & 0xF));
        encodedData.add(0x70 | (crc & 0xF));
    }

    private void sequence(int index, byte[] block) {
        byte[] content = new byte[block.length + 1];
        // CRC covers the index byte followed by the block bytes; only its low 7 bits are sent,
        // tagged with 0x80.
        content[0] = (byte) (index & 0x7F);
        System.arraycopy(block, 0, content, 1, block.length);
        encodedData.add(0x80 | (crc8(content) & 0x7F));
        // Index is kept to 7 bits, so indexes above 127 wrap.
        encodedData.add(0x80 | (index & 0x7F));
        for (byte b : block) {
            // Adding 0x100 puts data bytes in 0x100 to 0x1FF, above every control value, which
            // stays below 0x100.
            encodedData.add(0x100 | (b & 0xFF));
        }
    }

    /**
     * CRC-8 (Dallas/Maxim, reflected polynomial 0x8C, initial value 0).
     */
    private static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            int extract = b & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                // Works LSB first: the low crc bit is compared with the next input bit, and when
                // they differ the shifted crc is XORed with 0x8C.
                int sum = (crc ^ extract) & 0x01;
                crc >>>= 1;
                if (sum != 0) {
                    crc ^= 0x8C;
                }
                extract >>>= 1;
            }
        }
        // crc already stays within 8 bits; the mask makes the int range explicit.
        return crc & 0xFF;
    }
}
