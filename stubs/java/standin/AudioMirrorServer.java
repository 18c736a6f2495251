// Stand-in for a recitation-audio mirror (the real mirrors cannot be reached from here): a small HTTP
// server on loopback that answers GET and HEAD <base>/<qari>/NNN.zip with a zip built for that sura on
// the fly: one entry per aya, named NNNAAA.mp3 as App.audioKey names the files, each holding a short
// placeholder tone (WAV data; MediaPlayer reads the content, not the name). Sura numbers outside
// 1..114 or other paths get 404. The app reaches it through the audioMirrors setting
// ("<base1>,<base2>,<base3>"); a mirror left unstarted is one that is down.
// Run alone: java -cp <classes> standin.AudioMirrorServer [port]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AudioMirrorServer {
    private static final int[] AYAS = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111,
            110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53,
            89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52,
            52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8,
            19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};
    private static final Pattern PATH = Pattern.compile("/([^/]+)/(\\d{3})\\.zip");

    private final HttpServer server;

    public AudioMirrorServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base to put in the audioMirrors setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AudioMirrorServer mirror = new AudioMirrorServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("audio mirror at " + mirror.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        int sura = m.find() && m.end() == exchange.getRequestURI().getPath().length() ? Integer.parseInt(m.group(2)) : 0;
        String method = exchange.getRequestMethod();
        if (sura < 1 || sura > 114 || !(method.equals("GET") || method.equals("HEAD"))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] zip = suraZip(sura);
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        if (method.equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(zip.length));
            exchange.sendResponseHeaders(200, -1);
        } else {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        }
        exchange.close();
    }

    public static byte[] suraZip(int sura) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int aya = 1; aya <= AYAS[sura - 1]; aya++) {
                zip.putNextEntry(new ZipEntry(String.format(Locale.ENGLISH, "%03d%03d.mp3", sura, aya)));
                zip.write(tone(330 + 10 * (aya % 20)));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** 0.3 s of a sine tone, 8 kHz mono 16-bit PCM in a WAV container. */
    private static byte[] tone(int hertz) {
        int rate = 8000, samples = rate * 3 / 10, dataSize = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataSize);
        out.writeBytes("RIFF".getBytes());
        writeInt(out, 36 + dataSize, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate * 2, 4);
        writeInt(out, 2, 2);
        writeInt(out, 16, 2);
        out.writeBytes("data".getBytes());
        writeInt(out, dataSize, 4);
        for (int i = 0; i < samples; i++)
            writeInt(out, (int) (8000 * Math.sin(2 * Math.PI * hertz * i / rate)), 2);
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int size) {
        for (int i = 0; i < size; i++) out.write((value >> (8 * i)) & 0xff);
    }
}
