/*
 * Reads the first zip entry on disk whose name ends with "_" + entryName. It returns the entry's
 * text, the number of lines ending in "<br />", and those lines rendered from HTML. loadZipEntry
 * walks the entries with a ZipInputStream but reads the matching entry's bytes through a separate
 * ZipFile on the same path; it returns as soon as one entry matches. readEntryText wraps it with
 * limit -1 to get only the full text.
 */
package com.belrozo.videobox.util;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipTextReader {

  @Nullable
  public static String readEntryText(@Nullable String zipPath,
      @Nullable String entryName) {
    // A null result, from empty arguments, no match or any exception, becomes "".
    ZipTextResult res = loadZipEntry(zipPath, entryName, -1);
    return res != null ? res.getText() : "";
  }

  /**
   * load the first text file in a zip whose name ends with "_" + entryName.
   * Lines ending with <br /> are counted; with a negative limitLineCount the
   * whole text is collected and '\n' is appended after each such line.
   */
  @SuppressWarnings("unused")
  @Nullable
  public static ZipTextResult loadZipEntry(@Nullable String zipPath,
      @Nullable String entryName, int limitLineCount) {
    if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(entryName)) {
      return null;
    }
    ZipInputStream zipInStream = null;
    ZipFile zipFile = null;
    try {
      zipFile = new ZipFile(zipPath);
      final FileInputStream inputStream = new FileInputStream(zipPath);
      final BufferedInputStream inStream =
          new BufferedInputStream(inputStream);
      zipInStream = new ZipInputStream(inStream);
      ZipEntry entry;
      int lineCount = 0;
      List<CharSequence> spans = new ArrayList<>();
      StringBuffer content = new StringBuffer();

      while ((entry = zipInStream.getNextEntry()) != null) {
        if (entry.isDirectory()) {
          continue;
        }
        // For example, entryName "en.txt" matches "help_en.txt" and "dir/a_en.txt" but not a bare
        // "en.txt".
        if (!entry.getName().endsWith("_" + entryName)) {
          continue;
        }
        // InputStreamReader here uses the platform's default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(
            zipFile.getInputStream(entry)));
        String line;
        while ((line = reader.readLine()) != null) {
          // Only a negative limit collects text; with a limit of zero or more, text stays "".
          if (limitLineCount < 0) {
            content.append(line);
          }
          // Lines without the marker are appended without a newline and not counted. For example,
          // with limit -1 the lines "a<br />", "b" and "c<br />" give the text "a<br />\nbc<br
          // />\n", a lineCount of 2 and no spans.
          if (line.endsWith("<br />")) {
            // Spans hold only the first limitLineCount marked lines, while lineCount keeps
            // counting all of them. A negative limit therefore leaves spans empty.
            if (lineCount < limitLineCount) {
              Spanned span = Html.fromHtml(line);
              spans.add(new SpannableString(span));
            }
            if (limitLineCount < 0) {
              content.append("\n");
            }
            lineCount++;
          }
        }
        reader.close();

        ZipTextResult tmpRes = new ZipTextResult();
        tmpRes.lineCount = lineCount;
        tmpRes.spans = spans;
        tmpRes.text = content.toString();

        // The return happens inside the loop, so later matching entries are never read. The
        // finally block still closes both streams.
        return tmpRes;
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (zipInStream != null) {
        try {
          // The entry is closed before the stream; the ZipFile is closed separately because it is
          // a second handle on the file.
          zipInStream.closeEntry();
        } catch (IOException e) {
          e.printStackTrace();
        }
        try {
          zipInStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (zipFile != null) {
        try {
          zipFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    // This null covers a zip with no matching entry and any exception caught above.
    return null;
  }

  /**
   * Its fields are set only by loadZipEntry; callers read them through the getters.
   */
  public static class ZipTextResult {
    private int lineCount;
    private List<CharSequence> spans;
    private String text;

    public int getLineCount() {
      return lineCount;
    }

    public List<CharSequence> getSpans() {
      return spans;
    }

    public String getText() {
      return this.text;
    }
  }
}
