/*
 * Routes each received MessageAction by its action type. ACTION_STRING is parsed as plain JSON,
 * ACTION_BYTES as zlib-compressed JSON, and LOAD goes to the byte-data handler. The JSON is an
 * object whose "rs" array holds entries with a "port", which becomes cmd, and a "msg", which is
 * wrapped in a JsonMessage for the JsonHandler. Handlers come from the setPort overloads and must
 * be set before matching traffic arrives. Each entry has its own try, so one bad entry is logged
 * and the rest still go out.
 */
package qlib.android.mina;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.log4j.Logger;

public class PortService implements Transmit {
    public static final int ECHO_PORT = 1;
    public static final int PING_PORT = 2;

    public static final int ACCESS_RETURN_PORT = 4;
    public static final String rs = "rs";
    public static final String port = "port";
    public static final String msg = "msg";
    protected JsonHandler handler;
    protected ByteDataHandler loader;

    long lastTime = 0;
    /**
     * NO_ZIP and ZIP are the uncompress flags passed to getJsonObject.
     */
    public static final int NO_ZIP = 0;
    public static final int ZIP = 1;
    /**
     * LOAD is compared with the action type and has the same value, 4, as
     * MessageAction.ACTION_DATA_BYTES.
     */
    public static final int LOAD = 4;
    public static final int HANDLER_CHANGED = 0;
    public static final int PORT_CHANGED = 1;
    private static final Logger log = Logger.getLogger(PortService.class);

    /**
     * Chosen by argument type; returns its argument.
     */
    public JsonHandler setPort(JsonHandler fore_jsonhandler) {
        handler = fore_jsonhandler;
        if (log.isInfoEnabled()) {
            log.info("setHandler, " + handler);
        }
        return fore_jsonhandler;
    }

    public ByteDataHandler setPort(ByteDataHandler fore_loader) {
        loader = fore_loader;
        if (log.isInfoEnabled()) {
            log.info("setHandler, " + loader);
        }
        return fore_loader;
    }

    @Override
    public void transmit(TCPConnect connect, MessageAction mg) {

        if (mg.getActionType() == MessageAction.ACTION_STRING) {

            JsonObject msgs = mg.getJsonObject(NO_ZIP);

            if (msgs != null) {
                // A missing or non-array "rs" throws here, outside the per-entry try, so the
                // exception reaches the caller.
                JsonArray rss = msgs.get(rs).getAsJsonArray();
                for (int j = 0; j < rss.size(); j++) {
                    JsonObject ms = rss.get(j).getAsJsonObject();
                    try {
                        JsonElement ss = ms.get(msg);
                        JsonMessage m = null;
                        // Objects and arrays are wrapped as they are; the port, read as a short,
                        // becomes the message cmd.
                        if (ss.isJsonObject()) {
                            m = new JsonMessage(ss.getAsJsonObject());
                            m.setCmd(ms.get(port).getAsShort());
                        }
                        else if (ss.isJsonArray()) {
                            m = new JsonMessage(ss.getAsJsonArray());
                            m.setCmd(ms.get(port).getAsShort());
                        }
                        else if (ss.isJsonPrimitive()) {
                            // The string form is tried as a long. Example: "42" gives an integer
                            // message 42, while "3.5" or true fails to parse and is kept as the
                            // string "3.5" or "true".
                            String s = ss.getAsString();
                            try {
                                long l = Long.parseLong(s);
                                m = new JsonMessage(l);
                            }
                            catch (Exception e) {
                                m = new JsonMessage(s);
                            }
                            m.setCmd(ms.get(port).getAsShort());
                        }
                        else {
                            // A JSON null msg is logged and skipped, and the loop goes on with the
                            // next entry.
                            Log.e("PortService",
                                "transmit error, port=" + (int) ms.get(port).getAsShort()
                                    + ", msg=" + ss, new Throwable());
                            continue;
                        }
                        m.setJsonElement(ss);
                        handler.transmit(connect, m);
                    }
                    catch (Exception e) {
                        Log.e("PortService", "error, port=" + ms.get(port), e);
                    }
                }
            }

        }
        else if (mg.getActionType() == MessageAction.ACTION_BYTES) {

            // Same per-entry handling as the ACTION_STRING branch, except the payload is
            // zlib-inflated before parsing.
            JsonObject msgs = mg.getJsonObject(ZIP);

            if (msgs != null) {
                JsonArray rss = msgs.get(rs).getAsJsonArray();
                for (int j = 0; j < rss.size(); j++) {
                    JsonObject ms = rss.get(j).getAsJsonObject();
                    try {
                        JsonElement ss = ms.get(msg);

                        JsonMessage m = null;
                        if (ss.isJsonObject()) {
                            m = new JsonMessage(ss.getAsJsonObject());
                            m.setCmd(ms.get(port).getAsShort());

                        }
                        else if (ss.isJsonArray()) {
                            m = new JsonMessage(ss.getAsJsonArray());
                            m.setCmd(ms.get(port).getAsShort());

                        }
                        else if (ss.isJsonPrimitive()) {
                            // Reads msg again, which is the same element as ss.
                            String s = ms.get(msg).getAsString();
                            try {
                                long l = Long.parseLong(s);
                                m = new JsonMessage(l);
                            }
                            catch (Exception e) {
                                m = new JsonMessage(s);
                            }
                            m.setCmd(ms.get(port).getAsShort());

                        }
                        else {
                            Log.e("PortService",
                                "transmit error, port=" + (int) ms.get(port).getAsShort()
                                    + ", msg=" + ss, new Throwable());
                            continue;
                        }
                        m.setJsonElement(ss);
                        handler.transmit(connect, m);
                    }
                    catch (Exception e) {
                        Log.e("PortService", "error, port=" + ms.get(port), e);
                    }
                }
            }

        }
        else if (mg.getActionType() == LOAD) {

            // getByteDataMessage returns null for a malformed payload, and that null goes to the
            // loader unchanged.
            ByteDataMessage m = mg.getByteDataMessage();
            loader.transmit(connect, m);
        }
        else {
            // Any other action type is logged, with its value shown under the port label.
            Log.e("PortService",
                "transmit error, port=" + mg.getActionType()
                    + ", connect=" + connect, new Throwable());
        }

    }

    /**
     * Does nothing.
     */
    public void close() {
    }
}
