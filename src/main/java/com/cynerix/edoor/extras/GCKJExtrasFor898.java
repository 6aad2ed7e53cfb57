/*
 * Small HTTP client for a token and key service at a fixed base address. Each public call appends
 * a path to that prefix and hands it to fetch, which sends a JSON request, reads the whole reply
 * as UTF-8 and returns the status code with the body. makeToken and makeKey post a body; listKeys
 * and dropKey put the URL-encoded token in the path.
 */
package com.cynerix.edoor.extras;

import android.util.Pair;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class GCKJExtrasFor898{
  private static String PREFIX = "http://203.0.113.1:2049";

  private static Pair<Integer, String> fetch(String method, String url, String payload){
    HttpURLConnection conn = null;
    try{
      conn = (HttpURLConnection)new URL(url).openConnection();
      conn.setRequestProperty("Content-Type", "application/json");
      conn.setDoInput(true);
      conn.setRequestMethod(method);

      // Only POST writes a body, so GET and DELETE callers can pass null as the payload.
      if("POST".equals(method)){
        conn.setDoOutput(true);
        Writer writer = new OutputStreamWriter(conn.getOutputStream());
        writer.write(payload);
        writer.flush();
        if(writer != null) writer.close();
      }

      int statusCode = conn.getResponseCode();
      System.err.println(conn.getResponseMessage());
      InputStream ins = null;
      try{
        // Codes of 400 and above are read from the error stream, so a 404 still returns its body
        // text with the code.
        if(statusCode < 400) ins = conn.getInputStream();
        else ins = conn.getErrorStream();
        // When the connection offers no stream, the body is the empty string.
        if(ins == null) return new Pair<Integer, String>(statusCode, "");
        char[] buf = new char[512];
        Reader reader = new InputStreamReader(ins, "UTF-8");
        int bytesRead;
        StringBuilder ret = new StringBuilder();
        // read returns -1 at end of stream, which ends the loop.
        while((bytesRead = reader.read(buf)) > 0){
          ret.append(buf, 0, bytesRead);
        }
        return new Pair<Integer, String>(statusCode, ret.toString());
      }finally{
        if(ins != null) ins.close();
      }

    }catch(Exception e){
      e.printStackTrace();
      // Any failure, including connection errors, comes back as status 500 with a null body, so
      // callers must check the body for null.
      return new Pair<Integer, String>(500, null);
    }finally{
      if(conn != null) conn.disconnect();
    }
  }

  private static String encodeURIComponent(String component){
    try{
      // URLEncoder applies form encoding, so a space becomes + rather than %20.
      return URLEncoder.encode(component, "UTF-8");
    }catch(Exception e){
      throw new RuntimeException(e);
    }
  }

  public static Pair<Integer, String> makeToken(String body){
    return fetch("POST", PREFIX + "/tokens/", body);
  }

  public static Pair<Integer, String> listKeys(String token){
    return fetch("GET", PREFIX + "/keys/" + encodeURIComponent(token), null);
  }

  public static Pair<Integer, String> makeKey(String body){
    return fetch("POST", PREFIX + "/keys/", body);
  }

  public static Pair<Integer, String> dropKey(String token){
    return fetch("DELETE", PREFIX + "/keys/" + encodeURIComponent(token), null);
  }

}
