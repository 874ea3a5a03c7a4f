package allania;

public class Application1 {
  //Main method: construct the frame, lay it out and show it
  public static void main(String[] args) {
    Frame1 frame = new Frame1();
    // Lays out the components before showing, so the window appears already arranged.
    frame.validate();
    frame.setVisible(true);
  }
}
