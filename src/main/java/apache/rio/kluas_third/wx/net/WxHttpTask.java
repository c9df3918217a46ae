/*
 * Runs one blocking HTTP GET on whatever thread executes it and hands the body text to a callback.
 * run calls doGet, logs the body, then passes it to the callback if one was given. doGet returns
 * null on any failure, including a non-200 status, so the callback must handle null. doPost builds
 * a form-encoded POST with the same timeouts, and it returns an empty string rather than null when
 * it fails.
 */
package apache.rio.kluas_third.wx.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class WxHttpTask implements Runnable {

    private static final String TAG = "WxHttpTask";
    private String url;//接口地址
    private CallBack callBack;
    /**
     * Used for both the connect and the read timeout: 50 * 1000 ms, i.e. 50 seconds each.
     */
    private static final int TIMEOUT_IN_MILLIONS = 50 * 1000;

    /**
     * Receives the response body, or null when doGet failed, on the same thread that runs the
     * task.
     */
    public interface CallBack {
        void onRequestComplete(String result);
    }

    public WxHttpTask(String url, CallBack callBack) {
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        String result;
        // The catch below also traps exceptions thrown inside the callback, so a failing callback
        // is only printed and never escapes run.
        try {
            result = doGet(url);
            Log.e("WxRequest", "WxHttpTask---> " + TAG + " ,result = " + result);
            // With a null callback the request still runs, but its result is only logged.
            if (callBack != null) {
                callBack.onRequestComplete(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String doGet(String url) {
        Log.e("WxRequest", "WxHttpTask---> doGet() --start");
        URL urlObject = null;
        HttpURLConnection conn = null;
        ByteArrayOutputStream baos = null;
        InputStream is = null;
        try {
            urlObject = new URL(url);
            conn = (HttpURLConnection) urlObject.openConnection();
            conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
            conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            // Only 200 is read. Any other status throws below, lands in the catch, and the method
            // falls through to return null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                int len = -1;
                // Bytes are copied in 128-byte chunks until read returns -1 at the end of the
                // stream.
                byte[] buf = new byte[128];

                while ((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                baos.flush();
                // Decodes the bytes with the platform default charset.
                return baos.toString();
            } else {
                throw new RuntimeException(" responseCode is not 200 ... ");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WxRequest", "WxHttpTask---> doGet() ,error : " +e.getMessage());
        } finally {
            // Each close failure is ignored on its own, so the stream, the buffer and the
            // connection are all released in turn.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (baos != null)
                    baos.close();
            } catch (IOException e) {
            }
            if (conn != null)
                conn.disconnect();
        }

        // Reached only after an exception, since the success path returns inside the try.
        return null;
    }

    private String doPost(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        // Starts empty, so a request that fails before any line is read returns "" rather than
        // null.
        String result = "";
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
            // 设置通用的请求属性
            //设置接受数据类型，此处用这种 浏览器的方式
            conn.setRequestProperty("accept", "*/*");
            //客户端和服务器连接方式，此处为长连接，及持续连接指定的URL的TCP连接
            conn.setRequestProperty("connection", "Keep-Alive");
            //设置请求方法
            conn.setRequestMethod("POST");
            //设置请求发送内容类型
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            //设置接受文件内容编码
            conn.setRequestProperty("charset", "utf-8");
            conn.setUseCaches(false);
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 设置超时时间
            conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
            conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
            // 获取URLConnection对象对应的输出流
            if (param != null && !param.trim().equals("")) {
                // A body is written only when param has non-whitespace text; otherwise the request
                // is sent with no body.
                out = new PrintWriter(conn.getOutputStream());
                // 发送请求参数
                out.print(param);
                // flush输出流的缓冲
                out.flush();
            }
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // readLine strips line breaks, so a multi-line response comes back joined into one
                // line.
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //使用finally块来关闭输出流、输入流
        finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }
}
