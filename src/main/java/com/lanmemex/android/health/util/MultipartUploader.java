/*
 * Sends strings, files and raw byte arrays to a URL as a hand-built multipart/form-data POST and
 * returns the response body as text. upload writes the opening boundary and then asks each part in
 * turn to write its own headers and body, followed by the separator line that upload hands it. For
 * every part but the last that separator is an ordinary boundary line; for the last it is the
 * closing delimiter ending in two hyphens. The response is read line by line and joined without
 * line breaks. upload returns null when the response stream cannot be obtained.
 */
package com.lanmemex.android.health.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 向服务器提交multipart/form-data编码数据，
 * 该方法可以传字符串值和文件
 *
 */
public class MultipartUploader {

    public enum PartType{
        Str,File,ParType,bytes;
    }

    /**
     * One form field: type chooses how value is read (a String for Str, a file path String for
     * File, a byte[] for bytes) and name becomes the form field name.
     */
    public static class MultipartPart{
        public PartType type=PartType.Str;
        public String name="par";
        //不同类型,有不同的值
        public Object value;

        /**
         * Boundary is the whole separator line, line break included, written after this part's
         * body, so parts rely on upload for boundary placement.
         */
        void writePart(DataOutputStream ds,String Boundary,String newLine) throws IOException{
            switch (type){
                case Str:
                    // writeBytes keeps only the low byte of each char, so the field name in this
                    // header must be ASCII; the value itself is encoded as UTF-8.
                    ds.writeBytes("Content-Disposition: form-data; " +
                            "name=\"" + name + "\"" + newLine);
                    ds.writeBytes(newLine);
                    ds.write(((String)value).getBytes("UTF-8"));
                    ds.writeBytes(newLine);
                    ds.writeBytes(Boundary);
                    break;
                case File:
                    String filePath=(String)value;
                    // The filename sent is the text after the last slash, or the whole path when
                    // there is none.
                    String fname=filePath.substring(filePath.lastIndexOf("/")+1);
                    // This header is encoded as UTF-8 rather than through writeBytes, so non-ASCII
                    // file names are kept.
                    ds.write(("Content-Disposition: form-data; " +
                            "name=\"" + name + "\"; " +
                            "filename=\"" + fname + "\"" + newLine).getBytes("UTF-8"));
                    ds.writeBytes(newLine);
                    FileInputStream fis = new FileInputStream(filePath);
                    byte[] buffer = new byte[8192]; // 8k
                    int count = 0;
                    while ((count = fis.read(buffer)) != -1){
                        ds.write(buffer, 0, count);
                    }
                    fis.close();
                    ds.writeBytes(newLine);
                    ds.writeBytes(Boundary);
                    break;
                case bytes:
                    ds.writeBytes("Content-Disposition: form-data; " +
                            "name=\"" + name + "\"" + newLine);
                    ds.writeBytes(newLine);
                    ds.write((byte[]) value);
                    ds.writeBytes(newLine);
                    ds.writeBytes(Boundary);
                    break;
            }
        }
    }

    public String upload(String url, List<MultipartPart> parts) throws Exception {
        URL service = new URL(url);
        HttpURLConnection con = (HttpURLConnection)service.openConnection();
        con.setConnectTimeout(45000);// 连接超时
        // Chunked streaming sends the body as it is written instead of buffering it, so no
        // Content-Length is needed for large files.
        con.setChunkedStreamingMode(128*1024);
        con.setDoInput(true);
        con.setDoOutput(true);
        con.setUseCaches(false);
        con.setRequestMethod("POST");
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Charset", "UTF-8");
        String TWO_HYPHENS = "--";
        String Boundary = "******";
        con.setRequestProperty("Content-Type",
                "multipart/form-data;boundary=" + Boundary);

        DataOutputStream request = new DataOutputStream(
                con.getOutputStream());
        // The opening boundary is written once here; each part then ends with the next separator.
        // An empty list leaves only this line and no closing delimiter.
        request.writeBytes(TWO_HYPHENS + Boundary + "\r\n");
        for (int i = 0; i < parts.size(); i++) {
            MultipartPart part = parts.get(i);
            // Example with two parts: the first ends with --****** and the second with --******--
            // to close the body.
            String sep = TWO_HYPHENS + Boundary + (i == parts.size() - 1 ? TWO_HYPHENS : "") + "\r\n";
            part.writePart(request, sep, "\r\n");
        }
        request.flush();
        String response=null;
        try {
            // getInputStream throws for HTTP error statuses; that exception is caught here, so the
            // caller gets null.
            response=readResponse(con.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 读取http请求内容:
     * @param inputstream 输入流
     * @return 返回输入流转换过后的字符串数据
     */
    private String readResponse(InputStream inputstream) {
        // Lines are concatenated without their line breaks, and a read error returns whatever text
        // was gathered so far.
        String responseText = "";
        try {
            InputStreamReader reader = new InputStreamReader(inputstream,
                    "utf-8");
            BufferedReader bufferdReader = new BufferedReader(reader);
            String rLine = "";
            while ((rLine = bufferdReader.readLine()) != null) {
                responseText += rLine;
            }
            bufferdReader.close();
            inputstream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseText;
    }
}
