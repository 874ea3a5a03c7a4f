/*
 * Builds a small Swing window with text fields for a target date (day, month, year) and time
 * (hour, minutes), a Start button and an output label. Pressing the button hands the five field
 * texts to a Rechner, which turns them into a target instant and starts its background thread;
 * that thread keeps rewriting the output label with the remaining time. Closing the window tells
 * the Rechner to stop and then ends the process.
 */
package allania;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Frame1 extends JFrame {
  Rechner rechner;
  JPanel contentPane;
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel panel1 = new JPanel();
  JLabel Datum = new JLabel();
  JTextField tfTag = new JTextField();
  JTextField tfMonat = new JTextField();
  JTextField tfJahr = new JTextField();
  JPanel panel2 = new JPanel();
  JLabel label1 = new JLabel();
  JTextField tfStunde = new JTextField();
  JLabel label2 = new JLabel();
  JLabel label3 = new JLabel();
  JLabel label4 = new JLabel();
  JTextField tfMinuten = new JTextField();
  JButton button1 = new JButton();
  JLabel labelAusgabe = new JLabel();

  //Construct the frame
  public Frame1() {
    // Enabling window events lets processWindowEvent receive them without any registered
    // WindowListener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      // If setup fails, the error is only printed and the frame is still constructed, possibly
      // with rechner unset.
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(flowLayout1);
    this.setSize(new Dimension(400, 100));
    this.setTitle("Allania V1.0 (c) Max Muster");
    Datum.setText("Datum");
    tfTag.setColumns(0);
    tfTag.setSelectionEnd(2);
    tfTag.setSelectionStart(0);
    tfTag.setText("01");
    tfMonat.setSelectionStart(0);
    tfMonat.setText("01");
    tfJahr.setSelectionStart(0);
    tfJahr.setText("2005");
    label1.setText("Uhrzeit");
    tfStunde.setSelectionStart(0);
    tfStunde.setText("12");
    label2.setText(".");
    label3.setText(".");
    label4.setText(":");
    tfMinuten.setSelectionStart(0);
    tfMinuten.setText("00");
    labelAusgabe.setText("noch 0 Tage, 0 Stunden und 0 Minuten");
    contentPane.setPreferredSize(new Dimension(400, 100));
    button1.setText("Start");
    button1.addActionListener(new Frame1_button1_actionAdapter(this));
    // FlowLayout places the two panels, the button and the label left to right in this order,
    // wrapping when the 400-pixel width runs out.
    contentPane.add(panel1, null);
    panel1.add(Datum, null);
    panel1.add(tfTag, null);
    panel1.add(label2, null);
    panel1.add(tfMonat, null);
    panel1.add(label3, null);
    panel1.add(tfJahr, null);
    contentPane.add(panel2, null);
    panel2.add(label1, null);
    panel2.add(tfStunde, null);
    panel2.add(label4, null);
    panel2.add(tfMinuten, null);
    contentPane.add(button1, null);
    contentPane.add(labelAusgabe, null);
    // The calculator writes its countdown text into labelAusgabe, so it is created after
    // that label is configured.
    rechner = new Rechner(labelAusgabe);
  }
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // The counting loop is told to stop before System.exit ends the process.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      rechner.ende();
      System.exit(0);
    }
  }

  void button1_actionPerformed(ActionEvent e) {
    // The texts go over unchecked, in the order day, month, year, hour, minute that setzeZielZeit
    // expects; Rechner does the number conversion itself.
    rechner.setzeZielZeit(tfTag.getText(), tfMonat.getText(), tfJahr.getText(), tfStunde.getText(), tfMinuten.getText());  
    // The target is set before starting, so the first loop pass already uses it; on later presses
    // the running loop simply picks up the new target.
    rechner.startThread();
  }

}

/**
 * Forwards Start-button clicks to Frame1.button1_actionPerformed.
 */
class Frame1_button1_actionAdapter implements java.awt.event.ActionListener {
  Frame1 adaptee;

  Frame1_button1_actionAdapter(Frame1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button1_actionPerformed(e);
  }
}
