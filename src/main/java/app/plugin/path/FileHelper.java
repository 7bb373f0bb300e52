/*
 * Resolves paths under the app's private files directory and computes file digests as hex strings.
 * getJarPath and getCacheDir need a non-null Context and return "" instead of throwing. getFileMd5
 * hashes a whole file and passes the digest to toHex, which walks the bytes and has appendHex
 * write two characters per byte from HashUtils.HEX_DIGITS.
 */
package app.plugin.path;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileHelper {

  public static String getJarPath(Context context) {
    if (context == null) {
      return "";
    }

    try {
      String path = context.getFilesDir() + File.separator + "mobAds.jar";
      File file = new File(path);
      // The path is returned only when mobAds.jar already exists; nothing here creates it.
      if (!file.exists()) {
        return "";
      }
      return file.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static String getCacheDir(Context context) {
    if (context == null) {
      return "";
    }

    try {
      String path = context.getFilesDir() + "/" + ".mobAds" + "/";
      File file = new File(path);
      // The mkdirs result is ignored, so the path is returned even if the directory could not be
      // created.
      if (!file.exists()) {
        file.mkdirs();
      }

      return file.getAbsolutePath();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static String getFileMd5(final File file) {
    String result = "";
    if (file == null) {
      return result;
    }

    FileInputStream in = null;
    try {
      in = new FileInputStream(file);
      // Maps the whole file read-only; a file longer than Integer.MAX_VALUE bytes makes map throw,
      // and the catch turns that into "".
      MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(byteBuffer);
      byte[] digest = md5.digest();
      result = FileHelper.toHex(digest);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // The result stays "" on a null file or on any I/O or digest failure.
    return result;
  }

  public static String toHex(byte[] input) {
    return FileHelper.toHex(input, 0, input.length);
  }

  /**
   * Reads input[offset] through input[offset+length-1], and the output has exactly 2*length
   * characters.
   */
  public static String toHex(byte[] input, int offset, int length) {
    final StringBuffer out = new StringBuffer(length * 2);

    int end = offset + length;
    int i = offset;
    while (i < end) {
      appendHex(input[i], out);
      i++;
    }

    return out.toString();
  }

  public static void appendHex(byte b, StringBuffer sb) {
    // The byte is sign-extended to an int, but masking keeps both indices in 0..15. For b = -1
    // (0xFF), high = 0xF0>>4 = 15 and low = 15; for 0x3C they are 3 and 12.
    char high = HashUtils.HEX_DIGITS[(b & 0xf0) >> 4];
    char low = HashUtils.HEX_DIGITS[b & 0x0f];
    sb.append(high);
    sb.append(low);
  }
}
