/*
 * Starts, once per JVM, a socat pseudo-terminal pair: the serial messenger talks to its COM3 end,
 * and a separate Java printer process reads its PRINTER end. Each line that process prints becomes
 * an entry in a job queue. Tests call nextJob or assertDone to take those lines in order, and they
 * record the library's callbacks with Back, whose queues are read the same way. Every wait fails
 * the test after 10 seconds.
 */
package com.dorvilin;

import com.dorvilin.print.entity.PrintResponse;
import com.dorvilin.print.entity.ScheduleState;
import com.dorvilin.print.link.DefaultPrintSerialMessenger;
import com.dorvilin.print.link.IPrintBack;
import com.dorvilin.print.produce.entity.PrintBackResponse;
import com.dorvilin.print.produce.impl.PrintProduce;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

/**
 * Test helper: the printer stand-in (stubs/printer/Printer.java) behind a socat pty pair whose host end is
 * ./COM3, with PrintFactory's messenger set to a DefaultPrintSerialMessenger on it.
 */
public class PrinterStandIn {

    /**
     * There is one shared instance, so every test class reuses the same processes and port.
     */
    private static PrinterStandIn standIn;
    private final BlockingQueue<String> jobs = new LinkedBlockingQueue<>();

    public static synchronized PrinterStandIn start() throws Exception {
        if (standIn == null) standIn = new PrinterStandIn();
        return standIn;
    }

    private PrinterStandIn() throws Exception {
        // This is set before the messenger is created at the end of the constructor, so the serial
        // library lists COM3 as a port.
        System.setProperty("gnu.io.rxtx.SerialPorts", "COM3");
        File com3 = new File("COM3"), printerEnd = new File("PRINTER");
        // Old links are removed first, so the wait below only ends once socat has made new ones.
        com3.delete();
        printerEnd.delete();
        // Raw mode without echo passes the frame bytes through unchanged and sends nothing back to
        // the sender.
        Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=COM3", "pty,raw,echo=0,link=PRINTER")
                .inheritIO().start();
        while (!com3.exists() || !printerEnd.exists()) Thread.sleep(50);
        // Standard output stays a pipe because it carries the job lines; standard error goes to
        // the test console.
        Process printer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/printer/Printer.java", "PRINTER").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            printer.destroy();
            socat.destroy();
        }));
        // The daemon reader stops when the printer's output closes and never keeps the JVM
        // running.
        Thread reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(printer.getInputStream()))) {
                for (String line; (line = lines.readLine()) != null; ) jobs.add(line);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        new PrintProduce().setMessenger(new DefaultPrintSerialMessenger());
    }

    /** The next line the stand-in prints for a finished job: "<TYPE> <bytes> <HEX>". */
    public String nextJob() throws InterruptedException {
        return next(jobs, "job line");
    }

    /** Asserts the next job line, then waits for the job's result on back and asserts its code 000. */
    public void assertDone(String job, Back back) throws InterruptedException {
        assertEquals(job, nextJob());
        assertEquals("000", back.result().getCode());
    }

    /** assertDone for a print data job of the given hex. */
    public void assertPrinted(String hex, Back back) throws InterruptedException {
        // The byte count is half the hex length, so "04" gives "PRINT_DATA 1 04".
        assertDone("PRINT_DATA " + hex.length() / 2 + " " + hex, back);
    }

    static <T> T next(BlockingQueue<T> queue, String what) throws InterruptedException {
        T t = queue.poll(10, TimeUnit.SECONDS);
        if (t == null) fail("no " + what + " within 10 s");
        return t;
    }

    /** Records the callbacks. */
    public static class Back implements IPrintBack {
        private final BlockingQueue<PrintBackResponse> results = new LinkedBlockingQueue<>();
        private final BlockingQueue<PrintResponse> originals = new LinkedBlockingQueue<>();
        /**
         * A copy-on-write list lets schedules be read while callbacks add to it.
         */
        public final List<ScheduleState> schedules = new CopyOnWriteArrayList<>();

        @Override
        public void responseBack(PrintResponse response) {
            originals.add(response);
        }

        @Override
        public void responseBack(PrintBackResponse response) {
            results.add(response);
        }

        @Override
        public void schedule(ScheduleState state) {
            schedules.add(state);
        }

        public PrintBackResponse result() throws InterruptedException {
            return next(results, "result");
        }

        public PrintResponse original() throws InterruptedException {
            return next(originals, "original response");
        }
    }
}
