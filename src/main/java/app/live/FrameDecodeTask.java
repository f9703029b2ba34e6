/*
 * Reads a frame list from an XML resource: each item element contributes a GifFrame holding the
 * bytes of the raw resource named in its drawable attribute and its duration, and the finished
 * list is posted to the main looper through FrameLoadNotifier. A read or parse error ends the
 * loop, but the frames gathered so far, possibly none, are still delivered.
 */
package app.live;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class FrameDecodeTask implements Runnable {
  final Context context;
  final int resId;
  final FrameDecodeListener listener;

  FrameDecodeTask(Context context, int i, FrameDecodeListener listener1) {
    this.context = context;
    resId = i;
    listener = listener1;
  }

  public void run() {
    ArrayList arraylist = new ArrayList();
    android.content.res.XmlResourceParser xmlresourceparser = context.getResources().getXml(resId);
    int i;
    try {
      for (i = xmlresourceparser.getEventType(); i != XmlPullParser.END_DOCUMENT; i = xmlresourceparser.next()) {
        if (i != XmlPullParser.START_DOCUMENT && i == XmlPullParser.START_TAG && xmlresourceparser.getName().equals("item")) {
          int j = 0;
          byte abyte0[] = null;
          // Items without a duration attribute default to 1000, and an item with no drawable
          // attribute keeps null data.
          int duration = 1000;
          do {
            if (j >= xmlresourceparser.getAttributeCount()) {
              break;
            }
            if (xmlresourceparser.getAttributeName(j).equals("drawable")) {
              // Drops the value's first character and parses the rest as the raw resource id.
              abyte0 = IOUtils.toByteArray(context.getResources().openRawResource(Integer.parseInt(xmlresourceparser.getAttributeValue(j).substring(1))));
            } else if (xmlresourceparser.getAttributeName(j).equals("duration")) {
              duration = xmlresourceparser.getAttributeIntValue(j, 1000);
            }
            j++;
          } while (true);
          GifFrame gifframe = new GifFrame();
          gifframe.data = abyte0;
          gifframe.duration = duration;
          arraylist.add(gifframe);
        }
      }
    } catch (IOException e) {
        e.printStackTrace();
    } catch (XmlPullParserException e) {
        e.printStackTrace();
    }
    (new Handler(context.getMainLooper())).post(new FrameLoadNotifier(this, arraylist));
  }
}
