// Stand-in for the news server that api/NewsApi posts to (news-api.example, which this project
// cannot reach). It answers the same paths over HTTPS on port 443 of this machine, with the
// test certificate for news-api.example in news-server.p12 beside it, which the tests' JVM
// trusts (pom.xml's surefire argLine). It keeps each device's
// registration, MyList, bookmarks and tracking reports in memory by UDID, and takes the adverts
// and the latest app version from news-server.properties beside it. An advert's image is a solid
// placeholder that it draws itself. It logs each request, its path and form fields, at level FINE
// on the java.util.logging logger "newsserver". The file hosts beside it points news-api.example here.
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NewsServer
{
  private static final String API = "/allirnewspapers/index.php/api/";
  private static final String NO_DATA = "\"Data not found.\"";
  private static final String DATA_FILE = "stubs/newsserver/news-server.properties";
  private static final String KEY_FILE = "stubs/newsserver/news-server.p12";
  private static final char[] KEY_PASSWORD = "newsserver".toCharArray ();
  private static final Color PLACEHOLDER = new Color(0x1565C0);
  private static final Logger LOG = Logger.getLogger ("newsserver");

  /** What the server holds for one device. */
  static class Device
  {
    final Map<String, String> registration = new HashMap<>();
    final Map<String, Map<String, String>> myList = new LinkedHashMap<>();
    final Map<String, Map<String, String>> bookmarks = new LinkedHashMap<>();
    final List<String> reports = new ArrayList<>();
  }

  private final Properties data = new Properties();
  private final Map<String, Device> devices = new HashMap<>();
  private final Map<String, Integer> advertClicks = new HashMap<>();
  private int lastBookmarkId;

  /**
   * Starts the server on port 443 unless this JVM runs it already (a system property marks it, as
   * Robolectric may load this class more than once). Run from the project's root folder.
   */
  public static synchronized void ensureStarted () throws IOException, GeneralSecurityException
  {
    if (System.getProperty ("newsserver.port") != null)
      return;
    NewsServer newsServer = new NewsServer ();
    try (Reader reader = new FileReader (DATA_FILE, StandardCharsets.UTF_8))
    {
      newsServer.data.load (reader);
    }
    KeyStore keys = KeyStore.getInstance ("PKCS12");
    try (InputStream in = new FileInputStream (KEY_FILE))
    {
      keys.load (in, KEY_PASSWORD);
    }
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance (KeyManagerFactory.getDefaultAlgorithm ());
    keyManagers.init (keys, KEY_PASSWORD);
    SSLContext tls = SSLContext.getInstance ("TLS");
    tls.init (keyManagers.getKeyManagers (), null, null);
    HttpsServer server = HttpsServer.create (new InetSocketAddress (443), 0);
    server.setHttpsConfigurator (new HttpsConfigurator (tls));
    server.createContext (API, newsServer::handle);
    server.start ();
    System.setProperty ("newsserver.port", "443");
  }

  private void handle (HttpExchange exchange) throws IOException
  {
    byte[] body;
    String type = "application/json";
    int status = 200;
    try
    {
      String[] path = exchange.getRequestURI ().getPath ().substring (API.length ()).split ("/");
      Map<String, String> form = form (exchange);
      LOG.fine (String.join ("/", path) + " " + new TreeMap<> (form));
      if (path[0].equals ("advert") && path[1].equals ("image"))
      {
        body = image (Integer.parseInt (path[2]), Integer.parseInt (path[3]));
        type = "image/png";
      }
      else
        body = answer (path, form).getBytes (StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      e.printStackTrace ();
      body = String.valueOf (e).getBytes (StandardCharsets.UTF_8);
      status = 500;
    }
    exchange.getResponseHeaders ().set ("Content-Type", type);
    exchange.sendResponseHeaders (status, body.length);
    exchange.getResponseBody ().write (body);
    exchange.close ();
  }

  private String answer (String[] path, Map<String, String> form)
  {
    String endpoint = path[0] + "/" + path[1];
    if (path[0].equals ("advert"))
      return advert (endpoint, path);

    String udid = field (form, "UDID");
    Device device = devices.computeIfAbsent (udid, key -> new Device ());
    switch (endpoint)
    {
      case "news/register":
        device.registration.putAll (form);
        return success ("1");
      case "news/addMyList":
      {
        String newsId = field (form, "news_id");
        boolean added = !udid.isEmpty () && !newsId.isEmpty ();
        String time = added ? now () : "";
        if (added)
        {
          Map<String, String> item = item (newsId, form, time);
          item.put ("news_id", newsId);
          device.myList.put (newsId, item);
        }
        return json (Map.of ("success", added ? "1" : "0", "news_id", added ? newsId : "", "time", time));
      }
      case "news/deleteMyList":
        // A device without an id is refused, as by the adds.
        if (udid.isEmpty ())
          return success ("0");
        device.myList.remove (field (form, "news_id"));
        return success ("1");
      case "news/getMyList":
        // The whole list, whatever time is sent: the app skips the ids it holds, and its
        // bookmarks.Url is unique, so neither list gets a row twice.
        return list (device.myList.values ());
      case "news/addBookMark":
      {
        String url = field (form, "url");
        boolean added = !udid.isEmpty () && !url.isEmpty ();
        String time = added ? now () : "";
        if (added)
        {
          Map<String, String> old = device.bookmarks.get (url);
          String id = old != null ? old.get ("id") : String.valueOf (++lastBookmarkId);
          device.bookmarks.put (url, item (id, form, time));
        }
        return json (Map.of ("success", added ? "1" : "0", "url", url, "time", time));
      }
      case "news/deleteBookMark":
        if (udid.isEmpty ())
          return success ("0");
        device.bookmarks.remove (field (form, "url"));
        return success ("1");
      case "news/getBookMark":
        return list (device.bookmarks.values ());
      case "news/gcmTrack":
        device.reports.add ("message " + field (form, "msg_id") + " " + field (form, "status"));
        return success ("1");
      case "track/trackUrl":
        device.reports.add ("opened " + field (form, "news_url_id"));
        return success ("1");
      case "news/appVersion":
        boolean newer = older (field (form, "version"), data.getProperty ("app.version"));
        return json (Map.of ("is_available", newer ? "1" : "0"));
      default:
        throw new IllegalArgumentException ("no endpoint " + endpoint);
    }
  }

  /** advert/status/, advert/get/<width>/<height> and advert/click/<advert_id>. */
  private String advert (String endpoint, String[] path)
  {
    switch (endpoint)
    {
      case "advert/status":
        return json (Map.of ("status", data.getProperty ("advert.status")));
      case "advert/get":
      {
        List<Map<String, String>> adverts = new ArrayList<>();
        for (String id : data.getProperty ("adverts").split (","))
        {
          String key = "advert." + id.trim () + ".";
          Map<String, String> advert = new LinkedHashMap<>();
          advert.put ("advert_id", id.trim ());
          for (String name : new String[] {"name", "url", "description", "expiry_date", "created_date"})
            advert.put (name, data.getProperty (key + name, ""));
          advert.put ("delete", "0");
          advert.put ("image", "https://news-api.example" + API + "advert/image/" + path[2] + "/" + path[3]);
          advert.put ("size", path[2] + "x" + path[3]);
          adverts.add (advert);
        }
        return list (adverts);
      }
      case "advert/click":
        advertClicks.merge (path[2], 1, Integer::sum);
        return success ("1");
      default:
        throw new IllegalArgumentException ("no endpoint " + endpoint);
    }
  }

  /** An item of getMyList or getBookMark, as model/NewsItem reads it. */
  private static Map<String, String> item (String id, Map<String, String> form, String time)
  {
    Map<String, String> item = new LinkedHashMap<>();
    item.put ("id", id);
    item.put ("news_name", field (form, "name"));
    item.put ("news_url", field (form, "url"));
    item.put ("news_img_url", field (form, "icon_url"));
    item.put ("date_time", time);
    item.put ("reference_time", time);
    item.put ("deleted", "0");
    return item;
  }

  private static String list (Collection<Map<String, String>> items)
  {
    return items.isEmpty () ? NO_DATA : json (items);
  }

  private static String success (String value)
  {
    return json (Map.of ("success", value));
  }

  private static String field (Map<String, String> form, String name)
  {
    return form.getOrDefault (name, "");
  }

  /** Sortable as text, as the app keeps the oldest one it holds. */
  private static String now ()
  {
    return new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss").format (new Date ());
  }

  /** Compares dotted version numbers, e.g. 1.9 is older than 1.10. */
  private static boolean older (String version, String latest)
  {
    String[] a = version.split ("\\."), b = latest.split ("\\.");
    for (int i = 0; i < Math.max (a.length, b.length); i++)
    {
      int x = i < a.length ? number (a[i]) : 0, y = i < b.length ? number (b[i]) : 0;
      if (x != y)
        return x < y;
    }
    return false;
  }

  private static int number (String text)
  {
    String digits = text.replaceAll ("\\D", "");
    return digits.isEmpty () ? 0 : Integer.parseInt (digits);
  }

  /** The fields of a multipart/form-data body; a body of another type has none. */
  private static Map<String, String> form (HttpExchange exchange) throws IOException
  {
    Map<String, String> fields = new HashMap<>();
    String body = new String (exchange.getRequestBody ().readAllBytes (), StandardCharsets.UTF_8);
    String type = exchange.getRequestHeaders ().getFirst ("Content-Type");
    if (type == null || !type.startsWith ("multipart/form-data"))
      return fields;
    String boundary = "--" + type.replaceAll (".*boundary=\"?([^\";]+).*", "$1");
    for (String part : body.split (Pattern.quote (boundary)))
    {
      int headersEnd = part.indexOf ("\r\n\r\n"), name = part.indexOf ("name=\"");
      if (headersEnd < 0 || name < 0 || name > headersEnd)
        continue;
      fields.put (part.substring (name + 6, part.indexOf ('"', name + 6)),
              part.substring (headersEnd + 4, part.length () - 2));
    }
    return fields;
  }

  /** JSON text: a map as an object, a collection as an array, anything else as a string. */
  private static String json (Object value)
  {
    if (value instanceof Map || value instanceof Collection)
    {
      boolean object = value instanceof Map;
      StringJoiner joiner = new StringJoiner (",", object ? "{" : "[", object ? "}" : "]");
      if (object)
        ((Map<?, ?>) value).forEach ((key, v) -> joiner.add (json (key) + ":" + json (v)));
      else
        ((Collection<?>) value).forEach (v -> joiner.add (json (v)));
      return joiner.toString ();
    }
    StringBuilder text = new StringBuilder ("\"");
    for (char c : value.toString ().toCharArray ())
      text.append (c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format ("\\u%04x", (int) c) : String.valueOf (c));
    return text.append ('"').toString ();
  }

  /** The advert placeholder: one solid rectangle of the asked size. */
  private static byte[] image (int width, int height) throws IOException
  {
    BufferedImage image = new BufferedImage (width, height, BufferedImage.TYPE_INT_RGB);
    Graphics graphics = image.getGraphics ();
    graphics.setColor (PLACEHOLDER);
    graphics.fillRect (0, 0, width, height);
    graphics.dispose ();
    ByteArrayOutputStream out = new ByteArrayOutputStream ();
    ImageIO.write (image, "png", out);
    return out.toByteArray ();
  }
}
