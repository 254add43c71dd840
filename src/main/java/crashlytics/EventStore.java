/*
 * Persists serialized events as files in per-session directories and lists stored report files.
 * persistEvent encodes an event and writes it under a counter-based name. It then trims that
 * session's matching files down to the maximum count from settings. readFile and writeFile are
 * UTF-8 whole-file helpers that the write path and callers share.
 */
package crashlytics;

import settings.SettingsData;

import android.util.Log;

import config.SettingsProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import files.FileLogger;
import files.FileNameFilter;

import events.CrashlyticsEvent;

import serialization.ArrowShape;

import util.CodeValue;

import text.FileNames;

public final class EventStore {

   public final ProjectRenameHandler fileStore;

   public static final int MAX_EVENTS = 15;

   public static final Charset UTF_8_CHARSET = Charset.forName("UTF-8");

   public final SettingsProvider settings;

   public final FileLogger fileLogger;

   public static final ArrowShape SERIALIZER = new ArrowShape();

   /**
    * The counter is shared by all persistEvent calls on this instance and starts at 0 for each new
    * instance, so getAndIncrement gives each event here a distinct number.
    */
   public final AtomicInteger eventCounter = new AtomicInteger(0);

   public EventStore(ProjectRenameHandler fileStore, SettingsProvider settings, FileLogger fileLogger) {
      this.fileStore = fileStore;
      this.settings = settings;
      this.fileLogger = fileLogger;
   }

   /**
    * Delete results are ignored, so files that cannot be deleted stay without any error.
    */
   public static void deleteFiles(List<File> eventFiles) {
      for (File f : eventFiles) {
         f.delete();
      }
   }

   public static String readFile(File file) throws IOException {
      byte[] buffer = new byte[8192];
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (FileInputStream fis = new FileInputStream(file)) {
         int read;
         // The loop stops when read returns -1 at end of stream. The whole file is buffered in
         // memory before UTF-8 decoding.
         while ((read = fis.read(buffer)) > 0) {
            bytes.write(buffer, 0, read);
         }
      }
      return new String(bytes.toByteArray(), UTF_8_CHARSET);
   }

   public static void writeFile(File file, String data) throws
      IOException {

      // FileOutputStream truncates an existing file, and try-with-resources closes the writer,
      // which flushes the data.
      try (OutputStreamWriter writer = new OutputStreamWriter(
         new FileOutputStream(file), UTF_8_CHARSET)) {
         writer.write(data);
      }
   }

   public ArrayList<File> getAllFiles() {
      final ArrayList<File> eventFiles = new ArrayList<>();
      // Primary and secondary files are sorted together. reportsDir files are sorted on their own
      // and appended after them, so they always come last.
      eventFiles.addAll(ProjectRenameHandler.toList(((File) fileStore.primaryReportsDir).listFiles()));
      eventFiles.addAll(ProjectRenameHandler.toList(((File) fileStore.secondaryReportsDir).listFiles()));
      Collections.sort(eventFiles, FILE_COMPARATOR);

      final List<File> sessionFiles = ProjectRenameHandler.toList(((File) fileStore.reportsDir).listFiles());
      Collections.sort(sessionFiles, FILE_COMPARATOR);

      eventFiles.addAll(sessionFiles);
      return eventFiles;
   }

   public NavigableSet<String> getSessionIdsDescending() {
      // TreeSet drops duplicate names and sorts them naturally, and descendingSet reverses that
      // order, e.g. "a", "b" becomes "b", "a".
      return new TreeSet<>(ProjectRenameHandler.toList(((File) fileStore.sessionsDir).list())).descendingSet();
   }

   public void persistEvent(CrashlyticsEvent event, String sessionId, boolean operatingSession) {
      final ProjectRenameHandler storage = fileStore;
      final SettingsData sessionSettings = settings.getSettings().data;
      final String serializedEvent = ArrowShape.encoder.encode(event);
      // %010d pads the counter to ten digits, e.g. 42 becomes "0000000042", so lexical order of
      // names matches numeric order. operatingSession adds the "_" suffix.
      final String fileName = FileNames.build("event", String.format(Locale.US, "%010d", eventCounter.getAndIncrement()), operatingSession ? "_" : "");

      try {
         writeFile(storage.getSessionFile(sessionId, fileName), serializedEvent);
      } catch (IOException ex) {
         Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
      }
      final FileNameFilter filter = new FileNameFilter(3);
      final File sessionDir = new File((File) storage.sessionsDir, sessionId);
      // mkdirs creates the session directory if it is absent before it is listed.
      sessionDir.mkdirs();
      final List<File> sessionFiles = ProjectRenameHandler.toList(sessionDir.listFiles(filter));
      Collections.sort(sessionFiles, new CodeValue(20));

      // Delete files until no more than the configured maximum remain
      int numEvents = sessionFiles.size();
      // Files are removed from the front of the sorted list. For example, with 10 files and
      // maxEvents 8, the first two are deleted.
      for (File f : sessionFiles) {
         if (numEvents <= sessionSettings.maxEvents) {
            break;
         }
         ProjectRenameHandler.delete(f);
         numEvents--;
      }
   }

   public static final CodeValue FILE_COMPARATOR = new CodeValue(19);

   public static final FileNameFilter EVENT_FILTER = new FileNameFilter(2);
}
