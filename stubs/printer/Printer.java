// Printer stand-in: a plain program in place of the receipt printer (the device is not rebuilt).
// Run: java stubs/printer/Printer.java DEVICE   (DEVICE: the printer end of a socat pty pair, see start.sh)
// It answers every frame of the printer's serial protocol on DEVICE and prints one line per finished job to
// stdout: <TYPE> <bytes> <HEX>.
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Printer {
    // PrintType names by their 4 type bits
    static final String[] TYPES = {null, "PRINT_DATA", "REAL_BITMAP", "BITMAP", "FONT", "UPGRADE", "CMD"};
    static final Pattern FONT_NAME = Pattern.compile("_(\\d+)\\.bin$");
    static final Pattern FIRMWARE_NAME = Pattern.compile("_(\\d+)_(\\d+)\\.bin$");
    static int firmware = 1, upgrade = 1, font = 1;
    static final ByteArrayOutputStream job = new ByteArrayOutputStream();

    public static void main(String[] args) throws IOException {
        RandomAccessFile device = new RandomAccessFile(args[0], "rw");
        byte[] buf = new byte[4096];
        int have = 0;
        while (true) {
            if (have == buf.length) buf = Arrays.copyOf(buf, have * 2);
            int n;
            try {
                n = device.read(buf, have, buf.length - have);
            } catch (IOException e) {
                return; // the pty is gone: socat ended
            }
            if (n < 0) return;
            have += n;
            // answer every whole frame read so far, keep the rest for the next read
            int pos = 0;
            while (pos < have) {
                if (buf[pos] != 0x02) { pos++; continue; }
                if (have - pos < 3 || have - pos < 3 + (buf[pos + 2] & 0xFF)) break;
                int len = buf[pos + 2] & 0xFF;
                device.write(answer(buf[pos + 1], Arrays.copyOfRange(buf, pos + 3, pos + 3 + len)));
                pos += 3 + len;
            }
            System.arraycopy(buf, pos, buf, 0, have - pos);
            have -= pos;
        }
    }

    /** The answer frame: 02, mark, length, state 00, buffer length 40, received length, body. */
    static byte[] answer(byte mark, byte[] content) {
        int type = mark & 0x0F;
        if ((mark & 0x20) != 0) job.reset();
        job.write(content, 0, content.length);
        byte[] body = {};
        if ((mark & 0x10) != 0) {
            byte[] data = job.toByteArray();
            System.out.println((type < TYPES.length ? TYPES[type] : "UNKNOWN") + " " + data.length + " " + hex(data));
            System.out.flush();
            if (type == 6) body = command(data);
            versions(type, data);
        }
        byte[] frame = new byte[6 + body.length];
        frame[0] = 0x02;
        frame[1] = (byte) (0x80 | type);
        frame[2] = (byte) (3 + body.length);
        frame[4] = 0x40;
        frame[5] = (byte) content.length;
        System.arraycopy(body, 0, frame, 6, body.length);
        return frame;
    }

    /** A command's answer: its code, then the result. */
    static byte[] command(byte[] data) {
        byte[] code = Arrays.copyOf(data, Math.min(2, data.length));
        switch (hex(code)) {
            case "0000":
                return new byte[]{code[0], code[1], (byte) firmware, (byte) (firmware >> 8),
                        (byte) upgrade, (byte) (upgrade >> 8), (byte) font, (byte) (font >> 8)};
            case "0100": case "0200": case "0300":
                return join(code, 0x00);
            case "0600": case "0B00":
                return join(code, 0x01); // NO_CARD: no card reader here
            default:
                return join(code, 0x06); // CMD_ERROR
        }
    }

    /** A font or firmware file: name, 00, data; the name gives the new versions. */
    static void versions(int type, byte[] data) {
        int end = 0;
        while (end < data.length && data[end] != 0) end++;
        String name = new String(data, 0, end);
        Matcher fontName = FONT_NAME.matcher(name), firmwareName = FIRMWARE_NAME.matcher(name);
        if (type == 4 && fontName.find()) font = Integer.parseInt(fontName.group(1));
        if (type == 5 && firmwareName.find()) {
            firmware = Integer.parseInt(firmwareName.group(1));
            upgrade = Integer.parseInt(firmwareName.group(2));
        }
    }

    static byte[] join(byte[] code, int result) {
        byte[] bytes = Arrays.copyOf(code, code.length + 1);
        bytes[code.length] = (byte) result;
        return bytes;
    }

    static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format("%02X", b));
        return builder.toString();
    }
}
