package app.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import de.qualaza.flprofichecktwo.activity.util.qualaza.QualazaApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.text.ParseException;

import timber.log.Timber;

/**
 * {@link AppUtils} is a collection of static helper functions.
 */
public class AppUtils {

  /**
   * Returns the {@code float} value of the specified text.
   *
   * @param textView the textView
   * @return the text as float
   */
  public static float parseFloat(TextView textView) {
    // The default locale decides the decimal separator, so "1,5" reads as 1.5 only in locales that
    // use a comma.
    NumberFormat format = NumberFormat.getNumberInstance();
    try {
      // Parsing stops at the first character it cannot use, so "12abc" yields 12, and only text
      // with no leading number fails.
      return format.parse(textView.getText().toString()).floatValue();
    } catch (ParseException e) {
      // A parse failure, including empty text, is rethrown unchecked, so callers must check the
      // text themselves.
      throw new RuntimeException(e);
    }
  }

  public static String formatNumber(Number number) {
    NumberFormat format = NumberFormat.getNumberInstance();
    return format.format(number);
  }

  public static MediaPlayer playSound(int resource) {
    MediaPlayer mediaPlayer = MediaPlayer.create(QualazaApplication.getAppContext(), resource);
    mediaPlayer.start();
    return mediaPlayer;
  }

  public static String readFile(File file) {
    FileReader fileReader = null;
    try {
      fileReader = new FileReader(file);

      // The buffer is sized from the byte length, which is never less than the decoded character
      // count for this reader.
      char[] buffer = new char[(int) file.length()];
      // The byte length of the file may exceed the number of decoded characters
      int length = fileReader.read(buffer);
      // A read that returns -1 at end of file is clamped to 0, so an empty file gives an empty
      // string.
      return new String(buffer, 0, Math.max(length, 0));
    } catch (IOException e) {
      throw new RuntimeException("Could not read from the file.", e);
    } finally {
      // This runs on both success and failure and tolerates a reader that was never opened.
      closeQuietly(fileReader);
    }
  }

  public static void closeQuietly(Closeable resource) {
    if (resource != null) {
      try {
        // Close failures are logged and swallowed so that cleanup never hides the original result
        // or exception.
        resource.close();
      } catch (IOException e) {
        Timber.e(e, "Closing the closable was unsuccessful.");
      }
    }
  }

  /**
   * Writes the content to the specified file.
   *
   * @param exportFile the file
   * @param content the content to write
   */
  public static void writeFile(File exportFile, String content) {
    // The file is created first so a creation failure gets its own error message.
    if (!exportFile.exists()) {
      try {
        exportFile.createNewFile();
      } catch (IOException e) {
        throw new RuntimeException("Could not create export file.", e);
      }
    }

    FileOutputStream fileOutputStream = null;
    PrintWriter writer = null;
    try {
      // Opening the stream truncates any existing content, so the file holds only this content
      // afterwards.
      fileOutputStream = new FileOutputStream(exportFile);
      writer = new PrintWriter(fileOutputStream);
      writer.print(content);
      writer.flush();
      // PrintWriter keeps write errors to itself, so a full disk shows only through checkError.
      if (writer.checkError()) {
        throw new IOException("Could not write " + exportFile);
      }
    } catch (IOException e) {
      throw new RuntimeException("Error while trying to export the measurements.", e);
    } finally {
      // The writer is closed before the stream so its buffered data reaches the stream first.
      closeQuietly(writer);
      closeQuietly(fileOutputStream);
    }
  }

  public static File getExportFile(String fileName, Context context) {
    // Spaces become underscores, so "my file.csv" is saved as "my_file.csv".
    fileName = fileName.replace(' ', '_');
    File result;
    if (isExternalStorageMounted()) {
      File root = context.getExternalFilesDir(null);
      File appDirectory = new File(root, "ProfiCheck2");
      // The result of mkdirs is ignored, and an existing directory is not an error.
      appDirectory.mkdirs();
      result = new File(appDirectory, fileName);
    } else {
      // Without mounted external storage the file goes to the private app files directory.
      File internalFilesDirectory = QualazaApplication.getInstance().getFilesDir();
      result = new File(internalFilesDirectory, fileName);
    }

    Timber.d("Export file: %s", result);
    return result;
  }

  public static boolean isExternalStorageMounted() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  public static void setTextAndCursorToEnd(EditText editText, String text) {
    editText.setText(text);
    // Just setting the text sets the cursor to the beginning
    editText.setSelection(editText.getText().length()); // set cursor to the end
  }

  public static void sleepQuietly(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // The interrupt is only logged, and the interrupted flag stays cleared afterwards.
      Timber.d(e.getMessage(), e);
    }
  }

  /**
   * Method to manually show/hide keyboard.
   */
  public static void setKeyboardVisible(View view, boolean visible) {
    // A null view makes this a no-op, so callers need not check.
    if (view == null) {
      return;
    }

    InputMethodManager imm =
        (InputMethodManager) QualazaApplication.getAppContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
    if (visible) {
      // The view must be focusable before the soft input can be shown for it.
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      imm.showSoftInput(view, 0);
    } else {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
