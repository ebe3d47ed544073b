package cn.smssdk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SMS code SDK, which no registry serves. getVerificationCode has the SMS
 * service at the system property smssdk.uri (the replacement server in stubs/) send a code to the
 * phone, then tells each registered handler whether it was sent.
 */
public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 1;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = 0;
    public static final int RESULT_ERROR = 1;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(final String zone, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = RESULT_ERROR;
                try {
                    URL url = new URL(System.getProperty("smssdk.uri") + "send?zone=" + URLEncoder.encode(zone, "UTF-8")
                            + "&phone=" + URLEncoder.encode(phone, "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    if (connection.getResponseCode() == 200) {
                        result = RESULT_COMPLETE;
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (EventHandler handler : handlers) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, null);
                }
            }
        }).start();
    }
}
