/*
 * Wraps a news server's HTTP API: each request method builds an address from one of three static
 * base URLs plus a path constant, fills a multipart form, POSTs it with a new DefaultHttpClient
 * and turns the reply into a string through readResponse. Constructing an instance stores the
 * device's android_id in a static field, which most instance methods send as the UDID part, so an
 * instance must be built before those calls carry a real id. Most methods also write the reply
 * into the shared static lastResponse, while getMyList, getBookMark and getAdvert keep theirs
 * local. Every request method catches any exception and passes it to ErrorLogger, so a failure
 * shows only as a null or empty return.
 */
package com.priteren.all.ireland.newspapers.api;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

import android.content.Context;
import android.provider.Settings;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class NewsApi
{
  // Names, addresses and the email are sent as UTF-8, so accented letters arrive whole.
  private static final Charset UTF_8 = Charset.forName ("UTF-8");

  /**
   * The three bases differ in path: baseUrl serves the advert calls, newsUrl the register, list,
   * bookmark, GCM and version calls, and trackBaseUrl only trackUrl; for example newsUrl +
   * registerPath gives .../api/news/register. The paths ending in "/" get an id or screen string
   * appended after them.
   */
  private static String baseUrl = "https://news-api.example/allirnewspapers/index.php/api/",
          newsUrl ="https://news-api.example/allirnewspapers/index.php/api/news/",
          trackBaseUrl ="https://news-api.example/allirnewspapers/index.php/api/track/",
          registerPath = "register",
          addMyListPath = "addMyList",
          deleteMyListPath = "deleteMyList",
          addBookMarkPath = "addBookMark",
          deleteBookMarkPath = "deleteBookMark",
          getMyListPath = "getMyList",
          getBookMarkPath = "getBookMark",
          gcmTrackPath = "gcmTrack",
          appVersionPath = "appVersion",
          trackUrlPath = "trackUrl",
          advertStatusPath = "advert/status/",
          advertClickPath = "advert/click/",
          advertGetPath = "advert/get/";

  /**
   * Static, so it is shared by every instance and each later request that writes it replaces the
   * previous body.
   */
  public static String lastResponse = null;
  /**
   * Static, so each constructor call with a non-null context replaces it for all instances; until
   * then it is null and requests send an empty UDID.
   */
  private static String deviceId;
  
  /**
   * Returns null when response is null or when reading fails, in which case the exception is
   * logged. A response with no entity throws at getEntity and also ends as null. Lines are decoded
   * with the platform default charset, and readLine drops line terminators, so a body "a\nb" comes
   * back as "ab".
   */
  public static String readResponse (HttpResponse response)
  {
    String responseBody = null;
    
    try 
    {
      if (response != null)
      {
        InputStream inputStream = response.getEntity().getContent();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer stringBuffer = new StringBuffer();
        String currentLine = null;
        
        while ((currentLine = reader.readLine ()) != null)
        {
          stringBuffer.append (currentLine);
        }
        
        responseBody = stringBuffer.toString();
      }
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    }
    
    return responseBody;
  }
    
  /**
   * Static, so it needs no instance, and it takes the id from the udid argument instead of the
   * stored deviceId. Its result goes only to lastResponse, which it does not clear first, so after
   * a failure lastResponse still holds the previous request's body.
   */
  public static void registerDevice (String udid, String gcmDevice, 
          String email, String os, String model_no, String version)
  {
    try
    {
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (registerPath);
      // The same fixed User-Agent header is set on every request in this class.
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      // Each field is always sent: null and "" both become an empty part, so the server sees the
      // field present but blank rather than absent. Only email is encoded with UTF_8; the other
      // parts use StringBody's default charset.
      if (udid != null && !udid.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(udid));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (gcmDevice != null && !gcmDevice.equals(""))
      {
        postParameters.addPart("GCM",new StringBody(gcmDevice));  
      }
      else
      {
        postParameters.addPart("GCM",new StringBody(""));
      }
      
      if (os != null && !os.equals(""))
      {
        postParameters.addPart("os",new StringBody(os));  
      }
      else
      {
        postParameters.addPart("os",new StringBody(""));
      }
      
      if (model_no != null && !model_no.equals(""))
      {
        postParameters.addPart("model_no",new StringBody(model_no));  
      }
      else
      {
        postParameters.addPart("model_no",new StringBody(""));
      }
      
      if (email != null && !email.equals(""))
      {
        postParameters.addPart("email",new StringBody(email, UTF_8));  
      }
      else
      {
        postParameters.addPart("email",new StringBody(""));
      }
      
      if (version != null && !version.equals(""))
      {
        postParameters.addPart("app_version",new StringBody(version));  
      }
      else
      {
        postParameters.addPart("app_version",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (url.toString()));
      
      // execute blocks until the server replies, so the calling thread waits on network I/O.
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
  }
  
  
  /**
   * A null context leaves deviceId as it was, so an id stored by an earlier instance survives,
   * while a first instance built with null leaves requests sending an empty UDID.
   */
  public NewsApi (Context context)
  {
    // The device id is sent as UDID with every request.
    if (context != null)
      deviceId = Settings.System.getString(context.getContentResolver(), "android_id"); 
  }
  
  /**
   * Sends a POST with no form to baseUrl + "advert/status/" and no UDID. lastResponse is reset to
   * "" first, so a failure returns "" rather than null, unlike the list and bookmark edits.
   */
  public String getAdvertStatus()
  {
    try
    {
      lastResponse = "";
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (baseUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (advertStatusPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      
      httpPost.setURI (new java.net.URI (url.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
    return lastResponse;
  }
  
  /**
   * Resets lastResponse to null before the request, so any failure, whether a bad URI or a network
   * error, returns null and never a stale reply.
   */
  public String deleteFromMyList (String news_id)
  {
    try
    {
      lastResponse = null;
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (deleteMyListPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      // deviceId is read at request time, so it reflects the most recent constructor call with a
      // context.
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (news_id != null && !news_id.equals(""))
      {
        postParameters.addPart("news_id",new StringBody(news_id));  
      }
      else
      {
        postParameters.addPart("news_id",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (url.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
    return lastResponse;
  }
  
  /**
   * The url parameter is the bookmarked page, sent as the "url" part; the request address is kept
   * in requestUrl so the two do not clash. name, url and icon_url go as UTF-8, and the UDID uses
   * StringBody's default charset.
   */
  public String addBookMark (String name, String url, String icon_url)
  {
    try
    {
      lastResponse = null;
      HttpPost httpPost = new HttpPost ();
      StringBuilder requestUrl = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      requestUrl.append (addBookMarkPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (url != null && !url.equals(""))
      {
        postParameters.addPart("url",new StringBody(url, UTF_8));  
      }
      else
      {
        postParameters.addPart("url",new StringBody(""));
      }
      
      if (icon_url != null && !icon_url.equals(""))
      {
        postParameters.addPart("icon_url",new StringBody(icon_url, UTF_8));  
      }
      else
      {
        postParameters.addPart("icon_url",new StringBody(""));
      }
      
      if (name != null && !name.equals(""))
      {
        postParameters.addPart("name",new StringBody(name, UTF_8));  
      }
      else
      {
        postParameters.addPart("name",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (requestUrl.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
    return lastResponse;
  }
  
  /**
   * Builds the same form as addBookMark plus a news_id part, and posts it to newsUrl +
   * "addMyList".
   */
  public String addToMyList(String news_id,String name,String url, String icon_url)
  {
    try
    {
      lastResponse = null;
      HttpPost httpPost = new HttpPost ();
      StringBuilder requestUrl = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      requestUrl.append (addMyListPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (news_id != null && !news_id.equals(""))
      {
        postParameters.addPart("news_id",new StringBody(news_id));  
      }
      else
      {
        postParameters.addPart("news_id",new StringBody(""));
      }
      
      if (url != null && !url.equals(""))
      {
        postParameters.addPart("url",new StringBody(url, UTF_8));  
      }
      else
      {
        postParameters.addPart("url",new StringBody(""));
      }
      
      if (icon_url != null && !icon_url.equals(""))
      {
        postParameters.addPart("icon_url",new StringBody(icon_url, UTF_8));  
      }
      else
      {
        postParameters.addPart("icon_url",new StringBody(""));
      }
      
      if (name != null && !name.equals(""))
      {
        postParameters.addPart("name",new StringBody(name, UTF_8));  
      }
      else
      {
        postParameters.addPart("name",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (requestUrl.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
    return lastResponse;
  }
    
  /**
   * Returns nothing: the reply is stored in lastResponse and printed to standard error. Like
   * registerDevice it does not clear lastResponse first, so after a failure it still holds the
   * previous reply.
   */
  public void sendGcmTrack (String msg_id, String status)
  {
    try
    {
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (gcmTrackPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (msg_id != null && !msg_id.equals(""))
      {
        postParameters.addPart("msg_id",new StringBody(msg_id));  
      }
      else
      {
        postParameters.addPart("msg_id",new StringBody(""));
      }
      
      if (status != null && !status.equals(""))
      {
        postParameters.addPart("status",new StringBody(status));  
      }
      else
      {
        postParameters.addPart("status",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (url.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
      System.err.println("GCM Response "+ lastResponse);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
  }
  
  /**
   * Identifies the bookmark to remove by its url together with the UDID.
   */
  public String deleteBookMark (String url)
  {
    try
    {
      lastResponse = null;
      HttpPost httpPost = new HttpPost ();
      StringBuilder requestUrl = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      requestUrl.append (deleteBookMarkPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (url != null && !url.equals(""))
      {
        postParameters.addPart("url",new StringBody(url, UTF_8));  
      }
      else
      {
        postParameters.addPart("url",new StringBody(""));
      }
     
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (requestUrl.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
    return lastResponse;
  }
  
  /**
   * Keeps its reply in a local variable and leaves lastResponse untouched, returning null on
   * failure. The time value is passed through as given; a null or empty time sends an empty part.
   */
  public String getMyList (String time)
  {
    String responseBody = null;
    
    try
    {
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (getMyListPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (time != null && !time.equals(""))
      {
        postParameters.addPart("time",new StringBody(time));
      }
      else
      {
        postParameters.addPart("time",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (url.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      responseBody = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
  
    return responseBody;
  }
  
  /**
   * Same shape as getMyList, posted to newsUrl + "getBookMark".
   */
  public String getBookMark (String time)
  {
    String responseBody = null;
    
    try
    {
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (getBookMarkPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (time != null && !time.equals(""))
      {
        postParameters.addPart("time",new StringBody(time));
      }
      else
      {
        postParameters.addPart("time",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (url.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      responseBody = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
  
    return responseBody;
  }
  
  /**
   * Like getAdvertStatus, it resets lastResponse to "", so a failed check returns "" rather than
   * null.
   */
  public String getAppVersion (String version)
  {
    try
    {
      lastResponse = "";
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (newsUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (appVersionPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (version != null && !version.equals(""))
      {
        postParameters.addPart("version",new StringBody(version));
      }
      else
      {
        postParameters.addPart("version",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (url.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
    return lastResponse;
  }
  
  /**
   * The only call built on trackBaseUrl, which gives the address .../api/track/trackUrl.
   */
  public String getTrackUrl (String news_url_id)
  {
    try
    {
      lastResponse = null;
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (trackBaseUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (trackUrlPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      MultipartEntity postParameters = new MultipartEntity();
      
      if (deviceId != null && !deviceId.equals(""))
      {
        postParameters.addPart("UDID",new StringBody(deviceId));
      }
      else
      {
        postParameters.addPart("UDID",new StringBody(""));
      }
      
      if (news_url_id != null && !news_url_id.equals(""))
      {
        postParameters.addPart("news_url_id",new StringBody(news_url_id));
      }
      else
      {
        postParameters.addPart("news_url_id",new StringBody(""));
      }
      
      httpPost.setEntity(postParameters);  
      httpPost.setURI (new java.net.URI (url.toString()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
    return lastResponse;
  }
  
  /**
   * screenInfo is trimmed and appended to the path instead of being sent as a form part; for "
   * 480x800 " the address becomes .../api/advert/get/480x800. A null screenInfo throws
   * NullPointerException, and characters that URI rejects throw URISyntaxException; both are
   * caught and logged, and the method returns null.
   */
  public String getAdvert (String screenInfo)
  {
    String responseBody = null;
    
    try
    {
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (baseUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (advertGetPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      httpPost.setURI (new java.net.URI (url.toString()+screenInfo.trim()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      responseBody = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
  
    return responseBody;
  }
  
  /**
   * The id is trimmed and appended to .../api/advert/click/, so "12 " becomes .../advert/click/12.
   * A null id throws NullPointerException inside the try, so the method returns null.
   */
  public String clickAdvert (String id)
  {
    try
    {
      lastResponse = null;
      HttpPost httpPost = new HttpPost ();
      StringBuilder url = new StringBuilder (baseUrl);
      HttpClient httpClient = new DefaultHttpClient (); 
      url.append (advertClickPath);
      httpPost.setHeader ("User-Agent", "Apache-HttpClient/4.1 (java 1.5)");
      
      httpPost.setURI (new java.net.URI (url.toString()+id.trim()));
      
      HttpResponse response = httpClient.execute (httpPost); 
      lastResponse = NewsApi.readResponse (response);
    }
    catch (Exception e)
    {
      ErrorLogger.log (e);
    } 
    
    return lastResponse;
  }
  
}
