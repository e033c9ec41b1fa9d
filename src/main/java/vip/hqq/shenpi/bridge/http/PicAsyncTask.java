/*
 * Uploads a base64 string in the background with HttpURLConnection, posting it as a URL-encoded
 * form field and returning the raw response text. The caller passes the group name and the base64
 * data as the two execute arguments. doInBackground builds a JSON object from them, writes it in
 * chunks while publishing percent progress, and reads the reply back. Any exception yields a fixed
 * error text instead of a response.
 */
package vip.hqq.shenpi.bridge.http;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.utils.StringUtil;

public class PicAsyncTask extends AsyncTask<String,Integer,String>{
    private long totalSize;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String response;
        // At least two arguments are required; with fewer, ArrayIndexOutOfBoundsException is
        // thrown before the try block.
        String group = strings[0];
        String filePathBase64 = strings[1];
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL("http://upload.example");
            httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

            // timeouts must be set before connecting to take effect
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(10000);

            httpURLConnection.connect();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("group",group);
                jsonObject.put("file",filePathBase64);
            }catch (Exception e){
                e.printStackTrace();
            }
            // The JSON is URL-encoded into a single params field, so the body is plain ASCII and
            // total below equals the number of bytes sent.
            String param = "params="+URLEncoder.encode(jsonObject.toString(), "UTF-8");

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(param.getBytes());
            DataOutputStream out = new DataOutputStream(httpURLConnection.getOutputStream());
            byte[] buffer = new byte[1024];
            int len;

            long total = param.getBytes().length;
            LogUtil.d("httpurlconnectiontotal====",total+"");

            long progressBarLength = 0;

            while ((len = byteArrayInputStream.read(buffer)) != -1){
                out.write(buffer,0,len);
                progressBarLength += len;

                // Example: a 2500-byte body publishes 40, 81 and then 100 as the 1024-byte chunks
                // go out.
                publishProgress((int)(progressBarLength/(float)total*100));
            }

            out.flush();
            out.close();

            InputStream is = httpURLConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String line;

            response = "";
            // Lines are joined without separators, so line breaks in the reply are dropped.
            while ((line = br.readLine()) != null){
                response += line;
            }

            if (StringUtil.isEmpty(response)){

            }

            is.close();
            br.close();
            httpURLConnection.disconnect();
            return response;

        }catch (Exception e){
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            e.printStackTrace();
            LogUtil.d("----异常----：",e.toString());
            // On any failure the task returns this fixed text in place of a server body, so
            // callers must compare the string to tell the two apart.
            response = "网络异常";
            return response;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


    }
}
