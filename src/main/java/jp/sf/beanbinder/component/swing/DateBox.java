package jp.sf.beanbinder.component.swing;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 日付を yyyy/MM/dd で表示するテキストフィールドと、
 * DateChooserを開くボタンからなる日付入力パネル。
 */
public class DateBox extends JPanel {

  private JTextField textField = new JTextField();

  private JButton button = new JButton("...");

  public DateBox() {
    setLayout(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(button, BorderLayout.EAST);

    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Opens on the shown date, or today when the box is empty. Cancel leaves the text as it is.
        Calendar shown = Calendar.getInstance(Locale.JAPAN);
        if (getDate() != null) {
          shown.setTime(getDate());
        }
        Calendar chosen = new DateChooser(shown).getResult();
        if (chosen != null) {
          setDate(chosen.getTime());
        }
      }
    });
  }

  public JTextField getTextField() {
    return textField;
  }

  public JButton getButton() {
    return button;
  }

  public String getText() {
    return textField.getText();
  }

  public void setText(String text) {
    textField.setText(text);
  }

  /**
   * Reads the text the way DateValidator does, hyphens taken as slashes.
   *
   * @return the date, or null when the box is empty
   */
  public Date getDate() {
    String text = getText().trim();
    // Only hyphens are replaced, so "1995-04-01" is read as "1995/04/01". Text that Date cannot
    // parse throws IllegalArgumentException.
    return text.length() == 0 ? null : new Date(text.replaceAll("[-]", "/"));
  }

  public void setDate(Date date) {
    // A null date leaves the box empty, so getDate returns null again.
    setText(date == null ? "" : new SimpleDateFormat("yyyy/MM/dd").format(date));
  }

}
