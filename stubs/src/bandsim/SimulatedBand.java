// Stand-in for the bracelet itself (a device): the simulated band behind the com.yc.pedometer and com.veldavio.bluetoothlib stand-ins, with its readings, its settings and what it received.
package bandsim;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.veldavio.aiwear.bracelet.utils.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The band is at MAC aiwear.band.mac under name aiwear.band.name (none when either is unset); a name starting
 * "DW" is a type-2 band. Its readings come from the JSON file aiwear.band.data. {@link #received} lists, in
 * order, every command that reached the band: "name(arg, ...)" for the SDK band, "frame <20 bytes>" for each
 * packet written to a DW band and "cmd <type> <cmd> <payload>" for each whole message in those packets.
 */
public final class SimulatedBand {
    public static final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String[] KINDS = {"steps", "sleep", "heartRate", "bloodPressure", "oxygen", "workouts"};
    /** A DW band's settings (cmd, payload length) that it reports on cmd 6E; all zero until the app writes them. */
    private static final byte[] SETTINGS = {0x6a, 1, 0x72, 7, 0x73, 6, 0x79, 8, 0x7a, 1, 0x7b, 1, 0x7c, 5, 0x7f, 5, (byte) 0x80, 3};

    private static String path = "";
    private static Data data;
    private static final Map<String, List<Reading>> band = new HashMap<>(), store = new HashMap<>();
    private static final Map<Integer, byte[]> settings = new TreeMap<>();
    private static ByteArrayOutputStream message;
    private static byte[] head;

    /** The band's own values (all optional). functions and push are the bit masks it reports. */
    public static class Data {
        public Integer battery;
        public String firmware;
        public Integer shocks;
        public long functions;
        public int push;
        public int rssi = -60;
    }

    /** One reading: day (0 today, -1 yesterday), time "HH:mm", and the fields of its kind. */
    public static class Reading {
        public int day, steps, minutes, state, rate, high, low, value, mode, pace;
        public float distance, calories;
        public String time = "00:00";

        public int minute() {
            return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
        }

        /** yyyyMMdd */
        public String date() {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, day);
            return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(c.getTime());
        }

        /** yyyyMMddHHmm */
        public String at() {
            return date() + time.replace(":", "");
        }
    }

    public static String name() {
        return System.getProperty("aiwear.band.name");
    }

    public static String mac() {
        return System.getProperty("aiwear.band.mac");
    }

    /** Whether the band is at mac and is of that kind (dw: a type-2 band). */
    public static boolean answers(String mac, boolean dw) {
        return name() != null && mac != null && mac.equalsIgnoreCase(mac()) && name().startsWith("DW") == dw;
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static synchronized Data data() {
        if (data == null || !path.equals(System.getProperty("aiwear.band.data", ""))) {
            reset();
        }
        return data;
    }

    /** Reloads the data file and forgets what was received, synced and set. */
    public static synchronized void reset() {
        path = System.getProperty("aiwear.band.data", "");
        received.clear();
        band.clear();
        store.clear();
        settings.clear();
        message = null;
        for (int i = 0; i < SETTINGS.length; i += 2) {
            settings.put(SETTINGS[i] & 0xff, new byte[SETTINGS[i + 1]]);
        }
        JsonObject json = new JsonObject();
        if (!path.isEmpty()) {
            try (Reader in = new FileReader(path)) {
                json = GSON.fromJson(in, JsonObject.class);
            } catch (Exception e) {
                throw new RuntimeException("band data file " + path, e);
            }
        }
        data = GSON.fromJson(json, Data.class);
        for (String kind : KINDS) {
            List<Reading> list = json.has(kind) ? GSON.fromJson(json.get(kind), new TypeToken<List<Reading>>() {}.getType()) : null;
            band.put(kind, list == null ? new ArrayList<>() : list);
        }
    }

    public static void record(String name, Object... args) {
        StringBuilder s = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            s.append(i > 0 ? ", " : "").append(args[i] instanceof byte[] ? ByteUtil.bytesToHexSegment((byte[]) args[i]) : args[i]);
        }
        received.add(s.append(')').toString());
    }

    /** Set by the SDK stand-in while a band is linked: how the band pushes its step count to the phone. */
    public static Runnable stepPush;

    /** The wearer walks: the band counts the steps (distance in km) at this minute and pushes its count. */
    public static void walk(int steps, float distance, float calories) {
        Reading r = new Reading();
        r.steps = steps;
        r.distance = distance;
        r.calories = calories;
        r.time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        synchronized (SimulatedBand.class) {
            data();
            band.get("steps").add(r);
            stored("steps").add(r);
        }
        if (stepPush != null) {
            post(stepPush);
        }
    }

    /** Factory reset: the band forgets its readings. */
    public static synchronized void wipe() {
        data();
        for (List<Reading> list : band.values()) {
            list.clear();
        }
    }

    /** Copies the band's readings of a kind that pass keep into the phone-side store under key; returns that store. */
    public static synchronized List<Reading> sync(String key, String kind, Predicate<Reading> keep) {
        data();
        List<Reading> s = stored(key);
        for (Reading r : band.get(kind)) {
            if (keep.test(r) && !s.contains(r)) {
                s.add(r);
            }
        }
        return s;
    }

    /** The synced readings under key, in time order as the file lists them. */
    public static synchronized List<Reading> stored(String key) {
        List<Reading> s = store.get(key);
        if (s == null) {
            store.put(key, s = new ArrayList<>());
        }
        return s;
    }

    public static List<Reading> stored(String key, String date) {
        List<Reading> out = new ArrayList<>();
        for (Reading r : stored(key)) {
            if (r.date().equals(date)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A live measurement: the band's latest reading of the kind, taken now and stored; null when it has none. */
    public static synchronized Reading measure(String kind) {
        data();
        List<Reading> list = band.get(kind);
        if (list.isEmpty()) {
            return null;
        }
        Reading r = GSON.fromJson(GSON.toJson(list.get(list.size() - 1)), Reading.class);
        r.day = 0;
        r.time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        stored(kind).add(r);
        return r;
    }

    /**
     * A packet written to a DW band. A message starts with a packet whose byte 0 is 0: bytes 4, 5 = type, cmd,
     * 8..9 = payload length (little end first), 10..19 = payload; later packets are index, 19 payload bytes.
     * Returns the packets the band answers with, in the same framing.
     */
    public static synchronized List<byte[]> write(byte[] p) {
        data();
        received.add("frame " + ByteUtil.bytesToHexSegment(p));
        List<byte[]> out = new ArrayList<>();
        if (p[0] == 0) {
            head = p;
            message = new ByteArrayOutputStream();
            message.write(p, 10, 10);
        } else if (message != null) {
            message.write(p, 1, 19);
        }
        if (message == null || message.size() < ((head[8] & 0xff) | (head[9] & 0xff) << 8)) {
            return out;
        }
        byte[] payload = Arrays.copyOf(message.toByteArray(), (head[8] & 0xff) | (head[9] & 0xff) << 8);
        message = null;
        int cmd = head[5] & 0xff;
        received.add("cmd " + ByteUtil.bytesToHexSegment(new byte[]{head[4], head[5]}) + " " + ByteUtil.bytesToHexSegment(payload));
        if (head[4] == 1 && settings.containsKey(cmd)) {
            settings.put(cmd, payload);
        } else if (head[4] == 1 && cmd == 0x68) {
            frames(out, new byte[0]);
        } else if (head[4] == 1 && cmd == 0x6e) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            reply.write(0);
            reply.write(0);
            reply.write(settings.size() + (data.battery != null ? 1 : 0));
            if (data.battery != null) {
                item(reply, 0x03, new byte[]{data.battery.byteValue()});
            }
            for (Map.Entry<Integer, byte[]> e : settings.entrySet()) {
                item(reply, e.getKey(), e.getValue());
            }
            frames(out, reply.toByteArray());
        }
        return out;
    }

    private static void item(ByteArrayOutputStream out, int type, byte[] value) {
        out.write(value.length + 3);
        out.write(0);
        out.write(type);
        out.write(value, 0, value.length);
    }

    private static void frames(List<byte[]> out, byte[] d) {
        int more = d.length <= 10 ? 0 : (d.length - 10 + 18) / 19;
        byte[] f = new byte[20];
        System.arraycopy(head, 1, f, 1, 5);
        f[2] = (byte) more;
        f[8] = (byte) d.length;
        f[9] = (byte) (d.length >> 8);
        System.arraycopy(d, 0, f, 10, Math.min(10, d.length));
        out.add(f);
        for (int i = 1; i <= more; i++) {
            f = new byte[20];
            f[0] = (byte) i;
            System.arraycopy(d, 10 + (i - 1) * 19, f, 1, Math.min(19, d.length - 10 - (i - 1) * 19));
            out.add(f);
        }
    }
}
