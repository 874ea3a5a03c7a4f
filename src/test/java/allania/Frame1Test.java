package allania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class Frame1Test {
  private static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
  private Frame1 frame;
  private long made;

  /** Starts the program as a user does and returns its window. */
  private static Frame1 starte() {
    Application1.main(new String[0]);
    for (Frame f : Frame.getFrames()) {
      // getFrames also returns frames disposed by earlier tests; only the new one is visible.
      if (f instanceof Frame1 && f.isVisible()) {
        return (Frame1) f;
      }
    }
    throw new AssertionError("no visible Frame1");
  }

  @After
  public void schliesse() {
    if (frame != null) {
      // Ends the Rechner as well as the window before the next test starts.
      frame.rechner.ende();
      frame.dispose();
    }
  }

  @Test
  public void startShowsTheWindowWithItsDefaults() {
    frame = starte();
    assertEquals("Allania V1.0 (c) Max Muster", frame.getTitle());
    assertEquals("01.01.2005 12:00", frame.tfTag.getText() + "." + frame.tfMonat.getText() + "."
        + frame.tfJahr.getText() + " " + frame.tfStunde.getText() + ":" + frame.tfMinuten.getText());
    assertEquals("noch 0 Tage, 0 Stunden und 0 Minuten", frame.labelAusgabe.getText());
  }

  /**
   * Types the moment that lies the given whole minutes after the frame was made; the Rechner adds
   * the seconds of that instant, so the countdown shows one minute less while under a minute passes.
   */
  private String[] moment(long ahead, boolean kurzesJahr) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(made + ahead);
    int jahr = c.get(Calendar.YEAR);
    // Calendar months start at 0, hence the +1; the short year keeps two digits, e.g. 2024 gives
    // 24.
    return new String[] {"" + c.get(Calendar.DAY_OF_MONTH), "" + (c.get(Calendar.MONTH) + 1),
        "" + (kurzesJahr ? jahr % 100 : jahr), "" + c.get(Calendar.HOUR_OF_DAY), "" + c.get(Calendar.MINUTE)};
  }

  private String druecke(String... felder) throws InterruptedException {
    frame.tfTag.setText(felder[0]);
    frame.tfMonat.setText(felder[1]);
    frame.tfJahr.setText(felder[2]);
    frame.tfStunde.setText(felder[3]);
    frame.tfMinuten.setText(felder[4]);
    String vorher = frame.labelAusgabe.getText();
    frame.button1.doClick();
    // Waits at most 30 × 100 ms for the label to change; otherwise the old text is returned.
    for (int i = 0; i < 30 && frame.labelAusgabe.getText().equals(vorher); i++) {
      Thread.sleep(100);
    }
    return frame.labelAusgabe.getText();
  }

  @Test
  public void startCountsDownAndSwitchesToEachNewMoment() throws Exception {
    while (Calendar.getInstance().get(Calendar.SECOND) > 57) {
      Thread.sleep(200); // the frame must be made in the same minute as this instant
    }
    made = System.currentTimeMillis();
    frame = starte();
    // One day, one hour and two minutes ahead reads as one day, one hour and one minute.
    assertEquals("noch 1 Tag, 1 Stunde und 1 Minute.", druecke(moment(DAY + HOUR + 2 * MINUTE, false)));
    assertEquals("noch 2 Tage, 3 Stunden und 5 Minuten.", druecke(moment(2 * DAY + 3 * HOUR + 6 * MINUTE, true)));
    assertEquals("Termin wurde erreicht!", druecke("01", "01", "2005", "12", "00"));
    // An empty minute field counts as minute 0 of the hour two hours and a day ahead.
    String[] ohneMinute = moment(DAY + 2 * HOUR, false);
    ohneMinute[4] = "";
    int minuteJetzt = Integer.parseInt(moment(0, false)[4]);
    String text = druecke(ohneMinute);
    // At minute 20 now, 39 minutes remain; "Minute" also matches the plural.
    assertTrue(text, text.startsWith("noch 1 Tag, 1 Stunde und " + (59 - minuteJetzt) + " Minute"));
  }

  /** Run in a child JVM by the test below: starts the countdown, then closes the window. */
  public static void main(String[] args) {
    Frame1 frame = starte();
    // Starts the countdown, so closing the window must end its work too.
    frame.button1.doClick();
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
  }

  @Test
  public void closingTheWindowEndsTheProgram() throws Exception {
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Frame1Test.class.getName())
        .inheritIO().start();
    // Passes only if the child JVM exits by itself within 30 seconds with status 0.
    assertTrue("still running", p.waitFor(30, TimeUnit.SECONDS));
    assertEquals(0, p.exitValue());
  }
}
