/*
 * Counts down to a target date and time on its own thread and shows the remaining time in a Swing
 * label. setzeZielZeit stores five texts, converts them to a calendar instant and publishes its
 * milliseconds in zielmillis, which the loop in run reads on every pass. While running is true the
 * loop formats days, hours and minutes, or a reached message, every half second and hands the text
 * to the event dispatch thread. ende clears running so the loop stops after its current pass.
 */
package allania;

import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class Rechner extends Thread{
  private boolean running;
  private JLabel ausgabeLabel;
  private String tag, monat, jahr, stunde, minute;
  private GregorianCalendar ziel;
  /**
   * Volatile because it is written by the caller of setzeZielZeit and read by the countdown
   * thread.
   */
  private volatile long zielmillis;
  
  /**
   * Erzeugt eine neue Instanz...
   */
  public Rechner(JLabel label) {
    ausgabeLabel = label;
    running = false;
    ziel = new GregorianCalendar();
  }
  
  
  public void setzeZielZeit(String tag, String monat, String jahr, String stunde, String minute) {
    this.tag = tag;
    this.monat = monat;
    this.jahr = jahr;
    this.stunde = stunde;
    this.minute = minute;
    uebernimmWerte();
  }

  
  /**
   * Text that does not parse, including null, yields 0 after the stack trace is printed; "08"
   * gives 8.
   */
  private int wandle(String string) {
    int result = 0;
    try {
      result=Integer.parseInt(string);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return result;
  }
  
  private void uebernimmWerte() {
    // GregorianCalendar months are zero-based, so "01" becomes 0 for January.
    int i_tag = wandle(tag) , i_monat = wandle(monat) - 1, i_jahr = wandle(jahr), i_minute = wandle(minute), i_stunde = wandle(stunde); 
    // two-digit years are taken as 20xx
    if (i_jahr < 100) { i_jahr += 2000; }  
    // The calendar is lenient by default, so day 32 of January rolls over to 1 February.
    ziel.set(i_jahr, i_monat, i_tag, i_stunde, i_minute);
    zielmillis = ziel.getTimeInMillis();
  }
  

  public void ende() {
    running = false;
  }

  
  
  public void startThread() {
      if (!running) {
           start();
      }
  }
    

  public void run() {
     if (running) {
       return;
     }
     running = true;
     StringBuffer label = new StringBuffer("");
     while (running) {
       GregorianCalendar jetzt = (GregorianCalendar)GregorianCalendar.getInstance();
       // Whole seconds left; zero or less means the target has passed. Example: 90061 gives 1 day,
       // leaving 3661, then 1 hour, leaving 61, then 1 minute, so "noch 1 Tag, 1 Stunde und 1
       // Minute."
       long restzeit = (zielmillis - jetzt.getTimeInMillis())/1000;
       label.setLength(0);
       if (restzeit > 0) {
         long tage = restzeit/(60*60*24);
         restzeit -= tage *60*60*24;
         long stunden = restzeit/(60*60);
         restzeit -= stunden *60*60;
         long minuten = restzeit/60;
         label.append("noch ");
         label.append(tage);
         label.append(" Tag"+((tage == 1) ? "":"e")+", ");
         label.append(stunden);
         label.append(" Stunde"+((stunden == 1) ? "":"n")+" und ");
         label.append(minuten);
         label.append(" Minute"+((minuten == 1) ? "":"n")+".");
       } else {
         label.append("Termin wurde erreicht!");   
       }
       // The buffer is reused on the next pass, so a fixed String copy is handed to the Swing
       // update.
       final String text = label.toString();
       SwingUtilities.invokeLater(new Runnable() {
         public void run() {
           ausgabeLabel.setText(text);
         }
       });
       try {
         // Interruption is ignored; only ende ends the loop.
         Thread.sleep(500);
       } catch (InterruptedException e) {
       }
   }
  } 
}
